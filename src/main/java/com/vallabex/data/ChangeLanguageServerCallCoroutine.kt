/*
 * Asks the server to change the language for the given code and access token, emitting LOADING and
 * then SUCCESS, FAILURE with the status code, or EXCEPTION on the collector.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.FlagNMessage
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class ChangeLanguageServerCallCoroutine(private val repository: RepositoryImpl,
                                        private val languageCode: String?,
                                        private val accessToken: String) {

    suspend operator fun invoke(
        flow: FlowCollector<DataState<FlagNMessage>>
    ) {
        flow.emit(DataState.LOADING)
        try {
            // A null languageCode makes !! throw inside the try, so it surfaces as EXCEPTION
            // rather than escaping the call.
            val response = repository.api.changeLanguage(languageCode!!,accessToken)
            if (response.isSuccessful){
                response.body()?.let {
                    flow.emit(DataState.SUCCESS(it))
                }
            }else{
                flow.emit(DataState.FAILURE(response.code(),"Failed"))
            }
        } catch (e: Exception) {
            flow.emit(DataState.EXCEPTION(e))
        }
    }

}
