/*
 * Handles each state of a tip-submission request for the map screen: loading shows a progress
 * dialog, failure and exception only dismiss it, and success dismisses it, logs a RIDE_TIP
 * analytics event, then picks a reaction by the response's string flag. Flags 102 and 103 and any
 * unmatched flag show the server's title and error in a non-cancelable sheet; 104 shows an
 * insufficient-balance sheet whose action opens the wallet; 142 and 143 update the shared selected
 * tip and refresh the screen. Each handled flag returns early, so the fallback sheet at the end
 * runs only for unmatched flags.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import android.content.Intent
import com.vallabex.R
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.data.networkPojo.driver_tip.ProvideTipResponse
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import timber.log.Timber

class ProvideTipObserver(private val activity: MapScreenActivity): Function1<DataState<Any>, Unit> {
    override fun invoke(it: DataState<Any>) {
        when(it){
            is DataState.LOADING-> {
                Timber.d("provideTipLiveDataObserver -> LOADING")
                // The message comes from a string resource, so it follows the app's language.
                activity.showProgressDialog(activity.getString(R.string.uploading_tip_msg))
            }
            is DataState.SUCCESS -> {
                Timber.d("provideTipLiveDataObserver -> SUCCESS")
                // Analytics fields fall back to 0 when a value is null or not an integer, e.g.
                // data "50" gives tip_amount 50 while "5.5" gives 0; any exception here, such as a
                // failed cast, is logged and does not stop the UI handling below.
                try {
                    val eventProperties = HashMap<String, Any>()
                    eventProperties["engagement_id"] =
                        Data.cEngagementId.toIntOrNull() ?: 0
                    eventProperties["tip_amount"] =
                        (it.data as ProvideTipResponse).data?.toIntOrNull() ?: 0
                    eventProperties["flag"] =
                        (it.data as ProvideTipResponse).flag?.toIntOrNull() ?: 0

                    activity.logEvent("RIDE_TIP", eventProperties, null)
                } catch (e: Exception) {
                    Utils.logError(e)
                }

                // SUCCESS is expected to carry a ProvideTipResponse; this cast sits outside the
                // try, so another payload type throws from here.
                val data = it.data as ProvideTipResponse
                // The progress dialog is dismissed before any sheet opens, so the two are not
                // shown together.
                activity.dismissProgressDialog()
                when(data.flag){
                    "102"-> {
                        val bottomSheetDialog = BottomSheetDialogMaster(
                            BottomSheetType.TYPE_TWO(data.title, data.error, "OK", null),
                            null,
                            activity.homeViewModel
                        )
                        // Non-cancelable, so back presses and outside taps do not close the sheet.
                        bottomSheetDialog.setCancelable(false)
                        bottomSheetDialog.show(activity.supportFragmentManager, "TAG")
                        return
                    }
                    "103"-> {
                        val bottomSheetDialog = BottomSheetDialogMaster(
                            BottomSheetType.TYPE_TWO(data.title, data.error, "OK", null),
                            null,
                            activity.homeViewModel
                        )
                        bottomSheetDialog.setCancelable(false)
                        bottomSheetDialog.show(activity.supportFragmentManager, "TAG")
                        return

                    }
                    "104"-> {
                        val bottomSheetDialog = BottomSheetDialogMaster(
                            BottomSheetType.TYPE_TWO(
                                activity.getString(R.string.insufficient_balance),
                                activity.getString(R.string.insufficient_balance_message),
                                activity.getString(R.string.recharge_now),
                                null
                            ),
                            object : BottomSheetActionListener {
                                // Recharging the wallet is done on the wallet screen.
                                override fun onActionJ() = activity.startActivity(Intent(activity, WalletActivity::class.java))
                            },
                            activity.homeViewModel
                        )
                        bottomSheetDialog.setCancelable(false)
                        bottomSheetDialog.show(
                            activity.supportFragmentManager,
                            "TAG"
                        )
                        return
                    }
                    "142"-> {
                        // Stores the server's amount as the selected tip before refreshing the ride's
                        // end: the tip views and the end sheet's amount. A non-numeric value makes toInt throw NumberFormatException.
                        if(data.data != null && Constants.tip != null){
                            Constants.tip!!.selectedTip = data.data!!.toInt()
                        }
                        activity.refreshUi()
                        return
                    }
                    "143"-> {
                        // Handled the same way as 142: a numeric amount replaces the selected tip
                        // when a tip object exists, then the screen refreshes.
                        if(data.data != null && Constants.tip != null){
                            Constants.tip!!.selectedTip = data.data!!.toInt()
                        }
                        activity.refreshUi()
                        return
                    }
                    else->{}
                }
                // Reached for any flag not matched above, including a null flag, and shows the
                // server's title and error with an OK button.
                val bottomSheetDialog = BottomSheetDialogMaster(
                    BottomSheetType.TYPE_TWO(data.title, data.error, "OK", null),
                    null,
                    activity.homeViewModel
                )
                bottomSheetDialog.setCancelable(false)
                bottomSheetDialog.show(activity.supportFragmentManager, "TAG")

            }
            is DataState.FAILURE -> {
                Timber.d("provideTipLiveDataObserver -> FAILURE")
                activity.dismissProgressDialog()
            }
            is DataState.EXCEPTION -> {
                Timber.d("provideTipLiveDataObserver -> EXCEPTION")
                activity.dismissProgressDialog()
            }
        }
    }

}
