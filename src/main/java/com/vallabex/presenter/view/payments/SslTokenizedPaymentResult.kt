/*
 * Stores a ready SSL tokenized payment state in feedbackResult, with no repository call or
 * transformation.
 */
package com.vallabex.presenter.view.payments

import com.vallabex.data.networkPojo.ssl.SslTokenizedPaymentModel
import com.vallabex.domain.common.DataState

internal fun PaymentReviewViewModel.sslTokenizedPaymentResult(it: DataState<SslTokenizedPaymentModel>) {
    feedbackResult.setValue(it)
}
