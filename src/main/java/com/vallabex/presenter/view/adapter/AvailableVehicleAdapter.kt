/*
 * Shows the vehicle types a rider can pick, with name, ETA, fare (with original fare and a
 * discount icon when a discounted fare exists), allowance and images. Exactly one row is meant to
 * be highlighted: the highlight is kept both in each AvailableVehicleType's isSelected flag and in
 * selectedPosition, and the click code updates both together. When expanded is false, a tap moves
 * the highlight and calls listener.onVehicleClicked. When expanded is true, the tapped vehicle is
 * swapped into index 0 and selected, and VehicleClickRunnable is posted 500 ms later. Long presses
 * go to VehicleLongClickListener.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.AvailableVehicleType
import com.vallabex.databinding.ItemDynamicVehicleListBinding
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClickAction
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.util.Locale

class AvailableVehicleAdapter(
    val context: Context,
    private val category: String?
) : RecyclerView.Adapter<AvailableVehicleAdapter.VehicleViewHolder>() {

    /**
     * moveToTop swaps entries inside this list, so any other holder of the same list object sees
     * the new order.
     */
    var vehicles: ArrayList<AvailableVehicleType> = arrayListOf()
    var listener: OnVechileItemClickListener? = null
    /**
     * Index of the highlighted row; it must be a valid index into vehicles, because
     * setItemSelected reads vehicles at this index.
     */
    var selectedPosition = 0
    /**
     * Chooses between the two tap behaviours in onBindViewHolder.
     */
    var expanded = false

    interface OnVechileItemClickListener {
        fun onVehicleSelected(type: AvailableVehicleType, vehicles: ArrayList<AvailableVehicleType>)
        fun onVehicleClicked(type: AvailableVehicleType, vehicles: ArrayList<AvailableVehicleType>)
    }

    /**
     * Updates the flag on the model object itself and redraws only that row; an index outside
     * vehicles throws.
     */
    fun setItemSelected(position: Int, isSelected: Boolean) {
        val t = vehicles[position]
        t.isSelected = isSelected
        notifyItemChanged(position)
    }

    fun moveToTop(index: Int) {
        // Timber.tag applies only to the next log call, which is the selectedPosition line below.
        Timber.tag("swapeItem")
        Timber.d(selectedPosition.toString())

        // The old highlight is cleared before the swap, while selectedPosition still points at the
        // item that owns it.
        setItemSelected(selectedPosition, false)

        val first = vehicles[0]
        vehicles[0] = vehicles[index]
        vehicles[index] = first
        selectedPosition = 0
        // After the swap, index holds the former first item, which may still be flagged; it is
        // cleared here. Example: selectedPosition 2, index 3: row 2 is cleared, rows 0 and 3 swap,
        // row 3 is cleared, row 0 is set. With index 0 the swap does nothing and the next line
        // leaves row 0 selected.
        setItemSelected(index, false)
        setItemSelected(0, true)
    }

    override fun getItemCount(): Int = vehicles.size

    override fun onBindViewHolder(
        holder: VehicleViewHolder,
        position: Int
    ) {
        val t = vehicles[position]
        holder.binding.vehicleNameText.text = t.vehicleName

        // The first matching condition wins: serviceType 3 with reqType 2, any serviceType 2, or
        // test mode hides the ETA but keeps its space (INVISIBLE); all other rows show it.
        if (t.serviceType == 3 && t.reqType == 2) {
            holder.binding.etaText.visibility = View.INVISIBLE
        } else if (t.serviceType == 2) {
            holder.binding.etaText.visibility = View.INVISIBLE
        } else if (Constants.isTestMode) {
            holder.binding.etaText.visibility = View.INVISIBLE
        } else {
            holder.binding.etaText.visibility = View.VISIBLE
        }
        Timber.tag("EstimatedTimeOfArrival")
        Timber.d("setting in UI, arrivalEta: ${t.arrivalEta}")
        // Despite its name, this holds the ETA string.
        val availableVehicleList = t.arrivalEta
        // A null, empty or literal "null" ETA shows "Loading..." instead, so "null" never appears
        // as text.
        if (availableVehicleList != null && !availableVehicleList.equals(
                "",
                ignoreCase = true
            ) && availableVehicleList != "null"
        ) holder.binding.etaText.text =
            t.arrivalEta else holder.binding.etaText.text = "Loading..."

        holder.binding.descriptionText.text = t.serviceDescription
        holder.binding.descriptionText.setSelected(true)

        val originalFare: String?
        val discountedFare: String? = t.estimatedDiscountedFare


        // No discount applies when the discounted fare is null, blank or the text "null" in any
        // case; then only one fare is shown, or textToshow when hide is 1.
        if (discountedFare.isNullOrBlank() || discountedFare.equals("null", true)) {
            if (t.hide == 1)
                holder.binding.fareText.text = t.textToshow
            else
                holder.binding.fareText.text = "৳" + t.estimatedFare
            holder.binding.originalFareText.visibility = View.INVISIBLE
            holder.binding.discountIcon.visibility = View.INVISIBLE
        } else {
            originalFare = t.estimatedFare
            if (t.hide == 1) {
                holder.binding.fareText.text = t.textToshow
                holder.binding.originalFareText.visibility = View.GONE
                holder.binding.discountIcon.visibility = View.GONE
            } else {

                // Outside test mode the discounted fare is parsed and shown with one decimal in
                // English digits, so "120" becomes "৳120.0"; a value that does not parse as a
                // number throws here.
                if (!Constants.isTestMode) {
                    holder.binding.fareText.text =
                        "৳" + String.format(
                            Locale.ENGLISH,
                            "%.1f",
                            discountedFare!!.toDouble()
                        )
                } else {
                    // In test mode the raw text is shown, without the currency sign.
                    holder.binding.fareText.text =
                        discountedFare
                }

                holder.binding.originalFareText.visibility = View.VISIBLE
                holder.binding.discountIcon.visibility = View.VISIBLE
                holder.binding.originalFareText.text = "৳$originalFare"
            }

        }
        // Only category "4" gets a unit: an allowance of 20 shows as "20kg".
        if (category == "4") {
            holder.binding.allowanceText.text = t.personAllowance.toString() + "kg"
        } else {
            holder.binding.allowanceText.text = t.personAllowance.toString()
        }

        // The image is requested only for a non-blank URL, and any exception from Picasso is
        // logged rather than breaking the bind.
        t.vehicleImgUrl?.let { vehicleImg ->
            try {
                if (vehicleImg.isNotBlank()) {
                    Picasso.get().load(vehicleImg)
                        .into(holder.binding.vehicleImage, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.logError(e)
            }
        }
        // Both branches set the background because a recycled row may carry the other state.
        if (t.isSelected)
            holder.binding.container.background =
                context.resources.getDrawable(R.drawable.available_vehicle_background)
        else
            holder.binding.container.background = context.resources.getDrawable(R.drawable.item_background)

        // Known service images are shown from local drawables instead of being downloaded
        if ("https://images.rideapp.example/ride_people.png" == t.serviceSupportImg) {
            holder.binding.serviceSupportImage.setImageResource(R.drawable.ride_only2)
        } else if ("https://images.rideapp.example/ride_people_group.png" == t.serviceSupportImg) {
            holder.binding.serviceSupportImage.setImageResource(R.drawable.ride_plus2)
        } else if ("https://images.rideapp.example/parcel_group.png" == t.serviceSupportImg) {
            holder.binding.serviceSupportImage.setImageResource(R.drawable.parcel2)
        } else
            Picasso.get().load(t.serviceSupportImg)
                .memoryPolicy(MemoryPolicy.NO_STORE).into(holder.binding.serviceSupportImage, null)

        // The listener gets the position and item as they were at bind time.
        holder.itemView.setOnLongClickListener(
            VehicleLongClickListener(
                position,
                t,
                this
            )
        )
        holder.itemView.setOnClickAction {

            Log.d("isExpandel", expanded.toString())
            // After moveToTop the tapped item sits at index 0; the delayed post lets the reordered
            // rows redraw before VehicleClickRunnable runs.
            if (expanded) {
                moveToTop(position)
                Handler(Looper.getMainLooper()).postDelayed(
                    VehicleClickRunnable(1, t, this),
                    500
                )
            } else {
                // The old row is cleared before selectedPosition changes; reversing the order
                // would leave the old row highlighted.
                setItemSelected(selectedPosition, false)
                selectedPosition = position
                setItemSelected(position, true)
                listener?.onVehicleClicked(t, vehicles)
            }
            Log.d("clickedItem", t.vehicleName.toString())
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dynamic_vehicle_list, parent, false)
        return VehicleViewHolder(ItemDynamicVehicleListBinding.bind(view))
    }

    class VehicleViewHolder(val binding: ItemDynamicVehicleListBinding) :
        RecyclerView.ViewHolder(binding.root)

}
