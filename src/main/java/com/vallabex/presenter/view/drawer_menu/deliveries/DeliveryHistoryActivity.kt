/*
 * Shows the user's delivery history in a RecyclerView, or a placeholder when there is nothing to
 * show. onCreate registers an observer on the view model's deliveryHistory, sets up the adapter
 * and then requests the data. Each successful response rebuilds the shared rides list from the
 * booking data, and setPlaceholderVisible chooses between the list and the placeholder. The global
 * flag Data.isReportSubmittedFromRideDetails is cleared on create. When onResume finds it set, it
 * clears it again and reloads the list.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.RideInfo
import com.vallabex.databinding.ActivityDeliveryHistoryBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.DeliveryHistoryAdapter
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import timber.log.Timber

@AndroidEntryPoint
class DeliveryHistoryActivity : Hilt_DeliveryHistoryActivity() {
    /**
     * Called by the base activity to fill in the toolbar title.
     */
    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.delivery_history)
    }

    /**
     * Supplies the toolbar's back icon to the base activity.
     */
    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    private val viewModel: RideHistoryViewModel by viewModels()
    private lateinit var adapter: DeliveryHistoryAdapter
    private lateinit var binding: ActivityDeliveryHistoryBinding
    private val tag = "RideHistoryFragment"
    /**
     * Rebuilt on every successful response and handed to the adapter when it is not empty.
     */
    private val rides: ArrayList<RideInfo> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeliveryHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts with a clean flag so that the first onResume does not trigger a second load.
        Data.isReportSubmittedFromRideDetails = false

        // Registered before the adapter is assigned. LiveData only delivers values once the
        // activity is started, which is after onCreate has set the adapter.
        viewModel.deliveryHistory.observe(this) { dataState ->
            when (dataState) {
                is DataState.LOADING -> {
                    Timber.d(tag + " - LOADING")
                    showProgressDialog("loading..")
                }
                is DataState.SUCCESS -> {
                    Timber.d(tag + " - SUCCESS")
                    dismissProgressDialog()
                    val res = dataState.data
                    val bookClass = res
                    if (bookClass.error != null) {
                        // Matching ignores case, so a server error reading "Your session has been
                        // expired." logs the user out. Any other error text shows the placeholder.
                        if ("your session has been expired.".equals(
                                bookClass.error?.lowercase(
                                    Locale.getDefault()
                                ), ignoreCase = true
                            )
                        ) {
                            logoutAndResetUrls()
                        } else {
                            setPlaceholderVisible(true)
                        }
                    } else {
                        val responseList = bookClass!!.bookingData
                        // The list is cleared before it is refilled, so reloading after onResume
                        // does not duplicate entries.
                        rides.clear()
                        var i = 0
                        if (responseList != null && responseList.size > 0) {

                            while (i < responseList.size) {
                                // Maps each booking onto a RideInfo in constructor order. A null
                                // waitTime becomes 0, and other values are rounded half up, so 2.5
                                // gives 3 and 2.4 gives 2. A null audioReportFlag becomes 0.
                                val ride = RideInfo(
                                    responseList[i].id.toString(),
                                    responseList[i].from,
                                    responseList[i].to,
                                    responseList[i].fare,
                                    0.0,
                                    responseList[i].discount,
                                    responseList[i].distance,
                                    responseList[i].time,
                                    responseList[i].new_time,
                                    responseList[i].couponUsed,
                                    responseList[i].totalEngagementTime,
                                    Math.round(responseList[i].waitTime ?: 0.0).toInt(),
                                    responseList[i].paymentMethod,
                                    responseList[i].carType,
                                    responseList[i].engagementId,
                                    responseList[i].incidentType,
                                    responseList[i].incidentStatus,
                                    responseList[i].statusInt,
                                    responseList[i].userRating,
                                    responseList[i].driverName,
                                    responseList[i].driverImage,
                                    responseList[i].cancelFee,
                                    responseList[i].cancellationTimeDiff,
                                    responseList[i].audioReportFlag ?: 0
                                )
                                rides.add(ride)
                                i++
                            }
                        }
                        // Passing false still falls back to the placeholder when the response had
                        // no bookings and rides is empty.
                        setPlaceholderVisible(false)
                    }
                }
                is DataState.FAILURE -> {
                    // Logs the failure code, hides the progress dialog and shows the placeholder.
                    Timber.d(tag + " - FAILURE " + dataState.code)
                    dismissProgressDialog()
                    setPlaceholderVisible(true)
                }
                is DataState.EXCEPTION -> {
                    dataState.exception.printStackTrace()
                    Timber.d(tag + " - EXCEPTION : " + dataState.exception.localizedMessage)
                    dismissProgressDialog()
                    setPlaceholderVisible(true)
                }
            }
        }
        // Only the starting state; setPlaceholderVisible later sets this visibility again.
        binding.rvAiRideHistory.visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvAiRideHistory.layoutManager = linearLayoutManager
        adapter = DeliveryHistoryAdapter(this)
        adapter.clickListener = object : DeliveryHistoryAdapter.OnDeliveryHistoryClickListener {
            override fun onRideClick(ride: RideInfo) {
                val intent = Intent(
                    this@DeliveryHistoryActivity,
                    DeliveryDetailsActivity::class.java
                )
                // The ride is sent as a JSON string under the key "rideInfo".
                // DeliveryDetailsActivity has to read it back with the same key.
                intent.putExtra("rideInfo", Gson().toJson(ride))
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_from_right_to_left,
                    R.anim.slide_from_left_to_right
                )
            }
        }
        binding.rvAiRideHistory.adapter = adapter
        // Turns off nested scrolling for the RecyclerView.
        binding.rvAiRideHistory.isNestedScrollingEnabled = false
        loadRideHistory()
    }

    /**
     * When there is no network, the placeholder is shown and no request is made. Otherwise the
     * view model is called with 0 and the stored access token, and the result arrives through the
     * deliveryHistory observer.
     */
    private fun loadRideHistory() {
        if (AppStatus.isNetworkConnected(this))
            viewModel.getDeliveryHistory(0, Utils.getAccessToken(this))
        else setPlaceholderVisible(true)
    }

    override fun onResume() {
        super.onResume()
        // The check-and-reset makes each set of the flag cause only one reload.
        if (Data.isReportSubmittedFromRideDetails) {
            Data.isReportSubmittedFromRideDetails = false
            loadRideHistory()
        }
    }

    /**
     * Passing true always shows the placeholder views and hides the list. Passing false shows the
     * list only when rides has entries, and it then gives them to the adapter.
     */
    private fun setPlaceholderVisible(placeholder: Boolean) {
        if (placeholder) {
            binding.rvAiRideHistory.visibility = View.GONE
            binding.placeholder.visibility = View.VISIBLE
            binding.tvNoRidesPassed.visibility = View.VISIBLE
            binding.ivNoRidesPassed.visibility = View.VISIBLE
        } else {
            if (rides.isEmpty()) {
                binding.rvAiRideHistory.visibility = View.GONE
                binding.placeholder.visibility = View.VISIBLE
                binding.tvNoRidesPassed.visibility = View.VISIBLE
                binding.ivNoRidesPassed.visibility = View.VISIBLE
            } else {
                binding.placeholder.visibility = View.GONE
                binding.tvNoRidesPassed.visibility = View.GONE
                binding.ivNoRidesPassed.visibility = View.GONE
                binding.rvAiRideHistory.visibility = View.VISIBLE
                adapter.rides = rides
                // Redraws every row, because the whole list may have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After going back for the home button, the method still returns whatever the
            // superclass returns.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
