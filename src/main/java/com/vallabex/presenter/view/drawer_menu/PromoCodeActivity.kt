/*
 * Shows the user's promotions in a list and redeems new codes through PromoCodeViewModel. onCreate
 * wires the views and then observes two LiveData results. promosResult fills the adapter.
 * applyPromoResult shows the server's message, clears the field and requests the list again, so a
 * redeem always ends in a fresh promosResult. Each observer shows the shared progress bar during
 * its own LOADING state and hides it on any other, so whichever state arrives last decides whether
 * the bar shows.
 */
package com.vallabex.presenter.view.drawer_menu

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallabex.databinding.ActivityPromoCodeBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.PromoCodeAdapter
import com.vallabex.presenter.viewmodel.PromoCodeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's promotions: the list the server holds for them, and a field to redeem a new code
 * (a deep link may bring the code in the "code" extra). A redeemed code reloads the list.
 */
@AndroidEntryPoint
class PromoCodeActivity : Hilt_PromoCodeActivity() {
    /**
     * Assigned in onCreate right after super.onCreate; every other member reads it.
     */
    lateinit var binding: ActivityPromoCodeBinding
    private val promoViewModel: PromoCodeViewModel by viewModels()
    /**
     * One adapter lasts for the activity's life; each result replaces its items rather than
     * creating a new adapter.
     */
    private val adapter = PromoCodeAdapter()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromoCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        binding.promoRecycler.layoutManager = LinearLayoutManager(this)
        binding.promoRecycler.adapter = adapter
        // A code from the extra only prefills the field; it is not applied until the user taps
        // apply.
        intent.getStringExtra("code")?.let { binding.promoCodeET.setText(it) }
        binding.applyBtn.setOnClickListener {
            val code = binding.promoCodeET.text.toString().trim()
            // Input that is blank after trimming sends nothing and shows no message.
            if (code.isNotEmpty()) promoViewModel.applyPromoCodeAPI(Utils.getAccessToken(this), code)
        }
        promoViewModel.promosResult.observe(this) { state ->
            binding.progressBar.visibility = if (state is DataState.LOADING) View.VISIBLE else View.GONE
            when (state) {
                is DataState.SUCCESS -> {
                    // A null promoData becomes an empty list, so old items are cleared and the
                    // empty text appears.
                    adapter.setItems(state.data.promoData.orEmpty())
                    adapter.notifyDataSetChanged()
                    // Checked after the items are replaced, so itemCount counts the new list.
                    binding.emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
                is DataState.FAILURE -> showAlertPopup(state.tittle, state.error)
                is DataState.EXCEPTION -> showAlertPopup("", state.error)
                else -> {}
            }
        }
        promoViewModel.applyPromoResult.observe(this) { state ->
            binding.progressBar.visibility = if (state is DataState.LOADING) View.VISIBLE else View.GONE
            when (state) {
                is DataState.SUCCESS -> {
                    // Falls back to the error text when message is null, even though the request
                    // succeeded.
                    showAlertPopup("", state.data.message ?: state.data.error)
                    binding.promoCodeET.setText("")
                    // Reloads the list so the newly redeemed promotion appears in it.
                    promoViewModel.getAllPromos(Utils.getAccessToken(this))
                }
                is DataState.FAILURE -> showAlertPopup(state.tittle, state.error)
                is DataState.EXCEPTION -> showAlertPopup("", state.error)
                else -> {}
            }
        }
        // The first load is requested on every onCreate, including when the activity is recreated
        // after rotation.
        promoViewModel.getAllPromos(Utils.getAccessToken(this))
    }
}
