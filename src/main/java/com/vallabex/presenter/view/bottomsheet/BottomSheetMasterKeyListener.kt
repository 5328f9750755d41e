/*
 * Intercepts the back key on the master sheet's dialog: both down and up events are consumed, but
 * only the up event calls onCloseClicked, so one press fires it once; other keys pass through.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.DialogInterface
import android.view.KeyEvent

class BottomSheetMasterKeyListener(private val master: BottomSheetDialogMaster) :
    DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) master.actionListener?.onCloseClicked()
            return true
        }
        return false
    }
}
