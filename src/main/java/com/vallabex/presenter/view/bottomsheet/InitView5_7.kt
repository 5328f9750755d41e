/*
 * On click, dismisses the sheet first, then calls onActionB if a listener is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView5_7(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run {
        dismissSheet()
        actionListener?.onActionB()
    }
}
