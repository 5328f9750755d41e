/*
 * A Runnable whose kind picks its job: kind 0 advances the sheet's rotating two-line banner, and
 * any other kind loads the sheet's vehicle list into its adapter with the first vehicle selected.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.domain.utils.Utils

class InitialRideUpdateTask(
    val sheet: InitialRideBottomSheet,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            try {
                val featureIndex = sheet.currentBannerIndex
                val banners = sheet.bannerFirstLines
                // The index wraps at the end: with three banners it shows 0, 1 and 2, and then 3
                // resets to 0.
                if (featureIndex >= banners.size) {
                    sheet.currentBannerIndex = 0
                }
                sheet.binding.utilityBanner.first.setText(
                    banners[sheet.currentBannerIndex]
                )
                sheet.binding.utilityBanner.second.setText(
                    sheet.bannerSecondLines[sheet.currentBannerIndex]
                )
                sheet.currentBannerIndex += 1
                // Reposting after 5000 ms keeps the rotation going. Any exception, such as from an
                // empty banner list, is logged and skips this repost, which ends the rotation.
                sheet.bannerHandler!!.postDelayed(sheet.bannerRunnable!!, 5000)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else {
            // A null list leaves the adapter untouched.
            val vehicles = sheet.vehicleList ?: return
            val adapter = sheet.vehicleAdapter
            adapter.vehicles = vehicles
            adapter.selectedPosition = 0
            adapter.notifyDataSetChanged()
        }
    }
}
