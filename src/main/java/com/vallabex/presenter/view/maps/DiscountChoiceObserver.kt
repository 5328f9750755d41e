/*
 * Reacts to each state of the discount-choice request on the map screen and decides which discount
 * the ride sheet works with. On success it reads the response's referral flag and promo campaigns
 * and hands a decision of merged-or-not, type and list to CheckDiscountDataLambda. On failure or
 * exception it sets the activity's couponCode to "NONE" and reloads services through
 * initialRideSheet itself. Loading is only logged.
 */
package com.vallabex.presenter.view.maps

import android.util.Log
import com.vallabex.data.networkPojo.discount_choice.DiscountChoice
import com.vallabex.data.networkPojo.discount_choice.DiscountChoiceResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import timber.log.Timber

internal class DiscountChoiceObserver(private val activity: MapScreenActivity)
    : (DataState<DiscountChoiceResponse?>) -> Unit {

    override fun invoke(state: DataState<DiscountChoiceResponse?>) {
        when (state) {
            is DataState.LOADING -> {
                Timber.d("discountChoiceObserver LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("discountChoiceObserver SUCCESS")
                // touches the view model before the discount check
                activity.homeViewModel
                // Every outcome below, including the catch, calls this lambda with three values: a
                // flag for whether a merged campaign list is passed, a discount type string, and
                // that list or null.
                val checkDiscountData = CheckDiscountDataLambda(activity)
                try {
                    val discountChoiceResponse = state.data
                    discountChoiceResponse?.data?.let {
                        // A referral check takes priority over any campaigns and reports "PROMO"
                        // with no list.
                        if(it.referralCheck){
                            checkDiscountData(false,"PROMO",null)
                        }
                        else if (!it.arrayOfPromoCampaigns.isNullOrEmpty()) {
                            // The first two campaigns must both have non-empty info, and size is
                            // checked before index 1 is read. Example: campaigns [A(info=[x,y]),
                            // B(info=[z])] give the list [x,y,z] and the flag true.
                            if(!it.arrayOfPromoCampaigns?.get(0)?.info.isNullOrEmpty()
                                && it.arrayOfPromoCampaigns?.size!! >1 &&
                                !it.arrayOfPromoCampaigns?.get(1)?.info.isNullOrEmpty()){
                                //two promo campaign presents
                                var discountList= arrayListOf<DiscountChoice>()

                                // All campaigns are merged, not only the first two, and a campaign
                                // whose info is null adds nothing.
                                it.arrayOfPromoCampaigns?.forEach { arrayOfPromoCampaigns ->
                                    arrayOfPromoCampaigns.info?.let { it1 ->
                                        discountList.addAll(
                                            it1
                                        )
                                    }
                                }

                                checkDiscountData(true,"PROMO",discountList)
                            }
                            else  if (!it.arrayOfPromoCampaigns?.get(0)?.info.isNullOrEmpty()) {
                                // Only the first campaign has info, so the type of its first entry
                                // is used, falling back to "NONE" when that type is null.
                                checkDiscountData(
                                    false,
                                    it.arrayOfPromoCampaigns?.get(0)?.info?.get(0)?.type
                                        ?: "NONE",
                                    null
                                )
                            }
                            else if (it.arrayOfPromoCampaigns?.size!! > 1
                                &&!it.arrayOfPromoCampaigns?.get(1)?.info.isNullOrEmpty()
                            ) {
                                // The first campaign's info is empty or null here, so the first
                                // entry of the second campaign decides the type.
                                checkDiscountData(
                                    false,
                                    it.arrayOfPromoCampaigns?.get(1)?.info?.get(0)?.type
                                        ?: "NONE",
                                    null
                                )
                            }
                            else {
                                checkDiscountData(
                                    false,
                                    "NONE",
                                    null
                                )
                            }
                        } else {
                            checkDiscountData(false, "NONE",null)
                        }
                    } ?: checkDiscountData(false, "NONE",null)
                } catch (e: Exception) {
                    // Any exception while reading the response is logged and treated as no
                    // discount.
                    e.printStackTrace()
                    Log.d("ERROR_DISCOUNT", e.message.toString())
                    checkDiscountData(false, "NONE",null)
                }
            }
            is DataState.FAILURE -> {
                Timber.d("discountChoiceObserver FAILURE")
                // Failure bypasses the lambda: the coupon is reset and the service list is fetched
                // directly.
                activity.couponCode = "NONE"
                activity.initialRideSheet.fetchAllServices()
            }
            is DataState.EXCEPTION -> {
                Timber.d("discountChoiceObserver EXCEPTION")
                Utils.logError(state.exception)
                activity.couponCode = "NONE"
                activity.initialRideSheet.fetchAllServices()
            }
        }
    }
}
