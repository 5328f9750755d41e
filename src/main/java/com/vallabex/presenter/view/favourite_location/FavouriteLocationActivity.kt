/*
 * Lets the user choose a home or work favourite location from typed search results, saved notes or
 * a map pin; the "type" extra decides which one. Text typed into etLocation feeds a state flow
 * that is debounced, filtered and sent to the repository's autocomplete call, and its LOADING,
 * SUCCESS and failure states drive the progress bar and refill placesSearchResults, which the
 * adapter shows. A tapped row with coordinates and a mode other than 0 is saved at once through
 * favouriteViewModel. Otherwise getPlaceDetails is requested, and the placeDetails observer saves
 * the returned coordinates and closes the screen. onResume refills the same list from saved notes,
 * and the search coroutine runs on job, which onCreate creates and onDestroy cancels.
 */
package com.vallabex.presenter.view.favourite_location

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.databinding.ActivityFavouriteLocationBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setSafeOnClickListener
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import com.vallabex.presenter.view.search.Note
import com.vallabex.presenter.view.search.NoteViewModel
import com.vallabex.presenter.view.search.SearchActivityNew
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@AndroidEntryPoint
class FavouriteLocationActivity : Hilt_FavouriteLocationActivity(),CoroutineScope {

    /**
     * Created in onCreate before launch is used. Cancelling it in onDestroy ends every coroutine
     * started from this scope.
     */
    private lateinit var job: Job
    /**
     * Launched coroutines run on the main thread, so the collector can touch views directly;
     * flowOn moves only the upstream search to IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Holds the last autocomplete response and is replaced on each SUCCESS.
     */
    private var autoCompleteResult: PlacesAutoCompleteResult? = null
    private val favouriteViewModel: FavouriteViewModel by viewModels()
    private val noteViewModel: NoteViewModel by viewModels()
    private lateinit var binding: ActivityFavouriteLocationBinding
    /**
     * Set true in onCreate only when the "type" extra equals "home". Any other value, or a missing
     * extra, means work.
     */
    private var isHome = false
    private lateinit var adapter: FavouriteLocationSearchAdapter
    private lateinit var networkChangeReceiver: NetworkChangeReceiver

    /**
     * Holds both kinds of row: search results with mode 0, and saved notes with mode 1 and
     * provider "OFFLINE". The adapter is handed this same instance.
     */
    private val placesSearchResults: ArrayList<PlacesSearchResult> = ArrayList()
    /**
     * Holds the row last tapped. The placeDetails observer reads its name when saving, so it is
     * set before getPlaceDetails is called.
     */
    private var selectedPlace:PlacesSearchResult? = null

