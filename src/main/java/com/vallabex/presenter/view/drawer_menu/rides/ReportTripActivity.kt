/*
 * Lets the user report a past trip, or shows that it was already reported. For a reported trip the
 * form is hidden and onCreate returns early, so no listener or observer is set. Otherwise the
 * reason list fills an adapter whose taps set reason. Submit builds a ReportRideBody from the
 * token, the engagement id, the trimmed description and that reason, and sends it through
 * PaymentReviewViewModel. The rideReportResult states then show progress, errors, or a
 * confirmation that closes the screen.
 */
package com.vallabex.presenter.view.drawer_menu.rides

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallabex.R
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.databinding.ActivityReportTripBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.ReportRideAdapter
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reports a problem with a past trip ("engagementID" extra): a reason from the list and an
 * optional description. A trip already reported ("incidentStatus" other than 0) shows that instead.
 */
@AndroidEntryPoint
class ReportTripActivity : Hilt_ReportTripActivity() {
    lateinit var binding: ActivityReportTripBinding
    private val reportViewModel: PaymentReviewViewModel by viewModels()
    private val reasonAdapter = ReportRideAdapter()
    /**
     * Null until a row is tapped. The last row tapped wins, and submit sends nothing while this is
     * still null.
     */
    var reason: String? = null

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportTripBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // Any non-zero status, for example 1, shows the ride_report text and hides the list, the
        // description and the button. Returning here skips every later step, so nothing can be
        // submitted for that trip.
        if (intent.getIntExtra("incidentStatus", 0) != 0) {
            binding.reportStatus.text = getString(R.string.ride_report)
            binding.reportReasonList.visibility = View.GONE
            binding.submitReportBtn.visibility = View.GONE
            binding.descriptionET.visibility = View.GONE
            return
        }
        // These English labels are sent as the reason itself. Renaming an item changes the text
        // the server receives.
        reasonAdapter.items = arrayListOf("Payment Issue", "Rider Was Unprofessional", "Vehicle Issue", "Promo Issue", "Other")
        reasonAdapter.setOnItemClickListener(object : ReportRideAdapter.OnItemClickListener {
            override fun onItemClick(item: String) {
                reason = item
            }
        })
        binding.reportReasonList.layoutManager = LinearLayoutManager(this)
        binding.reportReasonList.adapter = reasonAdapter
        binding.submitReportBtn.setOnClickListener {
            // Without a chosen reason, the invalid_review alert shows and no request goes out.
            val selected = reason ?: return@setOnClickListener showAlertPopup("", getString(R.string.invalid_review))
            // A missing engagementID extra is sent as an empty string. The description is trimmed,
            // so text of only spaces goes as an empty string.
            reportViewModel.rideReport(
                ReportRideBody(
                    Utils.getAccessToken(this), intent.getStringExtra("engagementID").orEmpty(),
                    binding.descriptionET.text.toString().trim(), selected
                )
            )
        }
        // Success reuses the ride_report text from the already-reported case, and the alert's
        // action closes the screen. Failures leave the form as it was, so the user can submit
        // again.
        reportViewModel.rideReportResult.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> { dismissProgressDialog(); showAlertPopupWithAction("", getString(R.string.ride_report)) { finish() } }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }
}
