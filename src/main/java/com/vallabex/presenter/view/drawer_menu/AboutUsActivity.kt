/*
 * Shows help sections on one screen, fetched through AboutUsViewModel. loadSection records the
 * section number and heading, then either asks the view model for that section or shows an offline
 * message. The helpData observer handles the reply. On success it parses a JSON object: an "error"
 * field leads to logout or to a retry message, and the "data" field is rendered as HTML through
 * showMessage. mSection, titleKey, isRequested and isLoading are shared between these steps. Back
 * and up navigation read isLoading to decide between clearing the shown section and finishing the
 * activity.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityAboutUsBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.LocaleHelper
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.resetScroll
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.viewmodel.AboutUsViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity() {

    companion object {
        const val DEFAULT_SECTION = 0
    }

    private lateinit var binding: ActivityAboutUsBinding
    private val viewModel: AboutUsViewModel by viewModels()
    lateinit var appPackageManager: PackageManager
    var sectionTitle: String? = null
    /**
     * Index last passed to showMessage, set together with sectionTitle.
     */
    var section = 0
    /**
     * Set by loadSection. While true, back or up hides the section content instead of leaving the
     * screen.
     */
    private var isLoading: Boolean = false
    private lateinit var mSection: String
    private var titleKey: String? = null
    /**
     * Set on the first loadSection request and never cleared here. It gates the progress bar on
     * LOADING and the error text on FAILURE or EXCEPTION.
     */
    private var isRequested: Boolean = false
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    override fun setupView() {
        Log.d("locace", "${LocaleHelper.getSelectedLanguage(this)}  -  ${getString(R.string.about_us)}")
        binding.toolbar.titleText.text = getString(R.string.about_us)
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LocaleHelper.setLocale(
            this,
            language = LocaleHelper.getSelectedLanguage(this)
        )
        // The receiver gets the snack view as its status view; it listens for connectivity
        // broadcasts until onDestroy unregisters it.
        networkChangeReceiver = NetworkChangeReceiver().apply {
            this.statusView = binding.snackNetSplash
        }
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION).also {
            registerReceiver(networkChangeReceiver, it)
        }
        appPackageManager = packageManager

        viewModel.helpData.observe(this) { dataState ->
            when (dataState) {
                is DataState.LOADING -> {
                    Timber.d("$tag - LOADING")
                    // The spinner only appears once loadSection has sent a request.
                    if(isRequested) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
                is DataState.SUCCESS -> {
                    Timber.d("$tag - SUCCESS")
                    binding.progressBar.visibility = View.GONE
                    try {
                        // A reply that is not a String, or is not valid JSON, throws and lands in
                        // the catch below, which shows the retry text.
                        val json = JSONObject(dataState.data as String)
                        if(!json.isNull("error")) {
                            val error = json.getString("error")
                            // The error is lowercased with the English locale and compared
                            // ignoring case, so "Your Session Has Been Expired." also leads to
                            // logout.
                            if("your session has been expired.".equals(error!!.lowercase(Locale.ENGLISH), true)) {
                                logoutAndResetUrls()
                            } else {
                                // Any other server error is replaced by fixed retry text. titleKey
                                // is null until loadSection runs, and the let guard keeps the
                                // lateinit mSection from being read before then.
                                titleKey?.let { showMessage(mSection.toInt(), it,"Some error occurred. Tap to retry.") }
                            }
                        } else {
                            val data = json.getString("data")
                            // showText is false, so the data string is loaded as HTML in the web
                            // view, not as plain text.
                            titleKey?.let { showMessage(mSection.toInt(), it,data, false) }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        titleKey?.let { showMessage(mSection.toInt(), it,"Some error occurred. Tap to retry.") }
                    }
                }
                is DataState.FAILURE -> {
                    Timber.d("$tag - FAILURE - ${dataState.code}")
                    binding.progressBar.visibility = View.GONE
                    if(isRequested) {
                        titleKey?.let { showMessage(mSection.toInt(), it,"Some error occurred. Tap to retry.") }
                    }
                }
                is DataState.EXCEPTION -> {
                    dataState.exception.printStackTrace()
                    Timber.d("$tag - FAILURE - ${dataState.exception.localizedMessage}")
                    binding.progressBar.visibility = View.GONE
                    if(isRequested) {
                        titleKey?.let { showMessage(mSection.toInt(), it,"Some error occurred. Tap to retry.") }
                    }
                }
            }
        }

        binding.firstOptionText.setOnClickListener(clickListener)
        binding.thirdOptionText.setOnClickListener(clickListener)
        binding.fourthOptionText.setOnClickListener(clickListener)
        binding.secondOptionText.setOnClickListener(clickListener)
        binding.fifthOptionIcon.setOnClickListener(clickListener)
        binding.secondOptionIcon.setOnClickListener(clickListener)
        binding.sixthOptionIcon.setOnClickListener(clickListener)
        binding.firstOptionIcon.setOnClickListener(clickListener)
        binding.thirdOptionIcon.setOnClickListener(clickListener)
        binding.fourthOptionIcon.setOnClickListener(clickListener)
        // The message text gets its own listener, built with 0. The option views share one
        // listener, built with 1.
        binding.messageText.setOnClickListener(AboutUsClickListener(this, 0))

        if(intent.hasExtra("type")) {
            // The comparison is case-sensitive. A missing extra gives null, and
            // null.equals("parcel") is false.
            if(intent.getStringExtra("type").equals("parcel", false)) {
                binding.scrollView.resetScroll()
                binding.webView.visibility = View.VISIBLE
                val staticText = getString(R.string.string_parcel_delivery_text)
                // Section 3 is requested directly, with its heading taken from a string resource.
                loadSection(3, staticText)
                // Reset right after the request, so back finishes the activity instead of only
                // clearing this section.
                isLoading = false
            }
        }
    }

    /**
     * Sets the toolbar title to heading and shows the message as plain text, or as HTML when
     * showText is false. It then records heading and index in sectionTitle and section.
     */
    fun showMessage(index: Int, heading: String, message: String?, showText: Boolean = true) {
        binding.toolbar.titleText.text = heading
        if(showText) {
            binding.messageText.visibility = View.VISIBLE
            binding.messageText.text = message
            binding.webView.visibility = View.GONE
        }
        else {
            binding.messageText.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            // Uses an empty base URL. A null message throws here in HTML mode.
            binding.webView.loadDataWithBaseURL("", message!!,"text/html","UTF-8","")
        }

        sectionTitle = heading
        section = index
    }
    /**
     * Stores the section number as a string and the heading, so the observer can pass them back to
     * showMessage. The fetch starts only when online.
     */
    fun loadSection(sectionNumber: Int, sectionTitle: String) {
        mSection = sectionNumber.toString()
        titleKey = sectionTitle
        if(AppStatus.isNetworkConnected(this)) {
            isLoading = true
            binding.progressBar.visibility = View.VISIBLE
            binding.messageText.visibility = View.GONE
            binding.webView.visibility = View.GONE
            // Blanks the web view so the previous section's HTML is not visible while the new one
            // loads.
            binding.webView.loadDataWithBaseURL("", "","text/html","UTF-8","")
            isRequested = true
            viewModel.fetchHelp(sectionNumber.toString())
        } else {
            // Offline: no request is made, and isLoading keeps its previous value.
            showMessage(sectionNumber, sectionTitle, "No internet connection. Tap to retry.")
        }
    }

    fun openUrl(url: String) {
        // Errors from the launch, such as a URI no installed app can open, are caught and logged
        // instead of crashing.
        try {
            Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(url)
                startActivity(it)
            }
        } catch (ex: Exception) {
            Utils.logError(ex)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Opened from a dynamic link, back goes to the dashboard, since there may be no earlier
        // screen in this task.
        if(intent.getStringExtra("FROM") == "FIREBASE_DYNAMIC_LINK") {
            startActivity(Intent(this@AboutUsActivity, DashboardActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
        } else {
            // A loaded section is cleared first and the title restored, so a second back press is
            // needed to leave.
            if(isLoading) {
                binding.webView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.messageText.visibility = View.GONE
                binding.toolbar.titleText.text = getString(R.string.about_us)
                isLoading = false
            } else {
                finish()
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
            }
        }
    }

    /**
     * The home button checks isLoading before the dynamic-link case, unlike onBackPressed, and
     * finishes without the slide animation. Every menu item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if(isLoading) {
                binding.webView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.messageText.visibility = View.GONE
                binding.toolbar.titleText.text = getString(R.string.about_us)
                isLoading = false
            } else {
                if(intent.getStringExtra("FROM") == "FIREBASE_DYNAMIC_LINK") {
                    startActivity(Intent(this@AboutUsActivity, DashboardActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver)
    }

    private val clickListener = AboutUsClickListener(this, 1)
    private val tag: String = "AboutUs"
}
