/*
 * Sends the skip-rating request and reports it to a flow collector as LOADING, then SUCCESS with
 * the body or FAILURE with the HTTP code. After either outcome, a stored schedule id makes it ask
 * the repository to fix the payment method on the IO dispatcher, with any thrown error emitted as
 * EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.SkipFeedBackBody
import com.vallabex.data.networkPojo.retrofit_2_models.SkipRatingByCustomerClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class SkipFeedbackForCustomerCollector(private val repository: RepositoryImpl, private val feedbackBody: SkipFeedBackBody) {
    suspend operator fun invoke(collector: FlowCollector<DataState<SkipRatingByCustomerClass>>) {
        collector.emit(DataState.LOADING)
        try {
            val response: Response<SkipRatingByCustomerClass> = repository.api.skipRatingByCustomer(feedbackBody)
            // A 2xx status with a null body emits nothing after LOADING.
            if (response.raw().isSuccessful){
                response.body()?.let {
                    collector.emit(DataState.SUCCESS(it))
                }
            } else {
                collector.emit(DataState.FAILURE(response.raw().code, "Failed"))
            }
            // Any Prefs value other than -1 triggers the repository call below, whether or not the
            // request succeeded.
            if (Prefs.getInt(-1, "SCHEDULE_ID") != -1) {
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
