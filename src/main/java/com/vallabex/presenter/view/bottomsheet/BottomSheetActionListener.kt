package com.vallabex.presenter.view.bottomsheet

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.vallabex.domain.utils.Data

/**
 * What a sheet of BottomSheetDialogMaster reports. Implementers override only the actions their
 * sheet has. The letter actions are the sheet's own buttons (J the black one, H the grey one, K the
 * date and G the time of the schedule picker, B, F and O the emergency options, C the emergency call
 * and D the account deletion); the named calls BottomSheetDialogMaster makes lead to them.
 */
interface BottomSheetActionListener {
    fun onValueAction(value : String) {}
    fun onTextAction(text : String) {}
    fun onSeeDetails() {}
    fun onFinishArea() {}
    fun onNegativeAction() {}
    fun onNextBottomSheet() {}
    fun onPositiveAction() {}
    fun onConfirm() {}
    fun onCancel() {}
    fun onCancelRide() {}
    fun onSetLocationFromMap() {}
    fun onReviewFeeAction() {}
    fun onReviewFeeDialogAction() {}
    /**
     * These two have empty default bodies, so only implementers showing recording or password
     * views need to override them.
     */
    fun setRecordingViews(timerTV: TextView, lottieAnimationView: LottieAnimationView, recordingBtn: ImageView) {}
    fun showPasswordMessage(messageTextView: TextView,password:String) {}

    fun onActionA() {}
    fun onActionB() {}
    fun onActionC() {}
    fun onActionD() {}
    fun onActionF() {}
    fun onActionG() {}
    fun onActionH() {}
    fun onActionI() {}
    fun onActionJ() {}
    fun onActionK() {}
    fun onActionL() {}
    fun onActionO() {}

    fun onButtonBlackClicked(text: String? = null) = onActionJ()
    fun onButtonGreyClicked(text: String?) = onActionH()
    fun onCloseClicked() = onActionI()
    fun onScheduleDateClicked() = onActionK()
    fun onScheduleTimeClicked() = onActionG()
    fun onScheduleRideConfirmationInitiated(date: String, time: String) = onActionJ()
    fun onDeleteAccountRequested(reason: String?) = onActionD()
    fun onCancelAccountDeletionRequested(reason: String?) = onActionH()
    fun onPromoCodeApplyClicked(code: String?) = onTextAction(code ?: "")
    fun onPasswordVerificationInitiated(password: String, messageTextView: TextView?) = onValueAction(password)
    /** The terms link passes true, the black button false. */
    fun onParcelBuyButtonClicked(termsLink: Boolean) = if (termsLink) onActionH() else onActionJ()
    /** The call option confirms the emergency call too when the sheet is the call sheet itself. */
    fun onEmergencyOptionClicked(option: Int) = when (option) {
        Data.EMERGENCY_999 -> { onActionB(); onActionC() }
        Data.EMERGENCY_AUDIO -> onActionO()
        else -> onActionF()
    }
}
