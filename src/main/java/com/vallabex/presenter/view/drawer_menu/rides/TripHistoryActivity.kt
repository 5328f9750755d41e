/*
 * Shows a rider's past trips as a paged list and upcoming scheduled rides as a second list.
 * Constants.isPaymentPending switches the past list to delivery history and keeps the upcoming
 * section hidden. fetchTrips asks RideHistoryViewModel for one page, and the results come back
 * through three LiveData observers that are registered in onCreate. Successful booking pages go
 * through handleBookingResponse, which turns each booking into a RideInfo and appends it to the
 * past adapter. updateListVisibility combines the latest empty or non-empty state of both lists to
 * choose between the lists, the empty-state views and the progress dialog. Scrolling loads further
 * pages until a page comes back with zero bookings, and onResume reloads from page 0 after a
 * report is submitted.
 */
package com.vallabex.presenter.view.drawer_menu.rides

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.RideInfo
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.databinding.ActivityRideHistoryBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.EndlessRecyclerViewScrollListener
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.show
import com.vallabex.models.ScheduleRideHistoryResponse
import com.vallabex.models.ScheduleRideResponse
import com.vallabex.presenter.view.activity.UpcomingRideDetailsActivity
import com.vallabex.presenter.view.adapter.TripHistoryAdapter
import com.vallabex.presenter.view.adapter.UpcomingHistoryListAdapter
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

@AndroidEntryPoint
class TripHistoryActivity : Hilt_TripHistoryActivity() {
    /**
     * Assigned in onCreate, and every member that touches views reads it, so none of them may run
     * before that assignment.
     */
    lateinit var binding: ActivityRideHistoryBinding
    /**
     * Null means no result has arrived yet for that list. updateListVisibility stores each
     * non-null value it receives, and the empty-state views appear only when both stored values
     * are true.
     */
    private var upcomingEmpty: Boolean? = null
    private var pastEmpty: Boolean? = null

    /**
     * Assigned in onCreate. fetchTrips clears its items on page 0, so calling fetchTrips before
     * the assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var tripHistoryListAdapter: TripHistoryAdapter
    /**
     * Page sent to the view model. A value of 0 clears the past list before loading and decides
     * whether an empty result hides the past section.
     */
    var pageNumber = 0
    private val logTag = "TripHistoryActivity"
    /**
     * Set to false when a page returns zero bookings, so further scroll-triggered loads are
     * ignored. Only onResume sets it back to true, and only after a report submission.
     */
    var hasMorePages = true

