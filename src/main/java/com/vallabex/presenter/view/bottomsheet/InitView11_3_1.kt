/*
 * On click, calls the listener's onActionD; nothing happens when the listener is null.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView11_3_1(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run { actionListener?.onActionD() }
}
