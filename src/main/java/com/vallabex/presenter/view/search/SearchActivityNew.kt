/*
 * Screen where the rider picks a pickup and a destination before booking. Typing in the two fields
 * reaches the view model through listener and observer classes, and autocomplete responses come
 * back through handleAutoCompleteState into searchResults and the recycler adapter. Chosen places
 * live in the global Data object (addresses, LatLngs, searchingLocationForPickUp), so other
 * screens read and write them. The companion flags returnedFromMap and pendingSearchText carry
 * text back from the map picker across activity instances. Once both fields have text and both
 * LatLngs are set, checkLocationsAndProceed opens MapScreenActivity and finishes this screen.
 */
package com.vallabex.presenter.view.search

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.data.networkPojo.SearchModel
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.databinding.ActivitySearchBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.onClick
import com.vallabex.presenter.view.adapter.SearchRecyclerAdapter
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements LocationUpdate to receive location fixes, and CoroutineScope so the launch blocks in
 * onCreate run on the main thread, tied to job.
 */
@AndroidEntryPoint
class SearchActivityNew : Hilt_SearchActivityNew(), LocationUpdate, CoroutineScope {
    @Inject
    lateinit var prefs: Prefs
    /**
     * Created in onCreate; coroutineContext reads it, so launching a coroutine before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var job: CompletableJob
   lateinit var binding: ActivitySearchBinding
    /**
     * Read only by useCurrentLocationAsPickup, where it must be false for the current location to
     * fill the pickup.
     */
    var usingCurrentLocation = false
    /**
     * Rebuilt from currentLocation in onCreate and onResume, not on each location update.
     */
    var currentLatLng: LatLng? = null
    /**
     * Seeded in onCreate and replaced by onLocationUpdate; onResume dereferences it with !!, so it
     * relies on onCreate having run.
     */
    var currentLocation: Location? = null
    /**
     * Holds the last successful autocomplete response and is set to null after a FAILURE or
     * EXCEPTION state.
     */
    var autoCompleteResult: PlacesAutoCompleteResult? = null
    var searchModel: SearchModel? = null
    lateinit var apiSearchRecyclerAdapter: SearchRecyclerAdapter
    var searchInProgress: Boolean = false
    var networkChangeReceiver: NetworkChangeReceiver? = null
    var isConnected = false
    var recentSearches: ArrayList<HubDetails>? = null
    /**
     * One-shot flag, set in onCreate just before the reverse geocode call. The next successful
     * autocomplete batch is still collected into searchResults but not pushed to the adapter, and
     * the flag then resets.
     */
    var skipNextAdapterUpdate = false
    var searchCount = 0
    var selectedPlace: PlacesSearchResult? = null

    val searchViewModel: SearchViewModel by viewModels()
    val noteViewModel: NoteViewModel by viewModels()
    /**
     * Picks the keyboard delay in checkLocationsAndProceed: 30 ms on the first empty-destination
     * pass, 200 ms after that.
     */
    var isFirstLaunch = true
    /**
     * The same list instance is handed to the adapter. It is cleared on LOADING and in onResume,
     * and appended to on SUCCESS.
     */
    val searchResults = ArrayList<PlacesSearchResult>()
    /**
     * Copied into Data.query and into the event map when a response succeeds.
     */
    var searchQuery = ""
    var lastSearchKey = ""

    companion object {
        /**
         * Static, so it outlives this instance. selectFromMap sets it to true and leaving for the
         * map screen sets it to false. While it is true, onCreate and onResume call
         * applyPendingSearchText.
         */
        var returnedFromMap = false
        /**
         * Emptied by applyPendingSearchText. When returnedFromMap is true, onResume empties it
         * before its cachePlaceLog check reads it.
         */
        var pendingSearchText = ""
        /** Cleared when the dashboard sends the user on to the map, so no search is counted as open. */
        var isSearchActive = false
    }

