/*
 * Drives the profile and settings screens with Robolectric and checks that each change reaches the
 * backend's store, and for the name also the cached Data.userData. Most tests start from settings,
 * which signs in through the backend's start call before building SettingsActivity. Later screens
 * are reached by taking the Intent the current screen started and opening it with open, which
 * first asserts that it targets the expected class. The backend answers on other threads, so
 * results are read with waitFor, which idles the main looper between checks.
 */
package com.vallabex.jobs

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import backend.SESSION_EXPIRED
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vallabex.R
import com.vallabex.data.networkPojo.UserData
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity
import com.vallabex.presenter.view.drawer_menu.HelpActivity
import com.vallabex.presenter.view.drawer_menu.LanguageActivity
import com.vallabex.presenter.view.drawer_menu.ProfileActivity
import com.vallabex.presenter.view.drawer_menu.SettingsActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeEmailActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeNameActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangePasswordActivity
import com.vallabex.presenter.view.drawer_menu.profile.VerifyCurrentPassword
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** G: profile, email, password, account deletion, language, logout, help, about us, dev settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : JobTest() {
    /**
     * The single account that every test here signs up; user reads it back from the backend's
     * store.
     */
    private val phone = "01711000000"

    private fun user() = backend.store.userByPhone(phone)!!


    /** Idles the main looper until [done] gives a value (the backend's replies come on other threads). */
    private fun <T> waitFor(done: () -> T?): T? {
        // Up to 100 rounds of one idle step and a 50 ms sleep, about 5 s in all, then one last
        // check whose result is returned even when null, so the caller's assertion fails on it.
        repeat(100) { done()?.let { return it }; idle(1); Thread.sleep(50) }
        return done()
    }

    /** Signs up and keeps the user as the server's start reply gives it (what the launcher's token login keeps). */
    private fun settings(): SettingsActivity {
        signIn()
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { idle(1) }
    }

    private fun signIn() {
        // Fills Data.userData from the server's own start reply, so screens read the server's copy
        // of the user, as after the launcher's token login.
        val token = signUp(phone)
        // Posts the token as a form body straight over HttpURLConnection, without going through
        // the app's repository.
        val conn = URL(backend.baseUrl + "start_app_using_access_token").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { it.write("access_token=$token".toByteArray()) }
        val reply = JsonParser.parseString(conn.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        // Only login.user_data is kept; a reply without it throws here.
        Data.userData = Gson().fromJson(reply["login"].asJsonObject["user_data"], UserData::class.java)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        // Fails before building anything if the screen started nothing or started a different
        // screen.
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(1) }
    }

    private fun profile(): ProfileActivity {
        val settings = settings()
        settings.binding.nameTV.performClick()
        return open(ProfileActivity::class.java, shadowOf(settings).nextStartedActivity)
    }

    /** A tap on [view]: the nearest clickable view from it up takes it, as Android dispatches a touch. */
    private fun tap(view: View) {
        var target = view
        // Walking up the parents reaches the view a touch would land on; it throws if it reaches
        // the top without finding a clickable view.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as a device does, and refuses what is no picture
    fun g1EditNameReachesTheBackend() {
        val profile = profile()
        tap(profile.binding.profileNameTV)
        val screen = open(ChangeNameActivity::class.java, shadowOf(profile).nextStartedActivity)
        screen.binding.nameET.setText("Rahim Chowdhury")
        // The server ends the session (a sign-in elsewhere) and refuses the change: it is shown and nothing is kept.
        val token = user().token
        // Changing the stored token makes the app's token unknown to the server, so the update is
        // refused as an expired session.
        user().token = "signed-in-elsewhere"
        screen.binding.saveBtn.performClick()
        val refusal = waitFor { screen.alertDialog?.takeIf { it.isShowing } }
        assertEquals(SESSION_EXPIRED, refusal?.findViewById<TextView>(R.id.txtVw)?.text.toString())
        // After the refusal, the cached name is still the one the user signed up with.
        assertEquals("Rahim Uddin", Data.userData?.userName)
        assertFalse(screen.isFinishing)
        user().token = token
        refusal!!.dismiss()
        screen.binding.saveBtn.performClick()
        // Waits for any value other than the old name, and the assertion then checks that it is
        // exactly the new one.
        assertEquals("Rahim Chowdhury", waitFor { user().name.takeIf { it != "Rahim Uddin" } })
        assertEquals("Rahim Chowdhury", waitFor { Data.userData?.userName?.takeIf { it != "Rahim Uddin" } })

        // A photo picked from the gallery goes up as the profile image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The image is chosen through startActivityForResult, and both results below answer that
        // same request.
        profile.binding.profileImageIV.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        // A file that is no picture is refused with a message, and the screen stays.
        val notes = File(app.cacheDir, "notes.txt").apply { writeText("not a picture") }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // The refused file leaves the stored image empty.
        assertEquals("", user().image)
        val photo = File(app.cacheDir, "picked.png")
        // An 8×8 PNG that native graphics can decode, so it is accepted and uploaded.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertNotNull(waitFor { user().image.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun g2ChangeEmailReachesTheBackend() {
        val profile = profile()
        profile.binding.profileEmailRL.performClick()
        val screen = open(ChangeEmailActivity::class.java, shadowOf(profile).nextStartedActivity)
        screen.binding.emailET.setText("rahim@mail.example")
        screen.binding.saveBtn.performClick()
        assertEquals("rahim@mail.example", waitFor { user().email.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun g3ChangePasswordAfterVerifyingTheCurrentOne() {
        val profile = profile()
        profile.binding.profilePasswordET.performClick()
        val verify = open(VerifyCurrentPassword::class.java, shadowOf(profile).nextStartedActivity)
        verify.binding.passwordET.setText("secret12")
        verify.binding.nextButton.performClick()
        val change = open(ChangePasswordActivity::class.java, waitFor { shadowOf(verify).nextStartedActivity })
        change.binding.newPasswordET.setText("newsecret34")
        change.binding.confirmPasswordET.setText("newsecret34")
        change.binding.saveBtn.performClick()
        assertEquals("newsecret34", waitFor { user().password.takeIf { it != "secret12" } })
    }

    @Test
    fun g4TheFavouritePlacesRowSaysWhatItOpens() {
        val profile = profile()
        // The row with this id opens favourite places, and its text must say so.
        assertEquals("Favourite places", profile.binding.deleteAccountTV.text.toString())
        tap(profile.binding.deleteAccountTV)
        open(FavouriteLocationActivity::class.java, shadowOf(profile).nextStartedActivity)
    }

    @Test
    fun g5ChangeLanguageReachesTheBackendAndRestarts() {
        val settings = settings()
        settings.binding.languageTV.performClick()
        val screen = open(LanguageActivity::class.java, shadowOf(settings).nextStartedActivity)
        screen.findViewById<View>(R.id.banglaTV).performClick()
        idle(1)
        // Choosing Bangla asks for confirmation on a sheet tagged TAG, and its blackBtn confirms.
        screen.supportFragmentManager.findFragmentByTag("TAG")!!.requireView().findViewById<View>(R.id.blackBtn).performClick()
        assertEquals(SplashNewActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }!!.component!!.className)
        // The language reaches the server as the code bn.
        assertEquals("bn", user().lang)
    }

    @Test
    fun g6LogOutEndsTheSessionAndRestarts() {
        val settings = settings()
        val token = app.prefs.getString("access_token", "")
        settings.binding.logoutTV.performClick()
        idle(1)
        settings.supportFragmentManager.findFragmentByTag("TAG")!!.requireView().findViewById<View>(R.id.blackBtn).performClick()
        assertEquals(SplashNewActivity::class.java.name, waitFor { shadowOf(settings).nextStartedActivity }!!.component!!.className)
        // Logging out must replace the server's token, so the old one no longer matches.
        assertEquals(false, user().token == token)
    }

    @Test
    fun g7HelpShowsTheChosenPage() {
        val screen = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.listView)
        // Measuring and laying out the list makes it create row views, so that getChildAt(1), the
        // second row, exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).findViewById<View>(R.id.rowBg).performClick()
        val page = waitFor { shadowOf(screen.binding.helpWebView).lastLoadDataWithBaseURL?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(true, page!!.contains("Frequently asked questions"))
    }

    @Test
    fun g8AboutUsShowsTheTermsAndCallsUs() {
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java, Intent().putExtra("FROM", "NOT_FIREBASE_DYNAMIC_LINK")).setup().get()
        screen.findViewById<View>(R.id.terms_btn).performClick()
        val page = waitFor { shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(true, page!!.contains("Terms of service"))
        screen.findViewById<View>(R.id.ll_call).performClick()
        // Only the scheme is checked, so any number the screen dials passes.
        assertEquals("tel", shadowOf(screen).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun g9DevSettingsSwitchTheServer() {
        // A second backend with its own base URL; it is stopped in finally even when an assertion
        // fails.
        val other = Backend().start()
        try {
            signIn()
            val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            idle()
            // Runs the menu item as if it were tapped; in the dashboard this item opens the dialog
            // with base_url_field.
            home.viewBinding.navView.menu.performIdentifierAction(R.id.navigation_8, 0)
            idle(1)
            // Takes the last shown dialog that holds base_url_field, since the dashboard may show
            // other dialogs too.
            val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.base_url_field) != null }
            dialog.findViewById<EditText>(R.id.base_url_field).setText(other.baseUrl)
            dialog.findViewById<View>(R.id.update_btn).performClick()
            idle()
            // The new URL is stored under BASE_URL.
            assertEquals(other.baseUrl, app.prefs.getString("BASE_URL", ""))
            // A code requested after the switch must be issued by the second backend, which shows
            // that requests now go to the new URL.
            runBlocking { app.repo.requestPasswordReset("01822000000", "0").last() }
            assertNotNull(other.otpFor("01822000000"))
        } finally {
            other.stop()
        }
    }
}
