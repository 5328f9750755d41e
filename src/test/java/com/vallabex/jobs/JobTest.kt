package com.vallabex.jobs

import android.Manifest
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import backend.Backend
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What every job test starts from: the backend stand-in on a loopback port with the app's own
 * settings pointing at it, and a device with location on and allowed.
 */
abstract class JobTest {
    val backend = Backend().start()
    val app = RuntimeEnvironment.getApplication() as CustomerApp

    @Before
    fun device() {
        for (key in listOf("BASE_URL", "SCHEDULE_URL", "GEO_URL", "IP_URL")) app.prefs.putString(key, backend.baseUrl)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1a2b3c4d5e6f")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // A device creates the manifest's content providers (Picasso's, Facebook's) as the app starts.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // A fresh process: no ride left in the app's process-wide Data by an earlier test in this JVM.
        Data.cSessionId = ""
        Data.cEngagementId = ""
        Data.currentEngagementId = -1
        Data.assignedDriverInfo = null
    }

    @After
    fun stop() = backend.stop()

    fun idle(seconds: Long = 5) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Registers [phone] through the app's own repository calls and keeps the token as sign-up does. */
    fun signUp(phone: String = "01711000000", name: String = "Rahim Uddin"): String = runBlocking {
        app.repo.requestPasswordReset(phone, "0").last()
        app.repo.fetchUserSession(phone, backend.otpFor(phone)).last()
        val reply = app.repo.registerUser(
            RegisterUser(name, "", 1, "secret12", 0, "5f0c1a2b3c4d5e6f", "", 23.78, 90.40, "BD", "robolectric", 1, "15", "0", "", phone)
        ).last() as DataState.SUCCESS
        val token = reply.data.access_token!!
        app.prefs.putString("access_token", token)
        token
    }
}
