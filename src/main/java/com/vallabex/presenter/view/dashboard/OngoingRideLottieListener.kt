/*
 * Click handler for the ongoing-ride animation. When a network connection is present, it stops and
 * hides the ongoingLottie view, then opens MapScreenActivity with a left slide. Without a
 * connection it only shows a no-internet toast, so the animation keeps running and stays visible.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.hideView
import com.vallabex.presenter.view.maps.MapScreenActivity

class OngoingRideLottieListener(private val activity : DashboardActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val context = activity.applicationContext
        if (AppStatus.isNetworkConnected(context)) {
            activity.viewBinding.ongoingLottie.cancelAnimation()
            activity.viewBinding.ongoingLottie.hideView()
            val intent = Intent(activity, MapScreenActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }

    }
}
