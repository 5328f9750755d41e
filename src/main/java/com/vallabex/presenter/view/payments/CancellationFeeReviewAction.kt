/*
 * Sends a cancellation fee review through the view model's repository and pushes each emitted
 * result into cancellationFeeResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CancellationFeeReviewAction (private val viewModel: PaymentReviewViewModel,
                                            private val body: SubmitReviewCancellationFeeBody){
    suspend fun run(){
        // run returns before any result arrives; the collection lives in viewModelScope.
        viewModel.repository.submitCancellationFeeReview(body).onEach { viewModel.cancellationFeeResult.setValue(it)}.launchIn(viewModel.viewModelScope)
    }
}
