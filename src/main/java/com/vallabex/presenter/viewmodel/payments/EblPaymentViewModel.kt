/*
 * Declares an empty class with no constructor parameters, members or supertype besides Any.
 */
package com.vallabex.presenter.viewmodel.payments

class EblPaymentViewModel
