/*
 * Lists past rides, each row showing a time, a fare total, a vehicle label and a coloured status
 * word, and slides each row in as it is bound. Callers fill items directly and must notify the
 * adapter themselves. The global Constants.isPaymentPending flag is read at every bind and chooses
 * between two sets of vehicle labels and status wording. A row click passes its RideInfo to
 * listener if one is set.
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
import com.vallabex.domain.utils.Constants
import java.util.Locale

@Suppress("UNUSED_EXPRESSION")
class TripHistoryAdapter(context: Context) :
    RecyclerView.Adapter<TripHistoryAdapter.RHViewHolder>() {

    interface OnTripHistoryClickListener {
        fun onItemClick(info: RideInfo)
    }

    /**
     * Used for resources, colours and the slide-in animation, so it must stay valid while the list
     * is shown.
     */
    private val context: Context = context
    var listener: OnTripHistoryClickListener? = null

    /**
     * Filled and cleared by callers. The adapter has no setter, so they must call a notify method
     * after changing it.
     */
    val items = ArrayList<RideInfo>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RHViewHolder, position: Int) {
        // position indexes items directly, so items must not shrink without a notify.
        val rideInfo = items[position]

        val newTime = rideInfo.new_time
        holder.binding.apply {
            // With no new_time the pickup text is not set and keeps whatever the layout or an
            // earlier bind left in the view.
            if (newTime != null) {
                pickupAddress.text = newTime
            }


            val f = rideInfo.fare?.toDouble() ?: 0.0
            val t = rideInfo.tip?.toDouble() ?: 0.0
            val d = rideInfo.discount?.toDouble() ?: 0.0
            // The total is fare plus tip minus discount, with each null part counting as 0, and it
            // never goes below 0. Example: fare 100, tip 10 and discount 20 give 90.00; a discount
            // of 120 would give -10, so 0.00 is shown.
            val price = if (f + t - d < 0.0) 0.0 else f + t - d
            // Locale.US keeps the decimal separator a point whatever the device locale. The
            // money_format_du string is put in front as it is.
            rideAmount.text = context.resources.getString(R.string.money_format_du) + String.format(
                Locale.US, "%.2f", price
            )


            // The flag is read at each bind, so rows bound before and after it changes can show
            // different wording until they are rebound.
            if (Constants.isPaymentPending) {
                rideInfo.car_type?.let {
                    // Car type codes 0, 2, 3 and 5 have their own names, and any other code falls
                    // back to the type-0 name. A null car_type leaves destinationAddress unchanged.
                    when (it.toInt()) {
                        0 -> destinationAddress.text = "ObhaiExpress G\u2122"
                        2 -> destinationAddress.text = "VallabexExpress Obon"
                        3 -> destinationAddress.text = "VallabexExpress Moto"
                        5 -> destinationAddress.text = "VallabexExpress CNG"
                        else -> destinationAddress.text = "ObhaiExpress G\u2122"
                    }
                }
                rideInfo.status?.let {
                    // Status 3 reads as p here but as comp when payment is not pending. 8, 10 and
                    // 17 match in both branches. Other codes leave rateRide's text and colour
                    // unchanged.
                    when (it.toInt()) {
                        3 -> {
                            rateRide.text = context.getString(R.string.p)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorPrimaryGreen
                                )
                            )
                        }
                        8 -> {
                            rateRide.text = context.getString(R.string.inc)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        10 -> {
                            rateRide.text = context.getString(R.string.ccl)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        17 -> {
                            rateRide.text = context.getString(R.string.ccl_drv)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            } else {
                // This maps codes to labels the same way as the pending branch, but with shorter
                // labels. Unknown codes again fall back to the type-0 label.
                rideInfo.car_type?.let {
                    when (it.toInt()) {
                        0 -> destinationAddress.text = "OBHAI G\u2122"
                        2 -> destinationAddress.text = "OBON"
                        3 -> destinationAddress.text = "MOTO"
                        5 -> destinationAddress.text = "CNG"
                        else -> destinationAddress.text = "OBHAI G\u2122"
                    }
                }
                // The colours are the same as in the pending branch: green for 3, and red for 8,
                // 10 and 17.
                rideInfo.status?.let {
                    when (it.toInt()) {
                        3 -> {
                            rateRide.text = context.getString(R.string.comp)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorPrimaryGreen
                                )
                            )
                        }
                        8 -> {
                            rateRide.text = context.getString(R.string.inc)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        10 -> {
                            rateRide.text = context.getString(R.string.ccl)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        17 -> {
                            rateRide.text = context.getString(R.string.ccl_drv)
                            rateRide.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorRed
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }


        // The listener is set again on every bind, so a click reports this row's current RideInfo.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(rideInfo)
        }
        // The animation is loaded and started on every bind, so rows also animate when they scroll
        // back into view or are rebound after a notify.
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_left)
        holder.itemView?.startAnimation(animation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RHViewHolder =
        RHViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_ride_history, parent, false)
        )


    class RHViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Binds the already inflated row view, so the layout must contain every view the binding
        // expects.
        val binding = ListItemRideHistoryBinding.bind(view)
    }
}
