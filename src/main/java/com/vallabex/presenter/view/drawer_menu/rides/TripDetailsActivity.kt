/*
 * Shows one ride passed in as a JSON extra and, when that ride carries a positive cancel fee,
 * fetches the fee's review status and links to a review screen. onCreate parses the "rideInfo"
 * extra into a RideInfo, fills the layout from it, and wires the report and review links. onResume
 * asks PaymentReviewViewModel for the cancel fee logs whenever a fee applies. The observer
 * registered in onCreate then switches the review controls on or off and writes the returned flag
 * and date into the shared review intent that the review links start.
 */
package com.vallabex.presenter.view.drawer_menu.rides

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsResponse
import com.vallabex.data.networkPojo.RideInfo
import com.vallabex.databinding.ActivityRideDetailsBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.BlurTransform
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.onClick
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class TripDetailsActivity : Hilt_TripDetailsActivity() {

    private lateinit var binding: ActivityRideDetailsBinding

    private lateinit var rideInfo: RideInfo

    /**
     * Flag from the cancel fee logs response, or 0 when the response has none; it is also sent to
     * the review screen as "reviewStatus".
     */
    var reviewStatus = 0

    var reviewDate = ""

    /**
     * Set only when cancelFee is above zero, and read by onResume to decide whether to request the
     * fee logs.
     */
    private var isCancelFeeApplied = false

    private val paymentReviewViewModel by viewModels<PaymentReviewViewModel>()
    /**
     * One intent shared by onCreate and every SUCCESS result, so a later putExtra overwrites the
     * same key and a click always starts the review screen with the latest status and date.
     */
    val reviewCancellationFeeIntent by lazy {
        Intent(this, ReviewCancellationFeeActivity::class.java)
    }

    /**
     * Reads binding, so this works only after onCreate has inflated the layout.
     */
    override fun getLogoImageView(): ImageView =
        binding.toolbar.backIcon

    /**
     * The title depends on the global Constants.isPaymentPending flag, not on this ride.
     */
    override fun setupView() {
        if (Constants.isPaymentPending) {
            binding.toolbar.titleText.text = getString(R.string.ride_requests)
        } else {
            binding.toolbar.titleText.text = getString(R.string.my_rides)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRideDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Resets this shared flag to false each time the screen is created.
        Data.isReportSubmittedFromRideDetails = false

        if (intent.hasExtra("rideInfo")) {
            val ride = intent.extras?.getString("rideInfo")
            // A missing or blank extra closes the screen, and the return is required: rideInfo is
            // lateinit, and the code below the if/else reads it.
            if (ride.isNullOrBlank()) {
                onBackPressed()
                return
            } else {
                rideInfo = Gson().fromJson(ride, RideInfo::class.java)
                rideInfo.cancelFee?.let {
                    if(it.toDouble() > 0) {
                        binding.apply {
                            textCancelFeeOnReceipt.text = getString(R.string.cancelled_fee_paid, it.toDouble().toString())
                            textCancelFeeOnReceipt.visibility = View.VISIBLE
                        }
                        isCancelFeeApplied = true
                    }
                } ?: let {
                    isCancelFeeApplied = false
                }

                rideInfo.new_time?.let {
                    binding.textBookingTimestamp.text = it
                }

                // Net fare is fare plus tip minus discount, floored at zero: fare 100, tip 10 and
                // discount 150 give -40, which is shown as the placeholder followed by "0.00".
                // Locale.US keeps the decimal point a dot.
                var fareF = rideInfo.fare?.toDouble() ?: 0.0
                rideInfo.tip?.let {
                    fareF += it.toDouble()
                }
                rideInfo.discount?.let {
                    fareF -= it.toDouble()
                }
                if (fareF < 0) {
                    fareF = 0.0
                }
                binding.textParticulars.text =
                    resources.getString(R.string.BDTAmountPlaceholder) +
                            String.format(Locale.US, "%.2f", fareF)

                // A missing payment_method is passed on as 2.
                val payMode =  rideInfo.payment_method ?: 2
                Utils.bindPaymentMethod(this, binding.imageView10, binding.textView16, payMode)

                // Unlisted car_type codes get the same label as code 0.
                when (rideInfo.car_type) {
                    0 -> binding.textView4.text = "ACME RIDE\u2122"
                    2 -> binding.textView4.text = "OBON"
                    3 -> binding.textView4.text = "MOTO"
                    5 -> binding.textView4.text = "CNG"
                    else -> binding.textView4.text = "ACME RIDE\u2122"
                }
                // The trip list's codes: 3 completed, 10 cancelled. Other statuses leave the status
                // text as laid out.
                when (rideInfo.status) {
                    10 -> {
                        binding.textTripStatus.text = getString(R.string.trip_cancelled)
                        binding.textTripStatus.setTextColor(resources.getColor(R.color.colorSecondaryRed))
                    }
                    3 -> {
                        binding.textTripStatus.text = getString(R.string.trip_complete)
                        binding.textTripStatus.setTextColor(resources.getColor(R.color.trip_complete))
                    }
                    // Status 8 gets its own label but reuses the completed colour.
                    8 -> {
                        binding.textTripStatus.text = getString(R.string.upcoming_trip)
                        binding.textTripStatus.setTextColor(resources.getColor(R.color.trip_complete))
                    }
                }

                // A null couponUsed counts as 0, and only exactly 1 shows both coupon labels.
                if ((rideInfo.couponUsed?.toInt() ?: 0) == 1) {
                    binding.textCouponText.visibility = View.VISIBLE
                    binding.textCouponText2.visibility = View.VISIBLE
                }
                binding.detailsFromTV.text = rideInfo.fromLocation
                binding.detailsToTV.text = rideInfo.toLocation

                // Ride time is given in minutes; shown as hours and minutes from one hour on
                val rideMinutes = rideInfo.ride_time?.toInt()
                // For example, 60 gives "1 Hr", 75 gives "1 Hr 15 Min", 120 gives "2 Hrs 0 Min"
                // and 45 gives "45 Min".
                val durationText = if (rideMinutes != null) {
                    when {
                        rideMinutes == 60 -> "1 Hr"
                        rideMinutes in 61..119 -> "${rideMinutes / 60} Hr ${rideMinutes % 60} Min"
                        rideMinutes >= 120 -> "${rideMinutes / 60} Hrs ${rideMinutes % 60} Min"
                        else -> "$rideMinutes Min"
                    }
                } else {
                    "$rideMinutes Min"
                }
                val timelapse = getString(R.string.ride_details_time_duration) + ": " + durationText
                binding.textDuration.text = timelapse

                // Only a present distance is shown, to two decimals, so 3.456 displays as "3.46"
                // kilometres.
                rideInfo.distance?.let {
                    val distance = getString(R.string.distance_) + ": " +
                            String.format(
                                Locale.US,
                                "%.2f",
                                it.toDouble()
                            ) + " " +
                            getString(R.string.kilometers)
                    binding.textDistance.text = distance
                }
                rideInfo.driverImageURl?.let {
                    // Every "http:" in the URL becomes "https:". The image skips the memory cache
                    // and is cropped to a circle before it is blurred.
                    val url = it.replace("http:", "https:")
                    Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_STORE)
                        .transform(CircleTransform())
                        .transform(BlurTransform()).into(binding.imageViewDriverDP)
                }
                rideInfo.driverName?.let {
                    binding.textDriverName.text = it
                }

                // Stars fill cumulatively, so a rating of 3 fills the first three. The fifth star
                // fills only when the rating is exactly 5, and unfilled stars keep their layout
                // image.
                rideInfo.rating?.let {
                    val stars = it.toInt()
                    if (stars >= 1) {
                        binding.imageViewStar1.setImageResource(R.drawable.star_filled)
                    }
                    if (stars >= 2) {
                        binding.imageViewStar2.setImageResource(R.drawable.star_filled)
                    }
                    if (stars >= 3) {
                        binding.imageViewStar3.setImageResource(R.drawable.star_filled)
                    }
                    if (stars >= 4) {
                        binding.imageViewStar4.setImageResource(R.drawable.star_filled)
                    }
                    if (stars == 5) {
                        binding.imageViewStar5.setImageResource(R.drawable.star_filled)
                    }
                }
            }
        } else {
            onBackPressed()
            return
        }

        // LOADING shows progress and disables both review controls. SUCCESS records flag and date,
        // re-enables the controls and shows them if hidden. FAILURE and EXCEPTION hide them and
        // show the same alert.
        paymentReviewViewModel.cancelFeeLogsResult.observe(this) { state ->
                @Suppress("UNCHECKED_CAST") val dataState = state as DataState<GetCustomerCancelFeeLogsResponse>
                if (dataState is DataState.LOADING){
                    showProgressDialog(getString(R.string.loading))
                    binding.reviewFeeTV.apply {
                        isEnabled = false
                        isClickable = false
                    }
                    binding.reviewFeeArrow.apply {
                        isEnabled = false
                        isClickable = false
                    }
                } else if (dataState is DataState.SUCCESS) {
                    // These extras overwrite the ones from any earlier result on the shared
                    // intent.
                    reviewStatus = dataState.data.flag ?: 0
                    reviewDate = dataState.data.date ?: ""
                    reviewCancellationFeeIntent.putExtra("reviewStatus", reviewStatus)
                    reviewCancellationFeeIntent.putExtra("reviewDate", reviewDate)
                    dismissProgressDialog()
                    binding.reviewFeeTV.apply {
                        isEnabled = true
                        isClickable = true
                    }
                    binding.reviewFeeArrow.apply {
                        isEnabled = true
                        isClickable = true
                    }
                    // The subtitle is shown again only when the label had been hidden, so the
                    // three review views stay in step.
                    if (binding.reviewFeeTV.visibility == View.GONE) {
                        binding.reviewFeeTV.visibility = View.VISIBLE
                        binding.textReviewFeeSubtitle.visibility = View.VISIBLE
                        binding.reviewFeeArrow.visibility = View.VISIBLE
                    }
                } else if (dataState is DataState.FAILURE) {
                    dismissProgressDialog()
                    hideCancellationViews()
                    showAlertPopup("", "REQUEST FAILURE")
                } else if (dataState is DataState.EXCEPTION) {
                    dismissProgressDialog()
                    hideCancellationViews()
                    showAlertPopup("", "REQUEST FAILURE")
                }
        }

        // Built once, after rideInfo is set. The label and the arrow both start this same intent,
        // and incidentStatus is added only when the ride has one.
        val i = Intent(this, ReportTripActivity::class.java)
        i.putExtra("engagementID", rideInfo.engagement_id.toString())
        rideInfo.incident_status?.let {
            i.putExtra("incidentStatus", it.toInt())
        }
        i.putExtra("audioReportFlag", rideInfo.audioReportFlag)

        binding.reportTV.onClick {
            startActivity(i)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binding.reportArrow.onClick {
            startActivity(i)
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        // This is the same fee test that set isCancelFeeApplied. With no positive fee, the review
        // views are hidden and no click handlers are attached.
        rideInfo.cancelFee?.let {
            if(it.toDouble() > 0) {
                reviewCancellationFeeIntent.putExtra("engagementID", rideInfo.engagement_id.toString())
                reviewCancellationFeeIntent.putExtra("driverName", rideInfo.driverName.toString())
                reviewCancellationFeeIntent.putExtra("time", rideInfo.cancellationTimeDiff)
                reviewCancellationFeeIntent.putExtra("date", rideInfo.new_time.toString())
                binding.reviewFeeTV.onClick {
                    startActivity(reviewCancellationFeeIntent)
                    overridePendingTransition(R.anim.enter, R.anim.exit)
                }
                binding.reviewFeeArrow.onClick {
                    startActivity(reviewCancellationFeeIntent)
                    overridePendingTransition(R.anim.enter, R.anim.exit)
                }
            } else {
                hideCancellationViews()
            }
        } ?: let {
            hideCancellationViews()
        }
    }

    /**
     * Hides the review label, arrow and subtitle together. It runs when there is no positive fee
     * and when the logs request fails.
     */
    fun hideCancellationViews() {
        binding.reviewFeeTV.visibility = View.GONE
        binding.reviewFeeArrow.visibility = View.GONE
        binding.textReviewFeeSubtitle.visibility = View.GONE
    }

    /**
     * The home button goes back, and the item is still handed to the superclass, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs on every resume, so returning from the review screen requests the logs again and
     * refreshes the stored status and date.
     */
    override fun onResume() {
        super.onResume()
        if(isCancelFeeApplied) {
            paymentReviewViewModel.getCustomerCancelFeeLogs(
                GetCustomerCancelFeeLogsBody(Utils.getAccessToken(this), rideInfo.engagement_id!!)
            )
        }
    }
}
