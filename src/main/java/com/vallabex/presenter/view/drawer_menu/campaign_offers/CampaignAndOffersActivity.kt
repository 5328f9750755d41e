/*
 * Shows the campaign and offers list. onCreate inflates the binding and wires a RecyclerView
 * adapter whose item clicks open the item's blog URL in CommonWebView. It then observes the view
 * model's campaigns LiveData and only after that requests the load. Each DataState either shows a
 * progress dialog, fills the adapter or falls back to the empty-state layout.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.view_campaign.CampaignItem
import com.vallabex.databinding.ActivityCampaignAndOffersBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showView
import com.vallabex.presenter.view.CommonWebView
import com.vallabex.presenter.view.adapter.CampaignAndOffersAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CampaignAndOffersActivity : Hilt_CampaignAndOffersActivity() {

    /**
     * Both lateinit properties are assigned only in onCreate; setupView and getLogoImageView read
     * binding, so calling either before inflation throws.
     */
    lateinit var binding: ActivityCampaignAndOffersBinding
    lateinit var adapter: CampaignAndOffersAdapter
    private val viewModel: CampaignAndOffersViewModel by viewModels()

    override fun setupView() {
        binding.upperToolbar.titleText.text = getString(R.string.campaign_and_offers)
    }

    override fun getLogoImageView(): ImageView {
        return binding.upperToolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCampaignAndOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.campaignsRv.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(this)
        binding.campaignsRv.layoutManager = layoutManager
        adapter = CampaignAndOffersAdapter(this)
        adapter.listener = object : CampaignAndOffersAdapter.OnItemClickListener {

            override fun onItemClicked(item: CampaignItem) {
                val url = item.blog_url
                // Items with a null blog_url are ignored, and the click opens nothing.
                url?.let {
                    val intent =
                        Intent(this@CampaignAndOffersActivity, CommonWebView::class.java)
                    // The web view receives the address under the extra key "URL".
                    intent.putExtra("URL", url)
                    this@CampaignAndOffersActivity.startActivity(intent)
                    overridePendingTransition(R.anim.screen_slide_in_right, R.anim.source_exit_fade_out)
                }
            }
        }
        binding.campaignsRv.adapter = adapter
        binding.campaignsRv.isNestedScrollingEnabled = false

        viewModel.campaigns.observe(this) { dataState ->
            when (dataState) {
                is DataState.LOADING -> {
                    Log.d("viewCampaign-loading", "Loading")
                    val message: String = getString(R.string.loading)
                    // Every other state dismisses the dialog opened here, so LOADING followed by
                    // any result leaves it closed.
                    showProgressDialog(message)
                }
                is DataState.SUCCESS -> {
                    Log.d("viewCampaign-success", Gson().toJson(dataState))
                    dismissProgressDialog()
                    // A null list and an empty list both end in showEmptyState; only a non-empty
                    // list swaps the empty layout for the RecyclerView.
                    dataState.data.data?.let { data ->
                        if (data.isNotEmpty()) {
                            binding.noCampaignOffersLayout.constraintLayout3.hideView()
                            binding.campaignsRv.showView()
                            // The list is cast to ArrayList and replaces the adapter's whole list,
                            // and notifyDataSetChanged redraws every row.
                            adapter.campaigns = dataState.data.data as ArrayList<CampaignItem>
                            adapter.notifyDataSetChanged()
                        } else {
                            showEmptyState()
                        }
                    } ?: run {
                        showEmptyState()
                    }
                }
                is DataState.FAILURE -> {
                    // FAILURE and EXCEPTION differ only in the log line: each closes the dialog
                    // and shows the empty layout.
                    Log.d("viewCampaign-failure", "${dataState.error} - ${dataState.code}")
                    dismissProgressDialog()
                    showEmptyState()
                }
                is DataState.EXCEPTION -> {
                    Log.d("viewCampaign-exception", dataState.error)
                    dismissProgressDialog()
                    showEmptyState()
                }
            }
        }

        // When offline, no request is made and no progress dialog appears; the screen goes
        // straight to the empty state, and this activity offers no retry.
        if (AppStatus.isNetworkConnected(applicationContext)) {
            viewModel.viewCampaign(Utils.getAccessToken(this))
        } else {
            showEmptyState()
        }
    }

    /**
     * Shows the no-campaigns layout and hides the list, the reverse of the two view calls on the
     * success path.
     */
    fun showEmptyState() {
        binding.noCampaignOffersLayout.constraintLayout3.showView()
        binding.campaignsRv.hideView()
    }
}
