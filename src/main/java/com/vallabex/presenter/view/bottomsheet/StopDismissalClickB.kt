/*
 * Calls onActionL on the listener if one is set, without dismissSheet.
 */
package com.vallabex.presenter.view.bottomsheet

internal class StopDismissalClickB(private val master: BottomSheetDialogMaster): (android.view.View) -> kotlin.Unit {

    override fun invoke(it: android.view.View) {
        master.actionListener?.onActionL()
    }

}
