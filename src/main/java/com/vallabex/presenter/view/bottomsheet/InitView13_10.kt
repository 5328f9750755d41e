/*
 * On click, calls the listener's onActionG; nothing happens when the listener is null.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView13_10(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run {
        actionListener?.onActionG()
    }
}
