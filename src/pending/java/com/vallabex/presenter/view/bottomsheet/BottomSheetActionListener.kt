package com.vallabex.presenter.view.bottomsheet

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

interface BottomSheetActionListener {
    fun onValueAction(value : String)
    fun onTextAction(text : String)
    fun onSeeDetails()
    fun onFinishArea()
    fun onNegativeAction()
    fun onNextBottomSheet()
    fun onPositiveAction()
    fun onConfirm()
    fun onCancel()
    fun onCancelRide()
    fun onSetLocationFromMap()
    fun onReviewFeeAction()
    fun onReviewFeeDialogAction()
    /**
     * These two have empty default bodies, so only implementers showing recording or password
     * views need to override them.
     */
    fun setRecordingViews(timerTV: TextView, lottieAnimationView: LottieAnimationView, recordingBtn: ImageView) {}
    fun showPasswordMessage(messageTextView: TextView,password:String) {}

}
