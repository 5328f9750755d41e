/*
 * Builds a ParcelPaymentBody from the shared ride values in Data, the sheet's tip and the given
 * method code, logs it as JSON and passes it to the sheet's view model.
 */
package com.vallabex.presenter.view.bottomsheet

import com.google.gson.Gson
import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import timber.log.Timber

/**
 * Listener for the sheet that confirms a parcel payment. Confirm sends the payment with the given
 * method code; the payment sheet's parcel observer handles the reply. Cancel only closes the sheet.
 */
class ParcelPaymentCompletionApi(
    private val sheet: BottomSheetDialogPayment,
    private val paymentMethod: String
) : BottomSheetActionListener {

    /**
     * Data is read at click time, so the fare and discount are whatever values were stored there
     * last.
     */
    override fun onActionJ() {
        // Paid is totalFare - discount and total is totalFare, e.g. 300 and 50 send 250 and 300.
        val parcelBody = ParcelPaymentBody(
            Utils.getAccessToken(sheet.requireContext()),
            "0",
            Data.cEngagementId,
            paymentMethod,
            (Data.totalFare - Data.discount).toString(),
            "",
            Data.totalFare.toString(),
            sheet.tipAmount,
        )
        // The whole body is written to the Timber debug log as JSON before it is sent.
        Timber.d(Gson().toJson(parcelBody))
        // This only starts the request; the result reaches the sheet's observer, not this method.
        sheet.viewModel.parcelPaymentApi(parcelBody)
    }
}
