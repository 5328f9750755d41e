/*
 * Runs the ride-request bottom sheet on the map screen. It lists vehicle types from the view
 * model's all-service call, shows payment and fare hints, lets the rider schedule a ride, and
 * sends the request through MapScreenActivity. fetchAllServices builds a GetAllServiceBody from
 * the pickup and destination in Data and calls homeViewModel.getAllService. Results return through
 * allServiceLiveData to GetAllServiceObserver1, and the adapter's listener is
 * InitialRideBottomSheetSetAdapter1; both are given this fragment. Scheduling loops between a
 * schedule sheet and the date and time pickers until START stores the chosen moment and refetches.
 * Main-thread handlers rotate banner and utility texts every five seconds.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AvailableVehicleType
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.GetAllServiceBody
import com.vallabex.databinding.FragmentInitialRideBottomSheetBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.onClick
import com.vallabex.domain.utils.show
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.adapter.AvailableVehicleAdapter
import com.vallabex.presenter.view.maps.ChooseDriver
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import com.vallabex.presenter.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Hilt-injected sheet fragment. Most fields are public and mutable, and this instance is passed to
 * GetAllServiceObserver1 and InitialRideBottomSheetSetAdapter1, so these fields can change from
 * outside this class.
 */
@AndroidEntryPoint
@Suppress("DEPRECATION")
class InitialRideBottomSheet : Hilt_InitialRideBottomSheet() {

    /**
     * Inflated in onCreateView; every method that touches a view depends on it being set first.
     */
    lateinit var binding: FragmentInitialRideBottomSheetBinding
    /**
     * Scoped to this fragment; the schedule and choose-driver sheets receive this same instance.
     */
    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Assigned in initializeBottomSheet from carTextLayout.bottomSheetLayout.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Created together with bannerRunnable on the first multi-line bannerCampaign call; the pair
     * being non-null marks the rotation as already set up.
     */
    var bannerHandler: Handler? = null
    var bannerRunnable: Runnable? = null
    /**
     * Replaced on every utilityTextStart call, after any runnable pending on the previous handler
     * has been removed.
     */
    var utilityHandler: Handler? = null
    private var utilityTextRunnable: Runnable? = null
    private var utilityTexts: ArrayList<String>? = null

    lateinit var layoutManager: LinearLayoutManager
    lateinit var vehicleList: ArrayList<AvailableVehicleType>
    /**
     * Lazy because it needs requireContext, so it is first built in onCreateView. The
     * FIXED_SERVICE_TYPE preference is read only once, and a null value becomes an empty string.
     */
    val vehicleAdapter by lazy {
        AvailableVehicleAdapter(
            requireContext(), homeViewModel.getString("FIXED_SERVICE_TYPE", "") ?: ""
        )
    }

    /**
     * When null, updateRideViews treats serviceType as -1 and reqType as 0, and the request button
     * shows the plain request label.
     */
    var selectedVehicleType: AvailableVehicleType? = null

    /**
     * Reset from Data.defaultCarType on every online fetchAllServices call.
     */
    var selectedCarType: Int = -1
    var baseFare: String = "0"
    var discountAmount: String = "0"
    var totalFare: String = "0"
    var fareEstimateModel: FareEstimateModel? = null
    var directionResponse: DirectionApiResponseModel? = null
    var retryCount: Int = 0

    var scheduleRideSheet: BottomSheetDialogMaster? = null

    private var masterSheet: BottomSheetDialogMaster? = null

    /**
     * Parallel lists of banner lines. The index starts at 1 because entry 0 is shown as soon as
     * rotation is set up.
     */
    val bannerFirstLines = ArrayList<String>()
    val bannerSecondLines = ArrayList<String>()
    var currentBannerIndex = 1
    /**
     * Shared by both request buttons, so a second tap returns early while this stays true.
     */
    var isRequestInProgress = false
    /**
     * Sent as insuranceStatus in every all-service request body.
     */
    private val defaultRequestType = 1

