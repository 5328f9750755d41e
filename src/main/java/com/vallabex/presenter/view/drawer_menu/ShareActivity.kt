/*
 * Shows the refer-a-friend screen: each onResume asks ShareViewModel for invite data, and the
 * LiveData observer set up in onCreate drives the progress dialog and fills the referral message,
 * code and share button from a successful response. A network-change receiver registered in
 * onCreate reports connectivity into a status view and is unregistered in onDestroy. The copy
 * button puts the referral code on the clipboard and confirms with a snackbar.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.vallabex.R
import com.vallabex.data.networkPojo.InviteFriendsModel
import com.vallabex.databinding.ActivityShareBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClick
import com.vallabex.presenter.viewmodel.ShareViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ShareActivity : Hilt_ShareActivity() {
    private var networkReceiver: NetworkChangeReceiver? = null
    private lateinit var binding: ActivityShareBinding
    /**
     * Holds the last social media message from the server; the share button reads it at tap time,
     * so it stays empty until a success response carries that field.
     */
    private var shareText = ""
    private val logTag = "ShareActivity"
    private val viewModel: ShareViewModel by viewModels()
    companion object {
        const val defaultIndex = 0
    }

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.refer_a_friend)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observing with the activity as lifecycle owner delivers updates only while it is started
        // and drops the observer on destroy.
        viewModel.inviteFriendData.observe(this) { dataState ->
            if (dataState is DataState.LOADING) {
                Timber.d(logTag + " - LOADING")
                showProgressDialog("Loading...")
            } else if (dataState is DataState.SUCCESS) {
                Timber.d(logTag + " - SUCCESS")
                dismissProgressDialog()
                (dataState.data as InviteFriendsModel).let {
                    val flag = it.flag
                    // Any non-null flag ends handling of this response without filling the views;
                    // only the value 101 also logs the user out and resets URLs.
                    if (flag != null) {
                        if (flag.toInt() == 101)
                            logoutAndResetUrls()
                        return@observe
                    }
                    it.referralMessage?.let { message ->
                        binding.referralMessageText.text = message
                    }
                    it.referralCode?.let { code ->
                        binding.referralCodeText.text = code
                    }
                    it.vallabexHelplineMessageSocialMedia?.let { msgSocialMedia ->
                        shareText = msgSocialMedia
                        binding.shareBtn.visibility = View.VISIBLE
                        // Sends the text as plain text through ACTION_SEND inside a chooser with
                        // no title, so the user picks the target app.
                        binding.shareBtn.setOnClick {
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                            shareIntent.type = "text/plain"
                            startActivity(Intent.createChooser(shareIntent, null))
                        }
                    }
                }
            } else if (dataState is DataState.FAILURE) {
                // Failure and exception both only log and close the progress dialog, so the screen
                // keeps whatever it showed before.
                Timber.d(logTag + " - FAILURE " + dataState.code)
                dismissProgressDialog()
            } else if (dataState is DataState.EXCEPTION) {
                dataState.exception.printStackTrace()
                Timber.d(logTag + " - EXCEPTION " + dataState.exception.localizedMessage +".")
                dismissProgressDialog()
            }
        }
        //set online function
        networkReceiver = NetworkChangeReceiver().apply {
            statusView = binding.snackNetSplash
        }

        // The receiver for CONNECTIVITY_ACTION is registered at runtime here and unregistered in
        // onDestroy, so it lives for the whole activity.
        registerReceiver(networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        binding.copyBtn.setOnClick { v ->
            val clip =
                ClipData.newPlainText("Source Text", Data.userData?.referralCode)
            clipboard.setPrimaryClip(clip)
            Snackbar.make(v, getString(R.string.copied), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than onCreate refreshes the data each time the screen
        // returns to the foreground.
        viewModel.getInviteFriendData(Utils.getAccessToken(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        networkReceiver?.let {
            unregisterReceiver(it)
        }
    }
}
