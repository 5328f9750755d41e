/*
 * Handles a long press on a vehicle row and always returns true, which consumes the press. When
 * the adapter is expanded, the vehicle moves to the top, and 500 ms later on the main thread
 * VehicleClickRunnable runs for position 0, where the vehicle now sits. Otherwise the old
 * selection is cleared, this position is selected and the listener is told.
 */
package com.vallabex.presenter.view.adapter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.vallabex.data.networkPojo.AvailableVehicleType

class VehicleLongClickListener(
    private val position: Int,
    private val vehicle: AvailableVehicleType,
    private val adapter: AvailableVehicleAdapter,
) :View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        Log.d("clickedItem", java.lang.String.valueOf(vehicle.vehicleName))
        if (adapter.expanded) {
            adapter.moveToTop(position)
            Handler(Looper.getMainLooper()).postDelayed({
                VehicleClickRunnable(0, vehicle, adapter).run()
            }, 500)
        } else {
            adapter.setItemSelected(adapter.selectedPosition, false)
            adapter.selectedPosition = position
            adapter.setItemSelected(position, true)
            adapter.listener?.onVehicleClicked(vehicle, adapter.vehicles)
        }
        return true
    }
}