    /**
     * The date range is limited to dates from now until now plus maxBookingDays. The bounds are
     * computed once, when the picker is first built.
     */
    val datePicker by lazy {
        MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.calender_select_date))
            .setCalendarConstraints(constraintsBuilder.value.build())
            .build()
    }

    /**
     * The builder's time format is left unchanged; the positive-button handler reads the hour as 0
     * to 23.
     */
    val timePicker by lazy {
        val builder = MaterialTimePicker.Builder()
            .setTitleText(getString(R.string.title_time))
        builder.build()
    }

    // Two weeks in milliseconds
    private val maxBookingDays = 14 * 24 * 60 * 60 * 1000L

    /**
     * Holds the display strings "dd MMM, yyyy" and "hh:mm a". START parses them joined by a space,
     * so they must keep exactly these formats.
     */
    var scheduledDate: String = ""
    var scheduledTime: String = ""

    /**
     * Kept as a Lazy object and read through .value in datePicker. The validators accept only
     * dates that pass both the forward and the backward check.
     */
    private val constraintsBuilder = lazy {
        CalendarConstraints.Builder()
            .setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.now(),
                        DateValidatorPointBackward.before(Date().time + maxBookingDays)
                    )
                )
            )
    }

    /**
     * Uses an English locale so the month abbreviations it writes are the same ones START's
     * English-locale parser reads back.
     */
    private val dateFormatterWithMonthName by lazy {
        SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
    }

    /**
     * The cast fails when there is no activity, so this is only readable while the fragment is
     * attached.
     */
    val passengerScreenMode: PassengerScreenMode
        get() = (activity?.application as CustomerApp).screenMode

    /**
     * The payment icon, payment method and schedule button are shown when the sheet is collapsed
     * and hidden when it is expanded. Dragging, settling and other states leave them unchanged.
     */
    private fun initializeBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.carTextLayout.bottomSheetLayout)

        bottomSheetBehavior!!.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.payIconBefore.show()
                        binding.payMethod.show()
                        binding.scheduleBtn.show()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.payIconBefore.hide()
                        binding.payMethod.hide()
                        binding.scheduleBtn.hide()
                    }

                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })

    }

    /**
     * The observers are registered with viewLifecycleOwner so they stop with this view. The
     * adapter is attached before setAdapter sets its listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Not attached to the container; the fragment returns the root, and the framework attaches
        // it.
        binding = FragmentInitialRideBottomSheetBinding.inflate(inflater, container, false)

        digitalPaymentDiscountMsgObserver()
        getAllServiceObserver()
        initializeBottomSheet()

        binding.chooseDriverImgBtn.onClick {
            // The choose-driver sheet tells how; its button opens ChooseDriver for the chosen vehicle.
            BottomSheetDialogMaster(BottomSheetType.TYPE_CHOOSE_DRIVER(null, "Choose your driver",
                "Type the number on a nearby driver's car to send your request to that driver.", "Choose"),
                object : BottomSheetActionListener { override fun onActionJ() = openChooseDriver() }, homeViewModel
            ).show(childFragmentManager, "CHOOSE_DRIVER")
        }
        // Each vehicle posts whether it allows choosing the driver.
        (activity?.application as CustomerApp).anyLiveData.observe(viewLifecycleOwner) { setChooseDriverVisible(it == true) }
        // A fresh empty list for each new view.
        vehicleList = ArrayList()

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.carTextLayout.vehicleRecyclerView.layoutManager = layoutManager
        binding.carTextLayout.vehicleRecyclerView.adapter = vehicleAdapter
        setAdapter()

        setUpButtonClickListeners()
        initDatePicker()
        initTimePicker()
        binding.carTextLayout.scheduleIcon.setOnClickListener {
            showBottomSheetScheduleRide()
        }

        // A tap on an activated shimmer hides it and opens the schedule sheet, but the request
        // still goes out unless one is already in progress. Any exception, including a host that
        // is not MapScreenActivity, is logged rather than thrown.
        binding.carTextLayout.requestRideBtn.setOnClickListener {
            try {
                if (binding.carTextLayout.shimmerLayout.isActivated) {
                    binding.carTextLayout.shimmerLayout.hide()
                    showBottomSheetScheduleRide()
                }
                // The flag is set and the button disabled before the activity call, so repeated
                // taps cannot write a second request.
                if (isRequestInProgress) return@setOnClickListener
                isRequestInProgress = true
                binding.carTextLayout.requestRideBtn.isEnabled = false
                (activity as MapScreenActivity).writeRideRequestToFirebase()
                (activity as MapScreenActivity).pushCleverTapEvent("app_requested")

            } catch (e: Exception) {
                Utils.logError(e)
            }
        }

        return binding.root
    }

    /**
     * Registered once per view creation. Choosing a date clears the time, so an old time is never
     * paired with a new date, and then reopens the schedule sheet with the new label.
     */
    private fun initDatePicker() {
        try {
            scheduledDate = ""
            datePicker.addOnPositiveButtonClickListener {
                scheduledTime = ""
                scheduledDate = dateFormatterWithMonthName.format(Date(it))

                showBottomSheetScheduleRide()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    private fun initTimePicker() {
        try {
            scheduledTime = ""
            timePicker.addOnPositiveButtonClickListener {
                // Converts the 24-hour picker value to a 12-hour label. For example, hour 0 and
                // minute 5 give "12:05 AM", hour 13 and minute 30 give "01:30 PM", and hour 12
                // gives "12:.. PM".
                val hour = timePicker.hour
                val min = timePicker.minute.toString().padStart(2, '0')
                val period = if (hour < 12) "AM" else "PM"
                val displayHour = (if (hour % 12 == 0) 12 else hour % 12).toString().padStart(2, '0')

                scheduledTime = "$displayHour:$min $period"

                showBottomSheetScheduleRide()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Service type 2, and type 3 with reqType 2, replace the payment controls with a payment note.
     * Type 3 with any other reqType, and every other type, show the controls and refresh them. The
     * type-3 plus reqType-2 case must come before plain type 3, or it would never match.
     */
    fun updateRideViews(serviceStartsNow: Boolean) {
        val serviceType = selectedVehicleType?.serviceType ?: -1
        val requestType = selectedVehicleType?.reqType ?: 0

        when {
            serviceType == 2 -> {
                binding.payMethod.visibility = View.GONE
                binding.payIconBefore.visibility = View.GONE
                binding.arrow.visibility = View.GONE
                binding.paymentNoteTv.visibility = View.VISIBLE
            }
            serviceType == 3 && requestType == 2 -> {
                binding.payMethod.visibility = View.GONE
                binding.payIconBefore.visibility = View.GONE
                binding.arrow.visibility = View.GONE
                binding.paymentNoteTv.visibility = View.VISIBLE
            }
            serviceType == 3 -> {
                binding.payMethod.visibility = View.VISIBLE
                binding.payIconBefore.visibility = View.VISIBLE
                binding.arrow.visibility = View.VISIBLE
                binding.paymentNoteTv.visibility = View.GONE
                updatePaymentMethod()
            }
            else -> {
                binding.payMethod.visibility = View.VISIBLE
                binding.payIconBefore.visibility = View.VISIBLE
                binding.arrow.visibility = View.VISIBLE
                binding.paymentNoteTv.visibility = View.GONE
                updatePaymentMethod()
            }
        }

        // The schedule button appears only for rides that can start now.
        if (serviceStartsNow) binding.scheduleBtn.visibility = View.VISIBLE
        else binding.scheduleBtn.visibility = View.GONE
    }

    private fun setUpButtonClickListeners() {
        with(binding) {
            // The payment icon, its label and the arrow all open the same payment screen.
            scheduleBtn.onClick { showBottomSheetScheduleRide() }
            payIconBefore.onClick { openPaymentInfo() }
            payMethod.onClick { openPaymentInfo() }
            arrow.onClick { openPaymentInfo() }
        }
    }

    /**
     * Copies each discount message onto the application object, where it outlives this fragment.
     */
    private fun digitalPaymentDiscountMsgObserver() {
        homeViewModel.discountMessageLiveData.observe(viewLifecycleOwner) {
            (activity?.application as CustomerApp?)?.paymentMethodDiscountMessage = it
        }
    }

    /**
     * In test mode the button has no text of its own, and two lines above it show the instant-ride
     * label with the vehicle name and the chosen schedule. Otherwise the label depends on
     * serviceType, using the reserve_truck string for type 2 and for type 3 with reqType 2. Every
     * branch enables the button.
     */
    fun setRequestRideButton() {
        if (Constants.isTestMode) {
            binding.scheduleBtnTxtFirstLineTv.show()
            binding.scheduleBtnTxtSecondLineTv.show()
            binding.scheduleBtnTxtFirstLineTv.text = "${getString(R.string.instant_ride)} ${selectedVehicleType?.vehicleName}"
            binding.scheduleBtnTxtSecondLineTv.text = "$scheduledDate $scheduledTime"
            binding.confirmRideRequestBtn.text = ""
            enableRequestButton()
        } else {
            binding.scheduleBtnTxtFirstLineTv.hide()
            binding.scheduleBtnTxtSecondLineTv.hide()

            if (selectedVehicleType?.serviceType == 1) {
                binding.confirmRideRequestBtn.text = "${getString(R.string.request_ride)} ${selectedVehicleType?.vehicleName}"
                enableRequestButton()
            } else if (selectedVehicleType?.serviceType == 2) {
                binding.confirmRideRequestBtn.text = "${getString(R.string.reserve_truck)} ${selectedVehicleType?.vehicleName}"
                enableRequestButton()
            } else if (selectedVehicleType?.serviceType == 3) {
                if(selectedVehicleType?.reqType == 2) {
                    binding.confirmRideRequestBtn.text = "${getString(R.string.reserve_truck)} ${selectedVehicleType?.vehicleName}"
                } else {
                    binding.confirmRideRequestBtn.text = "${getString(R.string.request_ride)} ${selectedVehicleType?.vehicleName}"
                }
                enableRequestButton()
            } else {
                binding.confirmRideRequestBtn.text = if(selectedVehicleType != null) "${getString(R.string.request_ride)} ${selectedVehicleType?.vehicleName}" else getString(R.string.request_ride)
                enableRequestButton()
            }
        }


        // The click handler is set again on each call. It uses the same guard as requestRideBtn
        // but also disables and greys this button before handing off to the activity.
        binding.confirmRideRequestBtn.onClick {
            try {
                if (binding.carTextLayout.shimmerLayout.isActivated) {
                    binding.carTextLayout.shimmerLayout.hide()
                    showBottomSheetScheduleRide()
                }
                if (isRequestInProgress) return@onClick

                isRequestInProgress = true
                binding.carTextLayout.requestRideBtn.isEnabled = false
                binding.confirmRideRequestBtn.isEnabled = false
                disableRequestButton(null)
                (activity as MapScreenActivity).writeRideRequestToFirebase()
                (activity as MapScreenActivity).pushCleverTapEvent("app_requested")
            } catch (e: Exception) {
                Utils.logError(e)
            }

        }
    }

    /**
     * A null argument keeps the current label; any other value replaces it.
     */
    fun disableRequestButton(charSequence: String?) {
        binding.confirmRideRequestBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_24px_disable)
        binding.confirmRideRequestBtn.isEnabled = false
        charSequence?.let { binding.confirmRideRequestBtn.text = charSequence }
    }

    /**
     * Hides the vehicle list before calling showUtilityButton, because that method shows the
     * confirm layout only when the list is not visible. The list is then swapped for the progress
     * and shimmer views.
     */
    fun showRideRequestProgress() {
        binding.carTextLayout.vehicleListLayout.visibility = View.GONE
        showUtilityButton()
        binding.confirmRideRequestBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_24px_disable)
        binding.confirmRideRequestBtn.isEnabled = false
        binding.carTextLayout.progressLayout.visibility = View.VISIBLE
        binding.carTextLayout.shimmerLayout.visibility = View.VISIBLE
        binding.carTextLayout.vehicleRecyclerView.visibility = View.GONE
    }

    /**
     * Shows the confirm layout only when the vehicle list is not visible.
     */
    fun showUtilityButton() {
        if (binding.carTextLayout.vehicleListLayout.visibility != View.VISIBLE) {
            binding.confirmRideLayout.visibility = View.VISIBLE
        }
    }

    fun enableRequestButton() {
        binding.confirmRideRequestBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_24px_enabled)
        binding.confirmRideRequestBtn.isEnabled = true
    }

    /**
     * Vehicle taps are routed to a helper that holds this fragment.
     */
    private fun setAdapter() {
        vehicleAdapter.listener = InitialRideBottomSheetSetAdapter1(this)
    }

    /**
     * Nothing happens until a destination is set. The progress view replaces the list only if the
     * list is showing, and the activity's fare and time text is cleared before the network check.
     */
    fun fetchAllServices() {
        if (Data.destinationLatLng == null) return
        var requestServiceType: String? = null
        // In test mode the stored SCHEDULE_TIME is sent as schedule_time; otherwise schedule_time
        // is null.
        if (Constants.isTestMode) {
            requestServiceType = homeViewModel.prefs.getString("SCHEDULE_TIME", "")
        }
        if (binding.carTextLayout.vehicleListLayout.visibility == View.VISIBLE) showRideRequestProgress()
        (activity as MapScreenActivity?)?.setFareAndTime("")
        if (AppStatus.isNetworkConnected(requireContext())) {
            // Runs only when online; offline, the else branch shows an alert and sends nothing.
            selectedCarType = Data.defaultCarType
            if (!Data.skipGetAllServicesApiCall) {
                // Pickup and destination coordinates must be present
                Data.pickupLatLng?.latitude!!
                Data.pickupLatLng?.longitude!!
                Data.destinationLatLng?.latitude!!
                Data.pickupLatLng?.longitude!!
                // An empty FIXED_SERVICE_TYPE is sent as null because of takeIf. The battery value
                // is the device's current charge percentage as a string.
                val body = GetAllServiceBody(
                    access_token = Utils.getAccessToken(requireContext()),
                    pickup_latitude = Data.pickupLatLng?.latitude.toString(),
                    pickup_longitude = Data.pickupLatLng?.longitude.toString(),
                    destination_latitude = Data.destinationLatLng?.latitude.toString(),
                    destination_longitude = Data.destinationLatLng?.longitude.toString(),
                    payment_method = (activity?.application as CustomerApp).paymentMethod.value.toString(),
                    fixed_service_type = homeViewModel.prefs.getString(
                        "FIXED_SERVICE_TYPE", ""
                    )?.takeIf { !it.equals("", true) },
                    promoPgw = (activity as MapScreenActivity?)?.couponCode,
                    batteryPercentage = (requireContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY
                    ).toString(),
                    insuranceStatus = defaultRequestType,
                    schedule_time = requestServiceType
                )
                (activity?.application as CustomerApp).anyLiveData.postValue(false)
                // anyLiveData was just posted false, so the choose-driver button stays hidden
                // until a later post of true.
                homeViewModel.getAllService(body)
            } else {
                // A one-time skip. The flag is cleared here, so only the next call after it is set
                // avoids the API and only redraws markers from the cached directionResponse.
                Data.skipGetAllServicesApiCall = false
                if (directionResponse != null) {
                    try {
                        (activity as MapScreenActivity?)?.refreshMapMarkers(directionResponse!!)
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                }
            }

        } else {
            (activity as MapScreenActivity?)?.showAlertPopup("", "Check your internet connection.")
        }
    }

    /**
     * Each emitted value is cast to DataState and handled by a new GetAllServiceObserver1 bound to
     * this fragment.
     */
    private fun getAllServiceObserver() {
        // The fares, routes and vehicles of the services come back through the view model.
        homeViewModel.allServiceLiveData.observe(viewLifecycleOwner) { GetAllServiceObserver1(this).invoke(it as DataState<*>) }
    }

    private fun bannerCampaign() {
        Timber.tag("bannerCampaign").d("Called")

        binding.utilityBanner.root.onClick {
            Data.openInWalkThrough = true
        }

        // Rotation needs more than one line in both lists. With fewer, entry 0 is shown without
        // rotation, so both lists must then hold at least one entry.
        if (bannerFirstLines.size > 1 && bannerSecondLines.size > 1) {

            // On a repeat call the pending post is removed before the repost below, so only one
            // rotation chain runs at a time.
            if (bannerHandler != null && bannerRunnable != null) {
                Timber.tag("bannerCampaign").d("remove callback")
                bannerHandler!!.removeCallbacks(bannerRunnable!!)
            } else {
                binding.utilityBanner.first.setText(bannerFirstLines[0])
                binding.utilityBanner.second.setText(bannerSecondLines[0])

                bannerHandler = Handler(requireContext().mainLooper)
                // Each list is indexed modulo its own size, then the runnable reposts itself. With
                // three lines, entries 1, 2, 0, 1 and so on follow entry 0 at five-second steps.
                bannerRunnable = Runnable {
                    binding.utilityBanner.first.setText(bannerFirstLines[currentBannerIndex % bannerFirstLines.size])
                    binding.utilityBanner.second.setText(bannerSecondLines[currentBannerIndex % bannerSecondLines.size])
                    currentBannerIndex++
                    bannerHandler?.postDelayed(bannerRunnable!!, 5000)
                }
            }
            Timber.tag("bannerCampaign").d("postDelayed")
            bannerHandler!!.postDelayed(bannerRunnable!!, 5000)
        } else {
            binding.utilityBanner.first.setText(bannerFirstLines[0])
            binding.utilityBanner.second.setText(bannerSecondLines[0])
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared language code whenever this view is destroyed.
        Constants.languageCode = null
    }

    override fun onPause() {
        super.onPause()
        // Stops only the banner rotation; the utility-text runnable is not removed here.
        bannerHandler?.run {
            bannerRunnable?.let { removeCallbacks(it) }
        }
    }

    /**
     * Refreshes the user status when online. If the schedule sheet is showing and neither picker
     * is open, the sheet is rebuilt so its labels reflect the current scheduledDate and
     * scheduledTime.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (AppStatus.isNetworkConnected(requireActivity().applicationContext)) homeViewModel.getUserStatus(
                0, Utils.getAccessToken(requireContext())
            )
        } catch (e: Exception) {
            Utils.logError(e)
        }
        if (scheduleRideSheet != null && scheduleRideSheet?.isVisible == true) {
            if (!datePicker.isVisible && !timePicker.isVisible) {
                scheduleRideSheet?.dismiss()
                showBottomSheetScheduleRide()
            }
        }
    }

    /**
     * Dismisses any previous schedule sheet so only one exists, then builds a new one labelled
     * with the chosen values or the placeholder strings. The action code arrives in startTime.
     */
    fun showBottomSheetScheduleRide() {
        scheduleRideSheet?.dismiss()
        scheduleRideSheet = BottomSheetDialogMaster(
            sheetType = BottomSheetType.TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER(
                getString(R.string.dialog_title_schedule_ride),
                    getString(R.string.calender_description),
                    scheduledDate.ifEmpty { getString(R.string.calender_select_date) },
                    scheduledTime.ifEmpty { getString(R.string.title_time) },
                    getString(R.string.book_a_ride)
            ), actionListener = object : NoticeDialogListener {
                override fun onDialogPositiveSoftRideClick() {}
                override fun onDialogPositiveScheduleClick(
                    startTime: String?, endTime: String?
                ) {
                    when (startTime) {
                        "DATE" -> {
                            scheduleRideSheet?.dismiss()
                            datePicker.show(childFragmentManager, "")
                        }

                        "TIME" -> {
                            scheduleRideSheet?.dismiss()
                            timePicker.show(childFragmentManager, "")
                        }

                        "CHANGE_CALENDER", "CHANGE_TIME" -> {
                            // Either change action clears both values, so the rider must choose
                            // the date and the time again.
                            scheduledDate = ""
                            scheduledTime = ""
                            showBottomSheetScheduleRide()
                        }

                        "START" -> {
                            scheduleRideSheet?.dismiss()
                            // Reparses the display strings into "yyyy-MM-dd HH:mm:ss"; for
                            // example, "01:30 PM" is stored as 13:30:00. If either string is still
                            // empty, parse throws before anything is stored.
                            homeViewModel.prefs.set(
                                "SCHEDULE_TIME", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                                    SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH).parse("$scheduledDate $scheduledTime")!!)
                            )
                            setRequestRideButton()
                            // Services are refetched only when the activity's back-press flag was
                            // already true; the flag is set true afterwards either way.
                            if ((activity as MapScreenActivity).isBackPressedEnabled) fetchAllServices()
                            (activity as MapScreenActivity).isBackPressedEnabled = true
                        }
                    }
                }

                override fun onDialogNegativeSoftRideClick() {
                }

                override fun onDialogCancelClickedListeners() {
                }

                override fun onDialogButtonXClickedListener() {
                }
            }, viewModel = homeViewModel
        )

        scheduleRideSheet?.show(childFragmentManager, "TAG")

    }

    /**
     * Any earlier utility rotation is removed first. The list starts with two fixed strings, then
     * adds each fare entry's region_discount_type whose value equals Data.defaultCarType as a
     * string, a non-empty payment discount, and the surge message when the surge factor is above
     * 1.0.
     */
    fun utilityTextStart(fareEstimateModel: FareEstimateModel?) {
        utilityHandler?.let { handler -> utilityTextRunnable?.let { runnable -> handler.removeCallbacks(runnable) } }
        utilityTexts = ArrayList()
        utilityTexts?.add(getString(R.string.utility_text_availability))
        utilityTexts?.add(getString(R.string.utility_text_hop))

        try {
            if (!fareEstimateModel?.fareEstimate.isNullOrEmpty()) {
                fareEstimateModel?.fareEstimate?.forEach {
                    val discountType = it.region_discount_type
                    if (!discountType.isNullOrBlank() && Data.defaultCarType.toString() == discountType) {
                        utilityTexts?.add(discountType)
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        if (Data.paymentMethodDiscount != "")  utilityTexts?.add(Data.paymentMethodDiscount)

        if (Data.surgeFactor > 1.0) {
            utilityTexts?.add(getString(R.string.surge_message))
        }

        utilityTexts?.let {
            // The list always holds at least the two fixed strings, so the rotating branch is the
            // one that runs.
            if (it.size == 0) {
                binding.carTextLayout.utilityText.text = it[0]
            } else {
                utilityHandler = Handler(Looper.getMainLooper())
                utilityTextRunnable = object : Runnable {
                    var currentIndex = 0
                    override fun run() {
                        // Posted with no delay. Each run shows one text only while the shimmer is
                        // activated; once it is not, the runnable stops reposting.
                        if (binding.carTextLayout.shimmerLayout.isActivated) {
                            binding.carTextLayout.utilityText.text = it[currentIndex]
                            currentIndex = (currentIndex + 1) % it.size
                            // Wrapping skips index 0, so the first text shows only once. With
                            // three texts the order is 0, 1, 2, 1, 2.
                            if (currentIndex == 0) currentIndex = 1
                            utilityHandler!!.postDelayed(this, 5000)
                        }
                    }
                }
                utilityHandler!!.postDelayed(utilityTextRunnable!!, 0)
            }
        }
    }

    fun openPaymentInfo() {
        // Opens the payment screen with a bottom-to-top slide animation.
        startActivity(Intent(activity, PaymentInfoActivity::class.java))
        activity?.run {
            overridePendingTransition(R.anim.anim_open_bottom_to_top, R.anim.anim_scale_out)
        }
    }

    fun setBottomMargin(marginInDp: Float) {
        try {
            val layoutParams = binding.paymentLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The float is truncated toward zero before use; for example, 24.9 gives 24.
            layoutParams.bottomMargin = marginInDp.toInt()
            binding.paymentLayout.layoutParams = layoutParams
            binding.paymentLayout.requestLayout()
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /** Opens ChooseDriver with the selected vehicle's fares; the driver picked there gets the request. */
    fun openChooseDriver() {
        // Nothing opens without a selected vehicle. Fare strings that do not parse are sent as
        // 0.0, and the final fare falls back to the estimated fare when there is no discounted
        // fare.
        val vehicle = selectedVehicleType ?: return
        startActivity(Intent(requireContext(), ChooseDriver::class.java)
            .putExtra("ESTIMATED_FARE_INTENT_KEY", vehicle.estimatedFare.toDoubleOrNull() ?: 0.0)
            .putExtra("FINAL_FARE_INTENT_KEY", (vehicle.estimatedDiscountedFare ?: vehicle.estimatedFare).toDoubleOrNull() ?: 0.0)
            .putExtra("PROMO_DISCOUNT_INTENT_KEY", vehicle.promoDiscount).putExtra("PGW_DISCOUNT_INTENT_KEY", vehicle.pgwDiscount)
            .putExtra("REACH_BY_INTENT_KEY", vehicle.estimatedTime ?: 0.0).putExtra("ESTIMATED_DISTANCE_INTENT_KEY", vehicle.estimatedDistance ?: 0.0)
            .putExtra("DISCOUNT_CHOICE_INTENT_KEY", (activity as MapScreenActivity?)?.couponCode))
    }

    /**
     * Shows the button through isVisible and hides it through the hide extension.
     */
    fun setChooseDriverVisible(value: Boolean) {
        if (value) {
            binding.chooseDriverImgBtn.isVisible = true
        } else {
            binding.chooseDriverImgBtn.hide()
        }
    }

    fun updatePaymentMethod() {
        Timber.tag("PAYMENT_METHOD").d((activity?.application as CustomerApp).paymentMethod.name)

        // "8" is the corporate payment method
        if ((activity?.application as CustomerApp).paymentMethod.value == "8") return
        // Wallet payment without any balance
        else if((activity?.application as CustomerApp).paymentMethod.value == "2" && homeViewModel.getInt(0, "WALLET_AMOUNT") == 0) {
            binding.payIconBefore.setImageResource(R.drawable.ic_add_payment_24)
            binding.payMethod.text = getString(R.string.payment_method_add_now)
        } else Utils.bindPaymentMethod(context, binding.payIconBefore, binding.payMethod, (activity?.application as CustomerApp).paymentMethod.value.toIntOrNull() ?: 2)
    }

    fun hideBottomSheet() {
        binding.carTextLayout.bottomSheetLayout.visibility = View.GONE
    }

    fun hideUtilityButton() {
        binding.confirmRideLayout.visibility = View.GONE
    }

    fun hidePaymentLayout() {
        binding.paymentLayout.visibility = View.GONE
    }

    /**
     * Only sets visibility; the utility-text rotation checks isActivated, not visibility.
     */
    fun showShimmer() {
        binding.carTextLayout.shimmerLayout.visibility = View.VISIBLE
    }

}
