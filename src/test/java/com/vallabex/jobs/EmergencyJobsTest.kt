/*
 * Covers emergency contacts and the ride screen's SOS tools with Robolectric. A ContentProvider
 * registered under the contacts authority plays the phone's address book, the screens are driven
 * by clicks, and results are read back from the backend's store or from the view models' LiveData.
 * Replies arrive on other threads, so each step that waits on the backend polls with await instead
 * of asserting at once. The ride tests start from rideScreenWithDriver, which reaches the ride
 * screen with a driver and one saved emergency contact, then open the emergency bottom sheets one
 * after another.
 */
package com.vallabex.jobs

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ncorti.slidetoact.SlideToActView
import com.vallabex.R
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.retrofit_2_models.SendSosClass
import com.vallabex.data.networkPojo.retrofit_2_models.ShareLocClass
import com.vallabex.domain.common.DataState
import com.vallabex.presenter.view.adapter.ContactsAdapter
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.emergency.AddMultipleContactsActivity
import com.vallabex.presenter.view.emergency.EmergencyActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Group H: emergency contacts and the SOS tools of the ride screen. */
@RunWith(RobolectricTestRunner::class)
class EmergencyJobsTest : JobTest() {

    /** The phone's contacts app: one contact with one number, as the picker hands it back. */
    open class Contacts : ContentProvider() {
        /**
         * Open so that AddressBook can replace the rows; each row is id, display name and number,
         * in the column order query declares.
         */
        open val rows = listOf(arrayOf("7", "Amina Begum", "+880 1712-345678"))
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort order, so every query, whether for the
         * whole list or for one picked contact, gets all rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(it) } }
        /**
         * Writes are not served: they change nothing and report that nothing changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The cast fails if no fragment has that tag, which fails the test at that step.
     */
    private fun sheet(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as BottomSheetDialogMaster

    /**
     * Reads only the children the list has laid out and gives each one as the name, a space, then
     * the number; a list with no children gives an empty list.
     */
    private fun rows(activity: EmergencyActivity) = activity.binding.contactsRecyclerView.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.contactName).text.toString() + " " +
            rv.getChildAt(it).findViewById<TextView>(R.id.contactNumber).text }
    }

    @Test
    fun h1_emergencyContactsArePickedSavedListedAndDeleted() {
        val phone = "01711000001"
        signUp(phone)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to
        // Contacts.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(EmergencyActivity::class.java).setup().get()
        // The screen asks for the saved contacts behind "Please wait"; the user taps Add once that has closed.
        await("the list's first reply") { ShadowDialog.getLatestDialog()?.takeIf { !it.isShowing } }
        assertEquals(View.VISIBLE, activity.binding.noContactsTitle.visibility)

        activity.binding.addContactButton.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The Add button must open the system picker for phone numbers, not for whole contacts.
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        assertEquals(Phone.CONTENT_URI, picker.intent.data)
        // Answers as the picker would, with the phone URI of contact 7; the app's follow-up query
        // then gets the one row.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")))
        idle()
        // The number is listed and saved without its country code or separators: +880 1712-345678
        // becomes 1712345678.
        assertEquals(listOf("Amina Begum 1712345678"), await("listed contact") { rows(activity).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Amina Begum" to "1712345678"), backend.store.userByPhone(phone)!!.sos.map { it.name to it.phone })

        // Delete first asks for confirmation on a bottom sheet tagged TAG, and its blackBtn
        // confirms.
        activity.binding.contactsRecyclerView.getChildAt(0).findViewById<View>(R.id.deleteIcon).performClick()
        idle()
        sheet(activity, "TAG").dialog!!.findViewById<View>(R.id.blackBtn).performClick()
        await("empty list") { activity.binding.noContactsTitle.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(emptyList<Any>(), backend.store.userByPhone(phone)!!.sos)
    }

    @Test
    fun h1_theMultiplePickerReturnsTheContactTickedLast() {
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val picker = Robolectric.buildActivity(AddMultipleContactsActivity::class.java).setup().get()
        val done = picker.findViewById<TextView>(R.id.doneButton)
        // Position 1 is used because position 0 is the letter header above the first contact.
        val row = await("contact row") { picker.findViewById<RecyclerView>(R.id.contactsList).findViewHolderForAdapterPosition(1)?.itemView }
        // A tick shows the count on the done button and an untick takes it away; the third tap
        // ticks the contact again before Done.
        row.performClick(); idle()
        assertEquals("Next (1)", done.text.toString())
        row.performClick(); idle()
        assertEquals("Next", done.text.toString())
        row.performClick(); idle()
        done.performClick()
        val picked = await("the picker's result") { shadowOf(picker).resultIntent }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result carries the number as digits with its country code.
        assertTrue(picked.getStringExtra("addedContacts")!!.contains("8801712345678"))
    }

    /** An address book of three contacts, one to a letter, in name order as the picker asks. */
    class AddressBook : Contacts() {
        override val rows = listOf(arrayOf("7", "Amina Begum", "+880 1712-345678"), arrayOf("8", "Bilal Khan", "+880 1713-222333"),
            arrayOf("9", "Chandni Roy", "+880 1714-444555"))
    }

    @Test
    fun h1_thePickerHeadsEachLetterAndFindsContactsByTheirFirstLettersOrDigits() {
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        val picker = Robolectric.buildActivity(AddMultipleContactsActivity::class.java).setup().get()
        val adapter = picker.findViewById<RecyclerView>(R.id.contactsList).adapter as ContactsAdapter
        // runCatching turns any throw while the list is not ready into null, so await keeps
        // polling.
        fun shown() = runCatching { adapter.contacts.map { it.name } }.getOrNull()
        // A header for each letter comes before its contacts, so three contacts give six rows.
        assertEquals(listOf("A", "Amina Begum", "B", "Bilal Khan", "C", "Chandni Roy"), await("the contacts") { shown()?.takeIf { it.isNotEmpty() } })
        val search = picker.findViewById<EditText>(R.id.searchInput)
        // Names match by their opening letters regardless of case, and numbers by a run of their
        // digits, so 1714 finds only the third contact.
        search.setText("bil")
        assertEquals(listOf("Bilal Khan"), shown())
        search.setText("1714")
        assertEquals(listOf("Chandni Roy"), shown())
    }

    /** The ride screen with the ride Karim accepted, reached as the user does, and Amina as the user's emergency contact. */
    private fun rideScreenWithDriver(phone: String): MapScreenActivity = rideAccepted(phone).also {
        // Saves the contact through the repository with the saved access token, so the SOS reply
        // can name it.
        runBlocking { app.repo.saveEmergencyContact(SaveEmergencyContactBody(app.prefs.getString("access_token", "")!!, "01712345678", "Amina")).last() }
    }

    /**
     * Clicks a view in a bottom sheet's dialog and idles, so the next sheet or request can start;
     * a missing sheet or dialog throws.
     */
    private fun click(sheet: BottomSheetDialogMaster?, id: Int) = sheet!!.dialog!!.findViewById<View>(id).performClick().also { idle() }

    @Test
    fun h2_emergencyOptionsLeadToTheEmergencyCallSheetAndTheDialler() {
        val activity = rideScreenWithDriver("01711000002")
        activity.binding.driverBottomSheet.emergencyBtn.performClick()
        idle()
        // call999Title replaces the confirmation sheet with the call sheet, which is then held in
        // bottomSheetDialogMaster.
        click(activity.bottomSheetDialogConfirm, R.id.call999Title)
        val call = activity.bottomSheetDialogMaster!!.dialog!!
        assertEquals("Swipe to call 999", call.findViewById<SlideToActView>(R.id.callSlider).text.toString())

        activity.binding.driverBottomSheet.emergencyBtn.performClick()
        idle()
        click(activity.bottomSheetDialogConfirm, R.id.customerCareTitle)
        // customerCareTitle starts the dialler directly at tel:999.
        assertEquals(Uri.parse("tel:999"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun h3_slidingOnTheEmergencySheetAlertsTheContactsWithTheRide() {
        val activity = rideScreenWithDriver("01711000003")
        activity.binding.driverBottomSheet.emergencyBtn.performClick()
        idle()
        click(activity.bottomSheetDialogConfirm, R.id.call999Title)
        val slider = activity.bottomSheetDialogMaster!!.dialog!!.findViewById<SlideToActView>(R.id.callSlider)
        // Calls the listener as a completed slide would.
        slider.onSlideCompleteListener!!.onSlideComplete(slider)
        val reply = await("SOS reply") { (activity.homeViewModel.sosLiveData.value as? DataState.SUCCESS<*>)?.data as SendSosClass? }
        // The message doubles as the assertion text, so a mismatch shows what the server said.
        assertTrue(reply.message, reply.message!!.startsWith("Alert sent to Amina with the details of Karim's"))
    }

    @Test
    fun h4_sharingTheLocationGivesTheRideLink() {
        val activity = rideScreenWithDriver("01711000004")
        activity.binding.mapContentLayout.shareLocationButton.performClick()
        idle()
        click(activity.supportFragmentManager.findFragmentByTag("TAG") as BottomSheetDialogMaster, R.id.blackBtn)
        val reply = await("share reply") { (activity.homeViewModel.shareLocationLiveData.value as? DataState.SUCCESS<*>)?.data as ShareLocClass? }
        // The link is the backend's base URL followed by _track/ and a part for the ride.
        assertTrue(reply.message, reply.message!!.startsWith("Follow the ride at " + backend.baseUrl + "_track/"))
    }

    @Test
    fun h5_anIncidentRecordingIsTimedAndUploadedForTheRide() {
        val phone = "01711000005"
        val activity = rideScreenWithDriver(phone)
        activity.binding.driverBottomSheet.emergencyBtn.performClick()
        idle()
        click(activity.bottomSheetDialogConfirm, R.id.recordAudioTitle)
        click(activity.bottomSheetDialogEmergencyAudioRecording, R.id.recordingBtn)
        val timer = activity.bottomSheetDialogEmergencyAudioRecording.dialog!!.findViewById<TextView>(R.id.timerTV)
        // Reads the seconds after the last colon, so 00:03 gives 3.
        assertTimerCounts(3) { timer.text.toString().substringAfterLast(':').toInt() }
        // What the microphone wrote to the recorder's file.
        File(activity.currentCallId).writeBytes(ByteArray(64) { it.toByte() })
        // Back on the recording sheet asks before stopping.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            activity.bottomSheetDialogEmergencyAudioRecording.dialog!!.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
        click(activity.bottomSheetConfirmationPopUp, R.id.blackBtn)
        // single fails unless exactly one ride exists for this phone.
        val rideId = backend.rideIds(phone).single()
        assertEquals(listOf(64), await("uploaded recording") {
            // Locks the store because the backend's threads write files while the test reads them.
            // Only files named audio_<rideId>_ count, and the one upload must be the 64 bytes
            // written above.
            synchronized(backend.store) { backend.store.files.filterKeys { it.startsWith("audio_${rideId}_") }.values.map { it.size } }.takeIf { it.isNotEmpty() }
        })
    }
}
