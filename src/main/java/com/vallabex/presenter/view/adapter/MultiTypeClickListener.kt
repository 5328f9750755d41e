/*
 * Routes a row click to the listener of one of six adapters, picked by the type code given at
 * construction. The adapter is cast to the class that code names, and the item at the stored
 * position is handed on, so the code and the adapter must agree or the cast throws.
 */
package com.vallabex.presenter.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.GoAgainItem

class MultiTypeClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val type: Int,
) : View.OnClickListener {
    //type = 0 -> AvailablePaymentList
    //type = 1 -> ContactsPicker
    //type = 2 -> GoAgain
    //type = 3 -> Notification
    //type = 4 -> PaymentAccountList
    //type = 5 -> UpcomingHistory
    override fun onClick(view: View?) {
        // Any code outside 0 to 4 falls to the upcoming-history adapter.
        when(type){
            0 -> (adapter as AvailablePaymentListAdapter).listener?.onPaymentAt(adapter.items[position], position)
            1 -> (adapter as ContactsPickerAdapter).clickListener?.onContactPicked(adapter.contacts[position])
            2 -> {
                val t = (adapter as GoAgainRecyclerAdapter).items[position]
                // Both drop coordinates must be non-null, or the !! throws before the listener is
                // called.
                adapter.listener.onItemClick(GoAgainItem(t.to,null, LatLng(t.drop_latitude!!,t.drop_longitude!!)))
            }
            // A null notification ends the click without calling the listener.
            3 -> (adapter as NotificationAdapter).listener.onItemClick(adapter.notifications[position] ?: return)
            4 -> (adapter as PaymentAccountDetailsListAdapter).listener?.onItemClick(adapter.items[position])
            else -> (adapter as UpcomingHistoryListAdapter).listener.onItemClick(adapter.getList()[position])
        }
    }
}
