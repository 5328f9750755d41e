/*
 * Lists scheduled rides with a vehicle name, fare, pickup time and vehicle image, optionally
 * capped at two rows. Each bind finds the vehicle name and image by matching the ride's service
 * and car type codes against the view model's app icon list. Row views are inflated and bound by
 * hand, and creation fails with the resource name of any missing view. A row click goes through
 * MultiTypeClickListener with type 5, which hands the ride to listener.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.vallabex.R
import com.vallabex.databinding.ListItemUpcomingHistoryBinding
import com.vallabex.domain.utils.Utils
import com.vallabex.models.ScheduleRideResponse
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import com.squareup.picasso.Picasso
import kotlin.math.min

class UpcomingHistoryListAdapter(
    val context: BaseActivity,
    private val viewModel: RideHistoryViewModel,
    val listener: OnScheduleRideItemClickListener,
    val limited :Boolean
) : RecyclerView.Adapter<UpcomingHistoryListAdapter.UpcomingHistoryVH>() {

    fun interface OnScheduleRideItemClickListener {
        fun onItemClick(response: ScheduleRideResponse)
    }

    /**
     * Created on first access. Callers fill it and notify the adapter, and getList exposes this
     * same list as read-only.
     */
    val items by lazy {
        ArrayList<ScheduleRideResponse>()
    }

    override fun getItemCount(): Int {
        // With limited set, at most two rows show: five rides give 2 rows, one ride gives 1.
        return if (!limited)
            getList().size
        else
            min(getList().size,2)
    }

    override fun onBindViewHolder(holder: UpcomingHistoryVH, position: Int) {

        var name = ""
        var image = ""

        // A vehicle matches when its service's serviceId equals service_type and its carType
        // equals car_type, with both codes parsed as Int. A null or non-numeric code never
        // matches. The last match wins, and with no match both name and image stay empty.
        viewModel.getAppIcons()?.forEach { serviceItem ->
            serviceItem.vehicleInfo?.forEach { vehickeItem ->
                if (getList()[position]?.payload?.service_type?.let {
                        serviceItem.serviceId == it.toIntOrNull()
                    } == true) {

                    if (vehickeItem?.carType == getList()[position]?.payload?.car_type?.toIntOrNull()) {
                        name = vehickeItem?.carName ?: ""
                        image = vehickeItem?.carImage ?: ""
                    }
                }
            }
        }

        holder.binding.carName.text = name
        // A null estimated_fare is joined in as the text null.
        holder.binding.fare.text = "\u09F3 " + getList()[position]?.payload?.estimated_fare
        // A null pickupAt sets the time text to null.
        holder.binding.timeText.text = getList()[position]?.pickupAt?.let { Utils.formatDate(it) }


        // An empty image, from no match or a missing carImage, skips loading and leaves the image
        // view as it was.
        if (!(image == "")) {
            Picasso.get().load(image).into(holder.binding.vehicleImage, null)
        }

        if (!(image == "")) {
            Picasso.get().load(image).into(holder.binding.vehicleImage, null)
        }

        // position is fixed here, and MultiTypeClickListener reads getList()[position] at click
        // time.
        holder.binding.root.setOnClickListener(
            MultiTypeClickListener(this@UpcomingHistoryListAdapter, position, 5))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHistoryVH {

        val view = LayoutInflater.from(context).inflate(R.layout.list_item_upcoming_history, parent, false)

        // look up every child view, reporting the first one that is missing
        var missingId = R.id.arrowImage
        // missingId moves forward before each lookup, so the exception names the view that was not
        // found. arrowImage is only checked and is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.arrowImage) != null) {
            missingId = R.id.carName
            val carName = ViewBindings.findChildViewById<TextView>(view, R.id.carName)
            if (carName != null) {
                missingId = R.id.fare
                val fare = ViewBindings.findChildViewById<TextView>(view, R.id.fare)
                if (fare != null) {
                    missingId = R.id.timeText
                    val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.timeText)
                    if (timeText != null) {
                        missingId = R.id.vehicleImage
                        val vehicleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.vehicleImage)
                        if (vehicleImage != null) {
                            // The root must be a CardView, or the cast throws ClassCastException.
                            val binding = ListItemUpcomingHistoryBinding(
                                view as CardView, vehicleImage, carName, fare, timeText
                            )


                            return UpcomingHistoryVH(
                                binding
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * ViewHolder Class for the adapter
     */
    class UpcomingHistoryVH(val binding: ListItemUpcomingHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)


    fun getList(): List<ScheduleRideResponse> = items


}
