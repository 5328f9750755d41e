/*
 * Calls master.dismissSheet, then onCloseClicked on the listener if one is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class CancelSheetCloseClick(private val master: BottomSheetDialogMaster): (View) -> Unit {

    override fun invoke(it: View) {
        master.dismissSheet()
        master.actionListener?.onCloseClicked()
    }
}
