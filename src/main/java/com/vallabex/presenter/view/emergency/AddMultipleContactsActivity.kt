/*
 * Lets the user pick emergency contacts from the device's phone book and hands the new picks back
 * to the caller. onCreate first reads any contacts the caller already chose from the
 * "addedContacts" extra. It then loads and normalizes every phone row, skipping numbers that are
 * already chosen. Next it posts a main-thread pass that inserts letter header rows, snapshots the
 * result into allContacts and gives it to ContactsAdapter. Adapter callbacks add or remove picks
 * in emergencyContacts and refresh the done button, whose count is the new picks plus the
 * passed-in ones. The search box rebuilds visibleContacts from the snapshot, and the done button
 * returns the new picks as JSON under the same extra key.
 */
package com.vallabex.presenter.view.emergency

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.vallabex.R
import com.vallabex.databinding.ContactsListActivityBinding
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.presenter.model.ContactItem
import com.vallabex.presenter.model.EmergencyContactsData
import com.vallabex.presenter.view.adapter.ContactsAdapter

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AddMultipleContactsActivity : Hilt_AddMultipleContactsActivity() {

    /**
     * Assigned in onCreate before any view is touched; every other member reads its views through
     * it.
     */
    private lateinit var binding: ContactsListActivityBinding
    /**
     * A new receiver is built on each onResume, and onPause unregisters that same instance, so the
     * pair must stay matched.
     */
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Built on first use in onCreate with an empty list; rows appear only when setData runs after
     * the header pass.
     */
    private val adapter by lazy {
        ContactsAdapter().apply {
            rowViewType=1
            contacts= arrayListOf()
        }
    }
    /**
     * The contacts the caller passed in. They are only read here: to hide rows whose number they
     * already hold, and to add their size to the button count.
     */
    private var selectedContacts=ArrayList<EmergencyContactsData>()
    /**
     * The list the adapter shows: contacts plus header rows after loading, or only matching
     * contacts during a search.
     */
    private val visibleContacts = ArrayList<ContactItem>()
    /**
     * Full list with headers, copied once the header pass finishes; every search filters from this
     * copy.
     */
    private val allContacts = ArrayList<ContactItem>()
    /**
     * Contacts picked on this screen; only these are returned by the done button, not
     * selectedContacts.
     */
    private val emergencyContacts = ArrayList<EmergencyContactsData>()
    /**
     * Slots 0 to 25 stand for A to Z and slot 26 for every other first character; each is set once
     * so a letter gets a single header.
     */
    private val headerAdded=BooleanArray(27)
    /**
     * Work on this scope runs on the IO dispatcher unless a launch names another; every launch in
     * this class that touches views asks for Main.
     */
    private val coroutineScope=CoroutineScope(Dispatchers.IO)

    override fun setupView() {
        binding.toolbar.titleText.text=getString(R.string.select_contact)
    }

    override fun getLogoImageView(): ImageView {
         return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ContactsListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the caller passed contacts in, the button shows their count right away, e.g. two
        // passed-in contacts give the next label followed by " (2)".
        if(intent.hasExtra("addedContacts")){
            selectedContacts=Gson().fromJson(intent.getStringExtra("addedContacts"), object : TypeToken<ArrayList<EmergencyContactsData>>(){}.type)
            binding.doneButton.text=getString(R.string.next) + " (${selectedContacts.size})"
        }
        adapter.listener=object : ContactsAdapter.OnContactsSelectedListener{
            override fun onHeaderClicked() {
                Toast.makeText(this@AddMultipleContactsActivity, "Your can add 3 emergency contacts", Toast.LENGTH_LONG).show()
            }

            // Removes the first pick matching both phone and name; the break ends the loop right
            // after the removal, so iteration never continues over the changed list.
            override fun onContactRemoved(contact:  EmergencyContactsData) {
                coroutineScope.launch(Dispatchers.Main) {
                    for(item in emergencyContacts){
                        if(item.phoneNo==contact.phoneNo && item.userName==contact.userName){
                            emergencyContacts.remove(item)
                            break
                        }
                    }
                    // With no new picks left, the count falls back to the passed-in contacts alone
                    // and the button returns to the unfilled style.
                    if(emergencyContacts.size==0){
                        if(selectedContacts.size>0) binding.doneButton.text=getString(R.string.next) + " (${selectedContacts.size})"
                        else binding.doneButton.text=getString(R.string.next)
                        val drawable=resources.getDrawable(R.drawable.unfilled_rectangle_rounded)
                        binding.doneButton.background=drawable
                    }else{
                        // E.g. one new pick and two passed-in contacts show " (3)".
                        binding.doneButton.text=getString(R.string.next) + " (${emergencyContacts.size+selectedContacts.size})"
                    }
                }
            }
            // Appends the pick without checking for an existing entry, then shows the combined
            // count and the filled button style.
            override fun onContactSelected(contact: EmergencyContactsData) {
                coroutineScope.launch(Dispatchers.Main) {
                    emergencyContacts.add(contact)
                    binding.doneButton.text=getString(R.string.next) + " (${emergencyContacts.size+selectedContacts.size})"
                    val drawable=resources.getDrawable(R.drawable.filled_rectangle_rounded)
                    binding.doneButton.background=drawable
                }
            }
        }
        binding.contactsList.adapter=adapter
        binding.contactsList.layoutManager=LinearLayoutManager(this)

        // Hides the list and shows the loading text until the header pass posts the finished rows.
        binding.contactsList.visibility=View.GONE
        binding.progressBar.visibility=View.VISIBLE
        binding.loadingText.visibility=View.VISIBLE
        binding.loadingText.text="Loading Contacts"
        visibleContacts.clear()
        // The query runs synchronously here and returns one row per phone number, so a contact
        // with two numbers appears twice. Sorting by display name is what lets the header pass put
        // one header before each run of names.
        val cursor=applicationContext.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,null,null,"${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC")
        // The !! asserts that the query returned a cursor.
        while(cursor!!.moveToNext()){
            val phoneNumber= cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            val contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
            val name=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            // Normalization example: "+1 (555) 123-4567" becomes "+1(555)123-4567" after removing
            // whitespace, "15551234567" after removing every non-digit, and "+15551234567" once
            // the leading plus is put back.
            val phone=phoneNumber.replace("\\s+".toRegex(),"")
            val formattedPhone=phone.replace("[\\D]".toRegex(),"")
            val finalPhone=if (phoneNumber.startsWith("+")) "+$formattedPhone" else formattedPhone
            // A row is hidden only when its normalized number equals a passed-in phoneNo exactly,
            // so passed-in numbers must already be in this same normalized form to match.
            if(selectedContacts.isNotEmpty()){
                var alreadyAdded=false
                for(item in selectedContacts){
                    if(item.phoneNo==finalPhone){
                        alreadyAdded=true
                        break
                    }
                }
                if(!alreadyAdded) visibleContacts.add(ContactItem(contactId, name, finalPhone))
            }else
            visibleContacts.add(ContactItem(contactId, name, finalPhone))
        }
        cursor.close()
        binding.loadingText.text="Organizing Your Contacts List"
        // The headers go in on the main thread, as the search changes the same list there.
        coroutineScope.launch(Dispatchers.Main) {
            // Insert a section header before the first contact of each starting letter; other names share one header.
            // The size is read on each pass, as every header lengthens the list.
            var index = 0
            // Example with Amy, anna, Bob: at index 0 header A is inserted and Amy shifts to 1.
            // The increment moves onto Amy, whose flag is already set, then onto anna with no
            // change; at index 3, Bob gets header B inserted before him.
            while(index < visibleContacts.size){
                // Only the first character is checked in both cases; names starting with digits,
                // symbols or non-ASCII letters fall to the last branch.
                if(visibleContacts[index].name.startsWith("A") || visibleContacts[index].name.startsWith("a")) {
                    if (!headerAdded[0]) {
                        headerAdded[0] = true
                        addSectionHeader("A",index)
                    }
                }else if(visibleContacts[index].name.startsWith("B") || visibleContacts[index].name.startsWith("b")) {
                    if (!headerAdded[1]) {
                        headerAdded[1] = true
                        addSectionHeader("B",index)
                    }
                }else if(visibleContacts[index].name.startsWith("C") || visibleContacts[index].name.startsWith("c")) {
                    if (!headerAdded[2]) {
                        headerAdded[2] = true
                        addSectionHeader("C",index)
                    }
                }else if(visibleContacts[index].name.startsWith("D") || visibleContacts[index].name.startsWith("d")) {
                    if (!headerAdded[3]) {
                        headerAdded[3] = true
                        addSectionHeader("D",index)
                    }
                }else if(visibleContacts[index].name.startsWith("E") || visibleContacts[index].name.startsWith("e")) {
                    if (!headerAdded[4]) {
                        headerAdded[4] = true
                        addSectionHeader("E",index)
                    }
                }else if(visibleContacts[index].name.startsWith("F") || visibleContacts[index].name.startsWith("f")) {
                    if (!headerAdded[5]) {
                        headerAdded[5] = true
                        addSectionHeader("F",index)
                    }
                }else if(visibleContacts[index].name.startsWith("G") || visibleContacts[index].name.startsWith("g")) {
                    if (!headerAdded[6]) {
                        headerAdded[6] = true
                        addSectionHeader("G",index)
                    }
                }else if(visibleContacts[index].name.startsWith("H") || visibleContacts[index].name.startsWith("h")) {
                    if (!headerAdded[7]) {
                        headerAdded[7] = true
                        addSectionHeader("H",index)
                    }
                }else if(visibleContacts[index].name.startsWith("I") || visibleContacts[index].name.startsWith("i")) {
                    if (!headerAdded[8]) {
                        headerAdded[8] = true
                        addSectionHeader("I",index)
                    }
                }else if(visibleContacts[index].name.startsWith("J") || visibleContacts[index].name.startsWith("j")) {
                    if (!headerAdded[9]) {
                        headerAdded[9] = true
                        addSectionHeader("J",index)
                    }
                }else if(visibleContacts[index].name.startsWith("K") || visibleContacts[index].name.startsWith("k")) {
                    if (!headerAdded[10]) {
                        headerAdded[10] = true
                        addSectionHeader("K",index)
                    }
                }else if(visibleContacts[index].name.startsWith("L") || visibleContacts[index].name.startsWith("l")) {
                    if (!headerAdded[11]) {
                        headerAdded[11] = true
                        addSectionHeader("L",index)
                    }
                }else if(visibleContacts[index].name.startsWith("M") || visibleContacts[index].name.startsWith("m")) {
                    if (!headerAdded[12]) {
                        headerAdded[12] = true
                        addSectionHeader("M",index)
                    }
                }else if(visibleContacts[index].name.startsWith("N") || visibleContacts[index].name.startsWith("n")) {
                    if (!headerAdded[13]) {
                        headerAdded[13] = true
                        addSectionHeader("N",index)
                    }
                }else if(visibleContacts[index].name.startsWith("O") || visibleContacts[index].name.startsWith("o")) {
                    if (!headerAdded[14]) {
                        headerAdded[14] = true
                        addSectionHeader("O",index)
                    }
                }else if(visibleContacts[index].name.startsWith("P") || visibleContacts[index].name.startsWith("p")) {
                    if (!headerAdded[15]) {
                        headerAdded[15] = true
                        addSectionHeader("P",index)
                    }
                }else if(visibleContacts[index].name.startsWith("Q") || visibleContacts[index].name.startsWith("q")) {
                    if (!headerAdded[16]) {
                        headerAdded[16] = true
                        addSectionHeader("Q",index)
                    }
                }else if(visibleContacts[index].name.startsWith("R") || visibleContacts[index].name.startsWith("r")) {
                    if (!headerAdded[17]) {
                        headerAdded[17] = true
                        addSectionHeader("R",index)
                    }
                }else if(visibleContacts[index].name.startsWith("S") || visibleContacts[index].name.startsWith("s")) {
                    if (!headerAdded[18]) {
                        headerAdded[18] = true
                        addSectionHeader("S",index)
                    }
                }else if(visibleContacts[index].name.startsWith("T") || visibleContacts[index].name.startsWith("t")) {
                    if (!headerAdded[19]) {
                        headerAdded[19] = true
                        addSectionHeader("T",index)
                    }
                }else if(visibleContacts[index].name.startsWith("U") || visibleContacts[index].name.startsWith("u")) {
                    if (!headerAdded[20]) {
                        headerAdded[20] = true
                        addSectionHeader("U",index)
                    }
                }else if(visibleContacts[index].name.startsWith("V") || visibleContacts[index].name.startsWith("v")) {
                    if (!headerAdded[21]) {
                        headerAdded[21] = true
                        addSectionHeader("V",index)
                    }
                }else if(visibleContacts[index].name.startsWith("W") || visibleContacts[index].name.startsWith("w")) {
                    if (!headerAdded[22]) {
                        headerAdded[22] = true
                        addSectionHeader("W",index)
                    }
                }else if(visibleContacts[index].name.startsWith("X") || visibleContacts[index].name.startsWith("x")) {
                    if (!headerAdded[23]) {
                        headerAdded[23] = true
                        addSectionHeader("X",index)
                    }
                }else if(visibleContacts[index].name.startsWith("Y") || visibleContacts[index].name.startsWith("y")) {
                    if (!headerAdded[24]) {
                        headerAdded[24] = true
                        addSectionHeader("Y",index)
                    }
                }else if(visibleContacts[index].name.startsWith("Z") || visibleContacts[index].name.startsWith("z")) {
                    if (!headerAdded[25]) {
                        headerAdded[25] = true
                        addSectionHeader("Z",index)
                    }
                }else{
                    if (!headerAdded[26]) {
                        headerAdded[26] = true
                        addSectionHeader("[...]", index)
                    }
                }
                index++
            }
            // Runs after every header is in place, so the snapshot and the adapter both get the
            // finished list.
            withContext(Dispatchers.Main){
                // The snapshot includes header rows; an empty search restores it in full, headers
                // and all.
                allContacts.clear()
                allContacts.addAll(visibleContacts)
                binding.progressBar.visibility=View.GONE
                binding.loadingText.visibility=View.GONE
                binding.contactsList.visibility=View.VISIBLE
                // Shows the sectioned list and passes the adapter the number of passed-in
                // contacts.
                adapter.setData(visibleContacts, selectedContacts.size)
            }
        }


        // Returns a result only if at least one new contact was picked; otherwise a toast asks for
        // a selection and the screen stays open.
        binding.doneButton.setOnClickListener{
            coroutineScope.launch {
                withContext(Dispatchers.Main){
                    if(emergencyContacts.size>0){
                        val bundle= Bundle()
                        // Serializes a copy of the picks under the same key the caller used to
                        // send contacts in.
                        bundle.putString("addedContacts",Gson().toJson(emergencyContacts.toList()))
                        setResult(RESULT_OK, Intent().putExtras(bundle))
                        finish()
                    }else{
                        Toast.makeText(this@AddMultipleContactsActivity, "Please select atleast one contact", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.searchInput.addTextChangedListener(object  :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Header rows are skipped, so search results show no section headers.
                if(charSequence.isNotEmpty()){
                    visibleContacts.clear()
                    for(contact in allContacts){
                        if(!contact.isTitle){
                            // Names match case-insensitively as a substring in the default locale.
                            // Phones match the raw typed text as a substring of the normalized
                            // number, so "555 123" does not match "555123".
                            if(contact.name.lowercase(Locale.getDefault()).contains(binding.searchInput.text.toString().lowercase(Locale.getDefault())) || contact.phone.contains(binding.searchInput.text.toString())){
                                visibleContacts.add(contact)
                            }
                        }
                    }
                    adapter.setData(visibleContacts, selectedContacts.size)
                }else{
                    visibleContacts.clear()
                    visibleContacts.addAll(allContacts)
                    adapter.setData(visibleContacts, selectedContacts.size)
                }
            }

            override fun afterTextChanged(editable: Editable) {}

        })
    }
    /**
     * Builds a title row with empty id and phone and the letter as its name, then inserts it at
     * position, pushing the contact there one place down.
     */
    private fun addSectionHeader(alphabet: String,position: Int) {
        val contact=ContactItem("",alphabet,"")
        contact.markAsTitle()
        visibleContacts.add(position,contact)
    }
    /**
     * The toolbar home item closes the screen without a result; the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    companion object{
        const val INITIAL_COUNT=0
    }

    /**
     * Registers for the legacy connectivity-change broadcast action; the receiver is given the
     * view it reports network state on.
     */
    override fun onResume() {
        super.onResume()
        networkChangeReceiver= NetworkChangeReceiver(binding.snackNetSplash)
        val intentFilter= IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        this?.registerReceiver(networkChangeReceiver,intentFilter)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(networkChangeReceiver)
    }
}