    /**
     * Lazy, so it is first built in onCreate when it is attached to the past list, and it reads
     * the same mLayoutManager that the past list uses.
     */
    private val scrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(
            layoutManager = mLayoutManager
        ) {
            override fun onLoadMore(page: Int) {

                if (hasMorePages) {
                    // Stored before fetchTrips because fetchTrips reads pageNumber, not the
                    // argument.
                    pageNumber = page

                    Timber.tag("PaginationPageNumber").d("$page")

                    fetchTrips()
                }
            }
        }
    }

    val viewModel by viewModels<RideHistoryViewModel>()
    private val listItemClickListener by lazy {
        object : UpcomingHistoryListAdapter.OnScheduleRideItemClickListener {
            override fun onItemClick(list: ScheduleRideResponse) {
                val intent = Intent(this@TripHistoryActivity, UpcomingRideDetailsActivity::class.java)
                // The ride is passed as Gson JSON under "RIDE_DETAILS_JSON", so the receiving
                // screen must read that same key.
                intent.putExtra("RIDE_DETAILS_JSON", Gson().toJson(list))
                startActivity(intent)
            }
        }
    }
    /**
     * Built on first access, which happens in onCreate when it is set on the upcoming list. The
     * scheduleRidesHistory observer appends into its items.
     */
    val upcomingHistoryListAdapter by lazy {
        UpcomingHistoryListAdapter(this, viewModel, listItemClickListener, true)
    }

    override fun setupView() {

        // The same flag that selects the delivery endpoint in fetchTrips also picks the toolbar
        // title.
        if (Constants.isPaymentPending) {
            binding.toolbar.titleText.text = getString(R.string.delivery_history)
        } else {
            binding.toolbar.titleText.text = getString(R.string.trip_history)
        }
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * A null argument means there is no news for that list, so its section is left as it is and
     * its stored value is kept. For example, a failed page calls (upcomingEmpty, true), which
     * updates only the past section.
     */
    private fun updateListVisibility(isUpcomingEmpty: Boolean?, isPastEmpty: Boolean?) {

        if (isUpcomingEmpty != null) {
            upcomingEmpty = isUpcomingEmpty
            // The upcoming section is hidden in payment-pending mode even when rides exist. The
            // visibility of the See All view itself is decided by the scheduleRidesHistory
            // observer, and only its text is set here.
            if (isUpcomingEmpty || Constants.isPaymentPending) {
                binding.scheduleHistoryLayout.recyclerViewUpcomingHistory.hide()
                binding.scheduleHistoryLayout.upcomingTv.hide()
                binding.scheduleHistoryLayout.seeAllTv.hide()
            } else {
                binding.scheduleHistoryLayout.recyclerViewUpcomingHistory.show()
                binding.scheduleHistoryLayout.upcomingTv.show()
                binding.scheduleHistoryLayout.seeAllTv.text = "See All (${Constants.upcomingRideCount})"
            }
        }
        if (isPastEmpty != null) {
            pastEmpty = isPastEmpty

            // An empty result hides the past section only on the first page. If page 3 comes back
            // empty, the rows from earlier pages stay visible.
            if (isPastEmpty && pageNumber == 0) {
                binding.scheduleHistoryLayout.recyclerViewPastHistory.hide()
                binding.scheduleHistoryLayout.pastTv.hide()
            } else {
                binding.scheduleHistoryLayout.recyclerViewPastHistory.show()
                binding.scheduleHistoryLayout.pastTv.show()
            }
        }


        // This branch checks the arguments, but the next branch checks the stored fields. Calling
        // (null, null) from onCreate shows the progress dialog. When both stored values are true,
        // the empty state appears. Any other mix, such as upcomingEmpty true with pastEmpty still
        // null, hides it.
        if (isUpcomingEmpty == null && isPastEmpty == null) {
            binding.emptyImage.visibility = View.GONE
            binding.emptyMessage.visibility = View.GONE
            binding.emptyTitle.visibility = View.GONE
            this.showProgressDialog("loading..")
        } else if (upcomingEmpty == true && pastEmpty == true) {
            binding.emptyImage.visibility = View.VISIBLE
            binding.emptyMessage.visibility = View.VISIBLE
            binding.emptyTitle.visibility = View.VISIBLE
            this.dismissProgressDialog()
        } else {
            binding.emptyImage.visibility = View.GONE
            binding.emptyMessage.visibility = View.GONE
            binding.emptyTitle.visibility = View.GONE
            this.dismissProgressDialog()
        }
    }

    /**
     * The result arrives asynchronously through the rideHistory or deliveryHistory observer, not
     * as a return value.
     */
    fun fetchTrips() {
        // Clearing on page 0 keeps a reload from appending the same trips a second time.
        if (pageNumber == 0) {
            tripHistoryListAdapter.items.clear()
            tripHistoryListAdapter.notifyDataSetChanged()
        }
        if (AppStatus.isNetworkConnected(this)) {
            if (Constants.isPaymentPending)
                viewModel.getDeliveryHistory(pageNumber, Utils.getAccessToken(this))
            else
                viewModel.getRideHistory(pageNumber, Utils.getAccessToken(this))
        } else {
            // When offline, no request is made and the past list is treated as empty, so it stays
            // visible only if pageNumber is above 0.
            updateListVisibility(upcomingEmpty, true)
        }
    }

    /**
     * Shared by the past list and scrollListener. The listener must watch the layout manager of
     * the list it pages.
     */
    private val mLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Reused buffer that holds one page of mapped trips before they are appended to the adapter.
     */
    private val rideInfoList = ArrayList<RideInfo>()

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRideHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Cleared on creation so that a leftover true value does not trigger a reload in the first
        // onResume.
        Data.isReportSubmittedFromRideDetails = false

        viewModel.rideHistory.observe(this) { state ->

            when (state) {
                is DataState.LOADING -> {
                    Timber.d("$logTag - LOADING")
                    this.showProgressDialog("loading..")
                }

                is DataState.SUCCESS -> {
                    Timber.d("$logTag - SUCCESS")
                    this.dismissProgressDialog()
                    // The cast throws ClassCastException if the view model emits another type.
                    // Only a non-null, zero-length bookingData stops paging. A null list leaves
                    // hasMorePages unchanged.
                    handleBookingResponse(state.data as BookClass)
                    if ((state.data as BookClass).bookingData?.size == 0) {
                        hasMorePages = false
                    }
                }

                is DataState.FAILURE -> {
                    Timber.d("$logTag - FAILURE ".plus(state.code))
                    this.dismissProgressDialog()
                    // A failure marks only the past list empty and keeps the last known upcoming
                    // state.
                    updateListVisibility(upcomingEmpty, true)
                }

                is DataState.EXCEPTION -> {
                    state.exception.printStackTrace()
                    Timber.d("$logTag - EXCEPTION : ${state.exception.localizedMessage}")
                    this.dismissProgressDialog()
                    updateListVisibility(upcomingEmpty, true)
                }
            }
        }
        // Fills the upcoming list and the upcoming count badge from the scheduled-ride response.
        viewModel.scheduleRidesHistory.observe(this) { state ->

            when (state) {
                is DataState.LOADING -> {
                    Timber.d("$logTag - LOADING")
                    this.showProgressDialog("loading..")
                }

                is DataState.SUCCESS -> {
                    Timber.d("$logTag - SUCCESS")
                    this.dismissProgressDialog()
                    val scheduleRideHistoryResponse = state.data as ScheduleRideHistoryResponse

                    // In payment-pending mode the upcoming list is neither filled nor shown, but
                    // the badge and the See All text are still set below.
                    if (!Constants.isPaymentPending){
                        scheduleRideHistoryResponse.scheduleData?.let {
                            // New rides are appended to whatever the adapter already holds.
                            upcomingHistoryListAdapter.items.addAll(it)
                            upcomingHistoryListAdapter.notifyDataSetChanged()
                        }
                        if (scheduleRideHistoryResponse.scheduleData?.isNotEmpty() == true) {
                            updateListVisibility(false, pastEmpty)
                        } else {
                            updateListVisibility(true, pastEmpty)
                        }
                        // See All appears only for more than two scheduled rides. For example, 3
                        // rides show it and 2 rides hide it.
                        if (scheduleRideHistoryResponse.scheduleData != null && scheduleRideHistoryResponse.scheduleData.size > 2)
                            binding.scheduleHistoryLayout.seeAllTv.visibility = View.VISIBLE
                        else
                            binding.scheduleHistoryLayout.seeAllTv.hide()
                    }
                    // Values above 9 display as "9+". Constants.upcomingRideCount must be non-null
                    // here, or the !! throws.
                    if (Constants.upcomingRideCount!! > 9)
                        binding.upcomingCount.text = "9+"
                    else
                        binding.upcomingCount.text = "${Constants.upcomingRideCount}"
                    binding.scheduleHistoryLayout.seeAllTv.text = "See All (${Constants.upcomingRideCount})"

                }

                is DataState.FAILURE -> {
                    Timber.d("$logTag - FAILURE ".plus(state.code))
                    this.dismissProgressDialog()
                    // On failure or exception, the upcoming list is treated as empty while the
                    // past state is kept.
                    updateListVisibility(true, pastEmpty)
                }

                is DataState.EXCEPTION -> {
                    state.exception.printStackTrace()
                    Timber.d("$logTag - EXCEPTION : ${state.exception.localizedMessage}")
                    this.dismissProgressDialog()
                    updateListVisibility(true, pastEmpty)
                }
            }
        }
        // Used instead of rideHistory when Constants.isPaymentPending is set, and it handles each
        // state the same way.
        viewModel.deliveryHistory.observe(this) { state ->

            when (state) {
                is DataState.LOADING -> {
                    Timber.d("$logTag - LOADING")
                    this.showProgressDialog("loading..")
                }

                is DataState.SUCCESS -> {
                    Timber.d("$logTag - SUCCESS")
                    this.dismissProgressDialog()

                    handleBookingResponse(state.data as BookClass)
                    // As in the rideHistory observer, only a non-null empty page ends pagination.
                    if ((state.data as BookClass).bookingData?.size == 0) {
                        hasMorePages = false
                    }
                }

                is DataState.FAILURE -> {
                    Timber.d("$logTag - FAILURE ".plus(state.code))
                    this.dismissProgressDialog()
                    updateListVisibility(upcomingEmpty, true)
                }

                is DataState.EXCEPTION -> {
                    state.exception.printStackTrace()
                    Timber.d("$logTag - EXCEPTION : ${state.exception.localizedMessage}")
                    this.dismissProgressDialog()
                    updateListVisibility(upcomingEmpty, true)
                }
            }
        }

        /*Trip History Past Recycler handler*/

        binding.scheduleHistoryLayout.recyclerViewPastHistory.layoutManager = mLayoutManager

        // From this point on, fetchTrips can run without the lateinit failure.
        tripHistoryListAdapter = TripHistoryAdapter(this)
        tripHistoryListAdapter.listener = object : TripHistoryAdapter.OnTripHistoryClickListener {
            override fun onItemClick(rideInfo: RideInfo) {

                val intent = Intent(this@TripHistoryActivity, TripDetailsActivity::class.java)
                // The trip is passed as Gson JSON under "rideInfo" and opens with a fade
                // transition.
                intent.putExtra("rideInfo", Gson().toJson(rideInfo))
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
        binding.scheduleHistoryLayout.recyclerViewPastHistory.adapter = tripHistoryListAdapter
        binding.scheduleHistoryLayout.recyclerViewPastHistory.isNestedScrollingEnabled = true
        // Only the past list pages. The upcoming list is filled once per scheduled-ride response.
        binding.scheduleHistoryLayout.recyclerViewPastHistory.addOnScrollListener(scrollListener)

        /*Trip History Upcoming Recycler handler*/

        binding.scheduleHistoryLayout.recyclerViewUpcomingHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.scheduleHistoryLayout.recyclerViewUpcomingHistory.adapter = upcomingHistoryListAdapter
        binding.scheduleHistoryLayout.recyclerViewUpcomingHistory.isNestedScrollingEnabled = true

        // The upcoming tab, the past tab and See All share one listener class, each built with
        // this activity and a different number.
        val upcomingTabTripHistoryTabClickListener = TripHistoryTabClickListener(this, 1)
        binding.upcomingTab.setOnClickListener(upcomingTabTripHistoryTabClickListener)
        val pastTabTripHistoryTabClickListener = TripHistoryTabClickListener(this, 2)
        binding.pastTab.setOnClickListener(pastTabTripHistoryTabClickListener)
        val seeAllTripHistoryTabClickListener = TripHistoryTabClickListener(this, 0)
        binding.scheduleHistoryLayout.seeAllTv.setOnClickListener(seeAllTripHistoryTabClickListener)

        // The first call, with both values null, hides the empty state and shows the progress
        // dialog until a result arrives.
        updateListVisibility(null, null)

    }


    /**
     * An error response either logs the user out or marks the past list empty. A successful
     * response maps each booking to a RideInfo, appends the page to the adapter and updates
     * visibility. When bookingData is null, neither the list nor the visibility changes.
     */
    private fun handleBookingResponse(bc: BookClass) {
        if (bc.error != null) {
            // The comparison ignores case, so "Your Session Has Been Expired." matches. Any other
            // error text is treated as an empty past list.
            if ("your session has been expired.".equals(bc.error?.lowercase(Locale.getDefault()), ignoreCase = true)) {
                logoutAndResetUrls()
            } else {
                updateListVisibility(upcomingEmpty, true)
            }
        } else {
            val data = bc.bookingData
            // rideInfoList holds only the current page. The adapter's items is what accumulates
            // across pages.
            rideInfoList.clear()
            if (data != null) {
                if (data.isNotEmpty()) {
                    for (i in data.indices) {
                        val rideId = data[i].id.toString()
                        val pickUpLocation = data[i].from
                        val dropOffLocation = data[i].to
                        val actualFare = data[i].fare
                        // Penalty is always passed as 0.0.
                        val penalty: Double = 0.0
                        val couponDiscount = data[i].discount
                        val distance = data[i].distance
                        val rideTime = data[i].time
                        // A missing new_time becomes "", which fails to parse. The catch then
                        // leaves convertedDate as "".
                        val rideDate = data[i].new_time ?: ""
                        var convertedDate = ""
                        try {
                            // Reformats the text so that a day such as 05 becomes 5, a month name
                            // such as Mar becomes 3, and a four-digit year keeps its last two
                            // digits. The hour, minutes and AM/PM keep their original form.
                            val input_date_format = SimpleDateFormat("dd MMM, yyyy, hh:mm aa", Locale.ENGLISH)
                            val out_date_format = SimpleDateFormat("d/M/yy, hh:mm aa", Locale.ENGLISH)
                            val test = input_date_format.parse(rideDate)
                            // A parse failure, or a null parse result that is formatted as "",
                            // throws. The exception is logged by Utils.logError and the row keeps
                            // an empty date.
                            convertedDate = out_date_format.format(test ?: "")
                        } catch (ex: java.lang.Exception) {
                            Utils.logError(ex)
                        }
                        val promoCode = data[i].couponUsed
                        val engagementTime = data[i].totalEngagementTime
                        // This waitTime value is rounded to the nearest Int in the RideInfo call,
                        // with null becoming 0. For example, 2.5 becomes 3.
                        val cancellationCharge = data[i].waitTime
                        val engagementId = data[i].engagementId
                        val incidentType = data[i].incidentType
                        val incidentStatus = data[i].incidentStatus
                        val cancelFee = data[i].cancelFee
                        val cancellationTimeDiff = data[i].cancellationTimeDiff
                        // The arguments are positional, so their order must match the RideInfo
                        // constructor. A null audioReportFlag is passed as 0.
                        val rideInfo = RideInfo(
                            rideId,
                            pickUpLocation,
                            dropOffLocation,
                            actualFare,
                            penalty,
                            couponDiscount,
                            distance,
                            rideTime,
                            convertedDate,
                            promoCode,
                            engagementTime,
                            cancellationCharge?.roundToInt() ?: 0,
                            data[i].paymentMethod,
                            data[i].carType,
                            engagementId,
                            incidentType,
                            incidentStatus,
                            data[i].statusInt,
                            data[i].userRating,
                            data[i].driverName,
                            data[i].driverImage,
                            cancelFee,
                            cancellationTimeDiff,
                            data[i].audioReportFlag ?: 0
                        )
                        rideInfoList.add(rideInfo)
                    }
                    // The whole page is appended at once, and that past list is then reported as
                    // non-empty.
                    tripHistoryListAdapter.items.addAll(rideInfoList)
                    tripHistoryListAdapter.notifyDataSetChanged()
                    updateListVisibility(upcomingEmpty, false)
                } else {
                    // An empty page hides the past section only when pageNumber is 0.
                    updateListVisibility(upcomingEmpty, true)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes back, and the result of the superclass handler is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // The flag is reset first so the reload runs once. Paging state returns to page 0 with
        // hasMorePages true, so scrolling can load further pages again.
        if (Data.isReportSubmittedFromRideDetails) {
            Data.isReportSubmittedFromRideDetails = false
            hasMorePages = true
            pageNumber = 0
            fetchTrips()
        }

        // Every resume outside payment-pending mode clicks the upcoming tab, which runs that tab's
        // listener.
        if (!Constants.isPaymentPending)
            binding.upcomingTab.performClick()

    }

    companion object {

        /**
         * Styles a tab as selected: white start drawable and text on a black background tint. The
         * TextView must have a start compound drawable. mutate() keeps the tint from changing
         * other views that share the same drawable resource.
         */
        fun selectTab(itemView: TextView) {
            val drawable = itemView.compoundDrawablesRelative[0]
            val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            val whiteColor = "#FFFFFF"
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(whiteColor))
            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(wrappedDrawable, null, null, null)
            itemView.setTextColor(Color.parseColor("#ffffff"))
            ViewCompat.setBackgroundTintList(itemView, ColorStateList.valueOf(Color.parseColor("#000000")))
        }

        /**
         * The counterpart of selectTab: black drawable and text on a light grey (#EDEDED)
         * background tint, with the same start-drawable precondition.
         */
        fun deselectTab(itemView: TextView) {
            val drawable = itemView.compoundDrawablesRelative[0]
            val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            val whiteColor = "#ff000000"
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(whiteColor))
            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(wrappedDrawable, null, null, null)
            itemView.setTextColor(Color.parseColor("#000000"))
            ViewCompat.setBackgroundTintList(itemView, ColorStateList.valueOf(Color.parseColor("#EDEDED")))
        }
    }
}
