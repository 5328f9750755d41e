/*
 * Takes the result of a discount check and records the coupon type on the activity. It then opens
 * a bottom sheet of discount choices only when a choice should be shown and the list is non-null;
 * in every other case it asks the initial ride sheet to fetch all services.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.discount_choice.DiscountChoice
import com.vallabex.presenter.view.bottomsheet.BottomSheetDiscountChoice
import kotlin.jvm.internal.Lambda

internal class CheckDiscountDataLambda(private val activity: MapScreenActivity) :
    Lambda<Unit>(3), (Boolean, String, ArrayList<*>?) -> Unit {
    override fun invoke(showChoice: Boolean, type: String, list: ArrayList<*>?) {
        // The coupon type is stored before branching, so it is set on every path.
        activity.couponCode = type
        val sheet = activity.initialRideSheet
        if (showChoice) {
            if (list != null) {
                BottomSheetDiscountChoice(
                    list as ArrayList<DiscountChoice>,
                    ShowDiscountChoicePopupDialog1(activity),
                    ShowDiscountChoicePopupDialog2(activity)
                ).show(activity.supportFragmentManager, "TAG")
            } else sheet.fetchAllServices()
        } else sheet.fetchAllServices()
    }
}
