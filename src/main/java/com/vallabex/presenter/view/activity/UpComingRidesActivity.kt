/*
 * Shows a paged list of the user's scheduled rides. Each onResume clears the adapter and asks the
 * view model for a first page of 20 with a null cursor. The observer set up in onCreate appends
 * each successful page and stores the returned after-cursor. The scroll listener then uses that
 * cursor to request further pages until a response carries none. Tapping a ride serializes it to
 * JSON and opens the details screen with it.
 */
package com.vallabex.presenter.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.databinding.ActivityUpComingRidesBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.EndlessRecyclerViewScrollListener
import com.vallabex.domain.utils.Utils
import com.vallabex.models.ScheduleRideResponse
import com.vallabex.presenter.view.adapter.UpcomingHistoryListAdapter
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class UpComingRidesActivity : Hilt_UpComingRidesActivity() {
    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.upcoming_rides)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * Created on first access, so setupView, getLogoImageView and onCreate all work on the same
     * inflated layout.
     */
    private val binding: ActivityUpComingRidesBinding by lazy {
        ActivityUpComingRidesBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through viewModels(), so the observed scheduleRidesHistory outlives
     * configuration changes.
     */
    private val viewModel2: RideHistoryViewModel by viewModels()

    private val adapter: UpcomingHistoryListAdapter by lazy {
        // Owns the mutable items list that the observer appends to and onResume clears.
        UpcomingHistoryListAdapter(this, viewModel2, listItemClickListener, false)
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    // Loads the next page only while the server still returns a cursor
    private val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                // When the last response had no afterCursor, nextCursor is null and reaching the
                // end of the list requests nothing.
                nextCursor?.let {
                    viewModel2.getScheduleRidesHistory(
                        20, it
                    )
                }
            }

        }
    }

    /**
     * Holds the cursor for the next page. It is null until the first response arrives and is
     * overwritten by every successful response.
     */
    var nextCursor: String? = null

    private val listItemClickListener: UpcomingHistoryListAdapter.OnScheduleRideItemClickListener by lazy {
        object : UpcomingHistoryListAdapter.OnScheduleRideItemClickListener {
            override fun onItemClick(response: ScheduleRideResponse) {
                val intent = Intent(this@UpComingRidesActivity,UpcomingRideDetailsActivity::class.java)
                // The details screen receives the whole ride as a JSON string under this key.
                intent.putExtra("RIDE_DETAILS_JSON", Gson().toJson(response))
                startActivity(intent)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.recyclerView) {
            layoutManager = linearLayoutManager
            adapter = this@UpComingRidesActivity.adapter
            addOnScrollListener(scrollListener)
        }

        // LOADING shows the progress dialog, the three result states each dismiss it, and any
        // other state is ignored.
        viewModel2.scheduleRidesHistory.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog("loading...")
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val scheduleList = state.data.scheduleData
                    if (scheduleList != null) {
                        // Pages are appended, not replaced: a first page of 20 followed by a
                        // second of 20 leaves 40 rows. A SUCCESS with null scheduleData adds
                        // nothing but still updates the cursor below.
                        adapter.items.addAll(scheduleList)
                        adapter.notifyDataSetChanged()
                    }
                    nextCursor = state.data.cursor?.afterCursor
                }
                is DataState.EXCEPTION -> {
                    Utils.logError(state.exception)
                    dismissProgressDialog()
                }
                is DataState.FAILURE -> {
                    Timber.tag("UpcomingRidesHistory").e(state.error)
                    dismissProgressDialog()
                }
                else -> {}
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts as back, and the item is still passed on to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Because the observer only appends, clearing here keeps a reload from duplicating rows.
        // With 20 rows shown, returning from the details screen empties the list, and the new
        // first page fills it back to 20.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel2.getScheduleRidesHistory(20, null)
    }


}