    override fun setupView() {
        if(isHome) binding.toolbar.titleText.text = getString(R.string.set_home)
        else binding.toolbar.titleText.text = getString(R.string.set_work)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * Clears SearchActivityNew.returnedFromMap before closing, as each exit path in this class
     * does, and plays the slide-out animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        SearchActivityNew.returnedFromMap = false
        finish()
        overridePendingTransition(
            R.anim.no_change,
            R.anim.slide_out_left_cps_sheet
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityFavouriteLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        job = Job()

        // A missing "type" extra takes the back path.
        if(!intent.hasExtra("type")) onBackPressed()
        intent.getStringExtra("type")?.let { if(it=="home") isHome = true }

        // Only a SUCCESS with no message is acted on. Other states, and a SUCCESS carrying a
        // message, leave the screen open with nothing saved.
        favouriteViewModel.placeDetails.observe(this) { state ->
            when (state) {
                is DataState.SUCCESS -> {
                    val placesDetailsModel = state.data as PlacesDetailsModel
                    if (placesDetailsModel.message == null) {
                        val result = placesDetailsModel.result
                        // location is read as [latitude, longitude]. A null result or null
                        // location falls back to 0.0 for that coordinate, so a missing location
                        // saves LatLng(0.0, 0.0).
                        val lat = result?.location?.get(0) ?: 0.0
                        val lng = result?.location?.get(1) ?: 0.0
                        if (isHome) {
                            // Coordinates and name go under paired keys for each kind:
                            // fav_home_latLng with favourite_home, or fav_work_latLng with
                            // favourite_work.
                            favouriteViewModel.setLatLng(LatLng(lat, lng), "fav_home_latLng")
                            // The saved name comes from selectedPlace, which the click listener
                            // set, not from the details response.
                            favouriteViewModel.setString("favourite_home", selectedPlace?.name)
                        } else {
                            favouriteViewModel.setLatLng(LatLng(lat, lng), "fav_work_latLng")
                            favouriteViewModel.setString("favourite_work", selectedPlace?.name)
                        }
                        SearchActivityNew.returnedFromMap = false
                        finish()
                        overridePendingTransition(
                            R.anim.no_change,
                            R.anim.slide_out_left_cps_sheet
                        )
                    }
                }
                else -> {}
            }
        }

        // The receiver gets binding.snackNetSplash as its status view and is registered here.
        // onDestroy unregisters it, so the two calls stay paired.
        networkChangeReceiver =
            NetworkChangeReceiver().apply { statusView = binding.snackNetSplash }
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, intentFilter)

        adapter = FavouriteLocationSearchAdapter()
        // Starts empty until onResume or a search fills the list.
        adapter.results = ArrayList()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false

        adapter.clickListener = (object :
            FavouriteLocationSearchAdapter.OnSearchItemClickListener {
            override fun onItemClick(placesSearchResult: PlacesSearchResult) {
                selectedPlace = placesSearchResult
                Log.d("PlacesSearchResult",Gson().toJson(placesSearchResult).toString())
                // Building and pushing the FAVOURITE_LOCATION_SET event is wrapped so that an
                // exception is only logged and the save below still runs.
                try {
                    val eventMap = java.util.HashMap<String, Any>()
                    val eventBundle = Bundle()

                    // lat and long are added only when the row has coordinates, so a search row
                    // without a point sends only name and isHome.
                    if (placesSearchResult?.latLng != null) {
                        eventMap["lat"] =
                            placesSearchResult.latLng!!.latitude
                        eventBundle.putDouble(
                            "lat",
                            placesSearchResult.latLng!!.latitude
                        )
                        eventMap["long"] =
                            placesSearchResult.latLng!!.longitude
                        eventBundle.putDouble(
                            "long",
                            placesSearchResult.latLng!!.longitude
                        )
                    }
                    if (!placesSearchResult?.name.isNullOrBlank()) {
                        eventMap["name"] = placesSearchResult.name
                        eventBundle.putString(
                            "name",
                            placesSearchResult.name
                        )
                    }
                    eventMap["isHome"] = isHome
                    eventBundle.putBoolean(
                        "isHome",
                        isHome
                    )

                    // The map and the bundle carry the same keys and values.
                    pushCleverTapEventWithData("FAVOURITE_LOCATION_SET",
                        eventMap,eventBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils.logError(e)
                }
                // The home and work branches differ only in the Data field they set and the keys
                // they store under.
                if (isHome) {
                    Data.favouriteHome = placesSearchResult.name
                    // A row with a mode other than 0 and a known latLng, such as a saved note with
                    // mode 1, is stored and the screen closes without a network call. Search rows
                    // have mode 0 and always go to getPlaceDetails, even when they already carry a
                    // point.
                    if (placesSearchResult?.mode != 0 && placesSearchResult?.latLng != null) {
                        favouriteViewModel.setLatLng(placesSearchResult.latLng!!, "fav_home_latLng")
                        SearchActivityNew.returnedFromMap = false
                        finish()
                        overridePendingTransition(
                            R.anim.no_change,
                            R.anim.slide_out_left_cps_sheet
                        )
                        // The name is still stored because finish() only schedules the close and
                        // does not stop this method.
                        favouriteViewModel.setString("favourite_home", placesSearchResult.name)
                    } else {
                        // Requests the place by provider type and id. The answer arrives through
                        // the placeDetails observer, which saves the coordinates and name and
                        // closes the screen.
                        favouriteViewModel.getPlaceDetails(
                            placesSearchResult?.provideType!!,
                            placesSearchResult.placeId!!,
                            Utils.getAccessToken(this@FavouriteLocationActivity),
                            Data.query.trim(),
                            Data.customerId.trim(),
                            Data.search_session.toString() + "",
                            Utils.hmacSha256(this@FavouriteLocationActivity,getString(R.string.app_signature_token))
                        )
                    }
                } else {
                    // Same flow as the home branch, using the work keys.
                    Data.favouriteWork = placesSearchResult.name
                    if (placesSearchResult?.mode != 0 && placesSearchResult?.latLng != null) {
                        favouriteViewModel.setLatLng(placesSearchResult.latLng!!, "fav_work_latLng")
                        SearchActivityNew.returnedFromMap = false
                        finish()
                        overridePendingTransition(
                            R.anim.no_change,
                            R.anim.slide_out_left_cps_sheet
                        )
                        favouriteViewModel.setString("favourite_work", placesSearchResult.name)
                    } else {
                        favouriteViewModel.getPlaceDetails(
                            placesSearchResult?.provideType!!,
                            placesSearchResult.placeId!!,
                            Utils.getAccessToken(this@FavouriteLocationActivity),
                            Data.query.trim(),
                            Data.customerId.trim(),
                            Data.search_session.toString() + "",
                            Utils.hmacSha256(this@FavouriteLocationActivity,getString(R.string.app_signature_token))
                        )
                    }
                }
            }

        })

        // Hidden until the first LOADING state shows it.
        binding.progressBar.visibility = View.GONE

        //Show keyboard
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etLocation, InputMethodManager.SHOW_IMPLICIT)


        if (isHome)
            // Prefills the field with the saved favourite, or with Data.currentPickupText when the
            // saved favourite is empty. The text is appended before the search watcher is attached
            // in the coroutine below, so the prefill alone does not start a search.
            binding.etLocation.append(if (Data.favouriteHome.equals("", true)) Data.currentPickupText else Data.favouriteHome)
        else
            binding.etLocation.append(if (Data.favouriteWork.equals("", true)) Data.currentPickupText else Data.favouriteWork)

        // Sets returnedFromMap to true and fills the map screen's static fields before starting
        // it. The map screen gets "home" or "work" the same way this screen did.
        binding.pickFromMap.setSafeOnClickListener {
            SearchActivityNew.returnedFromMap = true
            val now = Calendar.getInstance()
            // scheduleCalendar is now plus 1 hour and 5 minutes, so 10:00 becomes 11:05.
            now.add(Calendar.HOUR_OF_DAY,1)
            now.add(Calendar.MINUTE,5)
            PinLocationFromMapActivity.scheduleCalendar = now
            PinLocationFromMapActivity.pickupLatLng = Data.pickupLatLng
            // Both addresses are passed empty, and only the coordinates come from Data.
            PinLocationFromMapActivity.pickupAddress = ""
            PinLocationFromMapActivity.destinationLatLng = Data.destinationLatLng
            PinLocationFromMapActivity.destinationAddress = ""
            val intentNew = Intent(this@FavouriteLocationActivity, PinLocationFromMapActivity::class.java).apply {
                putExtra("type", if(isHome) "home" else "work")
            }
            startActivity(intentNew)

            overridePendingTransition(
                R.anim.slide_in_right_sheet,
                R.anim.slide_out_left_sheet
            )
        }


        // Runs in this activity's scope, so the search stops when job is cancelled in onDestroy.
        launch {
            // Holds the latest text. As a StateFlow it starts with an empty string, which the
            // filter below rejects, and it skips values equal to the current one.
            val queryChangeState = MutableStateFlow("")

            binding.etLocation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    queryChangeState.value = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Waits 300 ms after the last change and keeps only non-blank text of at least 3
            // characters. It skips a repeat of the last query sent, and flatMapLatest cancels the
            // previous request when a new query arrives. Typing "ban" and then "bang" within 300
            // ms sends only "bang".
            queryChangeState
                .debounce(300)
                .filter { it.isNotBlank() && it.length>=3 }
                .distinctUntilChanged()
                .flatMapLatest {
                    // Sends the query, the pickup latitude and longitude as strings, and the
                    // customer id. A null pickup turns both coordinates into the string "null".
                    favouriteViewModel.repository.getPlacesAutoComplete(it,Utils.getAccessToken(this@FavouriteLocationActivity),
                        Data.pickupLatLng?.latitude.toString(),Data.pickupLatLng?.longitude.toString(),
                        Data.customerId,Utils.hmacSha256(this@FavouriteLocationActivity,getString(R.string.app_signature_token)))
                }
                .flowOn(Dispatchers.IO)
                .collect { state ->
                    when (state) {
                        is DataState.EXCEPTION,
                        is DataState.FAILURE -> {
                            // Stops the progress bar and shows a toast. The list was already
                            // cleared on LOADING, so it stays empty.
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(this@FavouriteLocationActivity,"Place Not Found",Toast.LENGTH_SHORT).show()
                        }

                        is DataState.LOADING -> {
                            binding.progressBar.visibility = View.VISIBLE
                            // The list is emptied here, and the adapter, which may share it, is told
                            // at once, so no row is drawn from an entry that is gone.
                            placesSearchResults.clear()
                            adapter.notifyDataSetChanged()
                        }

                        is DataState.SUCCESS -> {
                            binding.progressBar.visibility = View.GONE
                            // Stored for later reads. A null response skips the block below and
                            // the adapter is refreshed with the cleared list.
                            autoCompleteResult = state.data as PlacesAutoCompleteResult?
                            if (autoCompleteResult?.predictions != null) {
                                // A response with a message adds no rows, but the search event is
                                // still pushed and the adapter refreshed.
                                if (autoCompleteResult?.message == null) {
                                    for (p in autoCompleteResult?.predictions ?: emptyList()) {
                                        // Missing fields become empty strings, and mode 0 marks
                                        // these rows as search results, which a tap sends to
                                        // getPlaceDetails.
                                        val formattedAddress = p?.terms?.mainText ?: ""
                                        val vicinity = p?.terms?.secondaryText ?: ""
                                        val provideType = p?.providerType ?: ""
                                        val placeId = p?.placeId ?: ""
                                        var point: LatLng? = null
                                        try {
                                            // point stays null unless location has at least two
                                            // non-null entries, read as latitude and then
                                            // longitude.
                                            if (p?.location?.isNotEmpty() == true && p.location.size >= 2 && p.location[0] != null && p.location[1] != null) {
                                                point = LatLng(
                                                    p.location[0],
                                                    p.location[1]
                                                )
                                            }
                                        } catch (e: Exception) {
                                        }
                                        placesSearchResults.add(
                                            PlacesSearchResult(
                                                formattedAddress,
                                                vicinity,
                                                provideType,
                                                placeId,
                                                0,
                                                point
                                            )
                                        )
                                    }
                                }

                                // candidates counts every prediction in the response, including
                                // those added to no row when a message is present.
                                try {
                                    val bundle = Bundle().apply {
                                        putInt("candidates",autoCompleteResult?.predictions?.size ?: 0)
                                        putString("search_key",binding.etLocation.text.toString())
                                        putBoolean("isHome",isHome)
                                    }
                                    pushCleverTapEventWithData("FAVOURITE_LOCATION_SEARCH",
                                        HashMap<String, Any>().apply {
                                            this["candidates"] = autoCompleteResult?.predictions?.size ?: 0
                                            this["search_key"] = binding.etLocation.text.toString()
                                            this["isHome"] = isHome
                                        }, bundle
                                        )
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                            // Hands the adapter the same list object that later clears change.
                            adapter.results = placesSearchResults
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
        }

        // Tapping the field refocuses it and shows the keyboard again after it was dismissed.
        binding.etLocation.setSafeOnClickListener {
            binding.etLocation.requestFocus()
            Utils.showKeyboard(this,binding.etLocation)
        }
        binding.etLocation.requestFocus()

    }

    override fun onResume() {
        super.onResume()
        // When the map screen reports a saved favourite, this screen closes too. The flag is reset
        // so it takes effect only once.
        if(PinLocationFromMapActivity.favouriteSaved) {
            PinLocationFromMapActivity.favouriteSaved = false
            SearchActivityNew.returnedFromMap = false
            finish()
            overridePendingTransition(
                R.anim.no_change,
                R.anim.slide_out_left_cps_sheet
            )
        }
        // The list is rebuilt from saved notes on each resume, replacing any search rows shown
        // before.
        placesSearchResults.clear()
        // Only the current LiveData value is read. If notes are not loaded yet, the list stays
        // empty and the adapter shows it empty.
        val temp = noteViewModel.notesLiveData?.value as List<Note?>?
        if(temp != null) {
            for(i in temp) {
                // Null notes are skipped, so each remaining note gives exactly one row.
                if(i==null) continue
                // Notes become mode 1 rows with provider "OFFLINE" and an empty place id. Because
                // they carry coordinates, the click listener saves them directly.
                placesSearchResults.add(PlacesSearchResult(i.name?:"",i.address?:"","OFFLINE","",1,LatLng(i.latitude,i.longitude)))
            }
        }
        adapter.results = placesSearchResults
        adapter.notifyDataSetChanged()
    }

    // Emits the current text first, then every change of this field.
    private fun EditText.onTextChanges(): Flow<CharSequence?> {
        return callbackFlow<CharSequence?> {
            val listener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    trySend(s)
                }
                override fun afterTextChanged(s: Editable?) {}
            }
            addTextChangedListener(listener)
            awaitClose { removeTextChangedListener(listener) }
        }.onStart { emit(text) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver)
        // Ends the search collection launched in onCreate.
        job.cancel()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
