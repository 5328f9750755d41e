/*
 * Fills a fare breakdown screen from intent extras plus two shared values, the surge factor in
 * Data and the payment method on CustomerApp, without loading anything itself. onCreate inflates
 * the layout and registers a connectivity receiver that shows network status in snackNetSplash. It
 * then writes each fare row with the R.string.bdt prefix. Optional rows (vehicle image, vehicle
 * name, promo, schedule) change only when their extra is present and non-blank. The receiver
 * registered in onCreate is unregistered in onDestroy, so the two calls stay paired.
 */
package com.vallabex.presenter.view.maps

import android.net.ConnectivityManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.databinding.FareBreakdownActivityBinding
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.getLocalizedString
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.setClickListener
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

/**
 * Shows the fare breakdown for a ride, built from the vehicle's fares, promo and fee values passed
 * as intent extras.
 */
@AndroidEntryPoint
class FareBreakdown : Hilt_FareBreakdown() {
    /**
     * Assigned first thing in onCreate; every row below is written through it.
     */
    lateinit var binding: FareBreakdownActivityBinding
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    override fun getLogoImageView(): ImageView? = null

    override fun setupView() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FareBreakdownActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        networkChangeReceiver = NetworkChangeReceiver().apply { statusView = binding.snackNetSplash }
        this.registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Both fares are passed as strings. For example, 250 and 212.5 show a discount of 37.5.
        val orgEstimatedFare = intent.getStringExtra("estimated_fare")
        val estimatedFare = intent.getStringExtra("discounted_fare")

        if (orgEstimatedFare != null)
            // The original fare string is shown exactly as passed, so "250" appears as the prefix
            // followed by "250".
            binding.totalFareValue.text = resources.getString(R.string.bdt) + orgEstimatedFare
        // The discount is the difference between the original and the discounted fare
        if (estimatedFare == null || estimatedFare.equals("", true))
            // A missing or empty discounted fare shows 0.0. Otherwise the difference is formatted
            // with Locale.ENGLISH and one decimal, so 300 and 266.67 give "33.3" with a dot
            // separator whatever the device locale.
            binding.discountValue.text = resources.getString(R.string.bdt) + "0.0"
        else binding.discountValue.text = resources.getString(R.string.bdt) + String.format(
            Locale.ENGLISH,
            "%.1f",
            (orgEstimatedFare!!.toDouble() - estimatedFare.toDouble())
        )

        // The image view keeps its layout visibility unless a non-blank URL is passed. Picasso
        // then loads the image into it asynchronously, with no callback.
        if (intent.hasExtra("vehicleImgUrl")) {
            val vehicleImgUrl = intent.getStringExtra("vehicleImgUrl")
            if (vehicleImgUrl?.isNotBlank() == true) {
                binding.vehicleImage.visibility = View.VISIBLE
                Picasso
                    .get()
                    .load(vehicleImgUrl)
                    .into(binding.vehicleImage, null)
            }
        }

        if (intent.hasExtra("vehicleName")) {
            val name = intent.getStringExtra("vehicleName")
            // The "== true" check treats null and whitespace-only names alike, leaving the row
            // untouched.
            if (name?.isNotBlank() == true) {
                binding.vehicleName.visibility = View.VISIBLE
                binding.vehicleName.text = name
            }
        }

        if (intent.hasExtra("promoCode")) {
            // The payment method is read from application-wide state, so it reflects whatever was
            // selected before this screen opened.
            val customerApp = application as CustomerApp

            // The promo line is never shown for VALLABEX_BUSINESS payments, even when a code was
            // passed.
            if (customerApp.paymentMethod != PaymentMethod.VALLABEX_BUSINESS) {
                val promoCode = intent.getStringExtra("promoCode")
                if (promoCode?.isNotBlank() == true) {
                    // The code is uppercased with Locale.ROOT so the result does not vary by
                    // device locale, e.g. "save10" becomes "SAVE10".
                    binding.appliedPromoText.text =
                        getString(R.string.promo_applied) + " " + promoCode.uppercase(Locale.ROOT)
                    binding.appliedPromoText.visibility = View.VISIBLE
                }
            }
        }

        // All three labels pass the same FIXED_SERVICE_TYPE preference to getLocalizedString. A
        // missing preference becomes an empty string.
        binding.titleText.text = getLocalizedString(R.string.s_android_app_manage_labels_InstantRide, baseViewModel.prefs.getString("FIXED_SERVICE_TYPE", "") ?: "")
        binding.bookingTypeLabel.text = getLocalizedString(R.string.s_android_app_intercity_InstantIntercity,
            baseViewModel.prefs.getString("FIXED_SERVICE_TYPE", "") ?: "")
        binding.fareTypeLabel.text = getLocalizedString(R.string.s_android_app_ladiesRide_pinkAbir_label_order,
            baseViewModel.prefs.getString("FIXED_SERVICE_TYPE", "") ?: "")
        // The surge comes from shared state, not the intent, so a factor of 1.5 shows "1.5x".
        binding.surgeValue.text = "${Data.surgeFactor}x"
        // base, kmfare and minfare are string extras appended as is. The fees below are double
        // extras defaulting to 0.0, so a missing fee shows the prefix followed by "0.0".
        binding.baseFareValue.text = resources.getString(R.string.bdt) + intent.getStringExtra("base")
        binding.kmFareValue.text = resources.getString(R.string.bdt) + intent.getStringExtra("kmfare")
        binding.minFareValue.text = resources.getString(R.string.bdt) + intent.getStringExtra("minfare")
        binding.cancellationFeeValue.text = resources.getString(R.string.bdt)+ intent.getDoubleExtra("cancellationFee",0.0)
        binding.insuranceFeeValue.text = resources.getString(R.string.bdt)+ intent.getDoubleExtra("insuranceFee",0.0)

        // The schedule value, its label and its divider are shown or hidden together, keyed only
        // on whether the scheduleValue extra is present.
        if (intent.hasExtra("scheduleValue")) {
            binding.scheduleValue.text = resources.getString(R.string.bdt)+ intent.getDoubleExtra("scheduleValue",0.0)
            binding.scheduleValue.visibility = View.VISIBLE; binding.textView18.visibility = View.VISIBLE; binding.scheduleLine.visibility = View.VISIBLE
        }else{
            binding.scheduleValue.hide()
            binding.textView18.hide()
            binding.scheduleLine.hide()
        }

        binding.backBtn.setClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
