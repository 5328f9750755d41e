package com.vallabex.presenter.view.activity

import android.view.View

// type 0: back, type 1: restart app, otherwise: dismiss the alert dialog
class BaseActivityClickListener(
    private val activity: BaseActivity, val type: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.onBackPressed()
            1 -> {
                activity.restartAppWithSplash()
            }
            else -> {
                // Any type other than 0 or 1 expects alertDialog to be set; a null one throws
                // here.
                activity.alertDialog!!.dismiss()
            }
        }
    }

}
