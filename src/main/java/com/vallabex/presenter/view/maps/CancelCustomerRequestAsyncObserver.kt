/*
 * Reacts to each DataState emitted by the customer's cancel-request call and drives
 * MapScreenActivity's progress dialog and follow-up actions. LOADING shows the dialog. FAILURE and
 * EXCEPTION dismiss it and request nearby drivers again. SUCCESS casts the payload to
 * CancelTheRequestClass and passes it to handleSuccess, which dismisses the dialog and then
 * branches on error and flag: an expired-session error logs out, other errors show a popup whose
 * MapClickListener code depends on flag and noti_key, and flag 112 with no error records an
 * analytics event and resets the map.
 */
package com.vallabex.presenter.view.maps

import android.os.Bundle
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.retrofit_2_models.CancelTheRequestClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import timber.log.Timber
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Implements the one-argument function type, with Lambda arity 1 to match, so an instance can be
 * passed wherever an (Any) -> Unit callback is expected.
 */
internal class CancelCustomerRequestAsyncObserver(private val activity: MapScreenActivity) :
    Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(o: Any) {
        // The cast is nullable, so a null emission matches no branch and is ignored; a value that
        // is not a DataState throws ClassCastException.
        val result = o as DataState<*>?
        if (result is DataState.LOADING) {
            Timber.d("cancelCustomerRequestAsyncObserver -> LOADING")
            val bundle = Bundle()
            bundle.putString("phone_number", Data.userData?.phoneNo)
            bundle.putString("timestamp", Date().toString())
            activity.showProgressDialog(activity.getString(R.string.please_wait))
        } else if (result is DataState.SUCCESS) {
            Timber.d("cancelCustomerRequestAsyncObserver -> SUCCESS")
            // This cast sits outside handleSuccess's try block, so a payload of another type
            // throws here rather than showing the connection-lost popup.
            val ctrc: CancelTheRequestClass =
                        result.data as CancelTheRequestClass
            handleSuccess(ctrc)
        } else if (result is DataState.FAILURE) {
            Timber.d("cancelCustomerRequestAsyncObserver -> FAILURE")
            activity.dismissProgressDialog()
            activity.requestNearbyDrivers()

        } else if (result is DataState.EXCEPTION) {
            Timber.d("cancelCustomerRequestAsyncObserver -> EXCEPTION")
            activity.dismissProgressDialog()
            activity.requestNearbyDrivers()
        }
    }

    private fun handleSuccess(ctrc: CancelTheRequestClass) {
        // The dialog is dismissed first, so every success branch, including the popups, runs with
        // no dialog on screen.
        activity.dismissProgressDialog()
        try {
                if (ctrc.error != null) {
                    // The comparison ignores case but is otherwise exact: "Your Session Has Been
                    // Expired." matches, while the same text without its final period falls
                    // through to the popup branches.
                    if ("your session has been expired.".equals(
                            ctrc.error.lowercase(Locale.getDefault()),
                            ignoreCase = true
                        )
                    ) {
                        activity.logoutAndResetUrls()
                    } else {
                        // Flag 107 with a non-empty noti_key stores the key, clears
                        // Data.isArrived, switches the app to P_REQUEST_FINAL and shows the error
                        // with action code 11. A null or empty key uses code 10, and any other
                        // flag uses code 12.
                        if (ctrc.flag == 107) {
                            if (ctrc.noti_key != null && ctrc.noti_key!!.isNotEmpty()) {
                                val notiKey: String? = ctrc.noti_key
                                activity.getHomeViewModel().prefs
                                Prefs.putString("NOTIFICATION_KEY_ACCEPTED", notiKey)
                                Data.isArrived = 0
                                (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_REQUEST_FINAL
                                activity.showAlertPopupWithAction("", ctrc.error, MapClickListener(activity,11))
                            } else {
                                activity.showAlertPopupWithAction("", ctrc.error, MapClickListener(activity,10))
                            }
                        } else {
                            activity.showAlertPopupWithAction("", ctrc.error, MapClickListener(activity,12))
                        }
                    }
                } else {
                    if (ctrc.flag == 112) {
                        run {
                            // With no session id set, the event is pushed without data. Otherwise
                            // the id is parsed to Int, with -1 for non-numeric text: "42" gives 42
                            // and "abc" gives -1.
                            if ("".equals(Data.cSessionId, ignoreCase = true)) {
                                activity.pushCleverTapEvent("CUSTOMER_CANCEL_BEFORE_ACCEPT")
                            } else {
                                // This inner try keeps an analytics failure out of the outer
                                // catch, so resetMapToInitial still runs afterwards.
                                try {
                                    val map: HashMap<String, Int> = HashMap()
                                    map["session_id"] = Data.cSessionId.toIntOrNull()
                                        ?: -1
                                    val bundle = Bundle()
                                    bundle.putInt(
                                        "session_id",
                                        Data.cSessionId.toIntOrNull() ?: -1
                                    )

                                    activity.pushCleverTapEventWithData("CUSTOMER_CANCEL_BEFORE_ACCEPT", map, bundle)
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                        }
                        // Runs for flag 112 whether or not the event push succeeded. With no error
                        // and any other flag, the screen is left unchanged.
                        activity.resetMapToInitial()
                    }
                }

        } catch (e: Exception) {
            // Any exception while branching ends in a connection-lost popup with action code 1.
            Utils.logError(e)
            activity.showAlertPopupWithAction("", "Connection lost. Please try again later.", MapClickListener(activity,1))
        }
    }
}
