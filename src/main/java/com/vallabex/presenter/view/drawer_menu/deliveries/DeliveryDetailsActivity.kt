/*
 * Shows the details of one past delivery and lets the user pick a reason to report it. The
 * delivery comes from a JSON "rideInfo" intent extra, which Gson turns into a RideInfo. onCreate
 * binds everything in one pass: fare, payment method, product name, status, route, duration,
 * distance, driver photo, name and rating. It then wires the option radios and the submit button.
 * Report reasons sit in a RecyclerView whose adapter initReportRideReasonRecyclerView builds on
 * first use, and report results arrive through the view model's rideReportResult LiveData, whose
 * observer and the click listeners each receive this activity.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.RideInfo
import com.vallabex.databinding.ActivityDeliveryDetailsBinding
import com.vallabex.domain.utils.BlurTransform
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnSafeClickListener
import com.vallabex.presenter.view.adapter.ReportRideAdapter
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class DeliveryDetailsActivity : Hilt_DeliveryDetailsActivity() {
    lateinit var binding: ActivityDeliveryDetailsBinding
    /**
     * Assigned only when the extra parses; if the extra is missing or blank, onCreate leaves
     * through onBackPressed and this stays uninitialised, so reading it then throws.
     */
    lateinit var rideInfo: RideInfo
    /**
     * Null until initReportRideReasonRecyclerView first runs; the null check there limits adapter
     * setup to one time.
     */
    var reportReasonAdapter: ReportRideAdapter? = null
    val paymentReviewViewModel: PaymentReviewViewModel by viewModels()
    var selectedReason: String = ""

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.consignment_details)
    }

    override fun getLogoImageView() = binding.toolbar.backIcon

    /**
     * The home item starts back navigation, but the event still goes on to the superclass, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView so the root view exists; every later view access goes
        // through this binding.
        binding = ActivityDeliveryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Cleared each time this screen is created.
        Data.isReportSubmittedFromRideDetails = false

        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and stop when it is destroyed.
        paymentReviewViewModel.rideReportResult.observe(this, ReportRideResponseObserver(this))

        // Both the key and a non-blank value are required; if either is missing, the screen closes
        // through onBackPressed.
        if (intent.hasExtra("rideInfo")) {
            val rideInfoString = intent.extras?.getString("rideInfo")
            if (!rideInfoString.isNullOrBlank()) {
                rideInfo = Gson().fromJson(rideInfoString, RideInfo::class.java)

                val myBookingId = rideInfo.new_time
                if (myBookingId !=null) binding.rideDate.text = myBookingId
                
                // Total is fare plus tip minus discount, with each null taken as 0: 150 + 20 − 30
                // = 140.0 shows as the taka sign then "140.00". A discount larger than the rest
                // gives a negative sum, which the next line clamps to 0.0.
                val amount = (rideInfo.fare?.toDouble() ?: 0.0) + (rideInfo.tip?.toDouble() ?: 0.0) - (rideInfo.discount?.toDouble() ?: 0.0)
                val fare = if (amount < 0) 0.0 else amount
                val fareStr = resources.getString(R.string.taka_sign) + String.format(Locale.US, "%.2f", fare)
                binding.fareAmount.text = fareStr
                
                // A null method falls back to 2 before Utils.bindPaymentMethod sets the icon and
                // text.
                val paymentMethod = rideInfo.payment_method ?: 2
                Utils.bindPaymentMethod(this, binding.paymentIcon, binding.paymentText, paymentMethod)
                
                // Set product type; a missing or unknown car type shows the default product name
                if (rideInfo.car_type == null || rideInfo.car_type == 0) binding.productType.text = "SwiftParcel G™"
                else if (rideInfo.car_type == 2) binding.productType.text = "SwiftParcel Obon"
                else if (rideInfo.car_type == 3) binding.productType.text = "SwiftParcel Moto"
                else if (rideInfo.car_type == 5) binding.productType.text = "SwiftParcel CNG"
                else binding.productType.text = "SwiftParcel G™"

                // Set Status text
                when (rideInfo.status) {
                    // Only statuses 3, 8 and 10 change the label; any other value leaves the
                    // layout's text and colour unchanged.
                    3 -> {
                        binding.rideStatus.text = getString(R.string.ride_status_completed)
                        binding.rideStatus.setTextColor(resources.getColor(R.color.green))
                    }
                    8 -> {
                        binding.rideStatus.text = getString(R.string.ride_status_cancelled)
                        binding.rideStatus.setTextColor(resources.getColor(R.color.textColorDark))
                    }
                    10 -> {
                        binding.rideStatus.text = getString(R.string.ride_status_driver_cancelled)
                        binding.rideStatus.setTextColor(resources.getColor(R.color.textColorDark))
                    }
                }

                // Only a value of 1 reveals the icon; otherwise it keeps its layout visibility.
                if (rideInfo.couponUsed?.toInt() == 1) {
                    binding.couponIcon.visibility = View.VISIBLE
                }

                binding.pickupLocation.text = rideInfo.fromLocation
                binding.dropLocation.text = rideInfo.toLocation
                
                // Minutes become text: 45 gives "45 Min", 60 gives "1 Hr", 75 gives "1 Hr 15 Min"
                // and 130 gives "2 Hrs 10 Min".
                val rideDuration = rideInfo.ride_time?.toInt()
                val rideDurationStr = rideDuration?.let {
                    when {
                        it == 60 -> "1 Hr"
                        it > 60 && it < 120 -> "${it / 60} Hr ${it % 60} Min"
                        it >= 120 -> "${it / 60} Hrs ${it % 60} Min"
                        else -> "$it Min"
                    }
                } ?: "$rideDuration Min"
                
                binding.rideDuration.text = getString(R.string.ride_time) + ": " + rideDurationStr
                // Without a distance, the view keeps its layout text. With one, Locale.US forces a
                // dot separator, so 3.456 shows as "3.46" followed by the km unit.
                rideInfo.distance?.let {
                    binding.rideDistance.text = getString(R.string.ride_distance) + ": " + String.format(Locale.US, "%.2f", it.toDouble()) + " " + getString(R.string.ride_distance_km)
                }

                rideInfo.driverImageURl?.let {
                    // Every "http:" in the URL becomes "https:". Picasso then loads the image
                    // without storing it in its memory cache and applies the circle crop before
                    // the blur.
                    val driverIMG: String = it.replace("http:", "https:")
                    Picasso.get().load(driverIMG).memoryPolicy(MemoryPolicy.NO_STORE)
                        .transform(CircleTransform())
                        .transform(BlurTransform())
                        .into(binding.driverPhoto, null)
                }
                rideInfo.driverName?.let { binding.driverName.text = it }
                
                // Each threshold fills one more white star, so 3 fills stars one to three; the
                // fifth star is filled only when the value is exactly 5.
                val rating = rideInfo.rating?.toInt()
                if (rating != null) {
                    if (rating >= 1) binding.star1.setImageResource(R.drawable.ic_icon_star_white)
                    if (rating >= 2) binding.star2.setImageResource(R.drawable.ic_icon_star_white)
                    if (rating >= 3) binding.star3.setImageResource(R.drawable.ic_icon_star_white)
                    if (rating >= 4) binding.star4.setImageResource(R.drawable.ic_icon_star_white)
                    if (rating == 5) binding.star5.setImageResource(R.drawable.ic_icon_star_white)
                }

                // Option radio button click listeners
                binding.secondOptionRadio.setOnClickListener(DeliveryTabClickListener(this, 0))
                // The indices are crossed: the second radio gets 0 and the first gets 1.
                binding.firstOptionRadio.setOnClickListener(DeliveryTabClickListener(this, 1))

                // Submit Report Click
                binding.submitreportBtn.setOnSafeClickListener(SubmitReportClickListener(this))

                // Check if incident already reported
                val inciStatus = rideInfo.incident_status?.toInt()
                // A non-zero status changes the label and hides both radios. The reason list and
                // submit button are still set up, but hidden.
                if (inciStatus != null && inciStatus != 0) {
                    binding.reportStatus.text = getString(R.string.ride_report)
                    binding.reportStatus.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                    binding.secondOptionRadio.visibility = View.GONE
                    binding.firstOptionRadio.visibility = View.GONE
                    initReportRideReasonRecyclerView(View.GONE)
                }
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Builds the fixed five-item reason list, its adapter, a LinearLayoutManager and a
     * ReportReasonListener only on the first call. Every call, including later ones, sets the
     * visibility of the list and the submit button together.
     */
    fun initReportRideReasonRecyclerView(visibility: Int) {
        val reportList = arrayListOf(
            "Payment Issue",
            "Rider Was Unprofessional",
            "Vehicle Issue",
            "Promo Issue",
            "Other"
        )
        if (reportReasonAdapter == null) {
            reportReasonAdapter = ReportRideAdapter()
            binding.reportReasonList.adapter = reportReasonAdapter
            val mLayoutManager = LinearLayoutManager(this)
            binding.reportReasonList.layoutManager = mLayoutManager
            reportReasonAdapter!!.items = reportList
            // Refreshes the list after the items are replaced, so all five reasons are drawn.
            reportReasonAdapter!!.notifyDataSetChanged()
            reportReasonAdapter!!.setOnItemClickListener(ReportReasonListener(this))
        }
        binding.reportReasonList.visibility = visibility
        binding.submitreportBtn.visibility = visibility
    }
}
