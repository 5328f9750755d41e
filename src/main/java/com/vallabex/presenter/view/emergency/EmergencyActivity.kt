/*
 * Shows the user's emergency contacts and lets them add one from the phone's contacts or delete
 * one, with every change followed by a fresh fetch from the server. onCreate connects the view
 * model's save, fetch and delete results to handlers. Those handlers manage a progress dialog,
 * show errors, log out on an expired session and refresh the list. A picked contact goes from the
 * picker launcher through saveContacts to the view model. Save or delete success calls
 * fetchContacts, whose result rebuilds the shared emergencyContactsList and chooses between the
 * list and the empty state. The connectivity receiver lives between onResume and onPause.
 */
package com.vallabex.presenter.view.emergency

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.privacysandbox.ads.adservices.topics.b
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallabex.R
import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.retrofit_2_models.AddContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.DeleteContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.databinding.ActivityEmergencyBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.EmergencyContactsData
import com.vallabex.presenter.view.adapter.EmergencyContactsListAdapter
import com.vallabex.presenter.view.auth.DialogClickListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.viewmodel.EmergencyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class EmergencyActivity : Hilt_EmergencyActivity() {

    /**
     * Sets the toolbar title from the inflated binding, so binding must already be set when this
     * runs.
     */
    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.emergency)
    }

    /**
     * Returns the toolbar's back icon as the image view this hook asks for.
     */
    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    val viewModel: EmergencyViewModel by viewModels()
    lateinit var emergencyContactsListAdapter: EmergencyContactsListAdapter
    /**
     * The one list instance shared with the adapter: the fetch handler clears and refills it in
     * place, so every holder of this reference sees the new contents.
     */
    lateinit var emergencyContactsList: ArrayList<EmergencyContactsData>
    lateinit var binding: ActivityEmergencyBinding
    /**
     * Recreated on every onResume and unregistered in onPause; lateinit because no receiver exists
     * before the first resume.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. On RESULT_OK it reads the picked phone row, normalizes the number and sends that
     * single contact to the server. Any failure, such as a null Uri or cursor, is caught and
     * printed, and nothing is saved.
     */
    val contactPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == RESULT_OK) {
                    val contactData = result.data
                    val cursor =  contentResolver.query(contactData!!.data!!, null, null, null, null)
                    // The picker returns a single row, so only the first position is read.
                    cursor!!.moveToFirst()
                    val column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    // Removes dashes and whitespace, e.g. "+880 12-34 567" becomes "+8801234567".
                    val num = cursor.getString(column).replace("[\\-\\s]".toRegex(), "")
                    // Strips the country prefix: "+8801234567" fails the "880" test, matches
                    // "+880" and gives "1234567"; a number with neither prefix is kept unchanged.
                    val phoneNo = if (num.startsWith("880")) num.substring(3) else if (num.startsWith("+880")) num.substring(4) else num
                    // Built with DEFAULT_VALUE as its id and false as the last argument, unlike
                    // fetched items, which get the server id and true.
                    val item = EmergencyContactsData(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
                        phoneNo,
                    DEFAULT_VALUE.toString(), false)
                    // Each save sends only the newly picked contact. The full list is rebuilt later
                    // by the fetch that follows a successful save.
                    saveContacts(arrayListOf(item))
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

    /**
     * Request code passed with the contact-read permission request.
     */
    val permissionRequestCode = 999

    /**
     * Every refresh of the list goes through here; the answer arrives in the fetchResult observer.
     */
    fun fetchContacts() {
        viewModel.fetchEmergencyContacts(Utils.getAccessToken(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmergencyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Save responses: an error text takes priority over the status; the session-expired
        // message logs the user out, and any other error is shown unchanged.
        viewModel.saveResult.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog(getString(R.string.please_wait))
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val response = it.data as AddContactClass
                    try {
                        val status: Int? = response.status
                        val error: String? = response.error
                        when {
                            error != null -> {
                                if ("your session has been expired.".equals(error.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                    logoutAndResetUrls()
                                } else {
                                    showAlertPopup("", error)
                                }
                            }
                            // Only this status counts as a successful save. It starts a refetch
                            // and meanwhile rebinds the adapter to the current list, which the
                            // fetch handler rebuilds later. Any other status without an error is
                            // ignored.
                            status == ApiResponseFlags.COMPLETE_INVENTORY.value -> {
                                fetchContacts()
                                emergencyContactsListAdapter.contacts = emergencyContactsList
                                emergencyContactsListAdapter.notifyDataSetChanged()
                            }
                            else -> {}
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        Utils.logError(exception)
                        showAlertPopup("", "Connection lost. Please try again later.")
                    }
                }

                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    showAlertPopup(
                        "",
                        "Connection lost. Please try again later."
                    )
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    showAlertPopup(
                        "",
                        "Connection lost. Please try again later."
                    )
                    Utils.logError(it.exception)
                }

                else -> {}
            }
        }

        // Fetch responses rebuild emergencyContactsList and the add button's state from the
        // server's sos array.
        viewModel.fetchResult.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog(getString(R.string.please_wait))
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val response = it.data as EmergencyContactsClass
                    try {
                        val error: String? = response.error
                        when {
                            error != null -> {
                                if ("your session has been expired.".equals(error.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                    logoutAndResetUrls()
                                } else {
                                    showAlertPopup("", error)
                                }
                            }
                            else -> {
                                val data = emergencyContactsList
                                // Cleared in place, so the adapter, which holds this same list, is
                                // emptied before the refill.
                                data.clear()
                                val res = response.data?.sos
                                if (res != null) {
                                    // No more contacts can be added once three are saved
                                    if (res.size >= 3) {
                                        binding.addContactButton.background = ResourcesCompat.getDrawable(resources, R.drawable.dialog_button_negative, null)
                                        binding.addContactButton.isEnabled = false
                                        binding.addContactButton.isClickable = false
                                    }
                                    else {
                                        // Below three, e.g. two saved after a delete, the button
                                        // gets its normal background and is enabled again, undoing
                                        // an earlier disable.
                                        binding.addContactButton.background = ResourcesCompat.getDrawable(resources, R.drawable.dialog_button, null)
                                        binding.addContactButton.isEnabled = true
                                        binding.addContactButton.isClickable = true
                                    }
                                // Each server entry becomes an item: a null name or phone becomes
                                // an empty string, the id becomes text, and the last argument is
                                // true.
                                for (contact in res.indices) {
                                    val item = EmergencyContactsData(
                                        res[contact].sosName ?: "",
                                        res[contact].sosPhoneNo ?: "",
                                    "${res[contact].id}", true
                                    )
                                    data.add(item)
                                } }
                                else {
                                    // A missing sos array is treated like zero contacts, so the
                                    // button stays usable.
                                    binding.addContactButton.background = ResourcesCompat.getDrawable(resources, R.drawable.dialog_button, null)
                                    binding.addContactButton.isEnabled = true
                                    binding.addContactButton.isClickable = true
                                }
                                // Chooses between the list and the empty state. An error response
                                // skips this block and leaves both views as they were.
                                if (data.isNotEmpty()) {
                                    showContactsList()
                                    emergencyContactsListAdapter.contacts = data
                                    emergencyContactsListAdapter.notifyDataSetChanged()
                                } else {
                                    showEmptyState()
                                }
                            }
                        }
                        // Runs after every branch that did not throw, including the error branch,
                        // so the adapter is always pointed back at the shared list and redrawn.
                        dismissProgressDialog()
                        emergencyContactsListAdapter.contacts = emergencyContactsList
                        emergencyContactsListAdapter.notifyDataSetChanged()
                    } catch (exception: Exception) {
                        Utils.logError(exception)
                        showAlertPopup(
                            "",
                            "Connection lost. Please try again later."
                        )
                        dismissProgressDialog()
                    }

                }

                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                    Utils.logError(it.exception)
                }

                else -> {

                }
            }
        }

        // Delete responses: apart from a session expiry, every SUCCESS refetches, so the list
        // follows the server even when the delete reported an error.
        viewModel.deleteResult.observe(this) { result ->
            when (result) {
                is DataState.LOADING -> {
                    showProgressDialog(getString(R.string.please_wait))
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val response = result.data as DeleteContactClass
                    try {
                        val error: String? = response.error
                        when {
                            error != null -> {
                                if ("your session has been expired.".equals(error.lowercase(Locale.getDefault()), ignoreCase = true)) {
                                    logoutAndResetUrls()
                                } else {
                                    fetchContacts()
                                    showAlertPopup("", error)
                                }
                            }
                            else -> {
                                fetchContacts()
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        Utils.logError(exception)
                        fetchContacts()
                        showAlertPopup("", "Connection lost. Please try again later.")
                    }

                }

                is DataState.FAILURE -> {
                    // Unlike SUCCESS, a failed request does not refetch, so the list keeps its
                    // current items.
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                    Utils.logError(result.exception)
                }

                else -> {

                }
            }
        }

        // Checks contact-read permission when the screen opens. When a rationale should be shown,
        // a dialog with DialogClickListener handles it; otherwise the system prompt is requested
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDialog.setTitle("Contact Permission Needed")
                alertDialog.setMessage( "You need to allow us to load your contact list.")
                alertDialog.setPositiveButton("OK", DialogClickListener(this, 3))
                alertDialog.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_CONTACTS), permissionRequestCode
                )
                // Set only in the branch that shows the system prompt, not in the rationale
                // branch.
                Data.skipGetAllServicesApiCall = true
            }
        }
        // Created after the observers are registered but before any of them can fire, because
        // LiveData delivers only once the activity is started.
        emergencyContactsList = ArrayList()
        // For a fresh instance this is false; the guard keeps the adapter and its delete listener
        // from being built twice.
        if (!::emergencyContactsListAdapter.isInitialized) {
            emergencyContactsListAdapter = EmergencyContactsListAdapter().apply { this.contacts = arrayListOf() }
            binding.contactsRecyclerView.adapter = emergencyContactsListAdapter
            binding.contactsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            emergencyContactsListAdapter.deleteListener = object : EmergencyContactsListAdapter.EmergencyContactDeleteListener {
                override fun onDeleteClick(item: EmergencyContactsData) {
                    // For fetched items this is the server id as text; the !! below throws if it
                    // is null.
                    val contactId = item.id
                    val bottomSheetDialog = BottomSheetDialogMaster(
                        (BottomSheetType.TYPE_TWO(
                            getString(R.string.delete_contact_message),
                            null,
                            getString(R.string.delete_contact_cta_delete),
                            getString(R.string.delete_contact_cta_cancel)
                        )),
                        object : BottomSheetActionListener {
                            // Runs only when the user confirms in the bottom sheet; the outcome
                            // arrives in the deleteResult observer.
                            override fun onActionJ() {
                                viewModel.deleteEmergencyContact(
                                    DeleteEmergencyContactBody(
                                        Utils.getAccessToken(this@EmergencyActivity),
                                        contactId!!
                                    )
                                )
                            }
                        },
                        viewModel
                    )
                    bottomSheetDialog.show(supportFragmentManager, "TAG")
                }
            }
        }
        // Opens the system picker over phone entries, so the returned Uri points at a row with
        // NUMBER and DISPLAY_NAME columns.
        binding.addContactButton.setOnClickListener {
            contactPickerLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
        }
        // First load of the list; the fetchResult observer above handles the answer.
        fetchContacts()
    }

    fun showContactsList() {
        binding.noContactsImage.visibility = View.GONE
        binding.noContactsMessage.visibility = View.GONE
        binding.noContactsTitle.visibility = View.GONE
        binding.contactsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Joins numbers and names into two comma-separated strings in the same order, e.g. (A, 111)
     * and (B, 222) give "111,222" and "A,B". Only the names string is checked: an empty list, or a
     * single item with an empty name, sends nothing.
     */
    fun saveContacts(list: ArrayList<EmergencyContactsData>) {
        val numbersBuf = StringBuilder()
        val namesBuf = StringBuilder()
        var isFirst = true
        for (data in list) {
            if (!isFirst) {
                numbersBuf.append(",")
                namesBuf.append(",")
            } else isFirst = false
            numbersBuf.append(data.phoneNo)
            namesBuf.append(data.userName)
        }
        if (!namesBuf.toString().equals("", ignoreCase = true)) {
            val numbers = "$numbersBuf"
            val names = "$namesBuf"
            val saveContactBody: SaveEmergencyContactBody = SaveEmergencyContactBody(
                Utils.getAccessToken(this),
                b.k(numbers),
                b.k(names)
            )
            viewModel.saveEmergencyApi(saveContactBody)
        }
    }

    fun showEmptyState() {
        binding.noContactsImage.visibility = View.VISIBLE
        binding.noContactsMessage.visibility = View.VISIBLE
        binding.noContactsTitle.visibility = View.VISIBLE
        binding.contactsRecyclerView.visibility = View.GONE
    }

    override
    fun onPause() {
        // Guarded because the receiver exists only once onResume has run.
        super.onPause()
        if (::networkChangeReceiver.isInitialized)
            unregisterReceiver(networkChangeReceiver)
    }

    override
    fun onResume() {
        // A new receiver is made on each resume and is the one unregistered in the next onPause.
        super.onResume()
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        registerReceiver(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    companion object {
        /**
         * Used as the id of a newly picked contact, which has no server id yet.
         */
        const val DEFAULT_VALUE: Int = 0
    }

}
