/*
 * On click, dismisses the sheet first, then calls onActionH if a listener is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView2_4_1(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run {
        dismissSheet()
        actionListener?.onActionH()
    }
}
