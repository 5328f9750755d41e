/*
 * Binds RideInfo records to history rows that show a time, a cost, a vehicle label and a status
 * label, and reports row taps to OnDeliveryHistoryClickListener. onBindViewHolder does all the
 * work for one row. It formats the cost from fare, tip and discount, maps car_type and status
 * codes to text, wires the click to the bound ride and starts an entry animation. Null fields are
 * skipped rather than cleared, so a recycled row keeps its earlier text for new_time, car_type or
 * status when the new ride has null there.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.RideInfo
import com.vallabex.databinding.ListItemRideHistoryBinding
import java.util.Locale

class DeliveryHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<DeliveryHistoryAdapter.RHViewHolder>() {

    /**
     * A plain var list that the adapter does not watch, so callers notify it themselves after
     * changing or replacing it.
     */
    var rides = arrayListOf<RideInfo>()
    var clickListener: OnDeliveryHistoryClickListener? = null

    override fun getItemCount() = rides.size

    override fun onBindViewHolder(holder: RHViewHolder, position: Int) {
        with(rides[position]) ride@{
            with(holder.binding){
                new_time?.let { pickupAddress.text = it }
                // Cost is fare plus tip minus discount, with each null treated as absent. The
                // result is clamped at zero and printed with two decimals in the US locale, so the
                // separator is a dot. For example, fare 100, tip 10 and discount 150 give -40,
                // which shows as 0.00, while fare 120.5 with no tip or discount shows 120.50.
                val cost = run {
                    val base = if (fare == null) 0.0 else fare!!.toDouble()
                    val withTip = if (tip != null) base + tip!!.toDouble() else base
                    if (discount == null) withTip else withTip - discount!!.toDouble()
                }.let { if (it < 0.0) 0.0 else it }.let { String.format(Locale.US, "%.2f", it) }
                // The tk string is joined directly to the number, with no space added here.
                rideAmount.text = context.resources.getString(R.string.tk) + cost

                // Car type codes 0, 2, 3 and 5 each have a label. Any other code shows the same
                // label as 0. A null car_type leaves destinationAddress unchanged.
                car_type?.let {
                    when (it.toInt()) {
                        0 -> destinationAddress.text = "Zipway G\u2122"
                        2 -> destinationAddress.text = "Zipway Obon"
                        3 -> destinationAddress.text = "Zipway Moto"
                        5 -> destinationAddress.text = "Zipway CNG"
                        else -> destinationAddress.text = "Zipway G\u2122"
                    }
                }
                // Status 3, 8 and 10 set rateRide's label and colour; any other status clears the
                // label. Status 8 and 10 use the same colour.
                status?.let {
                    when (it.toInt()) {
                        3 -> rateRide.apply {
                            text = this@DeliveryHistoryAdapter.context.getString(R.string.arrived)
                            setTextColor(ContextCompat.getColor(this@DeliveryHistoryAdapter.context, R.color.ratingTextColor))
                        }
                        8 -> rateRide.apply {
                            text = this@DeliveryHistoryAdapter.context.getString(R.string.cancelled)
                            setTextColor(ContextCompat.getColor(this@DeliveryHistoryAdapter.context, R.color.colorRed))
                        }
                        10 -> rateRide.apply {
                            text = this@DeliveryHistoryAdapter.context.getString(R.string.completed)
                            setTextColor(ContextCompat.getColor(this@DeliveryHistoryAdapter.context, R.color.colorRed))
                        }
                        else -> rateRide.text = ""
                    }
                }
                // The listener is read at tap time, so it may be set after rows are bound, and the
                // ride passed is the one bound here.
                holder.itemView.setOnClickListener { clickListener?.onRideClick(this@ride) }
                // The animation starts on every bind, including when a row scrolled off screen is
                // recycled and bound again.
                holder.itemView.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.enter_from_bottom
                    )
                )
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself, and
     * RHViewHolder creates the binding from that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RHViewHolder {
        return RHViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_ride_history,
                parent,
                false
            )
        )
    }

    class RHViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ListItemRideHistoryBinding = ListItemRideHistoryBinding.bind(view)
    }

    interface OnDeliveryHistoryClickListener{
        fun onRideClick(item: RideInfo)
    }
}
