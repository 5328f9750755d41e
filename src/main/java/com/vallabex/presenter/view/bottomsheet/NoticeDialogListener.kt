/*
 * Adapts the generic sheet callbacks to schedule-ride callbacks. The default methods below map
 * actions K, G and J onto onDialogPositiveScheduleClick, so an implementer writes only the five
 * schedule methods.
 */
package com.vallabex.presenter.view.bottomsheet

/**
 * The schedule-ride sheet's listener in the form InitialRideBottomSheet writes it: the date, time
 * and confirm buttons report the action keys "DATE", "TIME" and "START", and the cross closes.
 */
interface NoticeDialogListener : BottomSheetActionListener {
    fun onDialogPositiveSoftRideClick()
    /**
     * When called from the defaults below, startTime carries the action key and endTime is null.
     */
    fun onDialogPositiveScheduleClick(startTime: String?, endTime: String?)
    fun onDialogNegativeSoftRideClick()
    fun onDialogCancelClickedListeners()
    fun onDialogButtonXClickedListener()

    override fun onActionK() = onDialogPositiveScheduleClick("DATE", null)
    override fun onActionG() = onDialogPositiveScheduleClick("TIME", null)
    override fun onActionJ() = onDialogPositiveScheduleClick("START", null)
    override fun onCloseClicked() = onDialogButtonXClickedListener()
}
