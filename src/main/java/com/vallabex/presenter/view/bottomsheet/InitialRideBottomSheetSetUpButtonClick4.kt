/*
 * Click handler that ignores the clicked view and asks the hosting MapScreenActivity to check the
 * wallet and proceed; nothing happens while the sheet has no activity.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.vallabex.presenter.view.maps.MapScreenActivity

internal class InitialRideBottomSheetSetUpButtonClick4(private val sheet: InitialRideBottomSheet) : (View) -> Unit {

    override fun invoke(it: View) {
        (sheet.activity as MapScreenActivity?)?.checkWalletAndProceed()
    }

}
