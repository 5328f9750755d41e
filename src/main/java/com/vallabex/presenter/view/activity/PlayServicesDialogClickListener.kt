/*
 * Handles the buttons of a dialog about Google Play Services, choosing its action by the type
 * given at construction. Type 0 dismisses the dialog and opens the Play Services page in the store
 * app through a market: link. Any other type dismisses the dialog and finishes the activity.
 */
package com.vallabex.presenter.view.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.vallabex.domain.utils.Utils

// type 0 opens Google Play Services in the store, any other type closes the activity
class PlayServicesDialogClickListener(
    private val activity: BaseActivity,
    val type: Int
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                dialog!!.dismiss()
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("market://details?id=com.google.android.gms")
                    activity.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    // Reached when no installed app handles the market: link, so the same page is
                    // opened as an https link instead. The exception is logged only after this
                    // second start call returns.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                        )
                    )
                    Utils.logError(anfe)
                }
            }
            else -> {
                dialog!!.dismiss()
                activity.finish()
            }
        }
    }
}
