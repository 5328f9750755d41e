/*
 * Shows the wallet amount in the dashboard header from wallet history results. While loading, the
 * header shows the value viewModel.getInt reads under the WALLET_AMOUNT key. On success it shows
 * the fresh amount and writes it back under the same key with putInt. A session-expired error logs
 * the user out, and FAILURE and EXCEPTION do nothing.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import java.util.Locale
import timber.log.Timber

class WalletHistoryObserver(private val activity: DashboardActivity):(Any?)-> Unit{
    override fun invoke(dataState: Any?) {
        dataState as DataState<*>
        when (dataState) {
            is DataState.LOADING -> {
                Timber.tag("CoverActivity").d("walletHistoryResponse LOADING")

                activity.headerBinding.amount.text =
                    activity.viewModel
                        .getInt(0, "WALLET_AMOUNT")
                        .toString()
            }

            is DataState.SUCCESS<*> -> {
                Timber.tag("CoverActivity").d("walletHistoryResponse SUCCESS")


                val response = dataState.data as WalletHistoryR2
                try {
                    if (response.error != null) {
                        // The error is lowercased and then compared ignoring case, so any casing
                        // of the session-expired message matches; any other error blanks the
                        // amount text.
                        if ("your session has been expired.".equals(
                                response.error?.lowercase(Locale.getDefault()),
                                ignoreCase = true
                            )
                        ) {
                            activity.logoutAndResetUrls()
                        } else {
                            activity.headerBinding.amount.text = ""
                        }
                    } else {
                        // The same toInt() value is shown and stored, with 0 stored when
                        // walletAmount is null.
                        activity.headerBinding.amount.text = response.walletAmount?.toInt().toString()
                        //cached amount shown while the wallet history loads
                        activity.viewModel
                            .putInt(response.walletAmount?.toInt() ?: 0, "WALLET_AMOUNT")
                    }
                } catch (e: java.lang.Exception) {
                    // Exceptions from the branches above are logged here and not rethrown.
                    Utils.logError(e)
                }
            }

            is DataState.FAILURE -> {

            }

            is DataState.EXCEPTION -> {

            }
        }
    }

}
