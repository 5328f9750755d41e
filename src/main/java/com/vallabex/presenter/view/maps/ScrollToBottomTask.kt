/*
 * A Runnable that smoothly scrolls the driver bottom sheet's scroll view down by its own height.
 * Both branches run the same call, so the mode value does not change the result.
 */
package com.vallabex.presenter.view.maps

class ScrollToBottomTask(private val activity: MapScreenActivity, private val mode: Int): Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                activity.binding.driverBottomSheet.sheetScrollView.smoothScrollTo(0, activity.binding.driverBottomSheet.sheetScrollView.height)
            }
            else -> {
                activity.binding.driverBottomSheet.sheetScrollView.smoothScrollTo(0, activity.binding.driverBottomSheet.sheetScrollView.height)
            }
        }
    }
}
