/*
 * Handles special-instructions pop-up results. On SUCCESS it either logs the user out or stores
 * the pop-up in Data.specialInstructionsPopUp; LOADING, FAILURE and EXCEPTION states do nothing.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data

class SpecialInstructionsPopUpObserver(private val activity: DashboardActivity):(Any?)-> Unit{
    override fun invoke(dataState: Any?) {
        dataState as DataState<*>
        when (dataState) {
            is DataState.LOADING -> {

            }

            is DataState.SUCCESS<*> -> {
                val popUp = dataState.data as SpecialInstructionsPopUp
                if (popUp.flag != null) {
                    // A flag whose toInt() value is 101 calls logoutAndResetUrls instead of
                    // storing the pop-up; any other value, or a null flag, stores it.
                    if (popUp.flag!!.toInt() == 101) {
                        activity.logoutAndResetUrls()
                    } else {
                        Data.specialInstructionsPopUp = popUp
                    }
                } else {
                    Data.specialInstructionsPopUp = popUp
                }
            }

            is DataState.FAILURE -> {

            }

            is DataState.EXCEPTION -> {
            }
        }
    }
}
