/*
 * Saves the two URLs typed into a bottom sheet under BASE_URL and SCHEDULE_URL through the base
 * view model, then closes the sheet and restarts the app from the splash screen.
 */
package com.vallabex.presenter.view.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class UrlSettingsClickListener(
    private val activity: BaseActivity,
    private val textInputEt: TextInputEditText,
    private val scheduleTextInputEt: TextInputEditText,
    private val dialog: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The string template turns a null text into the literal "null".
        activity.baseViewModel.putString("BASE_URL", "${textInputEt.text}")
        activity.baseViewModel.putString("SCHEDULE_URL", "${scheduleTextInputEt.text}")
        dialog.dismiss()
        activity.restartAppWithSplash()
    }

}
