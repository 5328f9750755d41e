/*
 * Shows a help screen listing help sections, and fetches one section's HTML through the view model
 * when a row is tapped or when the registration flags ask for terms or privacy. The observed
 * result either fills the WebView inside the detail panel or shows a tap-to-retry message.
 * mSelectedHelpSection is shared state: loadSection sets it, and the observer reads it when a
 * result arrives, so a request must go through loadSection. A network receiver is registered in
 * onCreate and unregistered in onDestroy. Back closes the detail panel before leaving the screen,
 * unless a registration flag is set.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels

import com.vallabex.R
import com.vallabex.databinding.HelpActivityBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.presenter.model.HelpSection
import com.vallabex.presenter.view.auth.RegistrationReferralActivity
import com.vallabex.presenter.viewmodel.HelpViewModel

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONObject

import timber.log.Timber

import java.util.Locale

@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {
    private val TAG = "HelpActivity"
    lateinit var binding: HelpActivityBinding
    private val viewModel by viewModels<HelpViewModel>()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    /**
     * Supplies the toolbar's back icon as the logo view the base class asks for.
     */
    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    private var listAdapter: HelpListAdapter? = null
    private val sections = ArrayList<HelpSection>()
    /**
     * currentSection is updated on every showContent call, while mSelectedHelpSection is updated
     * on every loadSection call, before any result is rendered.
     */
    var currentSection: HelpSection? = null
    lateinit var mSelectedHelpSection: HelpSection
    private var networkReceiver: NetworkChangeReceiver? = null

    /**
     * Online, the result comes back later through the helpResult observer. Offline, nothing is
     * requested and the error text is shown at once.
     */
    fun loadSection(section: HelpSection) {
        mSelectedHelpSection = section

        if (AppStatus.isNetworkConnected(this)) {
            viewModel.helpAsync(section.sectionId().toString())
        } else {
            // The panel is made visible here because the LOADING branch of the observer, which
            // normally opens it, does not run offline.
            binding.helpLayout.visibility = View.VISIBLE
            showContent(section, "No internet connection. Tap to retry.", true)
        }
    }

    /**
     * With isError true, html is shown as the tappable retry text and the WebView is hidden. With
     * isError false, html is rendered in the WebView, and it must not be null because of the
     * non-null assertion.
     */
    fun showContent(section: HelpSection, html: String?, isError: Boolean) {
        if (isError) {
            binding.retryText.visibility = View.VISIBLE
            binding.retryText.text = html
            binding.helpWebView.visibility = View.GONE
        } else {
            binding.retryText.visibility = View.GONE
            binding.helpWebView.visibility = View.VISIBLE
            binding.helpWebView.loadDataWithBaseURL("", html!!, "text/html", "UTF-8", "")
        }

        currentSection = section
        binding.titleText.text = section.title(resources).uppercase()
    }

    /**
     * The registration flags are static fields of RegistrationReferralActivity. Both are reset
     * before finishing so that a later visit opens on the list instead of jumping to terms or
     * privacy.
     */
    fun handleBack() {
        if (RegistrationReferralActivity.N || RegistrationReferralActivity.M) {
            RegistrationReferralActivity.N = false
            RegistrationReferralActivity.M = false

            binding.helpWebView.clearCache(true)
            finish()
            overridePendingTransition(R.anim.mainfadein, R.anim.main_to_right)
        } else {
            // The first back press from an open section returns to the list and restores the list
            // title. Only a press from the list finishes the activity.
            if (binding.helpLayout.visibility == View.VISIBLE) {
                binding.helpLayout.visibility = View.GONE
                binding.titleText.text = getString(R.string.helps)
            } else {
                finish()
                overridePendingTransition(R.anim.mainfadein, R.anim.main_to_right)
            }
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HelpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val networkChangeView = binding.snackNetSplash
        networkReceiver = NetworkChangeReceiver()
        networkReceiver!!.statusView = networkChangeView

        // Listens for the CONNECTIVITY_ACTION broadcast so the receiver can update the status view
        // placed in the layout.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)

        viewModel.helpResult.observe(this) { dataState ->
            if (dataState is DataState.LOADING) {
                Timber.d("$TAG - LOADING")
                binding.helpLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.retryText.visibility = View.GONE
                binding.helpWebView.visibility = View.GONE

                // Blanks the WebView so the previous section's page is not visible when the panel
                // reappears.
                binding.helpWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
            } else if (dataState is DataState.SUCCESS) {
                Timber.d("$TAG - SUCCESS")
                binding.progressBar.visibility = View.GONE

                val responseBody = dataState.data as String
                val json: JSONObject
                try {
                    json = JSONObject(responseBody)
                    // The body is expected to be JSON. A missing or null "error" key means "data"
                    // holds the section's HTML.
                    if (json.isNull("error")) {
                        val htmlContent = json.getString("data")
                        showContent(mSelectedHelpSection, htmlContent, false)
                    } else {
                        val error = json.getString("error")
                        // This checks whether the fixed phrase contains the lowercased error, not
                        // the other way round. "Your session has been expired." matches, and so
                        // does a fragment such as "session". Any other error text leads to the
                        // retry message.
                        if ("your session has been expired.".contains(
                                error!!.lowercase(Locale.getDefault()),
                                true
                            )
                        ) {
                            logoutAndResetUrls()
                        } else {
                            showContent(
                                mSelectedHelpSection,
                                "Some error occured. Tap to retry.",
                                true
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A body that is not JSON, or that lacks a "data" key, throws here and ends up
                    // with the same retry message.
                    e.printStackTrace()
                    showContent(mSelectedHelpSection, "Some error occured. Tap to retry.", true)
                }
            } else if (dataState is DataState.FAILURE) {
                Timber.d("$TAG - FAILURE - ${dataState.code}")
                binding.progressBar.visibility = View.GONE
                showContent(mSelectedHelpSection, "Some error occured. Tap to retry.", true)
            } else if (dataState is DataState.EXCEPTION) {
                dataState.exception.printStackTrace()

                Timber.d("$TAG - FAILURE - ${dataState.exception.localizedMessage}")
                binding.progressBar.visibility = View.GONE
                showContent(mSelectedHelpSection, "Some error occured. Tap to retry.", true)
            }
        }

        binding.titleText.typeface = Data.getFont(applicationContext)

        listAdapter = HelpListAdapter()
        binding.listView.adapter = listAdapter

        // The list is shown first, and the detail panel stays hidden until a section is loaded.
        binding.helpLayout.visibility = View.GONE
        binding.retryText.typeface = Data.getFont(applicationContext)

        binding.btnBack.setOnClickListener { handleBack() }
        // Tapping the error text retries the last selected section
        binding.retryText.setOnClickListener { loadSection(mSelectedHelpSection) }

        // This order is relied on twice: adapter positions index into this list, and indexes 4 and
        // 5 below are TERMS and PRIVACY.
        sections.clear()
        sections.add(HelpSection.MAIL_US)
        sections.add(HelpSection.FAQ)
        sections.add(HelpSection.ABOUT)
        sections.add(HelpSection.CALL_US)
        sections.add(HelpSection.TERMS)
        sections.add(HelpSection.PRIVACY)

        // Opened from registration to show the terms or the privacy policy directly
        if (RegistrationReferralActivity.M) {
            loadSection(sections[4])
        }

        // If both flags are set, both sections are requested, but mSelectedHelpSection ends as
        // PRIVACY, so the observer renders every result under that section.
        if (RegistrationReferralActivity.N) {
            loadSection(sections[5])
        }

        listAdapter!!.notifyDataSetChanged()

        // Posting defers the scroll until after the first layout pass, so the list starts at its
        // top row.
        binding.mainLayout.post { binding.listView.setSelection(0) }
    }


    override fun onDestroy() {
        super.onDestroy()
        // networkReceiver is null only if onCreate never reached the point where it is created.
        networkReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rows map one-to-one onto sections. getItem returns the position itself rather than a
     * HelpSection.
     */
    inner class HelpListAdapter : BaseAdapter() {
        private val inflater: LayoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * A single holder field is reused by every getView call and reassigned on each one, so it
         * holds only the row being bound.
         */
        private lateinit var holder: ViewHolderHelp

        override fun getCount(): Int {
            return sections.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView

            if (convertView == null) {
                holder = ViewHolderHelp()
                convertView = inflater.inflate(R.layout.layout_help_item, parent, false)

                holder.titleView = convertView.findViewById(R.id.titleView)
                holder.titleView.setTypeface(Data.getFont(applicationContext), Typeface.BOLD)

                holder.rowLayout = convertView.findViewById(R.id.rowBg)
                holder.iconView = convertView.findViewById(R.id.icon)
                // The holder is stored on the row as well, so the click listener can recover it
                // from the clicked view.
                holder.rowLayout.tag = holder
                holder.iconView.setImageResource(sections[position].iconRes())

                // Uses the full screen width from the system display metrics, not the width of the
                // parent list.
                val listWidth = Resources.getSystem().displayMetrics.widthPixels
                val params =
                    AbsListView.LayoutParams(listWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.rowLayout.layoutParams = params

                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolderHelp
            }

            // Rebinding the position on each call makes a recycled row load the section it
            // currently shows when clicked.
            holder.position = position
            holder.titleView.text = sections[position].title(resources)
            holder.rowLayout.setOnClickListener { row ->
                val clicked = row.tag as ViewHolderHelp
                loadSection(sections[clicked.position])
            }
            return convertView
        }
    }

    /**
     * Caches the views of one inflated row, together with the list position that row is currently
     * bound to.
     */
    class ViewHolderHelp {
        lateinit var iconView: ImageView
        var position: Int = 0
        lateinit var rowLayout: LinearLayout
        lateinit var titleView: TextView
    }
}
