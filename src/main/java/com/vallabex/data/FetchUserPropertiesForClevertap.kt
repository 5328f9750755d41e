/*
 * Fetches user properties from the telco-status endpoint and emits them as SUCCESS. It then copies
 * selected fields into a profile map and pushes that map through the app's cleverTapApi. Unlike
 * the sibling fetchers, it emits no LOADING state first.
 */
package com.vallabex.data

import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.UserPropertiesForClevertapRequestBody
import com.vallabex.data.networkPojo.UserPropertiesForClevertapResponseBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun fetchUserPropertiesForClevertap(impl: RepositoryImpl, userPropertiesForClevertapRequestBody: UserPropertiesForClevertapRequestBody, flowCollector: FlowCollector<DataState<UserPropertiesForClevertapResponseBody>>
) {
    try {
        val response = impl.api.getTelcoStatus(userPropertiesForClevertapRequestBody)
        if (response.isSuccessful) {
            response.body()?.let {
                    // SUCCESS is emitted before the profile push, so a failed push never changes
                    // what the collector sees.
                    flowCollector.emit(DataState.SUCCESS(it))

            try {
                val profileUpdate = HashMap<String, Any>()

                // Missing numeric fields default to -1 and missing strings to "". The exception is
                // last_ride_count, which defaults to 1.
                profileUpdate["gp_star"] = it.propertiesData?.telco_loyality?.gp_star ?: -1

                profileUpdate["robi_elite"] = it.propertiesData?.telco_loyality?.robi_elite ?: -1

                profileUpdate["special_segment"] = it.propertiesData?.special_segment ?: ""

                profileUpdate["gender"] = it.propertiesData?.gender?:""

                profileUpdate["last_ride_count"] = it.propertiesData?.lt_ride_count ?: 1

                profileUpdate["card"] = it.propertiesData?.payment_options?.card ?: -1

                profileUpdate["bkash"] = it.propertiesData?.payment_options?.bkash ?: -1

                profileUpdate["nagad"] = it.propertiesData?.payment_options?.nagad ?: -1

                (impl.context as CustomerApp).cleverTapApi?.pushProfile(profileUpdate)
            } catch (e: Exception) {
                // A failed cast of impl.context or any push error is only logged here and never
                // reaches the outer catch or the collector.
                Utils.logError(e)
            }

            }
            return
        }
        flowCollector.emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { flowCollector.emit(DataState.EXCEPTION(e)) }
}
