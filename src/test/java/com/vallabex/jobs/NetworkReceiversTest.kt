/*
 * Opens each screen in a list of screens that show the connection state, runs it through setup,
 * pause, stop and destroy, and counts NetworkChangeReceiver registrations on the application
 * before and after. A screen whose count ends higher than it started is reported by its simple
 * name, and the test passes only when that list is empty.
 */
package com.vallabex.jobs

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.presenter.view.auth.CreatePasswordActivity
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.OtpConfirmation
import com.vallabex.presenter.view.auth.RegisterNameActivity
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity
import com.vallabex.presenter.view.drawer_menu.ProfileActivity
import com.vallabex.presenter.view.drawer_menu.SettingsActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.emergency.AddMultipleContactsActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.maps.FareBreakdown
import com.vallabex.presenter.view.maps.SpecialServiceWebView
import com.vallabex.presenter.view.payments.CardPaymentActivity
import com.vallabex.presenter.view.payments.SaveCardWebView
import com.vallabex.presenter.view.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens that show the connection state let go of their connectivity receiver once they close. */
@RunWith(RobolectricTestRunner::class)
class NetworkReceiversTest : JobTest() {

    @Test
    fun eachScreenUnregistersItsNetworkReceiverWhenClosed() {
        signUp()
        // The contact picker queries contacts when it starts, so the contacts provider is
        // registered first.
        Robolectric.buildContentProvider(EmergencyJobsTest.Contacts::class.java).create(ContactsContract.AUTHORITY)
        // Each screen is paired with what its Intent needs to start, such as the number for the
        // code screen or a page under the backend's base URL for the web views.
        val screens: List<Pair<Class<out Activity>, Intent.() -> Unit>> = listOf(
            MobileNumberActivity::class.java to {},
            OtpConfirmation::class.java to { putExtra("CONTACT_NUMBER", "+8801711000000") },
            RegisterNameActivity::class.java to {},
            CreatePasswordActivity::class.java to {},
            ProfileActivity::class.java to {},
            SettingsActivity::class.java to {},
            AboutUsActivity::class.java to {},
            WalletActivity::class.java to {},
            FavouriteLocationActivity::class.java to {},
            SearchActivityNew::class.java to {},
            FareBreakdown::class.java to {},
            AddMultipleContactsActivity::class.java to {},
            SaveCardWebView::class.java to { putExtra("eblweburl", "${backend.baseUrl}ebl") },
            CardPaymentActivity::class.java to { putExtra("eblweburl", "${backend.baseUrl}ebl") },
            SpecialServiceWebView::class.java to { putExtra("special_url", "${backend.baseUrl}special") },
        )
        // Counts only NetworkChangeReceiver instances, so other receivers the screens register do
        // not affect the check.
        fun registered() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is NetworkChangeReceiver }
        val leaked = screens.filter { (screen, extras) ->
            val before = registered()
            Robolectric.buildActivity(screen, Intent(app, screen).apply(extras)).setup().also { idle() }.pause().stop().destroy()
            // Comparing with the count taken just before each screen keeps a leftover from one
            // screen from being blamed on the next.
            registered() > before
        }.map { it.first.simpleName }
        // The list of names becomes the failure message, so every screen that leaks is named at
        // once.
        assertEquals(emptyList<String>(), leaked)
    }
}
