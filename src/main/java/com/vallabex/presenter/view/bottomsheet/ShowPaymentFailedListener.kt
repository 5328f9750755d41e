/*
 * Builds a dial intent from the support number string resource and starts it from the sheet.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import android.net.Uri
import com.vallabex.R

/**
 * Listener for the payment failed sheet. Its button opens the dialer with the customer support
 * number.
 */
class ShowPaymentFailedListener(private val sheet: BottomSheetDialogPayment) : BottomSheetActionListener {

    override fun onActionJ() {
        // ACTION_VIEW with a tel: URI opens the dialer, so no call permission is needed.
        val callSupport = Intent(Intent.ACTION_VIEW)
        // The number is read from resources each time the button is tapped.
        callSupport.data = Uri.parse("tel:" + sheet.getString(R.string.vallabex_phone_number))
        // Starts from the sheet, so the sheet must still be attached to an activity when the
        // button is tapped.
        sheet.startActivity(callSupport)
    }
}
