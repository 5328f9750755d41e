/*
 * Robolectric tests drive the place-search screen from a signed-in home screen and check what it
 * fills in, starts and saves. Each search test sets a position, signs up, launches home and taps
 * "Where to?", then builds the search activity from the intent that home started. Results arrive
 * asynchronously, so tests poll with idleUntil before asserting. Assertions read Data, Prefs and
 * the app's preferences, which the screens write as a side effect of a choice.
 */
package com.vallabex.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.adapter.ExpressHubLocationAdapter
import com.vallabex.presenter.view.bottomsheet.BottomSheetExpressHubLocation
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs C1–C5: searching places for a ride, from the screen the home screen opens. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : JobTest() {

    /** A signed-in user standing at [lat], [lng] opens the app and taps home's "Where to?". */
    private fun openSearch(lat: Double, lng: Double): SearchActivityNew {
        standAt(lat, lng)
        signUp()
        val home = launch()
        home.binding.whereToTV.performClick()
        // The screen is built from the intent home started rather than a fresh one, so it gets
        // whatever extras home put in it; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(SearchActivityNew::class.java, startedBy(home, SearchActivityNew::class.java)).setup().get()
    }

    @Test
    fun c2_pickupIsTheAddressOfWhereTheUserStands() {
        val search = openSearch(23.7806, 90.4163)
        // The pickup address is filled in some time after the screen opens, so the test waits for
        // part of it before comparing the whole string.
        idleUntil { search.binding.etLocation.text.toString().contains("Gulshan") }
        assertEquals("Gulshan 1 Circle, Gulshan, Dhaka", search.binding.etLocation.text.toString())
    }

    @Test
    fun c1_typedDestinationIsSuggestedAndChoosingItOpensTheMap() {
        val search = openSearch(23.7806, 90.4163)
        firstSuggestion(search, "Banani").performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured with also
        // inside the poll; a second read would find nothing.
        idleUntil { shadowOf(search as Activity).nextStartedActivity?.also { started = it } != null }
        assertNotNull("nothing started", started)
        assertEquals(MapScreenActivity::class.java.name, started!!.component?.className)
        assertEquals("Banani Road 11", Data.destination_address)
        // The latitude is compared with a 1e-6 tolerance because it is a Double.
        assertEquals(23.7937, Data.destinationLatLng!!.latitude, 1e-6)
    }

    @Test
    fun c4_homeChosenFromSuggestionsIsSaved() {
        // The search screen is opened only to go through standing, sign-up and home, then finished
        // before the favourites screen is built for "home".
        openSearch(23.7806, 90.4163).finish()
        val screen = Robolectric.buildActivity(FavouriteLocationActivity::class.java, Intent().putExtra("type", "home")).setup().get()
        idle()
        screen.findViewById<EditText>(R.id.etLocation).setText("Gulshan 2")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list has no window to lay it out, so it is measured and laid out by hand; otherwise
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A chosen row finishes the screen, so waiting for isFinishing means the choice has been
        // handled before the saved values are read.
        idleUntil { screen.isFinishing }
        assertEquals("Gulshan 2 Circle", app.prefs.getString("favourite_home", ""))
        assertEquals(23.7940, (Prefs.getObject(LatLng::class.java, "fav_home_latLng") as LatLng).latitude, 1e-6)
    }

    @Test
    fun c4_shownPlacesGoOnReturningAndAClosedScreenSearchesNoMore() {
        openSearch(23.7806, 90.4163).finish()
        val controller = Robolectric.buildActivity(FavouriteLocationActivity::class.java, Intent().putExtra("type", "home")).setup()
        val screen = controller.get()
        idle()
        val field = screen.findViewById<EditText>(R.id.etLocation)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows on screen; the list is laid out again only when it asked to be, as on a device's next frame.
        fun rows() = list.run {
            if (isLayoutRequested) { measure(0, 0); layout(0, 0, 1080, 1920) }
            (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.address).text.toString() }
        }
        field.setText("Gulshan 2")
        idleUntil { rows().isNotEmpty() }
        // Back from another screen, the saved notes (none here) replace the results.
        controller.pause().stop().restart().start().resume()
        idle()
        // An empty list shows the earlier results were replaced on resume rather than kept.
        assertEquals(emptyList<String>(), rows())

        // Typed, then closed before the search went out: the closed screen searches no more, so no failure shows after it.
        backend.stop()
        field.setText("Farmgate")
        controller.pause().stop().destroy()
        // Forty 50 ms sleeps give about two seconds of real time for a delayed search or failed
        // request to surface, with idle between them so a toast posted on the main looper would be
        // seen.
        repeat(40) { Thread.sleep(50); idle(1) }
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun c5_aHubTappedInTheListBecomesThePickupOrTheDropOff() {
        val search = openSearch(23.7806, 90.4163)
        // The hub buttons are tapped only once recentSearches is set, since the sheet's rows come
        // from it.
        idleUntil { search.recentSearches != null }
        /** Opens the hub list from [button] and taps its row [row]. */
        fun pick(button: View, row: Int) {
            button.performClick()
            idle()
            val list = (search.supportFragmentManager.findFragmentByTag("TAG") as BottomSheetExpressHubLocation).requireView()
                .findViewById<RecyclerView>(R.id.hubsList)
            val adapter = list.adapter as ExpressHubLocationAdapter
            // Rows are created and bound straight through the adapter instead of by layout, so the
            // row number is the adapter position and the click runs the adapter's own row handler.
            val holder = adapter.onCreateViewHolder(list, 0)
            adapter.onBindViewHolder(holder, row)
            holder.itemView.performClick()
            idle()
        }
        // Row 1 is Farmgate in the hub order asserted by the last test; chosen for pickup it fills
        // etLocation.
        pick(search.binding.hubPickUp, 1)
        assertEquals("Farmgate", search.binding.etLocation.text.toString())
        // Row 0, Gulshan 1 Circle, chosen for drop-off fills the destination, and with both ends
        // set the map screen is started.
        pick(search.binding.hubDropOff, 0)
        assertEquals("Gulshan 1 Circle", search.binding.etLocationDest.text.toString())
        assertEquals(MapScreenActivity::class.java.name, shadowOf(search as Activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun c5_hubButtonListsTheExpressHubs() {
        val search = openSearch(23.7806, 90.4163)
        idleUntil { search.recentSearches != null }
        search.binding.hubPickUp.performClick()
        idle()
        val sheet = search.supportFragmentManager.findFragmentByTag("TAG") as BottomSheetExpressHubLocation
        assertTrue(sheet.isAdded)
        assertEquals(listOf("Gulshan 1 Circle", "Farmgate", "Mirpur 10 Circle", "Motijheel Shapla Chattar"), search.recentSearches!!.map { it.hubName })
    }
}
