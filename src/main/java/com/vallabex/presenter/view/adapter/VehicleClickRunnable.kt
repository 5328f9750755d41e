/*
 * Passes a tapped vehicle and the adapter's vehicle list to the listener: selector 0 calls
 * onVehicleClicked, any other value calls onVehicleSelected, and nothing happens without a
 * listener.
 */
package com.vallabex.presenter.view.adapter

import com.vallabex.data.networkPojo.AvailableVehicleType

// The selector decides which listener callback receives the vehicle.
class VehicleClickRunnable(
    private val selector: Int,
    private val vehicleType: AvailableVehicleType,
    private val adapter: AvailableVehicleAdapter
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> {
                adapter.listener?.onVehicleClicked(vehicleType, adapter.vehicles)
            }

            else -> {
                adapter.listener?.onVehicleSelected(vehicleType, adapter.vehicles)
            }
        }
    }
}
