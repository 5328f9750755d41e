package com.vallabex.presenter.view.payments

import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.domain.common.DataState

/**
 * Makes no request; it only pushes an already received state into skipFeedbackResult.
 */
fun PaymentReviewViewModel.nagadTokenizedPaymentState(state: DataState<BkashTokenizedPaymentModel>) {
    skipFeedbackResult.setState(state)
}
