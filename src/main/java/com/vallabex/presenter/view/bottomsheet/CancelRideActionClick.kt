/*
 * Calls master.dismissSheet, then onButtonBlackClicked on the listener if one is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class CancelRideActionClick(private val master: BottomSheetDialogMaster): (View) -> Unit {

    override fun invoke(it: View) {
        master.dismissSheet()
        master.actionListener?.onButtonBlackClicked()
    }
}
