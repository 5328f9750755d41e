/*
 * Shows the call screen over the lock screen, wakes the display and hides the navigation bar for
 * an immersive full-screen view. onCreate picks the lock-screen and bar-hiding mechanism by API
 * level, and onWindowFocusChanged repeats the legacy bar flags whenever focus returns below API
 * 30.
 */
package com.vallabex.presenter.view.inappcalling

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager


import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FullScreenActivity : Hilt_FullScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below API 27 the window flags are used, and from API 27 the Activity methods
        // setShowWhenLocked and setTurnScreenOn take their place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        } else {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Hide the navigation bar on API 30+
            WindowInsetsHelper.disableFitsSystemWindows(window)
            window.decorView.windowInsetsController!!.hide(WindowInsets.Type.navigationBars())
            // With this behavior a swipe from the screen edge shows the navigation bar
            // temporarily, and it hides again on its own.
            window.decorView.windowInsetsController!!.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Legacy full screen flags
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system can clear the legacy hide flags, for example after the user reveals the bars,
        // so they are set again each time the window regains focus. API 30 and above rely on the
        // controller set in onCreate.
        if (hasFocus && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }
}
