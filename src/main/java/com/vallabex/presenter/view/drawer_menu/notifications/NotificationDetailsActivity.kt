/*
 * Shows one notification from its intent extras: the title as given, the body pretty-printed when
 * it parses as a JSON object, and an image loaded from a URL only when one is present. Toolbar
 * home and system back both finish with a custom transition.
 */
package com.vallabex.presenter.view.drawer_menu.notifications

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView

import com.vallabex.R
import com.vallabex.databinding.ActivityNotificationDetailsBinding
import com.vallabex.domain.utils.gone
import com.vallabex.domain.utils.visible
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class NotificationDetailsActivity : Hilt_NotificationDetailsActivity() {

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.notification)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * Inflated on first access and then reused, so setupView, getLogoImageView and onCreate all
     * work on the one view tree passed to setContentView.
     */
    val binding: ActivityNotificationDetailsBinding by lazy {
        ActivityNotificationDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleView.text = intent.getStringExtra("NOTIFICATION_EXTRA_TITLE")
        binding.bodyText.text = (intent.getStringExtra("NOTIFICATION_EXTRA_BODY")).orEmpty().run {
            // Pretty-print the body when it is JSON, otherwise show it as is
            try {
                // Indents each nesting level by four spaces; a JSON array or plain text throws
                // here and falls through to the raw string.
                JSONObject(this).toString(4)
            } catch (e: JSONException) {
                e.printStackTrace()
                this
            }
        }
        val imageName = intent.getStringExtra("NOTIFICATION_EXTRA_URL")
        // A null or empty URL hides the image view instead of loading anything.
        if (!imageName.isNullOrEmpty()){
            binding.imageView2.visible()
            Picasso.get().load(imageName).into(binding.imageView2, null)
        }else binding.imageView2.gone()

         binding.bodyText.setOnClickListener {
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes here, then still defers to super and returns its result.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)

    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(
            R.anim.d_exit_left,
            R.anim.d_enter_right
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
