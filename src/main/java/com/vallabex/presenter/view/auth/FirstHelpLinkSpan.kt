/*
 * Clickable text span that sets the static flag RegistrationReferralActivity.M, opens HelpActivity
 * from the given activity, and draws the link in a fixed color with no underline.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.vallabex.presenter.view.drawer_menu.HelpActivity

class FirstHelpLinkSpan(private val activity: RegistrationReferralActivity) : ClickableSpan() {
        override fun onClick(view: View) {
                RegistrationReferralActivity.M = true
            activity.startActivity(Intent(activity, HelpActivity::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The color is set after the default link styling from super, so it overrides it.
            ds.color = Color.parseColor("#2869E2")
            ds.isUnderlineText = false
        }
}
