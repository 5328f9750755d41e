/*
 * Shows a bottom sheet in one of three forms chosen by sheetType: a fare with a pay button, a
 * driver review with stars and reason chips, or a ride report with a list of reasons. Each form
 * builds request bodies from the shared Data and Constants objects and passes them to
 * PaymentReviewViewModel. The view model's LiveData results come back through observers registered
 * in onViewCreated; each stream first clears the loading state and then reaches a separate handler
 * object. Payment outcomes and navigation go out through actionListener. Follow-up confirmation,
 * success, failure and report pop-ups are BottomSheetDialogMaster sheets built here.
 * setLoadingState swaps the active button's label for a spinner and depends on savedButtonText,
 * which onViewCreated seeds.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.data.networkPojo.PayFareBody
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.ReviewChips
import com.vallabex.data.networkPojo.SavedCard
import com.vallabex.data.networkPojo.SkipFeedBackBody
import com.vallabex.data.networkPojo.SubmitFeedbackBody
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.databinding.BottomsheetLayoutTypeReportBinding
import com.vallabex.databinding.BottomsheetLayoutTypeReviewBinding
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.BlurTransform
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.onClick
import com.vallabex.presenter.view.adapter.ReportRideAdapter
import com.vallabex.presenter.view.adapter.ReviewChipsAdapter
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.willy.ratingbar.ScaleRatingBar
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

/**
 * paymentMethod sets the pay path in makePayment and the button label, and sheetType picks the
 * layout in onCreateView and the setup in onViewCreated. actionListener receives payment outcomes
 * and navigation requests, and viewModel runs every network call made here.
 */
