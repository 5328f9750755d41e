/*
 * Tests the promo, campaign, wallet and invite screens against what the Backend holds. Each test
 * signs up its own phone number, puts data on the Backend directly (a promo, campaigns, a wallet
 * balance) or reads it from there (the referral code), builds the screen and waits for what is
 * drawn. Replies the app shows in a dialog are read through alert(), which returns null until a
 * dialog is showing, so await keeps idling until one appears. Where the store is touched from the
 * test thread, it is locked, since the Backend's threads use the same store.
 */
package com.vallabex.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.vallabex.R
import com.vallabex.presenter.view.CommonWebView
import com.vallabex.presenter.view.drawer_menu.PromoCodeActivity
import com.vallabex.presenter.view.drawer_menu.ShareActivity
import com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Group J: promo codes, campaigns, the wallet and inviting friends. */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest : JobTest() {

    /**
     * Null when there is no dialog, when the latest is dismissed, or when it has no txtVw, so
     * await can wait for a new one.
     */
    private fun alert(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.txtVw)?.text?.toString()

    /**
     * The promo screen: a code entered in lower case is accepted and listed, and an unknown code
     * is refused.
     */
    @Test
    fun j1_aRedeemedPromoCodeJoinsTheListAndAnUnknownOneIsRefused() {
        signUp("01711000011")
        // The numbers come back on the row as the percentage and the cap: "20% off, up to 100".
        backend.addPromo("RIDE20", 20.0, 100.0)
        val activity = Robolectric.buildActivity(PromoCodeActivity::class.java).setup().get()
        // The empty text must be visible first, so the later check that it is gone shows a change.
        await("the empty list") { activity.binding.emptyText.takeIf { it.visibility == View.VISIBLE } }

        // Entered in lower case; the reply and the list show RIDE20, so the code is matched
        // without regard to case on the way.
        activity.binding.promoCodeET.setText("ride20")
        activity.binding.applyBtn.performClick()
        assertEquals("Promo RIDE20 added", await("the reply") { alert() })
        val row = await("the listed promo") { activity.binding.promoRecycler.getChildAt(0) }
        assertEquals("RIDE20", row.findViewById<TextView>(R.id.promoCodeText).text.toString())
        assertEquals("20% off, up to 100", row.findViewById<TextView>(R.id.descriptionText).text.toString())
        // The expected date is 30 days from today, built at run time in English with the same
        // pattern the row uses.
        val expiry = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH))
        assertEquals("Expires: $expiry", row.findViewById<TextView>(R.id.expiryText).text.toString())
        assertEquals(View.GONE, activity.binding.emptyText.visibility)

        // Dismissing the first reply makes alert() return null until the next dialog shows, so the
        // refusal is not confused with the earlier message.
        ShadowDialog.getLatestDialog().dismiss()
        activity.binding.promoCodeET.setText("NOPE")
        activity.binding.applyBtn.performClick()
        assertEquals("NOPE is not a valid promo code", await("the refusal") { alert() })
        // The refusal added nothing on the server: the user's promos still hold only RIDE20.
        assertEquals(listOf("RIDE20"), backend.store.userByPhone("01711000011")!!.promos.map { it.promo.code })
    }

    /**
     * Two campaigns, only the first with a link, are listed, and tapping the first opens its page.
     */
    @Test
    fun j2_campaignsAreListedAndOpenTheirPage() {
        signUp("01711000012")
        backend.addCampaign("Eid offer", "30% off every ride during Eid", backend.baseUrl + "blog/eid")
        // A campaign with no link still counts as a row, making two.
        backend.addCampaign("Weekend offer", "10% off on weekends", null)
        val activity = Robolectric.buildActivity(CampaignAndOffersActivity::class.java).setup().get()
        await("both campaigns drawn") { activity.binding.campaignsRv.takeIf { it.childCount == 2 } }
        val row = activity.binding.campaignsRv.getChildAt(0)
        assertEquals("Eid offer", row.findViewById<TextView>(R.id.headlineText).text.toString())
        // With rows present, the empty-state layout stays hidden.
        assertEquals(View.GONE, activity.binding.noCampaignOffersLayout.constraintLayout3.visibility)
        row.performClick()
        // The tap starts CommonWebView and passes the campaign's link in the URL extra.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebView::class.java.name, page.component!!.className)
        assertEquals(backend.baseUrl + "blog/eid", page.getStringExtra("URL"))
    }

    /**
     * The wallet screen shows the balance the Backend holds for the user.
     */
    @Test
    fun j3_theWalletShowsTheBalanceTheServerHolds() {
        signUp("01711000013")
        // Written under the store's lock, since the Backend's threads read the same store while
        // serving the app.
        synchronized(backend.store) { backend.store.userByPhone("01711000013")!!.wallet = 150.75 }
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // The screen shows the balance as "0" until the reply arrives; 150.75 appears as "150", so
        // the fraction is dropped rather than rounded, which would give 151.
        assertEquals("150", await("the balance") { activity.binding.walletAmountText.text.toString().takeIf { it != "0" } })
    }

    /**
     * The invite screen shows the user's referral code and a message with it, and its share button
     * sends a different text.
     */
    @Test
    fun j4_theInviteScreenShowsTheCodeAndSharesTheServersMessage() {
        signUp("01711000014")
        // Read under the store's lock, like the wallet write.
        val code = synchronized(backend.store) { backend.store.userByPhone("01711000014")!!.referralCode }
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // The code field is empty until the reply comes.
        val shown = await("the referral code") { activity.findViewById<TextView>(R.id.referralCodeText).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(code, shown)
        assertEquals("Sign up with my code $code and get a discount on your first ride.",
            activity.findViewById<TextView>(R.id.referralMessageText).text.toString())

        activity.findViewById<View>(R.id.shareBtn).performClick()
        // The share button starts a chooser; the sharing Intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text begins with its own opening, so it is not the same string as the message
        // on screen.
        assertEquals("Ride with me: sign up with my code $code and get a discount on your first ride.", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
