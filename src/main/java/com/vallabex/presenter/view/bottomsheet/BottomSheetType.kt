/*
 * Describes, as a closed set of variants, which sheet layout to show and the values it needs, so a
 * `when` over BottomSheetType can cover every case without an else. Most variants hold nullable
 * strings and image ids. A few wrap one server model instead of separate texts, and TYPE_RATING
 * carries nothing. The variants are plain classes, not data classes, so two instances with the
 * same values are still unequal.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.data.networkPojo.CancelRideViewInfo
import com.vallabex.data.networkPojo.EmergencyViewInfo
import com.vallabex.data.networkPojo.FareInfo
import com.vallabex.data.networkPojo.ReportRideInfo
import com.vallabex.data.networkPojo.ReviewViewInfo

/**
 * The kinds of sheet BottomSheetDialogMaster and BottomSheetDialogPayment show, each with the texts
 * and data its layout fills in. A null text leaves its view as the layout has it.
 */
sealed class BottomSheetType {
    /**
     * Takes an image both as a resource id and as an optional URL, plus black and grey button
     * texts. hideGreyButton and imageUrl default to null, so callers may leave them out.
     */
    class TYPE_ONE(
        val imageId: Int?, val boldTextViewString: String?, val normalTextViewString: String?,
        val buttonBlackText: String?, val buttonGreyText: String?, val hideGreyButton: Boolean? = null,
        val imageUrl: String? = null
    ) : BottomSheetType()

    /**
     * Same texts as TYPE_ONE without any image.
     */
    class TYPE_TWO(
        val boldTextViewString: String?, val normalTextViewString: String?,
        val buttonBlackText: String?, val buttonGreyText: String?
    ) : BottomSheetType()

    /** The parcel sheet; [onCancel] runs when it is cancelled. */
    class TYPE_THREE(
        val bannerImageId: Int?, val bannerImageUrl: String?, val boldTextViewString: String?,
        val webViewData: String?, val buttonBlackText: String?, val popupType: String? = null,
        val onCancel: (Unit) -> Unit = {}
    ) : BottomSheetType()

    /**
     * One black button under a bold and a normal text.
     */
    class TYPE_FOUR(
        val boldTextViewString: String?, val normalTextViewString: String?, val buttonBlackText: String?
    ) : BottomSheetType()

    /**
     * A banner image id with a title, body text and one black button.
     */
    class TYPE_CHOOSE_DRIVER(
        val bannerImageId: Int?, val boldTextViewString: String?, val bodyText: String?,
        val buttonBlackText: String?
    ) : BottomSheetType()

    /**
     * Only two texts; no button text is passed in.
     */
    class TYPE_EMERGENCY_OPTIONS(val boldTextViewString: String?, val normalTextViewString: String?) :
        BottomSheetType()

    /**
     * All of its content comes from one EmergencyViewInfo, which may be null.
     */
    class TYPE_EMERGENCY_CALL_999(val emergencyViewInfo: EmergencyViewInfo?) : BottomSheetType()

    class TYPE_EMERGENCY_AUDIO_RECORDING(val normalTextViewString: String?) : BottomSheetType()

    /**
     * Its content comes from a single nullable CancelRideViewInfo.
     */
    class TYPE_CANCEL_RIDE(val cancelRideViewInfo: CancelRideViewInfo?) : BottomSheetType()

    /**
     * An object rather than a class, because it holds no data; one instance serves every rating
     * sheet.
     */
    object TYPE_RATING : BottomSheetType()

    /**
     * Holds the hint of an input field, a title and one black button.
     */
    class TYPE_PROMO(
        val boldTextViewString: String?, val edittextHint: String?, val buttonBlackText: String?
    ) : BottomSheetType()

    /**
     * Uses title, body and button names instead of the bold, normal and black names the other
     * variants use.
     */
    class TYPE_VERIFY_PASSWORD(
        val titleTextViewString: String?, val bodyTextViewString: String?, val buttonText: String?
    ) : BottomSheetType()

    /**
     * Has red and gray buttons in place of the black and grey ones.
     */
    class TYPE_ACCOUNT_DELETION(
        val boldTextViewString: String?, val normalTextViewString: String?,
        val redButtonText: String?, val grayButtonText: String?
    ) : BottomSheetType()

    /** Shown not cancelable, so its black button (OK unless given) is the way on. */
    class TYPE_SSL_INFO(
        val boldTextViewString: String?, val normalTextViewString: String? = null,
        val buttonBlackText: String? = "OK"
    ) : BottomSheetType()

    /** The date and time shown on the picker, and the confirm button's text. */
    class TYPE_SCHEDULE_RIDE_DATE_TIME_PICKER(
        val boldTextViewString: String?, val normalTextViewString: String?,
        val selectedDate: String?, val selectedTime: String?, val buttonBlackText: String?
    ) : BottomSheetType()

    /**
     * Carries the pick-up and destination addresses, an image as either id or URL, and one black
     * button.
     */
    class TYPE_SCHEDULE_RIDE_CONFIRMATION(
        val imageId: Int?, val imageUrl: String?, val boldTextViewString: String?,
        val normalTextViewString: String?, val pickUpAddress: String?, val destinationAddress: String?,
        val buttonBlackText: String?
    ) : BottomSheetType()

    /** The fare to pay at the ride's end; without [paymentMethodCode] the button only closes. */
    class TYPE_PAYMENT(
        val serviceType: Int?, val paymentMethodCode: String?, val message: String?,
        val fareInfo: FareInfo?
    ) : BottomSheetType()

    /**
     * Wraps a nullable ReviewViewInfo.
     */
    class TYPE_REVIEW(val reviewViewInfo: ReviewViewInfo?) : BottomSheetType()

    /**
     * Wraps a nullable ReportRideInfo.
     */
    class TYPE_REPORT(val reportRideInfo: ReportRideInfo?) : BottomSheetType()
}
