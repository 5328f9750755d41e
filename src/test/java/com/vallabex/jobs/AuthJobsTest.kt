/*
 * Drives the startup and sign-in screens through Robolectric and checks where each screen goes and
 * what the backend or the app's prefs kept. Screens are built with open, which runs the full setup
 * and idles. next then polls the launching activity for the Intent it started, because replies
 * come back on other threads in real time while the main looper moves only when the test idles it.
 * An Intent returned by next is usually passed to open, so each flow is followed screen by screen,
 * and submitNumber and forgotPasswordCode replay the shared first steps.
 */
package com.vallabex.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.OtpConfirmation
import com.vallabex.presenter.view.auth.RegisterNameActivity
import com.vallabex.presenter.view.auth.RegistrationReferralActivity
import com.vallabex.presenter.view.auth.ResetPasswordActivity
import com.vallabex.presenter.view.auth.SplashLogin
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

/** Startup and sign-in jobs (A1–A7), each through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the launcher's Lottie animation only runs (and ends) under native graphics
class AuthJobsTest : JobTest() {

    /**
     * Reified, so the call site names only the screen type; a null intent lets Robolectric build
     * its default one.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /** The screen [from] starts next, asserted to be [to]; the backend answers in real time meanwhile. */
    private fun next(from: Activity, to: Class<*>): Intent {
        // Polls at most 100 times. Each round sleeps 50 ms of real time and advances the main
        // looper by 200 ms, so a reply has about 5 s of wall time and 20 s of looper time to
        // arrive before the null check fails.
        var started = shadowOf(from).nextStartedActivity
        for (i in 1..100) {
            if (started != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            started = shadowOf(from).nextStartedActivity
        }
        assertNotNull("${from.javaClass.simpleName} started nothing", started)
        assertEquals(to.name, started.component?.className)
        return started
    }

    /** The number screen, opened afresh, with [local] typed after Bangladesh's code and the button tapped. */
    private fun submitNumber(local: String): MobileNumberActivity = open<MobileNumberActivity>().also {
        // Setting the country by its ISO code fixes the prefix, so the local part 1711000001 typed
        // in a2 reaches the code screen as +8801711000001.
        it.binding.countryCodePicker.setCountryForNameCode("BD")
        it.binding.phoneNumberInput.setText(local)
        it.binding.fab.performClick()
        idle()
    }

    @Test
    fun a1_savedTokenLogsInToTheDashboardOnWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi network: the one Robolectric lists first is disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // signUp leaves a saved access token, and that is the token the launcher logs in with.
        signUp()
        val splash = open<SplashNewActivity>()
        idle(10)
        next(splash, DashboardActivity::class.java)
    }

    @Test
    fun a1_aStaleTokenEndsOnTheNumberScreen() {
        // A token the backend does not know: the splash is expected to restart itself first, and
        // only the restarted splash moves on to the number screen.
        app.prefs.putString("access_token", "expired-token")
        val splash = open<SplashNewActivity>()
        idle(10)
        val restarted = open<SplashNewActivity>(next(splash, SplashNewActivity::class.java))
        idle(10)
        next(restarted, MobileNumberActivity::class.java)
    }

    @Test
    fun a2_newNumberIsSentACodeAndGoesToTheOtpScreen() {
        val screen = submitNumber("1711000001")
        val otp = next(screen, OtpConfirmation::class.java)
        // The code screen gets the number with its country code, while the backend files the
        // issued code under the local form starting with 0.
        assertEquals("+8801711000001", otp.getStringExtra("CONTACT_NUMBER"))
        assertNotNull(backend.otpFor("01711000001"))
        // Opened again, the number screen checks the same unregistered number once more.
        val again = submitNumber("1711000001")
        next(again, OtpConfirmation::class.java)
    }

    @Test
    fun a2_aNumberTappedAfterTheNetworkDroppedIsNotSent() {
        val screen = submitNumber("1711000001")
        next(screen, OtpConfirmation::class.java)
        // With no active network the attempt stops before any request, as the three assertions
        // below show: an alert with the not_connected text, no new screen, and no code issued for
        // the second number.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val again = submitNumber("1711000002")
        assertEquals(again.getString(com.vallabex.R.string.not_connected), again.alertDialog?.findViewById<android.widget.TextView>(com.vallabex.R.id.txtVw)?.text.toString())
        assertNull(shadowOf(again).nextStartedActivity)
        assertNull(backend.otpFor("01711000002"))
    }

    @Test
    fun a2_registeredNumberGoesToPasswordLoginWithTheLocalNumber() {
        signUp("01711000007")
        val screen = submitNumber("1711000007")
        assertEquals("01711000007", next(screen, SplashLogin::class.java).getStringExtra("CONTACT_NUMBER"))
        // A registered number stores 0 under LOGIN_REGISTER_STATE; the -1 default makes a missing
        // key fail.
        assertEquals(0, app.prefs.getInt("LOGIN_REGISTER_STATE", -1))
    }

    @Test
    fun a3_aWrongCodeShowsTheErrorAndStays() {
        // Asks for a code through the repository directly, so the code screen opens with a code
        // already issued; last waits for the flow to finish.
        runBlocking { app.repo.requestPasswordReset("+8801711000008", "0").last() }
        val screen = open<OtpConfirmation>(Intent().putExtra("CONTACT_NUMBER", "+8801711000008"))
        // Types whichever of two fixed codes the backend did not issue, so the entry is wrong
        // whatever code was drawn: if it issued 000000, the test types 111111.
        screen.binding.otpView.setText(if (backend.otpFor("01711000008") == "000000") "111111" else "000000")
        screen.binding.fab.performClick()
        // Forty rounds of a 50 ms sleep and one idle step give the refusal about 2 s to arrive.
        for (i in 1..40) { Thread.sleep(50); idle(1) }
        assertEquals(View.VISIBLE, screen.binding.errorText.visibility)
        assertEquals("That code is wrong. Check it and try again.", screen.binding.errorText.text.toString())
        assertNull(shadowOf(screen).nextStartedActivity)
        // The default 5 makes a missing key fail, so -1 must actually be stored.
        assertEquals(-1, app.prefs.getInt("LOGIN_REGISTER_STATE", 5))
    }

    @Test
    fun a3_theCodeSentVerifiesThePhone() {
        runBlocking { app.repo.requestPasswordReset("+8801711000002", "0").last() }
        val screen = open<OtpConfirmation>(Intent().putExtra("CONTACT_NUMBER", "+8801711000002"))
        screen.binding.otpView.setText(backend.otpFor("01711000002"))
        screen.binding.fab.performClick()
        idle()
        next(screen, RegisterNameActivity::class.java)
        // A verified code for a new number stores 2 and moves on to the name screen.
        assertEquals(2, app.prefs.getInt("LOGIN_REGISTER_STATE", -1))
    }

    @Test
    fun a4_nameAndReferralRegisterTheUser() {
        val phone = "+8801711000003"
        // Issues and verifies a code through the repository, which is the state the name screen
        // expects to start from.
        runBlocking {
            app.repo.requestPasswordReset(phone, "0").last()
            app.repo.fetchUserSession(phone, backend.otpFor(phone)).last()
        }
        // What the number screen keeps for a new number (A2).
        app.prefs.putString("CONTACT_NUMBER", phone)
        app.prefs.putInt("ADMIN_PANEL_CHECK", 0)
        val name = open<RegisterNameActivity>()
        name.binding.nameET.setText("Karima Begum")
        name.binding.femaleRadio.isChecked = true
        name.binding.nextButton.performClick()
        val referral = open<RegistrationReferralActivity>(next(name, RegistrationReferralActivity::class.java))
        referral.binding.nextButton.performClick()
        idle()
        next(referral, SplashNewActivity::class.java)
        val user = backend.store.userByPhone(phone)!!
        assertEquals("Karima Begum", user.name)
        // Ticking the female radio reaches the backend as gender 2.
        assertEquals(2, user.gender)
        // The token saved locally must be the one the backend holds for the new user.
        assertEquals(user.token, app.prefs.getString("access_token", ""))
    }

    @Test
    fun a5_phoneAndPasswordLogInToTheDashboard() {
        signUp("01711000004")
        // Clearing the saved token means the token checked at the end can only come from this
        // password login.
        app.prefs.putString("access_token", "")
        val screen = open<SplashLogin>(Intent().putExtra("CONTACT_NUMBER", "01711000004"))
        screen.binding.passwordET.setText("secret12")
        screen.binding.fab.performClick()
        idle(10)
        next(screen, DashboardActivity::class.java)
        assertEquals(backend.store.userByPhone("01711000004")!!.token, app.prefs.getString("access_token", ""))
    }

    @Test
    fun a5_aWrongPasswordIsShownAndTheButtonComesBack() {
        signUp("01711000009")
        app.prefs.putString("access_token", "")
        val screen = open<SplashLogin>(Intent().putExtra("CONTACT_NUMBER", "01711000009"))
        screen.binding.passwordET.setText("wrong-one")
        screen.binding.fab.performClick()
        for (i in 1..40) { Thread.sleep(50); idle(1) }
        assertEquals(View.VISIBLE, screen.binding.errorTV.visibility)
        // The login button must be enabled again after the refusal, so the user can retry.
        assertEquals(true, screen.binding.fab.isEnabled)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("", app.prefs.getString("access_token", ""))
    }

    /** [phone], signed up, taps "forgot password" on the password screen and types the code sent to it on the code screen. */
    private fun forgotPasswordCode(phone: String): OtpConfirmation {
        signUp(phone)
        // CONTACT_NUMBER is kept in prefs as the number screen would have left it.
        app.prefs.putString("CONTACT_NUMBER", phone)
        // The password screen takes the local number: +8801711000005 without its first three
        // characters is 01711000005.
        val login = open<SplashLogin>(Intent().putExtra("CONTACT_NUMBER", phone.substring(3)))
        login.binding.forgotPasswordTV.performClick()
        idle()
        return open<OtpConfirmation>(next(login, OtpConfirmation::class.java)).also { it.binding.otpView.setText(backend.otpFor(phone)) }
    }

    @Test
    fun a6_forgottenPasswordIsResetByCode() {
        val phone = "+8801711000005"
        val otp = forgotPasswordCode(phone)
        // This is the token before the reset; a successful reset must leave a different one saved.
        val old = app.prefs.getString("access_token", "")
        otp.binding.fab.performClick()
        idle()
        val reset = open<ResetPasswordActivity>(next(otp, ResetPasswordActivity::class.java))
        reset.binding.passwordEt.setText("newpass99")
        reset.binding.confirmPasswordEt.setText("newpass99")
        reset.binding.confirmBtn.performClick()
        idle()
        next(reset, SplashNewActivity::class.java)
        assertEquals("newpass99", backend.store.userByPhone(phone)!!.password)
        assertNotEquals(old, app.prefs.getString("access_token", ""))
    }

    @Test
    fun a6_aCodeCheckThatFailsSaysSoAndGivesTheButtonsBack() {
        val otp = forgotPasswordCode("+8801711000009")
        // With the backend stopped, the code check fails without a reply, and the screen reports
        // this with the auth_something_wrong_try_later text.
        backend.stop()
        otp.binding.fab.performClick()
        idleUntil { otp.alertDialog?.isShowing == true }
        assertEquals(otp.getString(com.vallabex.R.string.auth_something_wrong_try_later), otp.alertDialog?.findViewById<android.widget.TextView>(com.vallabex.R.id.txtVw)?.text.toString())
        assertEquals(View.VISIBLE, otp.binding.fab.visibility)
        assertEquals(View.VISIBLE, otp.binding.resendText.visibility)
    }

    @Test
    fun a7_notificationDeepLinkOpensTheInbox() {
        signUp("01711000006")
        val link = "https://app.example/NotificationScreen"
        val splash = open<SplashNewActivity>(Intent().putExtra("noti_deeplink", link))
        idle(10)
        val home = open<DashboardActivity>(next(splash, DashboardActivity::class.java))
        next(home, NotificationsActivity::class.java)
    }
}
