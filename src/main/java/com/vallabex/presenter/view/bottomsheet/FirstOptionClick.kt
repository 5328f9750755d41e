/*
 * Calls master.dismissSheet, then onActionF on the listener if one is set.
 */
package com.vallabex.presenter.view.bottomsheet

internal class FirstOptionClick(private val master: BottomSheetDialogMaster): (android.view.View) -> kotlin.Unit {

    override fun invoke(it: android.view.View) {
        master.dismissSheet()
        master.actionListener?.onActionF()
    }
}
