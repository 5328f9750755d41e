package com.vallabex.data

import android.content.Context

import com.vallabex.CustomerApp
import com.vallabex.data.network.RetrofitApiInterface
import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class RepositoryImpl(private val context: Context, private val api: RetrofitApiInterface) {

    /**
     * The flow is cold: every collect emits LOADING and then sends a new request.
     */
    private suspend fun forgotPassword(phoneNumber: String, languageCode: String, type: String): Flow<DataState<ForgotPasswordResponse>> = flow {
        emit(DataState.LOADING)
        try {
            val response = api.forgotPassword(phoneNumber, languageCode, type)
            if (response.isSuccessful) {
                // A successful response with a null body emits nothing after LOADING, so
                // collectors see no final state.
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                // Any non-2xx status becomes FAILURE with the HTTP code and a fixed message. The
                // error body is not read.
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }

    private suspend fun fetchEmergencyContacts(customerId: String): Flow<DataState<EmergencyContactsClass>> = flow {
        emit(DataState.LOADING)
        try {
            val response = api.getEmergencyContacts(customerId)
            if (response.isSuccessful) {
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.EXCEPTION(e))
        }
    }

    // Stores the payment type of the customer's default card on the application object.
    private suspend fun fixPaymentMethodInBackground(customerId: String) = withContext(Dispatchers.IO) {
        // The cast of context to CustomerApp sits inside this try, so a different Context is only
        // logged.
        try {
            val response = api.paymentMethods(customerId)
            if (response.isSuccessful) {
                response.body()?.run {
                    this.listCreditCards?.forEach {
                        // If several cards are marked default, the last one wins. If none is,
                        // paymentMethod is left as it was. A null flag sets it to null.
                        if (it.defaultCard==1)
                            (context as CustomerApp).paymentMethod = it.paymentTypeFlag?.let { flag -> Utils.convertPaymentCode(flag.toInt()) }
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    private suspend fun findNearbyDrivers(customerKey: String, customerLat: Double, customerLng: Double, radius: Int, limit: Int, serviceType: Int): Flow<DataState<ResponseBody>> = flow {
        emit(DataState.LOADING)
        try {
           val response = api.findNearbyDrivers(customerKey, customerLat, customerLng, radius, limit, serviceType)
            if (response.isSuccessful) {
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.EXCEPTION(e))
        }
    }

}
