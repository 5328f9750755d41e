/*
 * On click, only dismisses the sheet; no listener method is called.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitView11_4_1(private val master: BottomSheetDialogMaster) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run { dismissSheet() }
}
