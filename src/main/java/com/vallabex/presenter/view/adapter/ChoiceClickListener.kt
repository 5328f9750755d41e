/*
 * Handles a tap on a row in one of two choice lists, casting the generic adapter, holder and item
 * to the concrete types that the selector names. For discount choices, it records the tapped row
 * as selected, reports the choice and redraws the whole list. For parcel types, it changes which
 * radio button is checked and reports only when the tapped button differs from the current one.
 */
package com.vallabex.presenter.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.ParcelType
import com.vallabex.data.networkPojo.discount_choice.DiscountChoice

// Selector 0 handles discount choices, any other value handles parcel types.
class ChoiceClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
    private val selector: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {
                val adapter = adapter as DiscountChoiceAdapter
                val holder = holder as DiscountChoiceAdapter.HelpViewHolder
                val item = item as DiscountChoice

                // The position is stored before notifyDataSetChanged, so the rows that are rebound
                // see the new selectedPosition.
                adapter.selectedPosition = holder.adapterPosition
                adapter.listener?.onChoiceSelected(item)
                adapter.notifyDataSetChanged()
            }

            else -> {
                val adapter = adapter as ParcelTypeAdapter
                val holder = holder as ParcelTypeAdapter.HelpViewHolder
                val item = item as ParcelType
                // Tapping the button that is already checked does nothing, so the listener never
                // hears about the same parcel type twice in a row.
                if (adapter.selectedButton == null || adapter.selectedButton != holder.binding.radioButton) {
                    adapter.selectedButton?.isChecked = false
                    adapter.selectedButton = holder.binding.radioButton
                    adapter.listener?.onParcelTypeSelected(item)
                }

            }
        }
    }

}
