/*
 * Shows one of many bottom sheet layouts in a single dialog fragment, picked by the
 * BottomSheetType given to the constructor, and reports taps back through
 * BottomSheetActionListener. onCreate picks the dialog theme. onCreateView inflates the layout for
 * the type and keeps its view binding in binding. onViewCreated casts binding back to that same
 * binding class and fills text, images, HTML and click handlers from the type's fields, so the two
 * when blocks must stay in step or the cast throws. Most buttons call the listener and then
 * dismiss the sheet. onStart adds an empty click handler to the sheet container for the audio
 * recording and date-time picker types, onResume adds a key listener for the audio recording type,
 * and onCancel forwards a cancel to TYPE_THREE's callback when the stored FIXED_SERVICE_TYPE is
 * "4".
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ncorti.slidetoact.SlideToActView
import com.vallabex.R
import com.vallabex.databinding.BottomSheetScheduleRideBinding
import com.vallabex.databinding.BottomSheetSslInfoBinding
import com.vallabex.databinding.BottomsheetLayoutAccountDeletionBinding
import com.vallabex.databinding.BottomsheetLayoutAudioRecordingBinding
import com.vallabex.databinding.BottomsheetLayoutPromoLayoutBinding
import com.vallabex.databinding.BottomsheetLayoutTypeCancelRideBinding
import com.vallabex.databinding.BottomsheetLayoutTypeChooseDriverBinding
import com.vallabex.databinding.BottomsheetLayoutTypeEmergencyCall999Binding
import com.vallabex.databinding.BottomsheetLayoutTypeEmergencyOptionsBinding
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.databinding.BottomsheetLayoutTypeOneBinding
import com.vallabex.databinding.BottomsheetLayoutTypeScheduleConfirmBinding
import com.vallabex.databinding.BottomsheetLayoutTypeThreeBinding
import com.vallabex.databinding.BottomsheetLayoutTypeThreeExpandedBinding
import com.vallabex.databinding.BottomsheetLayoutTypeTwoBinding
import com.vallabex.databinding.BottomsheetLayoutVerifyPasswordBinding
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.setOnClick
import com.vallabex.presenter.viewmodel.BaseViewModel
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Hilt injects this fragment. A null sheetType falls to the else branches, which show an empty
 * View and fill nothing. A null actionListener still lets every button dismiss the sheet, but
 * nothing is reported. viewModel supplies the stored FIXED_SERVICE_TYPE string that splits
 * TYPE_THREE into two layouts.
 */
