/*
 * Handles a tap on an announcement's learn-more button in the dashboard. A null URL does nothing.
 * A URL on the app's own site becomes a pending deep link on the activity. Any other URL opens in
 * CommonWebView with a left slide transition. Any exception raised along the way is logged instead
 * of being thrown.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent
import android.net.Uri
import com.vallabex.R
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.CommonWebView

class AnnouncementLearnMoreListener(private val activity : DashboardActivity) :
    AnnouncementBoardAdapter.LearnMoreBtnClickListener {
    override fun onLearnMoreClick(url: String?) {
        try {
            url?.let {
                // Links to the app's own site are handled as deep links, others open in a web view
                if(it.startsWith("https://www.vallabex.app/")){
                    // The pending URI must be set before handleDeepLink is called, because that
                    // call takes no argument and acts on whatever URI the activity holds.
                    activity.setPendingUri(Uri.parse(it))
                    activity.handleDeepLink()
                }else{
                    Intent(activity, CommonWebView::class.java).apply {
                        putExtra("URL", it)
                        activity.startActivity(this)
                        activity.overridePendingTransition(
                            R.anim.anim_slide_in_left, R.anim.anim_slide_out_left
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
