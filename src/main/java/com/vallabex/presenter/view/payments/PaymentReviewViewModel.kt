/*
 * Connects screens to repository requests for token return, tokenized payment, fare payment,
 * feedback, ride reports and cancellation fees. Each request method collects a repository Flow and
 * copies every DataState it emits into a MutableLiveData that screens observe. Some LiveData
 * fields receive results from more than one method, so an observer cannot tell which request
 * produced a value. The companion helpers work out fare amounts and reason codes. They read from
 * FareInfo and the global Data object rather than from this instance, so Data must already hold
 * the ride values when they run.
 */
package com.vallabex.presenter.view.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.data.networkPojo.FareInfo
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import com.vallabex.data.networkPojo.PayFareBody
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.SkipFeedBackBody
import com.vallabex.data.networkPojo.SubmitFeedbackBody
import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt's application context is the Application object, so the cast for BaseViewModel holds.
 */
@HiltViewModel
class PaymentReviewViewModel @Inject constructor(@ApplicationContext context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context as Application, repository, prefs) {
    /**
     * Written by both eblTokenReturnApi and eblQuickPayApi.
     */
    val eblTokenReturnResult = MutableLiveData<DataState<Any>>()
    val nagadTokenReturnResult = MutableLiveData<DataState<Any>>()
    val nagadTokenizedResult = MutableLiveData<DataState<Any>>()
    val cancelFeeLogsResult = MutableLiveData<DataState<Any>>()
    /**
     * The outer launch returns almost at once. launchIn starts a separate collector in
     * viewModelScope that runs until the Flow completes or the ViewModel is cleared. Every call
     * adds another collector feeding the same LiveData, and onEach runs on viewModelScope's main
     * dispatcher, which setValue requires.
     */
    fun eblTokenReturnApi(eblTokenReturnBody: EblTokenReturnBody) {
        viewModelScope.launch {
            repository.eblTokenReturnApi(eblTokenReturnBody)
                .onEach { eblTokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody) {
        viewModelScope.launch {
            repository.getCustomerCancelFeeLogs(body)
                .onEach { cancelFeeLogsResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun nagadTokenReturnApi(body: BkashTokenReturnBody) {
        viewModelScope.launch {
            repository.nagadTokenReturnApi(body)
                .onEach { nagadTokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun nagadTokenizedPayment(body: BkashTokenizedBody) {
        viewModelScope.launch {
            repository.nagadTokenizedPayment(body)
                .onEach { nagadTokenizedResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    val payFareResult = MutableLiveData<DataState<Any>>()
    fun payFare(payFareBody: PayFareBody) {
        viewModelScope.launch {
            repository.payFare(payFareBody)
                .onEach { payFareResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    val rideReportResult = MutableLiveData<DataState<Any>>()
    fun rideReport(reportRideBody: ReportRideBody) {
        viewModelScope.launch {
            repository.rideReport(reportRideBody)
                .onEach { rideReportResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun skipFeedbackForCustomerAsync(skipFeedBackBody: SkipFeedBackBody) {
        viewModelScope.launch {
            // skipFeedbackResult is declared further down, but property initializers run during
            // construction, so it exists before any call.
            repository.skipFeedbackForCustomer(skipFeedBackBody)
                .onEach { skipFeedbackResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    /**
     * Shared by sslTokenReturnApi, amexTokenReturnApi and bkashTokenReturnApi, so the last
     * emission from any of them wins.
     */
    val tokenReturnResult = MutableLiveData<DataState<Any>>()
    fun sslTokenReturnApi(bkashTokenReturnBody: BkashTokenReturnBody) {
        viewModelScope.launch {
            repository.sslTokenReturnApi(bkashTokenReturnBody)
                .onEach { tokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun sslTokenizedPayment(bkashTokenizedBody: BkashTokenizedBody) {
        viewModelScope.launch {
            // Writes into bkashTokenizedResult, the same LiveData used by bkashTokenizedPayment.
            repository.sslTokenizedPayment(bkashTokenizedBody)
                .onEach { bkashTokenizedResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    val skipFeedbackResult = MutableLiveData<DataState<Any>>()
    val feedbackResult = MutableLiveData<DataState<Any>>()
    fun submitFeedbackToDriverAsync(submitFeedbackBody: SubmitFeedbackBody) {
        viewModelScope.launch {
            repository.submitFeedbackToDriver(submitFeedbackBody)
                .onEach { feedbackResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun submitReviewCancellationFee(submitReviewCancellationFeeBody: SubmitReviewCancellationFeeBody) {
        viewModelScope.launch {
            // Writes into cancellationFeeResult, declared further down the class.
            repository.submitReviewCancellationFee(submitReviewCancellationFeeBody)
                .onEach { cancellationFeeResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    val amexTokenizedResult = MutableLiveData<DataState<Any>>()
    fun amexTokenReturnApi(bkashAmexTokenReturnBody: BkashTokenReturnBody) {
        viewModelScope.launch {
            repository.submitBkashToken(bkashAmexTokenReturnBody)
                .onEach { tokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun amexTokenizedPayment(amexTokenizedBody: BkashTokenizedBody) {
        viewModelScope.launch {
            // The executeBkashPayment result goes to amexTokenizedResult, not
            // bkashTokenizedResult.
            repository.executeBkashPayment(amexTokenizedBody)
                .onEach { amexTokenizedResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    fun bkashTokenReturnApi(bkashTokenReturnBody: BkashTokenReturnBody) {
        viewModelScope.launch {
            repository.submitBkashAgreement(bkashTokenReturnBody)
                .onEach { tokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    val bkashTokenizedResult = MutableLiveData<DataState<Any>>()
    /**
     * Returns the outer Job, which finishes once launchIn has started the collector. Cancelling it
     * does not stop the collection, because that runs directly in viewModelScope.
     */
    fun bkashTokenizedPayment(bkashTokenizedBody: BkashTokenizedBody) = viewModelScope.launch {
        repository.bkashTokenizedPayment(bkashTokenizedBody)
            .onEach { bkashTokenizedResult.setValue(it) }.launchIn(viewModelScope)
    }
    val cancellationFeeResult = MutableLiveData<DataState<Any>>()

    fun eblQuickPayApi(eblQuickPayBody: EblQuickPayBody, order_id: String) {
        viewModelScope.launch {
            // order_id is passed to the repository separately from the body, and the results share
            // eblTokenReturnResult with eblTokenReturnApi.
            repository.eblQuickPayApi(eblQuickPayBody, order_id)
                .onEach { eblTokenReturnResult.setValue(it) }.launchIn(viewModelScope)
        }
    }

    companion object {
        // For service type 4 the discount is not subtracted from the fare
        fun discountedFare(fareInfo: FareInfo): Double {
            val totalFare = fareInfo.totalFare
            val discount = fareInfo.discount
            // The discount only applies when both values are present, and the result is never
            // below zero in this branch.
            return if (totalFare != null && discount != null) {
                if (Data.serviceType == 4) {
                    // With fare 300 and discount 50, service type 4 returns 300. With fare 50 and
                    // discount 80 it returns 0.
                    if (totalFare - discount <= 0.0)
                        0.0
                    else
                        totalFare
                } else {
                    // Fare 300 and discount 50 give 250. Fare 100 and discount 100 give 0.
                    if (totalFare - discount <= 0.0)
                        0.0
                    else
                        totalFare - discount
                }

            } else {
                // A null discount returns the fare unchanged. A null fare returns 0 even when a
                // discount is set.
                totalFare ?: 0.0
            }
        }

        /**
         * Takes no arguments and reads everything from Data at call time. Unlike discountedFare,
         * it ignores the service type and does not floor the result at zero.
         */
        fun finalPayableAmount(): Double {
            val data = Data
            // Tip is added after the discount, then the sum is capped at online_discounted_fare. A
            // null cap leaves the sum uncapped. For example, fare 300, discount 50 and tip 20 give
            // 270, which becomes 250 when the cap is 250. A negative sum is returned unchanged.
            val tempAmount = (data.totalFare - data.discount) + data.tip
            // When the cap is absent, tempAmount is its own cap, so the comparison below never
            // changes it.
            val cap = data.online_discounted_fare?.toDouble() ?: tempAmount
            return if (tempAmount > cap) cap else tempAmount
        }

        /**
         * Matching is exact and case-sensitive, so "payment issue" or a null description both give
         * 1000.
         */
        fun reasonCode(discription: String?): Int {
            return when (discription) {
                "Rider Was Unprofessional" -> 3
                "Payment Issue" -> 2
                "Vehicle Issue" -> 4
                "Promo Issue" -> 5
                else -> 1000
            }
        }


    }
}