@AndroidEntryPoint
class BottomSheetDialogMaster(
    val sheetType: BottomSheetType?,
    val actionListener: BottomSheetActionListener?,
    val viewModel: BaseViewModel
) : Hilt_BottomSheetDialogMaster() {

    /**
     * Set by onCreateView, and its class depends on sheetType, so each onViewCreated branch casts
     * it to the class its matching onCreateView branch stored. It is never assigned in the else
     * branch, and reading it before onCreateView runs throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding
    /**
     * Starts null and is passed unchanged to onButtonGreyClicked in TYPE_ONE, TYPE_TWO and
     * TYPE_CANCEL_RIDE, and to onButtonBlackClicked in TYPE_ONE.
     */
    var currentText: String? = null

    /** Closes the sheet; the click helpers call it before reporting to the listener. */
    fun dismissSheet() = dismiss()
    /**
     * DialogFragment calls this when the dialog is cancelled, for example by a back press, not
     * when the handlers here call dismiss(). Only TYPE_THREE reacts. It invokes the same onCancel
     * callback that the parcel layout's back icon fires.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (sheetType is BottomSheetType.TYPE_THREE) {
            val serviceType = viewModel.getString("FIXED_SERVICE_TYPE", "")
            // Example: a stored "4" invokes onCancel; "3", blank or null leaves the cancel
            // unreported.
            if (!serviceType.isNullOrBlank() && serviceType == "4") {
                sheetType.onCancel.invoke(Unit)
            }
        }
    }

    /**
     * setStyle must run here, before DialogFragment builds the dialog, or the theme is not
     * applied. Only the schedule confirmation sheet gets VallabexBottomSheetDialogTheme; every
     * other type, including null, gets AppBottomSheetDialogTheme.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (sheetType is BottomSheetType.TYPE_SCHEDULE_RIDE_CONFIRMATION) {
            setStyle(STYLE_NORMAL, R.style.VallabexBottomSheetDialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        }
    }

    /**
     * Inflates the layout for the current type, stores the matching binding and returns its root.
     * Most branches inflate the raw layout and then bind it, while TYPE_FOUR, TYPE_RATING and the
     * default TYPE_THREE use the binding's own inflate. In every branch the root is created
     * without being attached to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return when (sheetType) {
            is BottomSheetType.TYPE_ONE -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_one, container, false)
                binding = BottomsheetLayoutTypeOneBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_TWO -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_two, container, false)
                binding = BottomsheetLayoutTypeTwoBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_THREE -> {
                // service type "4" gets the expanded parcel layout
                val serviceType = viewModel.prefs.getString("FIXED_SERVICE_TYPE", "") ?: ""
                // onViewCreated repeats this test and must get the same answer. The "4" branch
                // stores a BottomsheetLayoutTypeThreeExpandedBinding and the other branch stores a
                // BottomsheetLayoutTypeThreeBinding, and onViewCreated casts to one of them. A
                // missing preference becomes an empty string through ?: and so takes the default
                // layout.
                if (serviceType.isNotBlank() && serviceType == "4") {
                    val v = LayoutInflater.from(requireContext())
                        .inflate(R.layout.bottomsheet_layout_type_three_expanded, container, false)
                    binding = BottomsheetLayoutTypeThreeExpandedBinding.bind(v)
                } else {
                    binding =
                        BottomsheetLayoutTypeThreeBinding.inflate(
                            LayoutInflater.from(requireContext()), container, false
                        )
                }
                // One return covers both branches, because the expanded binding was made from v,
                // so its root is v itself.
                binding.root
            }
            is BottomSheetType.TYPE_CHOOSE_DRIVER -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_choose_driver, container, false)
                binding = BottomsheetLayoutTypeChooseDriverBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_FOUR -> {
                binding =
                    BottomsheetLayoutTypeFourBinding.inflate(
                        LayoutInflater.from(requireContext()), container, false
                    )
                binding.root
            }
            is BottomSheetType.TYPE_EMERGENCY_OPTIONS -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_emergency_options, container, false)
                binding = BottomsheetLayoutTypeEmergencyOptionsBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_EMERGENCY_CALL_999 -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_emergency_call_999, container, false)
                binding = BottomsheetLayoutTypeEmergencyCall999Binding.bind(v)
                v
            }
            is BottomSheetType.TYPE_EMERGENCY_AUDIO_RECORDING -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_audio_recording, container, false)
                binding = BottomsheetLayoutAudioRecordingBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_CANCEL_RIDE -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_cancel_ride, container, false)
                binding = BottomsheetLayoutTypeCancelRideBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_RATING -> {
                // TYPE_RATING reuses the TYPE_THREE layout, and its onViewCreated branch is empty,
                // so the views keep the values and visibility their XML gives them.
                binding =
                    BottomsheetLayoutTypeThreeBinding.inflate(
                        LayoutInflater.from(requireContext()), container, false
                    )
                binding.root
            }
            is BottomSheetType.TYPE_PROMO -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_promo_layout, container, false)
                binding = BottomsheetLayoutPromoLayoutBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_VERIFY_PASSWORD -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_verify_password, container, false)
                binding = BottomsheetLayoutVerifyPasswordBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_ACCOUNT_DELETION -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_account_deletion, container, false)
                binding = BottomsheetLayoutAccountDeletionBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_SSL_INFO -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottom_sheet_ssl_info, container, false)
                binding = BottomSheetSslInfoBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottom_sheet_schedule_ride, container, false)
                binding = BottomSheetScheduleRideBinding.bind(v)
                v
            }
            is BottomSheetType.TYPE_SCHEDULE_RIDE_CONFIRMATION -> {
                val v = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bottomsheet_layout_type_schedule_confirm, container, false)
                binding = BottomsheetLayoutTypeScheduleConfirmBinding.bind(v)
                v
            }
            else -> {
                // A null or unmatched type shows an empty View and leaves binding unset.
                // onViewCreated's else branch then touches nothing, so binding is never read.
                View(requireContext())
            }
        }
    }

    /**
     * Set on every resume and only for the audio recording sheet. Dialog key events reach
     * BottomSheetMasterKeyListener, built around this fragment, before the dialog's default key
     * handling.
     */
    override fun onResume() {
        super.onResume()
        if (sheetType is BottomSheetType.TYPE_EMERGENCY_AUDIO_RECORDING) {
            dialog?.setOnKeyListener(
                BottomSheetMasterKeyListener(this)
            )
        }
    }

    /**
     * Runs after the dialog has its content, so the Material design_bottom_sheet container can be
     * found here. If findViewById returns null, the safe calls skip the handler.
     */
    override fun onStart() {
        super.onStart()
        // Clicks on the sheet are consumed so they do not dismiss it
        if (sheetType is BottomSheetType.TYPE_EMERGENCY_AUDIO_RECORDING) {
            dialog?.window?.decorView?.findViewById<View?>(R.id.design_bottom_sheet)
                ?.setOnClick { }
        }

        // The date-time picker gets the same empty handler on its container as the audio sheet;
        // every other type keeps the default behaviour.
        if (sheetType is BottomSheetType.TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER) {
            dialog?.window?.decorView?.findViewById<View?>(R.id.design_bottom_sheet)
                ?.setOnClick { }
        }
    }

    /**
     * Fills the bound views for the current type. In each branch a view is made visible and set
     * only when its source field is non-null, so a null field leaves the view as the XML defines
     * it. Buttons get their click handler inside that same null check, so a button with no text
     * gets no handler here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sheetType) {
            is BottomSheetType.TYPE_ONE -> {
                // This cast matches the binding onCreateView stored for TYPE_ONE; if the two
                // branches disagree it throws ClassCastException.
                val bindings = binding as BottomsheetLayoutTypeOneBinding
                val imageId = sheetType.imageId
                val imageURL = sheetType.imageUrl
                val imageView = bindings.imageIV
                // imageId takes priority over imageUrl. With both set, only the resource is shown.
                // With no id and a null or blank URL, the image keeps its layout visibility.
                if (imageId != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(imageId)
                } else if (imageURL != null && imageURL.isNotBlank()) {
                    imageView.visibility = View.VISIBLE
                    Picasso.get().load(imageURL).into(imageView, null)
                    // Only a URL image asks the behaviour found on binding.root to expand the
                    // sheet; a resource image leaves the sheet in its initial state.
                    BottomSheetBehavior.from(binding.root)
                        .setState(BottomSheetBehavior.STATE_EXPANDED)
                }

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.normalTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it
                    // The listener is called first and the sheet closes after it; with a null
                    // listener the tap only closes the sheet.
                    buttonBlackView.setOnClick {
                        actionListener?.onButtonBlackClicked(currentText)
                        dismiss()
                    }
                }

                val buttonGrey = sheetType.buttonGreyText
                val buttonGreyView = bindings.greyBtn
                // The grey button is handled only when it has text. It is then hidden if
                // hideGreyButton is true or Data.serviceType is 4, and a null hideGreyButton
                // counts as false. Example: with text set, hideGreyButton null and serviceType 2,
                // the button shows and gets a click handler.
                if (buttonGrey != null) {
                    val isHidden = sheetType.hideGreyButton == true
                    if (isHidden) {
                        buttonGreyView.hide()
                    } else {
                        // This reads the global Data.serviceType int, not the FIXED_SERVICE_TYPE
                        // preference string that TYPE_THREE checks.
                        if (Data.serviceType == 4) {
                            buttonGreyView.hide()
                        } else {
                            buttonGreyView.visibility = View.VISIBLE
                            buttonGreyView.text = buttonGrey
                            buttonGreyView.setOnClick {
                                actionListener?.onButtonGreyClicked(currentText)
                                dismiss()
                            }
                        }
                    }
                }
            }
            is BottomSheetType.TYPE_TWO -> {
                // Same pattern as TYPE_ONE without an image or hide rules. Here the black button
                // reports with no argument, while the grey one passes currentText.
                val bindings = binding as BottomsheetLayoutTypeTwoBinding

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.normalTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it
                    buttonBlackView.setOnClick {
                        actionListener?.onButtonBlackClicked()
                        dismiss()
                    }
                }

                val buttonGrey = sheetType.buttonGreyText
                val buttonGreyView = bindings.greyBtn
                buttonGrey?.let {
                    buttonGreyView.visibility = View.VISIBLE
                    buttonGreyView.text = it
                    buttonGreyView.setOnClick {
                        actionListener?.onButtonGreyClicked(currentText)
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_THREE -> {
                // Repeats onCreateView's test so this branch matches the binding stored there. A
                // value of "4" hands all setup to typeThreeViewForParcel.
                val serviceType = viewModel.prefs.getString("FIXED_SERVICE_TYPE", "") ?: ""
                if (serviceType.isNotBlank() && serviceType == "4") {
                    typeThreeViewForParcel(sheetType)
                } else {
                    val bindings =
                        binding as BottomsheetLayoutTypeThreeBinding

                    val imageId = sheetType.bannerImageId
                    val imageURL = sheetType.bannerImageUrl
                    val imageView = bindings.avatarImage
                    if (imageId != null) {
                        imageView.visibility = View.VISIBLE
                        // The height becomes half of the width in the layout params, giving a 2:1
                        // box. A width of 600 px gives 300, and 601 also gives 300 through integer
                        // division. requestLayout applies the new size.
                        imageView.layoutParams.height =
                            imageView.layoutParams.width / 2
                        imageView.requestLayout()
                        imageView.setImageResource(imageId)
                    } else if (imageURL != null && imageURL.isNotBlank()) {
                        imageView.visibility = View.VISIBLE
                        imageView.layoutParams.height =
                            imageView.layoutParams.width / 2
                        imageView.requestLayout()
                        // As in TYPE_ONE, only a URL banner expands the sheet, here through the
                        // BottomSheetDialog's behaviour. BottomSheetDialogFragment creates a
                        // BottomSheetDialog, which the cast relies on.
                        Picasso.get().load(imageURL).into(imageView, null)
                        (dialog as BottomSheetDialog).behavior.state =
                            BottomSheetBehavior.STATE_EXPANDED
                    }

                    val bold = sheetType.boldTextViewString
                    val boldTextView = bindings.titleText
                    bold?.let {
                        boldTextView.visibility = View.VISIBLE
                        boldTextView.text = it
                    }

                    // webViewData is an HTML string rendered as text/html in UTF-8 into the
                    // WebView bound as mapView, while the bold text goes to titleText.
                    val normal = sheetType.webViewData
                    val normalTextView = bindings.mapView
                    normal?.let {
                        normalTextView.visibility = View.VISIBLE
                        normalTextView.loadDataWithBaseURL("", it, "text/html", "UTF-8", "")
                    }

                    val buttonBlack = sheetType.buttonBlackText
                    // This layout only wires a black button, and it reports with no argument.
                    val buttonBlackView = bindings.actionButton
                    buttonBlack?.let {
                        buttonBlackView.visibility = View.VISIBLE
                        buttonBlackView.text = it
                        buttonBlackView.setOnClick {
                            actionListener?.onButtonBlackClicked()
                            dismiss()
                        }
                    }
                }
            }
            is BottomSheetType.TYPE_CHOOSE_DRIVER -> {
                // Only a resource banner is supported here, using the same half-width height as
                // TYPE_THREE. There is no URL path, so the sheet state is never changed.
                val bindings = binding as BottomsheetLayoutTypeChooseDriverBinding

                val imageId = sheetType.bannerImageId
                val imageView = bindings.imageIV
                imageId?.let {
                    imageView.visibility = View.VISIBLE
                    imageView.layoutParams.height =
                        imageView.layoutParams.width / 2
                    imageView.requestLayout()
                    imageView.setImageResource(it)
                }

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                // This type reads bodyText rather than normalTextViewString and shows it in
                // bodyTextTV.
                val normal = sheetType.bodyText
                val normalTextView = bindings.bodyTextTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it

                    buttonBlackView.setOnClick {
                        actionListener?.onButtonBlackClicked()
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_FOUR -> {
                // TYPE_FOUR shows a title, subtitle and one action button that reports with no
                // argument and closes the sheet.
                val bindings = binding as BottomsheetLayoutTypeFourBinding

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.titleText
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.subtitleText
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.actionButton
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it

                    buttonBlackView.setOnClick {
                        actionListener?.onButtonBlackClicked()
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_EMERGENCY_OPTIONS -> {
                // Title and body take their text before becoming visible, and both follow the
                // usual null rule.
                val bindings = binding as BottomsheetLayoutTypeEmergencyOptionsBinding

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.titleTV
                bold?.let {
                    boldTextView.text = it
                    boldTextView.visibility = View.VISIBLE
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.bodyTV
                normal?.let {
                    normalTextView.text = it
                    normalTextView.visibility = View.VISIBLE
                }

                // Each of the three options can be tapped on its icon, title or body, and the
                // three views of one option report the same Data constant. The nine handlers
                // therefore lead to three outcomes: EMERGENCY_CUSTOMER_CARE, EMERGENCY_999 and
                // EMERGENCY_AUDIO, each followed by dismiss.
                bindings.customerCareIV.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_CUSTOMER_CARE)
                    dismiss()
                }
                bindings.customerCareTitle.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_CUSTOMER_CARE)
                    dismiss()
                }
                bindings.customerCareBody.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_CUSTOMER_CARE)
                    dismiss()
                }
                // The 999 row's three views all report EMERGENCY_999.
                bindings.call999IV.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_999)
                    dismiss()
                }
                bindings.call999Title.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_999)
                    dismiss()
                }
                bindings.call999Body.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_999)
                    dismiss()
                }
                // The recording row's three views all report EMERGENCY_AUDIO.
                bindings.recordAudioIV.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_AUDIO)
                    dismiss()
                }
                bindings.recordAudioTitle.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_AUDIO)
                    dismiss()
                }
                bindings.recordAudioBody.setOnClick {
                    actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_AUDIO)
                    dismiss()
                }
            }
            is BottomSheetType.TYPE_EMERGENCY_CALL_999 -> {
                val bindings = binding as BottomsheetLayoutTypeEmergencyCall999Binding
                // Without emergencyViewInfo nothing is filled, and the slider stays as the XML
                // defines it with no listeners.
                val emergencyViewInfo = sheetType.emergencyViewInfo
                if (emergencyViewInfo != null) {
                    emergencyViewInfo.titleBold?.let {
                        bindings.boldTV.text = it
                        bindings.boldTV.visibility = View.VISIBLE
                    }
                    emergencyViewInfo.message?.let {
                        bindings.normalTV.text = it
                        bindings.normalTV.visibility = View.VISIBLE
                    }
                    // The vehicle block appears if vehicleNumber or vehicleDetails is present, and
                    // each line inside it shows only with its own value. The customer block below
                    // works the same way for userLocation and userDetails.
                    emergencyViewInfo.vehicleNumber?.let {
                        bindings.vehicleInfoLayout.visibility = View.VISIBLE
                        bindings.vehicleNumberTV.visibility = View.VISIBLE
                        bindings.vehicleNumberTV.text = it
                    }
                    emergencyViewInfo.vehicleDetails?.let {
                        bindings.vehicleInfoLayout.visibility = View.VISIBLE
                        bindings.vehicleDetailsTV.visibility = View.VISIBLE
                        bindings.vehicleDetailsTV.text = it
                    }
                    emergencyViewInfo.userLocation?.let {
                        bindings.customerInfoLayout.visibility = View.VISIBLE
                        bindings.userLocationTV.visibility = View.VISIBLE
                        bindings.userLocationTV.text = it
                    }
                    emergencyViewInfo.userDetails?.let {
                        bindings.customerInfoLayout.visibility = View.VISIBLE
                        bindings.userDetailsTV.visibility = View.VISIBLE
                        bindings.userDetailsTV.text = it
                    }
                    // The slider is shown and wired only when swipeText is set, so without
                    // swipeText this sheet has no path that reports EMERGENCY_999.
                    emergencyViewInfo.swipeText?.let {
                        bindings.callSlider.visibility = View.VISIBLE
                        bindings.callSlider.text = it
                        bindings.callSlider.onSlideCompleteListener = object :
                            SlideToActView.OnSlideCompleteListener {
                            // A completed slide reports EMERGENCY_999 and closes the sheet.
                            override fun onSlideComplete(view: SlideToActView) {
                                actionListener?.onEmergencyOptionClicked(Data.EMERGENCY_999)
                                dismiss()
                            }
                        }
                        bindings.callSlider.onSlideToActAnimationEventListener =
                            object : SlideToActView.OnSlideToActAnimationEventListener {
                                override fun onSlideCompleteAnimationStarted(
                                    view: SlideToActView,
                                    threshold: Float
                                ) {
                                    /*NO-OP*/
                                }
                                // When the completion animation ends, the slider is reset, so it
                                // goes back to its start position instead of staying in the
                                // completed state.
                                override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                                    bindings.callSlider.resetSlider()
                                }

                                override fun onSlideResetAnimationStarted(view: SlideToActView) {
                                    /*NO-OP*/
                                }
                                override fun onSlideResetAnimationEnded(view: SlideToActView) {
                                    /*NO-OP*/
                                }
                            }
                    }
                }
            }
            is BottomSheetType.TYPE_EMERGENCY_AUDIO_RECORDING -> {
                val bindings = binding as BottomsheetLayoutAudioRecordingBinding

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.bodyTV
                normal?.let {
                    normalTextView.text = it
                    normalTextView.visibility = View.VISIBLE
                }

                // Unlike the other buttons, this one never dismisses the sheet. Each tap passes
                // the timer text, animation view and button to the listener, and the sheet stays
                // open.
                bindings.recordingBtn.setOnClick {
                    // The listener starts a recording, or asks before stopping the one that runs.
                    actionListener?.setRecordingViews(bindings.timerTV, bindings.animationView, bindings.recordingBtn)
                }
            }
            is BottomSheetType.TYPE_CANCEL_RIDE -> {
                val bindings = binding as BottomsheetLayoutTypeCancelRideBinding
                // Without cancelRideViewInfo nothing is filled, and even the cross button gets no
                // handler.
                val cancelRideViewInfo = sheetType.cancelRideViewInfo
                if (cancelRideViewInfo != null) {
                    cancelRideViewInfo.titleBold?.let {
                        bindings.boldTV.visibility = View.VISIBLE
                        bindings.boldTV.text = it
                    }
                    cancelRideViewInfo.message?.let {
                        bindings.normalTV.visibility = View.VISIBLE
                        bindings.normalTV.text = it
                    }
                    cancelRideViewInfo.reasons?.let {
                        // The reasons label the radio buttons already in the group by position;
                        // see bindCancelReasons for the size rules.
                        bindCancelReasons(it, bindings.cancelReasonRadioGroup, bindings.otherReasonET)
                    }
                    // The grey button passes currentText. The black button submits the chosen reason.
                    cancelRideViewInfo.greyButtonText?.let {
                        bindings.greyBtn.visibility = View.VISIBLE
                        bindings.greyBtn.text = it
                        bindings.greyBtn.setOnClick {
                            actionListener?.onButtonGreyClicked(currentText)
                            dismiss()
                        }
                    }
                    cancelRideViewInfo.blackButtonText?.let {
                        bindings.blackBtn.visibility = View.VISIBLE
                        bindings.blackBtn.text = it
                        // The submit handler is a CancelReasonSubmitClick built from this fragment
                        // and the bindings.
                        bindings.blackBtn.setOnClick(CancelReasonSubmitClick(this, bindings))
                    }
                    // The cross closes the sheet without calling the listener. Because it calls
                    // dismiss() rather than cancelling, onCancel does not run.
                    bindings.crossBtn.setOnClick { dismiss() }
                }
            }
            is BottomSheetType.TYPE_RATING -> {
            }
            is BottomSheetType.TYPE_PROMO -> {
                val bindings = binding as BottomsheetLayoutPromoLayoutBinding
                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                // The hint decides whether the field is shown at all. When it is shown, editor
                // actions go to BottomSheetEditorActionListener with 0 as its last argument; the
                // password field uses the same class with 1.
                val edittextHint = sheetType.edittextHint
                val editTextView = bindings.promoCodeET
                edittextHint?.let {
                    editTextView.visibility = View.VISIBLE
                    editTextView.hint = it
                    editTextView.setOnEditorActionListener(
                        BottomSheetEditorActionListener(
                            bindings, this, 0
                        )
                    )
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it
                    buttonBlackView.setOnClick {
                        // Blank input, including spaces only, is reported as null. Otherwise focus
                        // is cleared first and the untrimmed text is reported. Example: "  " gives
                        // null, and " AB1 " gives " AB1 ". The sheet closes in both cases.
                        if (bindings.promoCodeET.text.toString().isBlank()) {
                            actionListener?.onPromoCodeApplyClicked(null)
                        } else {
                            bindings.promoCodeET.clearFocus()
                            actionListener?.onPromoCodeApplyClicked(bindings.promoCodeET.text.toString())
                        }
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_VERIFY_PASSWORD -> {
                // Title, body and verify button follow the usual rule of showing only when their
                // text is non-null.
                val bindings = binding as BottomsheetLayoutVerifyPasswordBinding
                val titleTextViewString = sheetType.titleTextViewString
                val titleTextView = bindings.titleTV
                titleTextViewString?.let {
                    titleTextView.visibility = View.VISIBLE
                    titleTextView.text = it
                }

                val bodyTextViewString = sheetType.bodyTextViewString
                val bodyTextView = bindings.bodyTV
                bodyTextViewString?.let {
                    bodyTextView.visibility = View.VISIBLE
                    bodyTextView.text = it
                }

                val buttonText = sheetType.buttonText
                val buttonTextView = bindings.btnVerify
                buttonText?.let {
                    buttonTextView.visibility = View.VISIBLE
                    buttonTextView.text = it
                    // Sends the typed password as-is with null as the second argument, then closes
                    // the sheet whatever the listener does with it.
                    buttonTextView.setOnClick {
                        actionListener?.onPasswordVerificationInitiated(
                            bindings.passwordET.text.toString(), null
                        )
                        dismiss()
                    }
                }
                // The end icon starts hidden, and the password field takes focus as soon as the
                // view is set up.
                bindings.passwordTIL.isEndIconVisible = false

                bindings.passwordET.requestFocus()
                bindings.passwordET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                    // Any change, whether typing or deleting, shows the end icon and clears any
                    // error on passwordTIL.
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        bindings.passwordTIL.isEndIconVisible = true
                        bindings.passwordTIL.error = null
                    }
                    override fun afterTextChanged(p0: Editable?) {
                    }
                })
                // Editor actions on the password go to BottomSheetEditorActionListener with 1 as
                // its last argument.
                bindings.passwordET.setOnEditorActionListener(
                    BottomSheetEditorActionListener(bindings, this, 1)
                )
            }
            is BottomSheetType.TYPE_ACCOUNT_DELETION -> {
                val bindings = binding as BottomsheetLayoutAccountDeletionBinding
                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.normalTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                // Both buttons pass null to their listener call: the red one asks for deletion and
                // the grey one asks to cancel it. Both then close the sheet.
                val buttonRed = sheetType.redButtonText
                val buttonRedView = bindings.redBtn
                buttonRed?.let {
                    buttonRedView.visibility = View.VISIBLE
                    buttonRedView.text = it
                    buttonRedView.setOnClick {
                        actionListener?.onDeleteAccountRequested(null)
                        dismiss()
                    }
                }

                val buttonGray = sheetType.grayButtonText
                val buttonGrayView = bindings.greyBtn
                buttonGray?.let {
                    buttonGrayView.visibility = View.VISIBLE
                    buttonGrayView.text = it
                    buttonGrayView.setOnClick {
                        actionListener?.onCancelAccountDeletionRequested(null)
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_SSL_INFO -> {
                // Opens fully expanded and cannot be dragged, so a swipe cannot collapse or hide
                // it.
                val bindings = binding as BottomSheetSslInfoBinding
                val behavior = (dialog as BottomSheetDialog).behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.normalTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it
                    buttonBlackView.setOnClick {
                        actionListener?.onButtonBlackClicked()
                        dismiss()
                    }
                }
            }
            is BottomSheetType.TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER -> {
                // Expanded and not draggable, like the SSL sheet. onStart also gives its container
                // an empty click handler.
                val bindings = binding as BottomSheetScheduleRideBinding
                val behavior = (dialog as BottomSheetDialog).behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.boldTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.normalTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                val buttonBlack = sheetType.buttonBlackText
                val buttonBlackView = bindings.blackBtn
                buttonBlack?.let {
                    buttonBlackView.visibility = View.VISIBLE
                    buttonBlackView.text = it
                    // dateTV and timeTV are read at tap time, not when the handler is attached.
                    // The selectedDate and selectedTime written below, and any later change to
                    // those views, are therefore what get reported.
                    buttonBlackView.setOnClick {
                        actionListener?.onScheduleRideConfirmationInitiated(
                            bindings.dateTV.text.toString(), bindings.timeTV.text.toString()
                        )
                        dismiss()
                    }
                }
                val date = sheetType.selectedDate
                val dateView = bindings.dateTV
                date?.let {
                    dateView.text = it
                }

                val time = sheetType.selectedTime
                val timeView = bindings.timeTV
                time?.let {
                    timeView.text = it
                }

                // The icon, text and arrow of each row all ask the listener for a date or a time.
                // None of them dismiss, so the sheet stays open while the listener acts.
                bindings.dateIV.setOnClick { actionListener?.onScheduleDateClicked() }
                dateView.setOnClick { actionListener?.onScheduleDateClicked() }
                bindings.dateArrow.setOnClick { actionListener?.onScheduleDateClicked() }
                bindings.timeIV.setOnClick { actionListener?.onScheduleTimeClicked() }
                bindings.timeTV.setOnClick { actionListener?.onScheduleTimeClicked() }
                bindings.timeArrow.setOnClick { actionListener?.onScheduleTimeClicked() }
            }
            is BottomSheetType.TYPE_SCHEDULE_RIDE_CONFIRMATION -> {
                val bindings = binding as BottomsheetLayoutTypeScheduleConfirmBinding
                // requireView().parent is the container the dialog wraps the content in.
                // BottomSheetBehavior.from throws IllegalArgumentException if that view has no
                // BottomSheetBehavior. The sheet is forced to expanded and gets an InitView14_1
                // callback that holds this fragment.
                val behavior = BottomSheetBehavior.from(requireView().parent as View)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(
                    InitView14_1(this)
                )

                // The image choice matches TYPE_ONE, with the id before the URL. Here a URL does
                // not change the state, because the sheet was already expanded above.
                val imageId = sheetType.imageId
                val imageURL = sheetType.imageUrl
                val imageView = bindings.imageIV
                if (imageId != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(imageId)
                } else if (imageURL != null && imageURL.isNotBlank()) {
                    imageView.visibility = View.VISIBLE
                    Picasso.get().load(imageURL).into(imageView, null)
                }

                // boldTV is always shown and displays buttonBlackText, so a null value leaves an
                // empty line rather than a hidden view. The next fields move down one view:
                // boldTextViewString goes to normalTV and normalTextViewString goes to pickupTV.
                bindings.boldTV.visibility = View.VISIBLE
                bindings.boldTV.text = sheetType.buttonBlackText

                val bold = sheetType.boldTextViewString
                val boldTextView = bindings.normalTV
                bold?.let {
                    boldTextView.visibility = View.VISIBLE
                    boldTextView.text = it
                }

                val normal = sheetType.normalTextViewString
                val normalTextView = bindings.pickupTV
                normal?.let {
                    normalTextView.visibility = View.VISIBLE
                    normalTextView.text = it
                }

                // pickUpAddress goes to fromTV. destinationAddress is passed through
                // Utils.formatDate and shown in scheduleTimeTV.
                val pickUpAddress = sheetType.pickUpAddress
                val pickUpAddressTextView = bindings.fromTV
                pickUpAddress?.let {
                    pickUpAddressTextView.visibility = View.VISIBLE
                    pickUpAddressTextView.text = it
                }

                val destinationAddress = sheetType.destinationAddress
                val destinationAddressTextView = bindings.scheduleTimeTV
                destinationAddress?.let {
                    destinationAddressTextView.visibility = View.VISIBLE
                    val formattedText = Utils.formatDate(it)
                    destinationAddressTextView.text = formattedText
                }

                // The ride card and the info icon share BottomSheetMasterClickListener, built
                // around this fragment and told apart by 0 and 1.
                val customerEditorClick = BottomSheetMasterClickListener(this, 0)
                bindings.rideCard.setOnClickListener(customerEditorClick)

                val promoCodeEditorClick = BottomSheetMasterClickListener(this, 1)
                bindings.infoIV.setOnClickListener(promoCodeEditorClick)
            }
            else -> {

            }
        }
    }

    /**
     * Labels the radio buttons already in the group by position, so child i gets reasons[i]. Every
     * child must be a RadioButton, or the cast throws. reasons needs at least childCount entries,
     * or reasons[i] throws IndexOutOfBoundsException, and extra reasons are ignored. Example: four
     * buttons and five reasons use the first four. An OtherReasonCheckedChangeListener then links
     * checked changes to reasonEditText and this fragment.
     */
    fun bindCancelReasons(
        reasons: ArrayList<String>, reasonsRadioGroup: RadioGroup, reasonEditText: EditText
    ) {
        for (i in 0 until reasonsRadioGroup.childCount) {
            val child: View = reasonsRadioGroup.getChildAt(i)
            (child as RadioButton).text = reasons[i]
        }

        reasonsRadioGroup.setOnCheckedChangeListener(
            OtherReasonCheckedChangeListener(
                reasonEditText, this
            )
        )
    }

    /**
     * Fills the expanded TYPE_THREE layout. onViewCreated calls it only when the stored service
     * type is "4", because the cast needs the expanded binding that onCreateView stores in that
     * case. The sheet is expanded first and made non-draggable last.
     */
    fun typeThreeViewForParcel(three: BottomSheetType.TYPE_THREE) {
        // Timber.tag applies only to the next log call, so "Called" is logged under
        // typeThreeViewForParcel.
        Timber.tag("typeThreeViewForParcel")
        Timber.d("Called")
        val bindings = binding as BottomsheetLayoutTypeThreeExpandedBinding
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val toolbar = (binding as BottomsheetLayoutTypeThreeExpandedBinding).toolbar
        // The back icon invokes onCancel, as onCancel does for a real cancel with this service
        // type, and then closes the sheet.
        toolbar.backIcon.setOnClickListener {
            three.onCancel.invoke(Unit)
            dismiss()
        }

        val imageIdFlag = three.bannerImageId?.let {
            val imageView = bindings.imageIV
            imageView.visibility = View.VISIBLE
            imageView.layoutParams.height =
                imageView.layoutParams.width / 2
            imageView.requestLayout()
            imageView.setImageResource(it)
            true
        } ?: run {
            three.bannerImageUrl?.let {
                Log.d("bannerImageURL", it)
                if (it.isNotBlank()) {
                    val imageView = bindings.imageIV
                    imageView.visibility = View.VISIBLE
                    Picasso.get().load(it).into(imageView, null)
                }
                true
            } ?: run {
                false
            }
        }
        // Only when both banner sources are null is the image removed from the layout.
        if (!imageIdFlag) {
            bindings.imageIV.visibility = View.GONE
        }

        val bold = three.boldTextViewString
        val boldTextView = bindings.boldTV
        bold?.let {
            boldTextView.visibility = View.VISIBLE
            boldTextView.text = it
        }

        val downloadButton = bindings.tvAllTermsAndCondition
        val popUpType = three.popupType
        // The terms link is shown only when popupType is "terms_condition". Its click handler is
        // attached either way and reports true before closing; the black button below reports
        // false.
        if (!popUpType.isNullOrBlank() && popUpType == "terms_condition") {
            downloadButton.visibility = View.VISIBLE
        }
        downloadButton.setOnClick {
            actionListener?.onParcelBuyButtonClicked(true)
            dismiss()
        }

        val normal = three.webViewData
        val normalTextView = bindings.webView
        // The HTML is rendered into the webView as text/html in UTF-8 only when webViewData is
        // non-null.
        normal?.let {
            normalTextView.visibility = View.VISIBLE
            normalTextView.loadDataWithBaseURL("", it, "text/html", "UTF-8", "")
        }

        val buttonBlack = three.buttonBlackText
        val buttonBlackView = bindings.blackBtn
        buttonBlack?.let {
            buttonBlackView.visibility = View.VISIBLE
            buttonBlackView.text = it
            buttonBlackView.setOnClick {
                actionListener?.onParcelBuyButtonClicked(false)
                dismiss()
            }
        }

        // Set last, after the expand at the top, so the sheet stays fully open and a swipe cannot
        // collapse it.
        behavior.isDraggable = false
    }
}
