/*
 * Submits driver feedback via the view model's repository and copies each value the resulting flow
 * emits into feedbackResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.SubmitFeedbackBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class FeedbackToDriverAction(private val viewModel: PaymentReviewViewModel, private val body: SubmitFeedbackBody){
    suspend fun run(){
        // Not awaited; results arrive later within viewModelScope.
        viewModel.repository.submitFeedback(body).onEach { viewModel.feedbackResult.setValue(it)}.launchIn(viewModel.viewModelScope)
    }
}
