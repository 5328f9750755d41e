package com.vallabex.start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.vallabex.CustomerApp
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program as a user opens it: Robolectric creates CustomerApp (Hilt injects it), the launcher
 * activity runs against the backend stand-in, and a fresh install with location allowed reaches
 * the phone-number screen. Prints the screen's visible texts and saves a screenshot to
 * target/app-start.png (README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * The default port 0 lets the system choose a free port, and every test instance starts its
     * own server, so runs never share stored data.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun freshInstallWithLocationAllowedReachesThePhoneNumberScreen() {
        val app = RuntimeEnvironment.getApplication() as CustomerApp
        // The app's own settings point its REST, schedule and geo clients at the stand-in.
        for (key in listOf("BASE_URL", "SCHEDULE_URL", "GEO_URL")) app.prefs.putString(key, backend.baseUrl)
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1a2b3c4d5e6f")
        // Grants the permissions in Robolectric's shadow application, so permission checks report
        // them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        val splash = Robolectric.buildActivity(SplashNewActivity::class.java).setup().get()
        // idleFor advances the main looper's clock by ten seconds and runs every task due in that
        // time, so delayed work posted by the splash runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash screen went nowhere", next)
        assertEquals(MobileNumberActivity::class.java.name, next.component!!.className)

        // Robolectric only recorded the splash's intent, so the phone-number screen is built from
        // it here.
        val screen = Robolectric.buildActivity(MobileNumberActivity::class.java, next).setup().get()
        // idle runs what is already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        println("Screen: " + screen.javaClass.simpleName)
        visibleTexts(root).forEach { println("  text: $it") }
        // createBitmap throws for a width or height of 0, which a decor view that has not been
        // laid out can report, so both are kept at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/app-start.png")
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    /**
     * Walks the view tree depth-first in child order. Any view that is not VISIBLE drops its whole
     * subtree.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView gives its text, or its hint when the text is blank, so an empty input field
        // shows as its hint. A TextView with neither gives nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