    // Fills the suggestion list from an autocomplete response
    fun handleAutoCompleteState(dataState: DataState<PlacesAutoCompleteResult?>, isPickup: Boolean) {
        // LOADING clears the list and shows the spinner. SUCCESS rebuilds the list. FAILURE and
        // EXCEPTION hide the spinner, drop the stored response and show a toast. Any other state
        // is ignored.
        when (dataState) {
            is DataState.LOADING -> {
                searchResults.clear()
                binding.progressBar.visibility = View.VISIBLE
            }
            is DataState.SUCCESS -> {
                val result = dataState.data
                binding.progressBar.visibility = View.GONE
                autoCompleteResult = result
                // If the data or its predictions are null, nothing is added, so the list stays as
                // LOADING left it.
                if (result != null && result.predictions != null) {
                    Data.search_session = 0
                    Data.query = searchQuery
                    // A non-null message skips building the list, but the event below is still
                    // sent.
                    if (result.message == null) {
                        for (prediction in autoCompleteResult?.predictions ?: emptyList()) {
                            val location = prediction?.location
                            // Each prediction adds exactly one entry. Example: location ["12.97",
                            // "77.59"] gives LatLng(12.97, 77.59), with index 0 as latitude and
                            // index 1 as longitude. A prediction with fewer than two coordinates,
                            // or a null one, falls through and is added with a null LatLng and
                            // empty strings for missing text.
                            if (prediction != null && location != null && location.size >= 2) {
                                val mainText = prediction.terms?.mainText ?: ""
                                val secondaryText = prediction.terms?.secondaryText ?: ""
                                val providerType = prediction.providerType ?: ""
                                val placeId = prediction.placeId ?: ""
                                val latLng = LatLng(location[0].toDouble(), location[1].toDouble())
                                searchResults.add(PlacesSearchResult(mainText, secondaryText, providerType, placeId, 0, latLng))
                                continue
                            }
                            val mainText = prediction?.terms?.mainText ?: ""
                            val secondaryText = prediction?.terms?.secondaryText ?: ""
                            val providerType = prediction?.providerType ?: ""
                            val placeId = prediction?.placeId ?: ""
                            searchResults.add(PlacesSearchResult(mainText, secondaryText, providerType, placeId, 0, null))
                        }
                        // Used by the reverse geocode started in onCreate, so that its first batch
                        // does not replace the list shown to the user.
                        if (skipNextAdapterUpdate) {
                            skipNextAdapterUpdate = false
                        } else {
                            apiSearchRecyclerAdapter.setSearchResults(searchResults)
                        }
                    }
                    // Any exception from building or sending the event is caught and printed, so
                    // the list update above is not affected. "candidates" counts every prediction,
                    // including those without coordinates.
                    try {
                        val map = HashMap<String, Any>()
                        map["candidates"] = autoCompleteResult?.predictions?.size ?: 0
                        map["searched_for"] = if (isPickup) "Pickup" else "Destination"
                        map["search_key"] = searchQuery
                        pushCleverTapEventWithData("SEARCH_SUGGESTED_PLACES", map, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is DataState.FAILURE -> {
                binding.progressBar.visibility = View.GONE
                autoCompleteResult = null
                Toast.makeText(this, "Place Not Found", Toast.LENGTH_SHORT).show()
            }
            is DataState.EXCEPTION -> {
                binding.progressBar.visibility = View.GONE
                autoCompleteResult = null
                Toast.makeText(this, "Place Not Found", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    /**
     * All view setup happens in onCreate, so the base-class hook does nothing here.
     */
    override fun setupView() {}

    /**
     * This screen gives the base class no logo view.
     */
    override fun getLogoImageView(): ImageView? = null

    /**
     * Every launch in this activity runs on Dispatchers.Main under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** Shows the keyboard for the destination field, or for the pickup field given any other view. */
    fun showSoftInput(view: View) = SoftInputRunnable(this, if (view == binding.etLocationDest) 0 else 2).run()

    /**
     * Stores the fix and ignores type. currentLatLng is not refreshed until the next onResume.
     */
    override fun onLocationUpdate(location: Location, type: Int) {
        currentLocation = location
    }

    /**
     * Saves both addresses through the view model, resets the app screen mode, clears
     * returnedFromMap, opens the map screen and finishes, so Back does not return here.
     */
    fun openMapWithDestination() {
        searchViewModel.putString("dest_loc", Data.destination_address)
        searchViewModel.putString("SP_PICKUP_ADDRESS", Data.pickup_address)

        (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        returnedFromMap = false
        Data.defaultCarType = 3
        startActivity(Intent(this, MapScreenActivity::class.java))
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        finish()
    }

    /**
     * Checks in a fixed order: network first, then the destination, then the pickup. A field
     * counts as missing when its text is empty or its LatLng is null. The first missing field gets
     * focus and, after a short post delay, the keyboard.
     */
    fun checkLocationsAndProceed() {
        if (!AppStatus.isNetworkConnected(applicationContext)) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }
        Timber.d("LOC_CHECK_D  %s %s", Data.destinationLatLng, binding.etLocationDest.text.toString())
        Timber.d("LOC_CHECK_P  %s %s", Data.pickup_address, binding.etLocation.text.toString())
        Timber.d("LOC_CHECK_P  %s %s", Data.pickupLatLng, binding.etLocation.text.toString())
        // Example: the destination text reads "Airport" but destinationLatLng is null, so this
        // branch focuses the destination and marks the search as not for pickup.
        if (binding.etLocationDest.text.toString() == "" || Data.destinationLatLng == null) {
            binding.etLocationDest.requestFocus()
            Data.searchingLocationForPickUp = false
            if (!isFirstLaunch) {
                binding.etLocationDest.postDelayed({
                    showSoftInput(binding.etLocationDest)
                }, 200)
            }
            else {
                binding.etLocationDest.postDelayed({
                    showSoftInput(binding.etLocationDest)
                }, 30)
                isFirstLaunch = false
            }
        } else if (binding.etLocation.text.toString() == "" || Data.pickupLatLng == null ) {
            binding.etLocation.requestFocus()
            Data.searchingLocationForPickUp = true
            binding.etLocation.postDelayed({
                showSoftInput(binding.etLocation)
            }, 200)
        } else if (binding.etLocationDest.text.toString() != "" || binding.etLocation.text.toString() != "") {
            searchViewModel.putString("dest_loc", Data.destination_address)

            searchViewModel.putString("SP_PICKUP_ADDRESS", Data.pickup_address)

            (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
            returnedFromMap = false
            Data.defaultCarType = 3
            startActivity(Intent(this, MapScreenActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            finish()
        }
    }

    /**
     * Writes the carried text into whichever field searchingLocationForPickUp selects, then clears
     * it so the next resume does not apply it again.
     */
    fun applyPendingSearchText() {
        if (Data.searchingLocationForPickUp) {
            Data.pickup_address = pendingSearchText
            binding.etLocation.setText(pendingSearchText)
        } else {
            Data.destination_address = pendingSearchText
            binding.etLocationDest.setText(pendingSearchText)
        }
        pendingSearchText = ""
    }

    /**
     * Runs only while the pickup field is blank. A map pick sets
     * PinLocationFromMapActivity.locationPicked, which blocks one autofill and is then reset.
     * Without a map pick, and with a known location, the pickup becomes the current position.
     */
    fun useCurrentLocationAsPickup() {
        if (binding.etLocation.text != null && binding.etLocation.text.isBlank()) {
            if (binding.etLocation.text.toString() != getString(R.string.pick_from_map)) {
                if (!usingCurrentLocation && !PinLocationFromMapActivity.locationPicked && currentLocation != null) {
                    Data.pickupLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                    Data.pickup_address = getString(R.string.pick_from_map)
                    binding.etLocation.setText(getString(R.string.pick_from_map))
                    // Setting the same text again re-fires ClearSearchWatcher.
                    binding.etLocationDest.setText(binding.etLocationDest.text.toString())
                }
                if (PinLocationFromMapActivity.locationPicked) {
                    PinLocationFromMapActivity.locationPicked = false
                }
            }
        }
    }

    /**
     * Order matters. The binding and job come first, then the observers are registered before any
     * request is made. The pickup is reset to the current location, the adapter and listeners are
     * attached, and the destination field finally takes focus.
     */
    @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("SearchActivity")
        Timber.d("onCreate")
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        job = Job()

        // Registered before the reverse geocode and fare requests below, so their results are not
        // missed.
        searchViewModel.placeDetails.observe(this, PlaceDetailsObserver(this)::invoke)
        searchViewModel.searchResults.observe(this, KeyboardSearchObserver(this)::invoke)
        searchViewModel.expiredFare.observe(this, ExpiredFareObserver(this)::invoke)
        searchViewModel.reverseGeocodeResult.observe(this, GeocodeObserver(this)::invoke)

        // The express hubs are shown and loaded only for logged-in users. The hub click listeners
        // are attached either way.
        if (Constants.isLoggedIn) {
            binding.hubPickUp.visibility = View.VISIBLE
            binding.hubDropOff.visibility = View.VISIBLE
            searchViewModel.expressHubLocation.observe(this, ExpressHubLocationObserver(this)::invoke)
            searchViewModel.getExpressHubLocationData(Utils.getAccessToken(this))
        }
        // The hub buttons open the list of express hubs loaded above, for the pickup or the drop.
        binding.hubPickUp.onClick(PickupPointClickListener(this))
        binding.hubDropOff.onClick(DropOffPointClickListener(this))
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.clearPickupButton.setOnClickListener {
            binding.etLocation.text?.clear()
            Data.pickup_address = ""
            Data.pickupLatLng = null
            Data.searchingLocationForPickUp = true
            binding.etLocation.requestFocus()
            showSoftInput(binding.etLocation)
        }

        binding.clearDestinationButton.setOnClickListener {
            binding.etLocationDest.text?.clear()
            Data.destination_address = ""
            Data.destinationLatLng = null
            Data.searchingLocationForPickUp = false
            binding.etLocationDest.requestFocus()
            showSoftInput(binding.etLocationDest)
        }

        // The second listener replaces the first one
        binding.homeLayout.setOnClickListener {
            tappedHome(null)
        }
        binding.homeLayout.setOnClickListener {
            tappedHome(null)
        }

        binding.savedPlacesButton.setOnClickListener {
            tappedHome(null)
        }

        binding.workLayout.setOnClickListener {
            tappedWork(null)
        }

        binding.selectMapButton.setOnClickListener {
            selectFromMap(null)
        }

        binding.currentLocationButton.setOnClickListener {
            useCurrentLocationAsPickup()
        }

        // Network receiver
        networkChangeReceiver = NetworkChangeReceiver()
        // The receiver shows connectivity status in this view.
        networkChangeReceiver!!.statusView = binding.snackNetSplash
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(networkChangeReceiver, intentFilter)

        // GPS check
        if (areLocationProvidersEnabled()) {
            // The fetcher is shared through Data. One is created only when providers are on and
            // none exists yet.
            if (Data.locationFetcher == null) {
                Data.locationFetcher = LocationFetcher(this, 2000L, 2, prefs)
            }
        }

        // Seed the current location from the location fetcher
        currentLocation = Location("gps")
        // Coordinates come from Data.locationFetcher. Without one, the location keeps its default
        // coordinates.
        Data.locationFetcher?.let {
            currentLocation!!.latitude = it.getLatitude()
            currentLocation!!.longitude = it.getLongitude()
        }
        // Every onCreate replaces any earlier pickup with the current position and the
        // pick_from_map label.
        Data.pickupLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
        Data.pickup_address = getString(R.string.pick_from_map)
        // Set so the first autocomplete batch after this request is not shown in the list.
        skipNextAdapterUpdate = true
        // The user id falls back to -1 when none is stored.
        searchViewModel.getReverseGeocodeApi(Utils.getAccessToken(this), currentLocation!!.latitude.toString(), currentLocation!!.longitude.toString(), searchViewModel.getInt(-1, "android_customer_user_id").toString(), Utils.hmacSha256(this, getString(R.string.secret_key)))
        currentLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
        // RecyclerView setup
        apiSearchRecyclerAdapter = SearchRecyclerAdapter().apply {
            // Starts with an empty list, so nothing shows until the first response.
            setSearchResults(arrayListOf())
        }
        binding.recyclerView.adapter = apiSearchRecyclerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false

        apiSearchRecyclerAdapter.itemClickListener = SearchItemClickListener(this)
        binding.progressBar.visibility = View.GONE
        // Resets these timing values each time this screen is created.
        Data.onPauseTime = 0L
        Data.approxEtaInMillis = 0L

        // Initialize destination field
        if (Data.destination_address != null) binding.etLocationDest.setText(Data.destination_address)

        // Applies text carried back from the map picker when the system recreated the activity.
        if (returnedFromMap) {
            applyPendingSearchText()
        }

        binding.etLocationDest.setOnEditorActionListener(KeyboardSearchListener(this))
        binding.etLocationDest.addTextChangedListener(ClearSearchWatcher(this))
        launch {
            SearchActivityNewViewListener3(this@SearchActivityNew).invoke(this)
        }

        // Listener for the pickup address field
        binding.etLocation.addTextChangedListener(ClearNotesWatcher(this))

        launch {
            SearchActivityNewViewListener5(this@SearchActivityNew).invoke(this)
        }

        binding.etLocation.setOnFocusChangeListener(SearchFocusListener())
        binding.etLocationDest.setOnFocusChangeListener(LocationFocusListener(this))

        // Initialize pickup field
        if (Data.pickup_address != null) binding.etLocation.setText(Data.pickup_address)
        binding.etLocationDest.requestFocus()

        // The expired fare data is fetched only while Data.expiredFareTime is still 0.
        if(Data.expiredFareTime == 0)
            searchViewModel.getExpiredFareData(Utils.getAccessToken(this))
    }

    /**
     * The toolbar home button finishes the screen, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    //****************************** Life Cycle method override *************************************************
    override fun onResume() {
        super.onResume()
        if (returnedFromMap) {
            applyPendingSearchText()
        }
        // A non-empty pickup address set while searching for pickup is shown, and the mode
        // switches back to destination.
        if (Data.pickup_address != null && Data.pickup_address != "" && Data.searchingLocationForPickUp) {
            binding.etLocation.setText(Data.pickup_address)
            Data.searchingLocationForPickUp = false
        }


        binding.etLocationDest.performClick()
        searchResults.clear()
        noteViewModel.notesLiveData?.observe(this@SearchActivityNew, OnResumeNotesHandler(this@SearchActivityNew)::invoke)

        // Uses the newest fix stored by onLocationUpdate.
        currentLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)

        // The flag suppresses auto-forwarding for exactly one resume and is then cleared.
        if (!Data.changeLocationFromHomeActivityDontAutoForwardSearch) {
            checkLocationsAndProceed()
            // The place log is sent only when a destination LatLng exists and the carried text is
            // non-empty.
            if (Data.destinationLatLng != null && !pendingSearchText.equals("", ignoreCase = true)) {
                searchViewModel.cachePlaceLog(
                    Utils.getAccessToken(this),
                    "${Data.customerId}",
                    "${Data.destinationLatLng?.latitude}",
                    "${Data.destinationLatLng?.longitude}",
                    "$pendingSearchText",
                    Utils.hmacSha256(this, getString(R.string.cache_place_log_key))
                )
            }
            Data.changeLocationFromHomeActivityDontAutoForwardSearch = false
        }

        // An empty stored value falls back to the default label.
        if (searchViewModel.prefs.getString2("favourite_work", "") != null && searchViewModel.prefs.getString2("favourite_work", "") != "") {
            binding.workLayout.text = searchViewModel.prefs.getString2("favourite_work", "")
        } else {
            binding.workLayout.setText(R.string.work)
        }
        if (searchViewModel.prefs.getString2("favourite_home", "") != null && searchViewModel.prefs.getString2("favourite_home", "") != "") {
            binding.homeLayout.text = searchViewModel.prefs.getString2("favourite_home", "")
        } else {
            binding.homeLayout.setText(R.string.home)
        }
        useCurrentLocationAsPickup()

        binding.etLocationDest.requestFocus()
    }

    override fun onStop() {
        Timber.tag("SearchActivity")
        Timber.d("OnStop Job Cancel")
        super.onStop()
    }

    /**
     * Pairs with registerReceiver in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkChangeReceiver?.let { unregisterReceiver(it) }
    }

     /**
      * Clears the chosen hub and marks the map return, so the next resume applies
      * pendingSearchText. The schedule time is now plus 1 h 5 min, so 10:00 becomes 11:05. This
      * screen's pickup goes into the picker's destination fields and this screen's destination
      * into its pickup fields.
      */
     fun selectFromMap(view: View?) {
        Constants.hubDetails=null
        returnedFromMap = true
        if (Data.changeLocationFromHomeActivityDontAutoForwardSearch) {
            Data.changeLocationFromHomeActivityDontAutoForwardSearch = false
        }
        val getTimeCal = Calendar.getInstance()
        getTimeCal.add(Calendar.HOUR_OF_DAY, 1)
        getTimeCal.add(Calendar.MINUTE, 5)
        PinLocationFromMapActivity.scheduleCalendar = getTimeCal
        PinLocationFromMapActivity.destinationLatLng = Data.pickupLatLng
        PinLocationFromMapActivity.destinationAddress = binding.etLocation.text.toString()
        PinLocationFromMapActivity.pickupLatLng = Data.destinationLatLng
        PinLocationFromMapActivity.pickupAddress = binding.etLocationDest.text.toString()
        startActivity(Intent(this, PinLocationFromMapActivity::class.java))
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    /**
     * With a saved home, its address and stored LatLng become the destination and the map opens.
     * Otherwise the favourites screen opens with type "home". The cast yields null when no LatLng
     * is stored.
     */
    fun tappedHome(view: View?) {
        if (searchViewModel.getString("favourite_home", "") != null &&
            searchViewModel.getString("favourite_home", "") != "") {
            // Has saved home - go directly to MapScreenActivity
            Data.destination_address = searchViewModel.getString("favourite_home", "")
            Data.destinationLatLng = searchViewModel.getObject(LatLng::class.java, "fav_home_latLng") as LatLng?
            openMapWithDestination()
        } else {
            // No saved home - show FavouriteLocationActivity
            Data.currentPickupText = ""
            startActivity(
                Intent(this, FavouriteLocationActivity::class.java)
                    .putExtra("type", "home")
            )
            overridePendingTransition(R.anim.slide_right_left, R.anim.hold_anim)
        }
    }

    /**
     * Same flow as tappedHome, using the work keys and type "work".
     */
    fun tappedWork(view: View?) {
        if (searchViewModel.getString("favourite_work", "") != null &&
            searchViewModel.getString("favourite_work", "") != "") {
            // Has saved work - go directly to MapScreenActivity
            Data.destination_address = searchViewModel.getString("favourite_work", "")
            Data.destinationLatLng = searchViewModel.getObject(LatLng::class.java, "fav_work_latLng") as LatLng?
            openMapWithDestination()
        } else {
            // No saved work - show FavouriteLocationActivity
            Data.currentPickupText = ""
            startActivity(
                Intent(this, FavouriteLocationActivity::class.java)
                    .putExtra("type", "work")
            )
            overridePendingTransition(R.anim.slide_right_left, R.anim.hold_anim)
        }
    }
}