class BottomSheetDialogPayment(
    val paymentMethod: PaymentMethod?,
    val sheetType: BottomSheetType?,
    val actionListener: BottomSheetPaymentActionListener?,
    val viewModel: PaymentReviewViewModel
) : BottomSheetDialogFragment() {

    /**
     * Assigned from the dialog in onViewCreated. initRatingView also expands the sheet through it,
     * which works only because each call to it comes after that assignment.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Holds one of three generated binding types. Methods that need a specific layout cast it, so
     * running one of them on a sheet of a different type would throw ClassCastException.
     */
    lateinit var binding: ViewBinding
    /**
     * Set from outside before the pay button is pressed. In makePayment a null list means no cards
     * were loaded and an online token is requested, while an empty list means the user has no
     * saved card.
     */
    var savedCards: List<SavedCard>? = null
    private lateinit var reviewChipsAdapter: ReviewChipsAdapter
    /**
     * The reason sent by sendReportRide. It holds a reason row's text, or "" after Other is picked
     * until the report button copies the typed text in.
     */
    private var reportReason: String? = null
    /**
     * Sent as the final field of both the parcel payment body and the pay-fare body, so it is
     * always "0" from this class.
     */
    val tipAmount = "0"
    /**
     * Passed unchanged to onCardsLoaded. Nothing in this class assigns it, so its value comes from
     * outside.
     */
    var selectedCardId = ""
    /**
     * Sent with both the skip request and the submit request. The chip listener sets it to "1"
     * when a selected chip is Other and to "2" otherwise; until something changes it, it stays
     * "1".
     */
    var feedbackType: String = "1"
    /**
     * Rebuilt on every submitReview call, from either the typed text or the selected chips.
     */
    private var feedbackText: String = ""
    /**
     * The chips for the current star count. buildCancelReasons clears and refills this same list
     * on every rating change.
     */
    private var reviewChips: ArrayList<ReviewChips> = ArrayList()
    /**
     * Kept so that confirmation sheets are not stacked. makePayment and callParcelPaymentApi
     * return early while it is visible, and onDestroyView dismisses it.
     */
    private var parcelPaymentConfirmSheet: BottomSheetDialogMaster? = null
    /**
     * Kept only for the isVisible check at the start of showPaymentFailedPopUp.
     */
    private var directChargeFailedSheet: BottomSheetDialogMaster? = null
    /**
     * Replaced on every showPaymentSuccessPopUp call.
     */
    private var paymentSuccessSheet: BottomSheetDialogMaster? = null
    /**
     * Seeded for each layout in onViewCreated and overwritten every time setLoadingState(true)
     * runs.
     */
    private var savedButtonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom-sheet theme. setStyle has to run before the dialog is created,
        // which is why the call is made in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any other sheetType returns null. No view then exists and onViewCreated is not called,
        // so binding and behavior stay unset.
        return when (sheetType) {
            is BottomSheetType.TYPE_PAYMENT -> {
                // The payment layout uses inflate, and the other two inflate the resource and then
                // bind it. In both cases the root is returned unattached (attachToParent false),
                // for the dialog to host.
                binding = BottomsheetLayoutTypeFourBinding.inflate(LayoutInflater.from(requireContext()), container, false)
                binding.root
            }

            is BottomSheetType.TYPE_REVIEW -> {
                binding = BottomsheetLayoutTypeReviewBinding.bind(
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.bottomsheet_layout_type_review,
                        container,
                        false
                    )
                )
                binding.root
            }

            is BottomSheetType.TYPE_REPORT -> {
                binding = BottomsheetLayoutTypeReportBinding.bind(
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.bottomsheet_layout_type_report,
                        container,
                        false
                    )
                )
                binding.root
            }

            else -> {
                null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the parcel confirmation sheet is dismissed here; the failure and success sheets are
        // not touched.
        parcelPaymentConfirmSheet?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Any cancel of this dialog is reported to the listener as onRetry. Touching outside the
        // sheet cannot cancel it, because onViewCreated turns that off.
        actionListener?.onRetry()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        // Each result stream first gets an observer that ends loading on every emission, success
        // or error. This happens apart from the handler objects registered below.
        viewModel.parcelPaymentResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        viewModel.nagadTokenizedResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        viewModel.cancelFeeLogsResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        viewModel.eblTokenReturnResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        viewModel.nagadTokenReturnResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        viewModel.tokenReturnResult.observe(viewLifecycleOwner) {
            setLoadingState(false)
        }
        // Second observers on the same streams hand each result to a handler object built with
        // this fragment. The token, EBL-token and Nagad-token streams share one handler type.
        viewModel.tokenReturnResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveOnlinePaymentInfoResponse(this)::invoke)
        // The saved card's token reply (the card payment's own reply passes by here).
        viewModel.eblTokenReturnResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveOnlinePaymentInfoResponse(this)::invoke)
        viewModel.nagadTokenReturnResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveOnlinePaymentInfoResponse(this)::invoke)
        viewModel.parcelPaymentResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveParcelPaymentResponse(this)::invoke)
        viewModel.payFareResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObservePayFareResponse(this)::invoke)
        viewModel.rideReportResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveReportRideResponse(this)::invoke)
        viewModel.skipFeedbackResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveSkipReviewResponse(this)::invoke)
        viewModel.feedbackResult.observe(viewLifecycleOwner, BottomSheetDialogPaymentObserveSubmitFeedbackResponse(this)::invoke)
        // The dialog of a BottomSheetDialogFragment is a BottomSheetDialog, which exposes its
        // BottomSheetBehavior. With hiding and outside-touch cancel turned off, the sheet stays
        // open until code or a back press closes it.
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog
        behavior = dialog.behavior
        behavior.isHideable = false
        dialog.setCanceledOnTouchOutside(false)

        when (sheetType) {
            is BottomSheetType.TYPE_PAYMENT -> {
                val paymentBinding: BottomsheetLayoutTypeFourBinding =
                    binding as BottomsheetLayoutTypeFourBinding
                // sheetType is a constructor val, so the is-check above smart-casts it and the
                // TYPE_PAYMENT fields can be read directly.
                val data: BottomSheetType.TYPE_PAYMENT = sheetType
                val serviceType = data.serviceType

                val separatorView = paymentBinding.separatorView
                val subtitleText = paymentBinding.subtitleText
                // Service type 4 is the one that sends payments through callParcelPaymentApi
                // elsewhere in this class. Here it only shows the subtitle and the separator.
                when (serviceType) {
                    4 -> {
                        subtitleText.visibility = View.VISIBLE
                        separatorView.visibility = View.VISIBLE
                    }
                    else -> {
                        subtitleText.hide()
                        separatorView.hide()
                    }
                }

                // With a non-null method code the button becomes a pay button wired to
                // makePayment. With no code it reads "OK" and only dismisses the sheet.
                data.paymentMethodCode?.let {
                    val actionButton = paymentBinding.actionButton
                    actionButton.visibility = View.VISIBLE
                    Log.d("getPaymentButtonText 1", getPaymentButtonText())
                    actionButton.text = getPaymentButtonText()
                    // Also what a result clears back to: the loading-clearing observers above run on every
                    // result, before any loading began and on the earlier sheet's results a sheet shown again gets.
                    savedButtonText = actionButton.text.toString()
                    // Code "8" gets the zero-margin background and shows the icon beside the
                    // button. Every other code gets the standard background with the icon hidden.
                    // If the fragment has no context, the background is set to null.
                    if (it == "8") {
                        actionButton.background = context?.resources?.let { res ->
                            ResourcesCompat.getDrawable(
                                res,
                                R.drawable.small_button_background_zero_margin,
                                context?.theme
                            )
                        }
                        paymentBinding.iconView.visibility = View.VISIBLE
                    } else {
                        actionButton.background = context?.resources?.let { res ->
                            ResourcesCompat.getDrawable(
                                res,
                                R.drawable.small_button_background,
                                context?.theme
                            )
                        }
                        paymentBinding.iconView.hide()
                    }
                    actionButton.onClick {
                        makePayment(this)
                    }
                } ?: run {
                    paymentBinding.actionButton.visibility = View.VISIBLE
                    paymentBinding.actionButton.text = "OK"
                    savedButtonText = paymentBinding.actionButton.text.toString()
                    paymentBinding.actionButton.onClick {
                        dismiss()
                    }
                }
                // When a message is given, the title becomes a fixed string resource followed by
                // that message. With no message, the title keeps its layout state.
                val message = data.message
                val titleText = paymentBinding.titleText
                message?.let { msg ->
                    titleText.visibility = View.VISIBLE
                    titleText.text = "${getString(R.string.mobile_nagad)} $msg"
                }
                //Show Fare
                val paymentMethod = data.fareInfo
                val customPayment = paymentMethod
                val labelText = paymentBinding.labelText
                // There are three branches. Cash, miles, business and admin payment show the fare
                // at once. Any other non-null method shows "..." and asks for a token. A null
                // method also shows the fare.
                if (this.paymentMethod == PaymentMethod.CASH || this.paymentMethod == PaymentMethod.VALLABEX_MILES ||
                    this.paymentMethod == PaymentMethod.VALLABEX_BUSINESS || this.paymentMethod == PaymentMethod.ADMIN_PAYMENT
                ) {
                    // The total is what discountedFare returns for this fare, plus the tip when
                    // one is present, printed with two decimals and US digits. For example, 150.0
                    // with a tip of 20 shows the currency label followed by 170.00.
                    customPayment?.let { payment ->
                        var total =
                            PaymentReviewViewModel.discountedFare(payment)
                        payment.tip?.let { total += it.toDouble() }
                        labelText.visibility = View.VISIBLE
                        labelText.text =
                            resources.getString(R.string.mobile_taka) + String.format(Locale.US, "%.2f", total)
                        // For admin payment the title is replaced by a payment instruction whose
                        // reference, OB followed by the engagement id, is in bold. For example,
                        // engagement 12345 shows OB12345 in bold.
                        if (this.paymentMethod == PaymentMethod.ADMIN_PAYMENT) {
                            val spannableString =
                                SpannableStringBuilder("Please pay via bKash or Nagad with Reference no: ")
                            spannableString.append("OB${Data.cEngagementId}", StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            titleText.text = SpannedString(spannableString)
                        }
                    }
                } else if (this.paymentMethod != null) {
                    labelText.visibility = View.VISIBLE
                    // The label shows "..." and is left that way here. requestOnlineToken sends no
                    // request when the device is offline.
                    labelText.text = "..."
                    requestOnlineToken()
                } else {
                    customPayment?.let { payment ->
                        var total =
                            PaymentReviewViewModel.discountedFare(payment)
                        payment.tip?.let { total += it.toDouble() }
                        labelText.visibility = View.VISIBLE
                        labelText.text =
                            resources.getString(R.string.mobile_taka) + String.format(Locale.US, "%.2f", total)
                    }
                }
            }

            is BottomSheetType.TYPE_REVIEW -> {
                val reviewBinding: BottomsheetLayoutTypeReviewBinding =
                    binding as BottomsheetLayoutTypeReviewBinding
                // What a result clears back to, as the pay button's label above.
                savedButtonText = reviewBinding.blackBtn.text.toString()
                // An unauthorized ride gets the short layout. Its own skip link only dismisses,
                // the rating view is built at once without waiting for a rating change, and the
                // main scroll view is hidden.
                if (Constants.isUnauthorizedRide) {
                    val rvNewReview = reviewBinding.skipTVForUnAuthorizeRide
                    rvNewReview.onClick {
                        dismiss()
                    }
                    // The service type is passed on here, but the unauthorized chip list built
                    // from it is a fixed one that ignores it.
                    val serviceType = sheetType.reviewViewInfo?.serviceType ?: "-1"
                    initRatingView(serviceType)
                    reviewBinding.scrollView.hide()
                    reviewBinding.unAuthorizedScrollView.visibility = View.VISIBLE
                } else {
                    reviewBinding.scrollView.visibility = View.VISIBLE
                    reviewBinding.unAuthorizedScrollView.hide()

                    val skipButton = reviewBinding.skipTV
                    skipButton.onClick {
                        // This click only starts the skip request. Its reply is handled by the
                        // skipFeedbackResult observer registered above.
                        viewModel.skipFeedbackForCustomerAsync(SkipFeedBackBody(Utils.getAccessToken(requireContext()), Data.cEngagementId, feedbackType))
                    }

                    val ratingBar: ScaleRatingBar = reviewBinding.ratingBar
                    // Turns off the rating bar's clear-rating behaviour. Together with the
                    // one-star minimum set in initRatingView, this keeps the bar at one star or
                    // more.
                    ratingBar.setClearRatingEnabled(false)
                    // Every rating change rebuilds the rating view: a new chip adapter, fresh
                    // unselected chips for the new star count, and new click listeners. Selections
                    // made under the old rating are therefore dropped. A null service type becomes
                    // "-1", which selects the default lists; for example, moving from 2 to 4 stars
                    // swaps in the four-star default list.
                    ratingBar.setOnRatingChangeListener { _, _, _ ->
                        initRatingView(sheetType.reviewViewInfo?.serviceType ?: "-1")
                    }

                    val sheetDataReview: BottomSheetType.TYPE_REVIEW = sheetType

                    // The displayed name is read from driverImageName. When it is null, the
                    // layout's own text stays.
                    sheetDataReview.reviewViewInfo?.driverImageName?.let {
                        reviewBinding.driverNameTV.text = it
                    }
                    sheetDataReview.reviewViewInfo?.driverImageURl?.let { url ->
                        if (url.isNotBlank()) {
                            // The URL is rewritten from http: to https: and stored on the shared
                            // Data.assignedDriverInfo, if that exists, before loading. The request
                            // then reads the URL back from there, so with no assignedDriverInfo
                            // the path passed to load is null.
                            Data.assignedDriverInfo?.image = url.replace("http:", "https:")
                            val requestCreator =
                                Picasso.get()
                                    .load(Data.assignedDriverInfo?.image)
                            // The image skips Picasso's memory cache and is cropped to a circle
                            // and then blurred. Each call adds to the same RequestCreator, so the
                            // transforms apply in this order before into() starts the load.
                            requestCreator.memoryPolicy(MemoryPolicy.NO_STORE)
                            requestCreator.transform(CircleTransform())
                            requestCreator.transform(BlurTransform())
                            requestCreator.into(reviewBinding.driverImageView)
                        }
                    }
                }
            }

            is BottomSheetType.TYPE_REPORT -> {
                val reportBinding: BottomsheetLayoutTypeReportBinding =
                    binding as BottomsheetLayoutTypeReportBinding
                // As above, the smart-cast sheetType exposes the report info. The title, the
                // reason list and the button text are each shown only when present.
                val sheetDataReport: BottomSheetType.TYPE_REPORT = sheetType
                sheetDataReport.reportRideInfo?.titleBold?.let {
                    reportBinding.titleText.visibility = View.VISIBLE
                    reportBinding.titleText.text = it
                }
                sheetDataReport.reportRideInfo?.reasons?.let {
                    val reasonRecyclerView = reportBinding.reportReasonRV
                    val otherReasonEditText = reportBinding.otherReasonET
                    reasonRecyclerView.visibility = View.VISIBLE
                    // A new ReportRideAdapter gets the reasons and the listener. Picking Other
                    // reveals the text field and sets reportReason to "", so nothing is sent until
                    // text is typed. Any other row hides and clears the field and takes that row's
                    // text.
                    val adapter = ReportRideAdapter()
                    reasonRecyclerView.adapter = adapter
                    reasonRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                    adapter.apply {
                        items = it
                        notifyDataSetChanged()
                        listener = object : ReportRideAdapter.OnItemClickListener {
                            override fun onItemClick(item: String) {
                                if (item == "Other") {
                                    otherReasonEditText.visibility = View.VISIBLE
                                    reportReason = ""
                                } else {
                                    otherReasonEditText.visibility = View.GONE
                                    otherReasonEditText.text?.clear()
                                    reportReason = item
                                }
                            }
                        }
                    }
                }
                val reportButton = reportBinding.blackBtn
                sheetDataReport.reportRideInfo?.blackButtonText?.let {
                    reportButton.visibility = View.VISIBLE
                    reportButton.text = it
                }
                // What a result clears back to, as the pay button's label above.
                savedButtonText = reportButton.text.toString()

                val backImageView = reportBinding.backIV
                backImageView.onClick { dismiss() }

                // If the Other field is visible, its text replaces reportReason when the button is
                // clicked. A blank reason, including none picked at all, sends nothing and shows
                // no message.
                reportButton.onClick {
                    if (reportBinding.otherReasonET.visibility == View.VISIBLE) {
                        reportReason = reportBinding.otherReasonET.text.toString()
                    }
                    if (!reportReason.isNullOrBlank()) sendReportRide(this)
                }

                // The report sheet always opens fully expanded.
                behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> {}
        }
    }

    /**
     * The chosen reason is sent as the description and is also mapped to an incident type. Known
     * reasons map to "2" through "5", and anything else, typed text included, maps to "1000"; for
     * example, "Vehicle Issue" sends type "4". The !! holds because the only caller first checks
     * that reportReason is not null or blank.
     */
    private fun sendReportRide(bottomSheetDialogPayment: BottomSheetDialogPayment) {
        val reportRideBody = ReportRideBody(
            access_token = Utils.getAccessToken(bottomSheetDialogPayment.requireContext()),
            engagement_id = Data.cEngagementId,
            incident_description = bottomSheetDialogPayment.reportReason!!,
            incident_type = when (bottomSheetDialogPayment.reportReason) {
                "Payment Issue" -> "2"
                "Rider Was Unprofessional" -> "3"
                "Vehicle Issue" -> "4"
                "Promo Issue" -> "5"
                else -> "1000"
            }
        )
        Log.d("callReportAPI", Gson().toJson(reportRideBody))
        // The reply arrives through the rideReportResult observer set in onViewCreated.
        bottomSheetDialogPayment.viewModel.rideReport(reportRideBody)
    }

    /**
     * Runs when the pay button is pressed. MyFirebaseMessagingService.cancelNotification runs
     * first, even when the early return follows. If Data already records a payment, success is
     * reported again with no request: the first argument is false for service type 4 and true
     * otherwise. Otherwise the constructor's payment method decides what happens. Cash, miles and
     * business pay directly. Card goes to saved cards or a token. The wallet methods go through a
     * confirmation or the listener. Admin payment or null only logs an error.
     */
    private fun makePayment(bottomSheetDialogPayment: BottomSheetDialogPayment) {
        MyFirebaseMessagingService.cancelNotification(bottomSheetDialogPayment.requireContext())
        // payWithMethod sets this flag to 1 for cash on service type 4, so pressing the button
        // again after that repeats the success callback and does not pay a second time.
        if (Data.isPaymentSuccessful == 1) {
            if (Data.serviceType == 4)
                bottomSheetDialogPayment.actionListener?.onPaymentResult(
                    false,
                    "Payment Successful",
                    PaymentMethod.CASH
                )
            else
                bottomSheetDialogPayment.actionListener?.onPaymentResult(
                    true,
                    "Payment Successful",
                    PaymentMethod.CASH
                )
            return
        }
        Timber.tag("paymentMethod")
        Timber.d(bottomSheetDialogPayment.paymentMethod?.name)
        when (bottomSheetDialogPayment.paymentMethod) {
            PaymentMethod.CASH -> bottomSheetDialogPayment.payWithMethod(PaymentMethod.CASH)
            PaymentMethod.CARD -> {
                // Without saved cards the online payment token is requested instead
                bottomSheetDialogPayment.savedCards?.let { cards ->
                    if (cards.isNotEmpty()) {
                        // A non-empty list goes to the listener with selectedCardId and the first
                        // card's brand ("" if it has none). An empty list closes this sheet first
                        // and then tells the listener that no card is saved.
                        bottomSheetDialogPayment.actionListener?.onCardsLoaded(
                            bottomSheetDialogPayment.selectedCardId,
                            cards[0].card_brand ?: "",
                            cards
                        )
                    } else {
                        bottomSheetDialogPayment.dismiss()
                        bottomSheetDialogPayment.actionListener?.onPaymentMethodSelected("No Saved Card", PaymentMethod.CARD)
                    }
                } ?: bottomSheetDialogPayment.requestOnlineToken()
            }
            PaymentMethod.VALLABEX_MILES -> bottomSheetDialogPayment.payWithMethod(PaymentMethod.VALLABEX_MILES)
            PaymentMethod.VALLABEX_BUSINESS -> bottomSheetDialogPayment.payWithMethod(PaymentMethod.VALLABEX_BUSINESS)
            PaymentMethod.BKASH -> {
                // On service type 4 a confirmation sheet is shown, unless one is already visible,
                // with a listener bound to this fragment. Other service types only ask the
                // listener to show loading.
                if (Data.serviceType == 4) {
                    if (bottomSheetDialogPayment.parcelPaymentConfirmSheet?.isVisible == true) return
                    bottomSheetDialogPayment.parcelPaymentConfirmSheet = BottomSheetDialogMaster(
                        BottomSheetType.TYPE_TWO(
                            "Confirm Payment",
                            "Do you want to confirm your payment for this delivery?",
                            "Confirm",
                            "Cancel"
                        ),
                        ShowParcelBkashConfirmListener(
                            bottomSheetDialogPayment
                        ),
                        bottomSheetDialogPayment.viewModel
                    ).apply { setCancelable(false) }

                    // Shown on the parent fragment manager under the tag "TAG". It is not
                    // cancellable, so only its own buttons close it.
                    bottomSheetDialogPayment.parcelPaymentConfirmSheet?.show(
                        bottomSheetDialogPayment.parentFragmentManager,
                        "TAG"
                    )
                } else bottomSheetDialogPayment.actionListener?.showLoading()
            }
            PaymentMethod.NAGAD -> {
                // Both branches end in onAddNewCard, except when the confirm setting is on and the
                // service type is 4. That case goes to callParcelPaymentApi, which checks the same
                // setting and so shows the confirmation sheet.
                if(Constants.isParcelPaymentConfirmEnabled) {
                    if (Data.serviceType == 4) {
                        bottomSheetDialogPayment.callParcelPaymentApi(PaymentMethod.NAGAD.code)
                        return
                    }
                    bottomSheetDialogPayment.actionListener?.onAddNewCard()
                }else{
                    bottomSheetDialogPayment.actionListener?.onAddNewCard()
                }
            }
            // SSL and Amex make no payment request here. They only forward hideLoading and
            // onBackPressed to the listener.
            PaymentMethod.SSL -> bottomSheetDialogPayment.actionListener?.hideLoading()
            PaymentMethod.Amex -> bottomSheetDialogPayment.actionListener?.onBackPressed()
            // Admin payment and a null method have no pay action and are logged as an error. The
            // else branch covers any value not listed.
            PaymentMethod.ADMIN_PAYMENT, null -> {
                Utils.logError(Exception("MakePayment Did Not Match Payment Method"))
            }
            else -> {}
        }
    }

    /**
     * A number of 3 or less picks the rider action text, and a higher number picks the driver
     * text. The sheet is shown non-cancellable on the activity's fragment manager, whereas the
     * other pop-ups here use parentFragmentManager.
     */
    fun showReportSubmittedPopUp(number: Int, bottomSheetDialogPayment: BottomSheetDialogPayment = this) {
        val imgResource = R.drawable.mypin_payment_success_vector
        val title = bottomSheetDialogPayment.getString(R.string.report_submitted)
        val message =
            bottomSheetDialogPayment.getString(if (number <= 3) R.string.action_rider else R.string.action_driver)
        val paymentSuccessSheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_ONE(
                imgResource,
                title,
                message,
                bottomSheetDialogPayment.getString(R.string.action_okay_got_it),
                null
            ),
            ShowReportSubmittedListener(
                bottomSheetDialogPayment
            ),
            bottomSheetDialogPayment.viewModel
        )
        paymentSuccessSheet.setCancelable(false)
        paymentSuccessSheet.show(bottomSheetDialogPayment.requireActivity().supportFragmentManager, "TAG")
    }

    /**
     * Calls must alternate true then false. A false call restores whatever savedButtonText holds,
     * and that starts empty (the payment and report sheets' label once the button is set, the review sheet's as it opens). Two true calls in a row would save the blank text and lose the label.
     * A single field is shared by all three layouts.
     */
    fun setLoadingState(isLoading: Boolean, bottomSheetDialogPayment: BottomSheetDialogPayment = this) {
        // binding is lateinit, so a call before onCreateView has assigned it throws. For each
        // binding type, the button swapped is the same one onViewCreated seeded savedButtonText
        // from.
        when (val binding = bottomSheetDialogPayment.binding) {
            is BottomsheetLayoutTypeFourBinding -> {
                val buttonEnabled = !isLoading
                val actionButton: Button = binding.actionButton
                actionButton.isEnabled = buttonEnabled
                actionButton.isClickable = buttonEnabled

                val progressBar: ProgressBar = binding.progressBar
                if (isLoading) {
                    bottomSheetDialogPayment.savedButtonText = actionButton.text.toString()
                    actionButton.text = ""
                    progressBar.setVisibility(View.VISIBLE)
                } else {
                    progressBar.setVisibility(View.GONE)
                    actionButton.text = bottomSheetDialogPayment.savedButtonText
                }
            }
            is BottomsheetLayoutTypeReviewBinding -> {
                // The review layout also disables the close and skip controls while loading, so
                // the sheet cannot be closed or skipped during a request.
                val progressBar: ProgressBar = binding.progressBar
                val finalReviewButton: Button = binding.blackBtn

                if (isLoading) {
                    bottomSheetDialogPayment.savedButtonText = finalReviewButton.text.toString()
                    finalReviewButton.text = ""
                    progressBar.setVisibility(View.VISIBLE)
                } else {
                    progressBar.setVisibility(View.GONE)
                    finalReviewButton.text = bottomSheetDialogPayment.savedButtonText
                }
                val buttonEnabled = !isLoading
                finalReviewButton.isEnabled = buttonEnabled
                finalReviewButton.isClickable = buttonEnabled

                val reviewSubmitTextView: TextView = binding.closeBtn
                reviewSubmitTextView.isEnabled = buttonEnabled
                reviewSubmitTextView.isClickable = buttonEnabled

                val skipButton: TextView = binding.skipTV
                skipButton.isClickable = buttonEnabled
                skipButton.isEnabled = buttonEnabled
            }
            is BottomsheetLayoutTypeReportBinding -> {
                // The report layout changes only the report button, and the back arrow stays
                // active while loading.
                val buttonEnabled = !isLoading

                val reportButton: Button = binding.blackBtn
                reportButton.isEnabled = buttonEnabled
                reportButton.isClickable = buttonEnabled

                val progressBar: ProgressBar = binding.progressBar
                if (isLoading) {
                    bottomSheetDialogPayment.savedButtonText = reportButton.text.toString()
                    reportButton.text = ""
                    progressBar.setVisibility(View.VISIBLE)
                } else {
                    progressBar.setVisibility(View.GONE)
                    reportButton.text = bottomSheetDialogPayment.savedButtonText
                }
            }
        }
    }

    /**
     * Non-blank text in the visible Other field is used as the feedback. Otherwise the selected
     * chips are joined by List.toString; for example, chips A and B give "[A, B]". When
     * isThreeOrLess is true and no feedback was given, a toast is shown and nothing is sent.
     * Otherwise an analytics event is pushed, then the feedback request goes out, and its reply
     * returns through feedbackResult.
     */
    private fun submitReview(
        bottomSheetDialogPayment: BottomSheetDialogPayment,
        otherText: EditText,
        rating: Int,
        isThreeOrLess: Boolean
    ){
        bottomSheetDialogPayment.feedbackText = ""
        // While the Other field is visible the chips are not read at all, so a blank field leaves
        // feedbackText empty even when chips are selected.
        if (otherText.visibility == View.VISIBLE) {
            otherText.text?.let {
                if (!it.isBlank()) bottomSheetDialogPayment.feedbackText =
                    otherText.text.toString()
            }
        } else {
            val list = ArrayList<String>()
            for (reviewChips in bottomSheetDialogPayment.reviewChips) {
                if (reviewChips.isSelected) list.add(reviewChips.text)
            }
            if (list.isNotEmpty()) {
                bottomSheetDialogPayment.feedbackText = list.toString()
            }
        }
        // The unauthorized path passes false, so its feedback may be empty. The other path passes
        // rating <= 3.
        if (isThreeOrLess && bottomSheetDialogPayment.feedbackText.isBlank()) {
            Toast.makeText(
                bottomSheetDialogPayment.context,
                "Please specify the issue",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // A null driver id is sent as "-1", and sticker999 carries the current feedbackType.
        val submitFeedback = SubmitFeedbackBody(
            accessToken = Utils.getAccessToken(bottomSheetDialogPayment.requireContext()),
            givenRating = rating.toString(),
            engagementId = Data.cEngagementId,
            driverId = Data.cDriverId ?: "-1",
            feedback = bottomSheetDialogPayment.feedbackText,
            sticker999 = bottomSheetDialogPayment.feedbackType
        )
        Timber.tag("SubmitFeedbackBody")
        Timber.d(Gson().toJson(submitFeedback))
        // The analytics step runs inside try. Any failure there, including the cast of the
        // application, is logged and the request below still goes out. Ids that do not parse as
        // integers are recorded as -1.
        try {
            val props = HashMap<String, Any>()
            props["skipped"] = 0
            props["engagement_id"] = Data.cEngagementId.toIntOrNull() ?: -1
            props["driver_id"] =  Data.cDriverId?.toIntOrNull() ?: -1
            props["rating"] = rating
            props["feedback"] = bottomSheetDialogPayment.feedbackText
            val bundleSmsParams = Bundle()
            bundleSmsParams.putInt("skipped", 0)
            bundleSmsParams.putInt("engagement_id", Data.cEngagementId.toIntOrNull() ?: -1)
            bundleSmsParams.putInt("driver_id", Data.cEngagementId.toIntOrNull() ?: -1)
            bundleSmsParams.putInt("rating", Data.cEngagementId.toIntOrNull() ?: -1)
            bundleSmsParams.putString("feedback", bottomSheetDialogPayment.feedbackText)
            (bottomSheetDialogPayment.activity?.application as CustomerApp).cleverTapApi?.pushEvent("CUSTOMER_REVIEW",props)
        } catch (e: Exception) {
            Utils.logError(e)
        }

        bottomSheetDialogPayment.viewModel.submitFeedbackToDriverAsync(submitFeedback)
    }

    /**
     * Shows the detailed rating view for the current star count. It runs once when an unauthorized
     * review opens, and otherwise on every rating change. ratingNumber truncates the bar's float
     * value; for example, 3.5 stars count as 3. Each run reconfigures the layout, rebuilds the
     * chips and binds the buttons again.
     */
    private fun initRatingView(serviceType: String) {
        var ratingNumber = 0
        val reviewBinding: BottomsheetLayoutTypeReviewBinding = binding as BottomsheetLayoutTypeReviewBinding
        val finalReviewButton = reviewBinding.blackBtn
        val ratingFullView = reviewBinding.ratingFullView
        val scrollView = reviewBinding.rootLayout
        val ratingBar = reviewBinding.ratingBar
        when {
            // For an unauthorized ride the background has thick corners, the chips go into the
            // unauthorized list with its own Other field, and submitting never requires feedback.
            Constants.isUnauthorizedRide -> {
                scrollView.background = requireContext().resources.getDrawable(R.drawable.card_round_corner_thick)
                ratingBar.setMinimumStars(1f)
                ratingNumber = ratingBar.rating.toInt()
                setupReviewChips(ratingNumber,reviewBinding.unAuthorizedReasonsRV,reviewBinding.unAuthorizedOtherReasonET,serviceType)
                ratingFullView.visibility = View.VISIBLE
                behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
                finalReviewButton.onClick {
                    submitReview(this, reviewBinding.unAuthorizedOtherReasonET, ratingBar.rating.toInt(), false)
                }
            }
            else -> {
                // For other rides the scroll view gets a bottom margin, the titles and the close
                // button are shown, and the feedback-type section is shown unless the service type
                // is "4".
                ratingBar.setMinimumStars(1f)
                (reviewBinding.scrollView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    resources.getDimension(R.dimen._35sdp).toInt()
                scrollView.background = requireContext().resources.getDrawable(R.drawable.card_round_corner)
                reviewBinding.reasonTitleTV.visibility = View.VISIBLE
                reviewBinding.otherReasonTitleTV.visibility = View.VISIBLE
                ratingNumber = ratingBar.rating.toInt()
                setupReviewChips(ratingNumber, reviewBinding.ratingReasonsRV, reviewBinding.otherReasonET, serviceType)
                reviewBinding.ratingTitleTV.visibility = View.VISIBLE
                val closeRatingFullView = reviewBinding.closeBtn
                closeRatingFullView.visibility = View.VISIBLE
                if (serviceType != "4") {
                    reviewBinding.feedbackTypeTitleTV.visibility = View.VISIBLE
                    reviewBinding.feedbackTypeLayout.visibility = View.VISIBLE
                }
                ratingFullView.visibility = View.VISIBLE
                behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
                // The two options get PaymentTypeClickListener instances with index 0 and 1, each
                // bound to this fragment. setOnClickListener replaces whatever listener a previous
                // run set.
                reviewBinding.optionOneRB.setOnClickListener(PaymentTypeClickListener(reviewBinding,this,0))
                reviewBinding.optionTwoRB.setOnClickListener(PaymentTypeClickListener(reviewBinding,this,1))
                closeRatingFullView.onClick { dismiss() }
                // The rating is read at click time, so a rating of 3 or less needs text or a chip
                // before submitReview sends anything. For example, 2 stars with nothing selected
                // only shows the toast.
                finalReviewButton.onClick {
                    val rating = ratingBar.rating.toInt()
                    submitReview(this, reviewBinding.otherReasonET, rating, rating <= 3)
                }
            }
        }
    }

    /**
     * Gives the recycler a fresh adapter and a row-wise Flexbox layout manager, left-aligned for
     * unauthorized rides and centred otherwise. It then loads the chips for the given star count.
     */
    private fun setupReviewChips(number: Int,recyclerView: RecyclerView,otherText: EditText,serviceType: String) {
        recyclerView.visibility = View.VISIBLE
        reviewChipsAdapter = ReviewChipsAdapter(requireContext())
        recyclerView.adapter = reviewChipsAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            when {
                Constants.isUnauthorizedRide -> {
                    justifyContent = JustifyContent.FLEX_START
                }
                else -> {
                    justifyContent = JustifyContent.CENTER
                }
            }
        }
        recyclerView.layoutManager = flexboxLayoutManager
        reviewChipsAdapter.apply {
            val suggestions = buildCancelReasons(number,serviceType)
            setChipSelected(selectedChip,false)
            items = suggestions
            notifyDataSetChanged()
            listener = object : ReviewChipsAdapter.OnItemClickListener {
                // After each chip tap the adapter's item list is checked. If a selected chip's
                // text is "Other", the free-text field is shown and feedbackType becomes "1".
                // Otherwise the field is hidden and emptied and feedbackType becomes "2".
                override fun onChipClick(items: ArrayList<ReviewChips>, isSelected: Boolean, multiple: Boolean) {
                    if (items.any { it.isSelected && it.text == "Other" }) {
                        otherText.visibility = View.VISIBLE
                        feedbackType = "1"
                    } else {
                        otherText.visibility = View.GONE
                        otherText.text?.clear()
                        feedbackType = "2"
                    }
                }
            }
        }
    }

    /**
     * With the confirm setting on, it shows a non-cancellable confirmation sheet, unless one is
     * already visible, whose listener carries the method code. With the setting off, it sends the
     * parcel payment at once. The body holds totalFare minus discount in one field and totalFare
     * in another; for example, 250 and 50 give 200 and 250. tipAmount is sent last.
     */
    private fun callParcelPaymentApi(paymentMethod: String) {
        if(Constants.isParcelPaymentConfirmEnabled) {
            if (parcelPaymentConfirmSheet?.isVisible == true) return
            parcelPaymentConfirmSheet = BottomSheetDialogMaster(
                BottomSheetType.TYPE_TWO(
                    "Confirm Payment",
                    "Do you want to confirm your payment for this delivery?",
                    "Confirm",
                    "Cancel"
                ),
                ParcelPaymentCompletionApi(this@BottomSheetDialogPayment, paymentMethod),
                viewModel
            ).apply { setCancelable(false) }

            parcelPaymentConfirmSheet?.show(parentFragmentManager, "TAG")
        }else{
            val parcelBody = ParcelPaymentBody(
                Utils.getAccessToken(requireContext()),
                "0",
                Data.cEngagementId,
                paymentMethod,
                (Data.totalFare - Data.discount).toString(),
                "",
                Data.totalFare.toString(),
                tipAmount,
            )
            Timber.d(Gson().toJson(parcelBody))
            viewModel.parcelPaymentApi(parcelBody)
        }
    }

    /**
     * Needs a network connection; when offline it only shows a toast. Cash on service type 4 sets
     * Data.isPaymentSuccessful to 1 and reports success with no request. Other methods on service
     * type 4 go to callParcelPaymentApi, and every other service type sends a PayFareBody through
     * payFare.
     */
    fun payWithMethod(paymentMethod: PaymentMethod) {
        Timber.tag("payFare")
        Timber.d("Called   $paymentMethod")
        if (AppStatus.isNetworkConnected(requireContext().applicationContext)) {
            Timber.tag("payFare")
            Timber.d("Called 1")
            if (Data.serviceType == 4 && paymentMethod == PaymentMethod.CASH) {
                Timber.tag("payFare")
                Timber.d("Called 2")
                Data.isPaymentSuccessful = 1
                actionListener?.onPaymentResult(false, "Payment Successful", PaymentMethod.CASH)
                return
            }
            if (Data.serviceType == 4 && paymentMethod != PaymentMethod.CASH) {
                Timber.tag("payFare")
                Timber.d("Called 3")
                callParcelPaymentApi(paymentMethod.code)
            } else {
                Timber.tag("payFare")
                Timber.d("Called 4")
                // The second field is the selected tip as text. If Constants.tip is null, toString
                // on the null value gives the string "null". The amount is totalFare minus
                // discount, without the tip.
                val payFareBody = PayFareBody(
                    Utils.getAccessToken(requireContext()),
                    Constants.tip?.selectedTip.toString(),
                    Data.cEngagementId,
                    paymentMethod.code,
                    (Data.totalFare - Data.discount).toString(),
                    "",
                    tipAmount
                )
                Timber.d(Gson().toJson(payFareBody))
                viewModel.payFare(payFareBody)
            }
        } else
            Toast.makeText(requireContext(), "Please check internet connection", Toast.LENGTH_LONG)
                .show()
    }

    /**
     * Sends an analytics charged event only for a payment sheet whose method code is "2"; a null
     * code compares unequal. The amount is discountedFare without the tip, together with a fixed
     * mode label, the engagement id, and the service type or -1. Any exception is swallowed, so
     * tracking never interrupts the caller.
     */
    fun trackChargedPayment() {
        val data = sheetType
        try {
            if (data is BottomSheetType.TYPE_PAYMENT) {
                if (paymentMethod?.code.equals("2")) data.fareInfo?.let { payment ->
                    val chargedID = HashMap<String, Any>().apply {
                        this["Amount"] = PaymentReviewViewModel.discountedFare(payment)
                        this["Payment Mode"] = "ObhaiMiles\u2122"
                        this["Charged ID"] = Data.cEngagementId
                    }
                    val items: ArrayList<HashMap<String, Any>> = ArrayList<HashMap<String, Any>>().apply {
                        add(HashMap<String, Any>().apply { this["ServiceType"] = data.serviceType ?: -1 })
                    }
                    (activity?.application as CustomerApp).cleverTapApi?.pushChargedEvent(
                        chargedID,
                        items
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Requests an online payment token for the current method, and only when the device is
     * connected; otherwise nothing is sent and no message is shown. Every request carries
     * totalFare minus discount plus tip; for example, 250 - 50 + 20 gives 220. CARD uses
     * EblTokenReturnBody, and the other listed methods reuse BkashTokenReturnBody. Methods not
     * listed do nothing.
     */
    private fun requestOnlineToken() {
        val paymentMethod = paymentMethod
        val viewModel = viewModel
        when (paymentMethod) {
            PaymentMethod.BKASH -> {
                if (AppStatus.isNetworkConnected(requireActivity())) {
                    viewModel.bkashTokenReturnApi(
                        BkashTokenReturnBody(
                            Utils.getAccessToken(requireContext()),
                            Data.cEngagementId,
                            (Data.totalFare - Data.discount + Data.tip).toString()
                        )
                    )
                }
            }
            PaymentMethod.NAGAD -> {
                if (AppStatus.isNetworkConnected(requireActivity())) {
                    viewModel.nagadTokenReturnApi(
                        BkashTokenReturnBody(
                            Utils.getAccessToken(requireContext()),
                            Data.cEngagementId,
                            (Data.totalFare - Data.discount + Data.tip).toString()
                        )
                    )
                }
            }
            PaymentMethod.SSL -> {
                if (AppStatus.isNetworkConnected(requireActivity())) {
                    viewModel.sslTokenReturnApi(
                        BkashTokenReturnBody(
                            Utils.getAccessToken(requireContext()),
                            Data.cEngagementId,
                            (Data.totalFare - Data.discount + Data.tip).toString()
                        )
                    )
                }
            }
            PaymentMethod.CARD -> {
                Log.d("getOnlinePaymentInfo", "Called")
                if (AppStatus.isNetworkConnected(requireActivity())) {
                    viewModel.eblTokenReturnApi(
                        EblTokenReturnBody(
                            Utils.getAccessToken(requireContext()),
                            Data.cEngagementId,
                            (Data.totalFare - Data.discount + Data.tip).toString()
                        )
                    )
                }
            }
            PaymentMethod.Amex -> {
                if (AppStatus.isNetworkConnected(requireActivity())) {
                    viewModel.amexTokenReturnApi(
                        BkashTokenReturnBody(
                            Utils.getAccessToken(requireContext()),
                            Data.cEngagementId,
                            (Data.totalFare - Data.discount + Data.tip).toString()
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Gives the pay button's label for each payment method. Admin payment and any unlisted or null
     * method use fixed English text rather than string resources.
     */
    private fun getPaymentButtonText(): String {
        return when (paymentMethod) {
            PaymentMethod.CASH -> {
                getString(R.string.action_confirm_cash)
            }

            PaymentMethod.CARD -> {
                getString(R.string.action_pay_by_card)
            }

            PaymentMethod.BKASH -> {
                getString(R.string.action_confirm_bkash)
            }

            PaymentMethod.NAGAD -> {
                getString(R.string.action_confirm_nagad)
            }
            PaymentMethod.SSL -> {
                getString(R.string.action_confirm_ssl)
            }
            PaymentMethod.VALLABEX_MILES -> {
                getString(R.string.action_coinpay)
            }
            PaymentMethod.VALLABEX_BUSINESS -> {
                getString(R.string.action_business_coin_pay)
            }
            PaymentMethod.ADMIN_PAYMENT -> {
                "Call Customer Support"
            }
            PaymentMethod.Amex -> {
                getString(R.string.action_add_amex_ess)
            }
            else   -> {
                "OK"
            }
        }
    }

    /**
     * Keeps at most one failure sheet showing: the stored sheet's isVisible check returns early. A
     * null message falls back to a default text. The reference is stored after show, so the next
     * call's check sees this sheet.
     */
    fun showPaymentFailedPopUp(failedMessage: String?) {
        if (directChargeFailedSheet?.isVisible == true) return
        val imgResource = R.drawable.mypin_payment_failed_vector
        val title = "Payment failed!"
        val message = failedMessage ?: "Your bKash payment was not successful"
        val buttonText = "Call Customer Support"

        val directChargeFailedSheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_ONE(imgResource, title, message, buttonText, null, true),
            ShowPaymentFailedListener(this),
            viewModel
        )

        directChargeFailedSheet.setCancelable(false)
        directChargeFailedSheet.show(parentFragmentManager, "TAG")
        this.directChargeFailedSheet = directChargeFailedSheet
    }

    /**
     * Unlike the failure sheet, this one has no visibility check, so each call shows a new sheet
     * and replaces the stored reference. The parameter is passed through
     * Utils.getPaymentSuccessMessage to build the body text.
     */
    fun showPaymentSuccessPopUp(failedMessage: String) {
        val imgResource = R.drawable.mypin_payment_success_vector
        val title = "Payment successful!"
        val message = Utils.getPaymentSuccessMessage(failedMessage)
        val buttonText = getString(R.string.action_okay_got_it)

        paymentSuccessSheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_ONE(imgResource, title, message, buttonText, null),
            PaymentSuccessListener(this),
            viewModel
        )
        paymentSuccessSheet!!.setCancelable(false)
        paymentSuccessSheet!!.show(parentFragmentManager, "TAG")
    }

    /**
     * Unauthorized rides get a fixed list. Other rides get a list chosen by star count, with
     * service type "4" using its own lists. The reviewChips field is refilled with unselected
     * chips and that same list is returned; submitReview later scans it for isSelected.
     */
    private fun buildCancelReasons(number: Int,serviceType: String): ArrayList<ReviewChips> {
        val cancelReasons: ArrayList<String> = when {
            Constants.isUnauthorizedRide -> {
                arrayListOf(
                    getString(R.string.item_comfortable_temperature),
                    getString(R.string.item_tidy_vehicle),
                    getString(R.string.item_early_punctual),
                    getString(R.string.item_smooth_ride),
                    getString(R.string.item_comfortable_seats),
                    getString(R.string.item_quiet_ride),
                    getString(R.string.item_polite_manner),
                    getString(R.string.item_safe_driving),
                    getString(R.string.other)
                )
            }
            else -> { // review
                if (serviceType == "4") buildStarFourReasons(number) else buildDefaultReasons(number)
            }
        }
        reviewChips.clear()
        for (strings in cancelReasons) {
            reviewChips.add(ReviewChips(false, strings))
        }
        return reviewChips
    }

    /**
     * For service type "4", ratings 1 to 5 each give six fixed string resources, by numeric id,
     * followed by Other. Any other number gives an empty list, so no chips show.
     */
    private fun buildStarFourReasons(number: Int): ArrayList<String> {
        return when (number) {
            1 -> {
                arrayListOf(
                    getString(2131952422),
                    getString(2131952325),
                    getString(2131952690),
                    getString(2131952131),
                    getString(2131952285),
                    getString(2131952421),
                    getString(R.string.other)
                )
            }
            2 -> {
                arrayListOf(
                    getString(2131952422),
                    getString(2131952325),
                    getString(2131952097),
                    getString(2131952429),
                    getString(2131952285),
                    getString(2131952421),
                    getString(R.string.other)
                )
            }
            3 -> {
                arrayListOf(
                    getString(2131952422),
                    getString(2131952326),
                    getString(2131952097),
                    getString(2131952428),
                    getString(2131952285),
                    getString(2131952745),
                    getString(R.string.other)
                )
            }
            4 -> {
                arrayListOf(
                    getString(2131952064),
                    getString(2131952049),
                    getString(2131952432),
                    getString(2131952430),
                    getString(2131952445),
                    getString(2131952327),
                    getString(R.string.other)
                )
            }
            5 -> {
                arrayListOf(
                    getString(2131952005),
                    getString(2131952323),
                    getString(2131952432),
                    getString(2131952445),
                    getString(2131952072),
                    getString(2131951859),
                    getString(R.string.other)
                )
            }
            else -> {
                ArrayList()
            }
        }
    }

    /**
     * Ratings 1 to 4 each give five fixed string resources followed by Other, and rating 5 gives
     * six followed by Other. Any other number gives an empty list and no chips.
     */
    private fun buildDefaultReasons(number: Int): ArrayList<String> {
        return when (number) {
            1 -> {
                arrayListOf(
                    getString(2131951707),
                    getString(2131952422),
                    getString(2131952691),
                    getString(2131952017),
                    getString(2131952725),
                    getString(R.string.other)
                )
            }
            2 -> {
                arrayListOf(
                    getString(2131952097),
                    getString(2131952746),
                    getString(2131951767),
                    getString(2131952674),
                    getString(2131952725),
                    getString(R.string.other)
                )
            }
            3 -> {
                arrayListOf(
                    getString(2131952690),
                    getString(2131952746),
                    getString(2131951767),
                    getString(2131952674),
                    getString(2131952725),
                    getString(R.string.other)
                )
            }
            4 -> {
                arrayListOf(
                    getString(2131952747),
                    getString(2131951792),
                    getString(2131952065),
                    getString(2131951766),
                    getString(2131952066),
                    getString(R.string.other)
                )
            }
            5 -> {
                arrayListOf(
                    getString(2131952581),
                    getString(2131952073),
                    getString(2131951790),
                    getString(2131952005),
                    getString(2131952588),
                    getString(2131952003),
                    getString(R.string.other)
                )
            }
            else -> {
                ArrayList()
            }
        }
    }


}
