/*
 * Shows one upcoming scheduled ride, decoded from the RIDE_DETAILS_JSON intent extra, and lets the
 * user cancel or reschedule it. onCreate wires the buttons, the pickers and two result observers,
 * then binds the parsed ride; bindScheduleRide fills the views from the shared data field. To
 * reschedule, the date and time pickers store text in selectedDate and selectedTime and reopen the
 * schedule sheet, whose onActionJ turns that text into a timestamp for editScheduleRide. To
 * cancel, the request goes through CancelScheduleRideListener; a 4xx reply with a title and
 * message opens a fee sheet that retries with cancellation type 1.
 */
package com.vallabex.presenter.view.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.databinding.ActivityUpcomingRideDetailsBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showToast
import com.vallabex.models.ScheduleRideResponse
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.viewmodel.RideHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class UpcomingRideDetailsActivity() : Hilt_UpcomingRideDetailsActivity() {

    /**
     * Lazy, so getLogoImageView, the click handlers and setContentView in onCreate all share one
     * inflated binding.
     */
    val binding: ActivityUpcomingRideDetailsBinding by lazy {
        ActivityUpcomingRideDetailsBinding.inflate(layoutInflater)
    }
    private var cancelSheet: BottomSheetDialogMaster? = null
    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon
    /**
     * Set only from the intent extra or from a successful edit; reading it before either, for
     * example by tapping cancel when the extra was missing, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ScheduleRideResponse
    val viewModel: RideHistoryViewModel by viewModels()
    private var messageSheet: BottomSheetDialogMaster? = null
    /**
     * Read by CancelScheduleRideListener, which dismisses it; replaced with a new sheet on each
     * tap of the cancel button.
     */
    var cancelScheduleSheet: BottomSheetDialogMaster? = null
    var scheduleSheet: BottomSheetDialogMaster? = null
    /**
     * An empty string means no date is chosen: the sheet then shows placeholder text and onActionJ
     * refuses to submit. Otherwise it holds text in dateFormatter's shape.
     */
    private var selectedDate = ""
    /**
     * Holds "hh:mm a" text written by the time picker listener; an empty string means no time is
     * chosen.
     */
    var selectedTime = ""
    /**
     * Locale.US keeps month abbreviations in English so the Locale.ENGLISH parser in onActionJ can
     * read them back.
     */
    private val dateFormatter by lazy { SimpleDateFormat("dd MMM, yyyy", Locale.US) }
    /**
     * Fourteen days in milliseconds: 14*24*60*60 is 1,209,600 as an Int, and the 1000L factor
     * makes the final product 1,209,600,000 a Long.
     */
    private val scheduleWindowMillis = 14 * 24 * 60 * 60 * 1000L

    /**
     * Built once per activity; its constraints are fixed when first accessed, which happens in
     * onCreate while the positive listener is attached.
     */
    private val datePicker by lazy {
        MaterialDatePicker
            .Builder
            .datePicker()
            .setTitleText(getString(R.string.select_date))
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
    }

    /**
     * The same instance is shown on every request, and its hour and minute are read back in the
     * positive listener set up in onCreate.
     */
    val timePicker by lazy {
        MaterialTimePicker.Builder()
            .setTitleText(getString(R.string.select_time))
            .build()
    }

    /**
     * Only allows dates from today up to the end of the scheduling window.
     */
    private val constraintsBuilder by lazy {
        // The end of the window is computed from the clock when this lazy value is first read, so
        // it does not move forward while the activity stays open.
        val calendarBuilder = CalendarConstraints.Builder()
        // allOf requires both validators to accept a day, so selectable days are the intersection
        // of "from now on" and "before now plus the window".
        calendarBuilder.setValidator(
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.now(),
                    DateValidatorPointBackward.before(Date().time + scheduleWindowMillis)
                )
            )
        )
        return@lazy calendarBuilder
    }

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.upcoming_ride)
    }

    fun showScheduleRideSheet() {
        // Drops any previous sheet so only one schedule sheet is on screen; the new sheet picks up
        // the latest selections.
        if(scheduleSheet!=null)scheduleSheet?.dismiss()

        // Empty selections fall back to the select-date and select-time strings as labels.
        scheduleSheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER(
                getString(R.string.schedule_ride_title_txt),
                getString(R.string.schedule_ride_msg_txt),
                selectedDate.ifEmpty { getString(R.string.select_date) },
                selectedTime.ifEmpty { getString(R.string.select_time) },
                getString(R.string.schedule_ride),
            ),
            object : BottomSheetActionListener {

                // Opens the time picker; its positive listener in onCreate stores the time and
                // rebuilds this sheet.
                override fun onActionG() {
                    setTheme(R.style.ThemeOverlay_App_MaterialCalendar_Custom)
                    timePicker.show(
                        supportFragmentManager,
                        "Time Picker"
                    )
                }

                override fun onActionH() {}

                // Clears both selections so the next opening starts from the placeholders.
                override fun onCloseClicked() {
                    selectedDate = ""
                    selectedTime = ""
                    scheduleSheet?.dismiss()
                }

                override fun onActionJ() {
                    // The sheet is dismissed before validation, so after an invalid choice the
                    // user sees only a toast and must reopen the sheet through the edit button.
                    scheduleSheet?.dismiss()
                    // Both texts must be non-empty; otherwise the toast asks for a valid date and
                    // time and nothing is sent.
                    if (selectedDate != "" && selectedTime != "") {
                        val tagInfo = "ScheduleRideDateTime"
                        // Timber.tag applies only to the next logging call, so it tags the debug
                        // line below.
                        Timber.tag(tagInfo)
                        Timber.d("onBlackButtonClicked: " + selectedDate + " " + selectedTime)
                        val inputFormatStr = "dd MMM, yyyy hh:mm a"
                        val outputFormatStr = "yyyy-MM-dd HH:mm:ss"
                        val inputFormat = SimpleDateFormat(inputFormatStr, Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat(outputFormatStr, Locale.ENGLISH)
                        var date: Date? = null
                        date =
                            inputFormat.parse(selectedDate + " " + selectedTime.split(" - ")[0])
                        val formatted = date?.let { outputFormat.format(it) }
                        if (formatted != null) {
                            // Sends the id (or -1 when absent) and the unchanged current status
                            // along with the new pickup timestamp; the result arrives through
                            // editScheduleRideResult.
                            viewModel.editScheduleRide(
                                data.id ?: -1,
                                formatted,
                                data.status ?: ""
                            )
                        } else {
                            Toast.makeText(
                                this@UpcomingRideDetailsActivity,
                                getString(R.string.select_valid_time_date),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@UpcomingRideDetailsActivity,
                            getString(R.string.select_valid_time_date),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Opens the date picker; the custom calendar overlay is set first, and the
                // positive listener switches back to the plain calendar overlay.
                override fun onActionK() {
                    setTheme(R.style.ThemeOverlay_App_MaterialCalendar_Custom)
                    datePicker.show(
                        supportFragmentManager,
                        "Date Picker"
                    )
                }

            },
            viewModel
        )
        scheduleSheet?.show(supportFragmentManager, "TAG")
    }

    private fun bindScheduleRide() {
        // Only a pending ride can be rescheduled, so the edit button and its icon show only for
        // status "pending".
        if (data.status == "pending") {
            binding.scheduleEditBtn.visibility = View.VISIBLE
            binding.scheduleEditButtonIv.visibility = View.VISIBLE
        } else {
            binding.scheduleEditBtn.hideView()
            binding.scheduleEditButtonIv.hideView()
        }
        val item = data

        binding.titleTv.text = "Upcoming Vallabex CNG ride"

        val currentStatus = item.status ?: ""

        binding.statusTv.apply {
            if (currentStatus.isNotBlank()) {
                // Maps the server status to a label and a dot: accepted shows as assigned, pending
                // as scheduled, processing and forwarded as searching. Any other value is shown as
                // it is, with the plain dot. A blank status leaves the view untouched.
                val statusDrawable: Drawable? = when (currentStatus) {
                    "accepted" -> {
                        text = context.getString(R.string.status_assigned)
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_rectangle_blink
                        )
                    }

                    "pending" -> {
                        text = context.getString(R.string.status_scheduled)
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_rectangle_blink
                        )
                    }

                    "processing", "forwarded" -> {
                        text = context.getString(R.string.status_searching)
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_status_dot
                        )
                    }

                    else -> {
                        text = currentStatus
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_status_dot
                        )
                    }
                }
                // Places the drawable at the start of the text; the padding is the dimen_16dp
                // value times the display density, truncated to Int.
                setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null)
                compoundDrawablePadding =
                    (resources.getDimension(R.dimen.dimen_16dp) * resources.displayMetrics.density).toInt()
            }
        }

        binding.pickupTv.text = item.payload?.pickup_address
        binding.destinationTv.text = item.payload?.manual_destination_address

        // A null pickupAt is passed to Utils.formatDate as an empty string.
        val pickupAt = item.pickupAt.orEmpty()
        binding.dateTimeTv.text = Utils.formatDate(pickupAt)

        // A missing or non-numeric payment_method becomes -2: "3" gives 3 and "cash" gives -2.
        // Utils.bindPaymentMethod receives that key along with the icon and label views.
        val methodKey = item.payload?.payment_method?.toIntOrNull() ?: -2
        Utils.bindPaymentMethod(
            this@UpcomingRideDetailsActivity,
            binding.paymentIcon,
            binding.paymentTv,
            methodKey
        )

        // A missing fare shows as "৳ 0.0".
        binding.fareTv.text =
            "৳ ${item.payload?.estimated_fare ?: 0.0}"
    }

    private fun showMessagePopup(
        title: String,
        msg: String,
        btnTxt: String = getString(R.string.okay),
        listener: View.OnClickListener? = null
    ) {
        // Returns early while a popup is visible, so a second message arriving then is dropped
        // rather than stacked.
        if (messageSheet?.isVisible == true) return
        messageSheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_TWO(
                title,
                msg,
                btnTxt,
                null
            ),
            object : BottomSheetActionListener {

                override fun onActionG() {}

                override fun onActionH() {}

                override fun onCloseClicked() {}

                // Dismisses first, then runs the caller's listener, such as finish() after a
                // successful cancellation; with a null listener the popup just closes.
                override fun onActionJ() {
                    messageSheet?.dismiss()
                    listener?.onClick(messageSheet?.view)
                }

                override fun onActionK() {}

            },
            viewModel
        )
        messageSheet?.setCancelable(true)
        messageSheet?.show(
            supportFragmentManager,
            "TAG"
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each tap builds a fresh sheet with cancellation type null for the first attempt; a retry
        // that accepts the fee uses type 1 from the failure branch below.
        binding.cancelBtn.setOnClickListener {
            cancelScheduleSheet = BottomSheetDialogMaster(
                BottomSheetType.TYPE_TWO(
                    "Cancel Scheduled Ride",
                    "Do you want to cancel the scheduled ride?",
                    "Confirm",
                    null
                ),
                CancelScheduleRideListener(
                    this,
                    data.id ?: -1,
                    null
                ),
                viewModel
            )
            cancelScheduleSheet?.show(supportFragmentManager, "TAG")
        }

        binding.scheduleEditBtn.setOnClickListener {
            showScheduleRideSheet()
        }
        // The listeners are attached once per activity instance. Each positive choice stores the
        // value, restores the plain calendar overlay and rebuilds the schedule sheet so its labels
        // show the choice.
        try {
            selectedDate = ""
            with(datePicker) {
                addOnPositiveButtonClickListener {
                    if (it != null) {
                        // Stored in the dd MMM, yyyy shape that the parser in onActionJ expects.
                        selectedDate = dateFormatter.format(it)
                        setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                        if(scheduleSheet!=null)scheduleSheet?.dismiss()
                        showScheduleRideSheet()
                    }
                }
            }
        } catch (ex: Exception) {
            Utils.logError(ex)
        }
        try {
            selectedTime = ""
            with(timePicker) {
                // Midnight and noon both map to 12: hour 0 gives (0+11)%12+1 = 12 with AM, and
                // hour 12 gives 12 with PM.
                addOnPositiveButtonClickListener {

                    // In the "hh:mm a" shape the confirm button parses: 21:05 becomes "09:05 PM".
                    selectedTime = String.format(Locale.ENGLISH, "%02d:%02d %s", (timePicker.hour + 11) % 12 + 1,
                        timePicker.minute, if (timePicker.hour < 12) "AM" else "PM")
                    setTheme(R.style.ThemeOverlay_App_MaterialCalendar)
                    if(scheduleSheet!=null)scheduleSheet?.dismiss()
                    showScheduleRideSheet()

                }
            }
        } catch (ex: Exception) {
            Utils.logError(ex)
        }

        // The run block runs only when intent is null; an intent without RIDE_DETAILS_JSON skips
        // binding and leaves data unset.
        intent?.let { intent ->
            if (intent.hasExtra("RIDE_DETAILS_JSON")) {
                // Gson maps the extra's JSON onto ScheduleRideResponse fields, and
                // bindScheduleRide then fills the views from them.
                data = Gson().fromJson(
                    intent.getStringExtra("RIDE_DETAILS_JSON"),
                    ScheduleRideResponse::class.java
                )
                Timber.tag("JsonParsedData")
                Timber.d(
                    data.toString()
                )
                bindScheduleRide()
            }
        } ?: run {
            showToast(this, "Failed to show data")
        }
        // Handles each DataState of a cancel request, whether it comes from the listener's first
        // attempt or from the fee retry below.
        viewModel.cancelScheduleRideResult.observe(this, Observer {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog("loading...")
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val tapBack = getString(R.string.tap_to_continue)
                    val goBackAction = View.OnClickListener {
                        finish()
                    }
                    // Tapping through the success popup closes the activity.
                    showMessagePopup("Schedule Cancelled",
                        "Successfully cancelled scheduled ride",
                        tapBack, goBackAction)
                    // If the cancelled ride's id equals the SCHEDULE_ID value the view model
                    // returns (default -1), the app's screen mode is reset to P_INITIAL; a null id
                    // never matches.
                    if (data.id == viewModel.getInt(
                            -1,
                            "SCHEDULE_ID"
                        )
                    )
                    {
                        if ((application as CustomerApp).screenMode!=PassengerScreenMode.P_INITIAL)
                            (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                    }
                }

                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    // A null code counts as 0 in these range checks, so it skips the 3xx and 4xx
                    // branches and reaches the last one. A non-null code below 300 matches no
                    // branch, and only the progress dialog is dismissed.
                    if (((it.code ?: 0) >= 300) && ((it.code ?: 0) < 400)) {
                        showMessagePopup(
                            "Something went wrong!",
                            "We were unable to process your request, please try again.",
                            listener = View.OnClickListener {}
                        )
                    } else if (((it.code ?: 0) >= 400) && ((it.code ?: 0) < 500)) {

                        // Only a valid JSON body that has both title and message opens the fee
                        // sheet; any other body falls back to the generic popup.
                        if (Utils.isValidJson(it.error)) {
                            val json = JSONObject(it.error)
                            if (json.has("message") && json.has("title")) {

                                // Any earlier fee sheet is dismissed so repeated failures do not
                                // stack sheets.
                                cancelSheet?.dismiss()

                                cancelSheet = BottomSheetDialogMaster(
                                    BottomSheetType.TYPE_TWO(
                                        json.getString("title"),
                                        json.getString("message"),
                                        "Accept Cancellation Fee",
                                        "No, Keep My Ride"
                                    ),
                                    object : BottomSheetActionListener {

                                        override fun onActionG() {}

                                        override fun onActionH() {
                                            cancelSheet?.dismiss()
                                        }

                                        override fun onCloseClicked() {}

                                        // Retries the cancellation with type 1; its result comes
                                        // back through this same observer.
                                        override fun onActionJ() {
                                            cancelSheet?.dismiss()
                                            viewModel.cancelScheduleRide(
                                                data.id ?: -1,
                                                1
                                            )
                                        }

                                        override fun onActionK() {}

                                    },
                                    viewModel
                                )
                                // Not cancelable, so the sheet closes only through its action
                                // callbacks.
                                cancelSheet?.setCancelable(false)
                                cancelSheet?.show(
                                    supportFragmentManager,
                                    "TAG"
                                )
                            } else {
                                showMessagePopup(
                                    "Something went wrong!",
                                    "We were unable to process your request, please try again",
                                    listener = View.OnClickListener {}
                                )
                            }
                        } else {
                            showMessagePopup(
                                "Something went wrong!",
                                "We were unable to process your request, please try again",
                                listener = View.OnClickListener {}
                            )
                        }

                    } else if (it.code == null || (it.code ?: 0) >= 500) {
                        // Covers a missing code and any 5xx code.
                        showMessagePopup(
                            "Something went wrong!",
                            "We were unable to process your request, please try again",
                            listener = View.OnClickListener {}
                        )
                    }
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    // The error text becomes the popup message, and the exception is logged
                    // separately.
                    val msg = it.error
                    showMessagePopup(
                        "Cancellation Failed",
                        msg,
                        listener = View.OnClickListener {}
                    )
                    Utils.logError(it.exception)
                }
            }
        })
        // Follows the cancel observer's pattern, except that a 4xx title and message are shown as
        // a plain popup and a success rebinds the ride.
        viewModel.editScheduleRideResult.observe(this, Observer {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog("loading...")
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // The success payload is cast to ScheduleRideResponse and replaces data, so
                    // the fields and the edit button's visibility reflect the updated ride.
                    data = it.data as ScheduleRideResponse
                    bindScheduleRide()
                    showMessagePopup(
                        "Successfully Rescheduled",
                        "Your pickup time and date has been updated.",
                        getString(R.string.tap_to_continue)
                    )
                }

                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    // Uses the same code ranges as the cancel observer: a null code reaches the
                    // last branch, and a non-null code below 300 shows nothing.
                    if (((it.code ?: 0) >= 300) && ((it.code ?: 0) < 400)) {
                        showMessagePopup(
                            "Something went wrong!",
                            "We were unable to process your request, please try again.",
                            listener = View.OnClickListener {}
                        )
                    } else if (((it.code ?: 0) >= 400) && ((it.code ?: 0) < 500)) {

                        if (Utils.isValidJson(it.error)) {
                            val json = JSONObject(it.error)
                            if (json.has("message") && json.has("title")) {

                                showMessagePopup(
                                    json.getString("title"),
                                    json.getString("message"),
                                    listener = View.OnClickListener {}
                                )
                            } else {
                                showMessagePopup(
                                    "Something went wrong!",
                                    "We were unable to process your request, please try again",
                                    listener = View.OnClickListener {}
                                )
                            }
                        } else {
                            showMessagePopup(
                                "Something went wrong!",
                                "We were unable to process your request, please try again",
                                listener = View.OnClickListener {}
                            )
                        }

                    } else if (it.code == null || (it.code ?: 0) >= 500) {
                        showMessagePopup(
                            "Something went wrong!",
                            "We were unable to process your request, please try again",
                            listener = View.OnClickListener {}
                        )
                    }
                }

                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    val msg = it.error
                    showMessagePopup(
                        "Reschedule Failed",
                        msg,
                        listener = View.OnClickListener {}
                    )
                    Utils.logError(it.exception)
                }
            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button acts like back; super still runs, and its result is
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
