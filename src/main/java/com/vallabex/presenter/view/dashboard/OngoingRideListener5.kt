/*
 * Click handler that opens MapScreenActivity with a left slide transition if AppStatus reports
 * connectivity, and otherwise shows a short no-internet toast. The passed view is unused.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.presenter.view.maps.MapScreenActivity

class OngoingRideListener5(private val activity : DashboardActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // The network check gets the application context. Launching the screen and the toast use
        // the activity.
        val context = activity.applicationContext
        if (AppStatus.isNetworkConnected(context)) {
            val intent = Intent(activity, MapScreenActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }

    }
}
