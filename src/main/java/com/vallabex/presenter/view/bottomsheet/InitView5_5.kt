/*
 * On click, dismisses the sheet first, then calls onActionF if a listener is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView5_5(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run {
        dismissSheet()
        actionListener?.onActionF()
    }
}
