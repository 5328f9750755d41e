/*
 * Submits a driver rating and reports it to a flow collector as LOADING, then SUCCESS with the
 * body or FAILURE with the HTTP code. When Prefs holds a schedule id, it then asks the repository
 * to fix the payment method on the IO dispatcher, with errors from either step emitted as
 * EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.SubmitFeedbackBody
import com.vallabex.data.networkPojo.retrofit_2_models.RateTheDriverClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class SubmitFeedbackToDriverCollector(private val repository: RepositoryImpl, private val feedbackBody: SubmitFeedbackBody) {
    suspend operator fun invoke(collector: FlowCollector<DataState<RateTheDriverClass>>) {
        collector.emit(DataState.LOADING)
        try {
            val response: Response<RateTheDriverClass> = repository.api.rateTheDriver(feedbackBody)
            if (response.raw().isSuccessful){
                response.body()?.let {
                    collector.emit(DataState.SUCCESS(it))
                }
            } else {
                collector.emit(DataState.FAILURE(response.raw().code, "Failed"))
            }
            // This runs after SUCCESS or FAILURE has been emitted; any value other than -1
            // triggers it.
            if (Prefs.getInt(-1, "SCHEDULE_ID") != -1) {
                // The token is read from the request body before the switch to the IO dispatcher.
                val tempToken = feedbackBody.accessToken
                withContext(Dispatchers.IO) {
                    repository.fixPaymentMethodInBackground(tempToken)
                }
            }
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
