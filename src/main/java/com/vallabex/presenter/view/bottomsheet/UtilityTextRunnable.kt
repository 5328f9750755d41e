/*
 * Cycles the bottom sheet's utility text, using the sheet's retryCount as the list index and
 * re-posting itself on the sheet's utilityHandler.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.domain.utils.Utils

// Shows the utility texts one after another, moving to the next one every 5 seconds.
class UtilityTextRunnable(
    private val bottomSheet: InitialRideBottomSheet,
    private val utilityTexts: List<String>
)
    : Runnable{
    override fun run() {
        try {
            // Wraps back to the first text once the count reaches the list size; with 3 texts, a
            // count of 3 resets to 0.
            if(bottomSheet.retryCount>=utilityTexts.size)
                bottomSheet.retryCount = 0
            var utilityText:String?=null
            // For an empty list getOrNull returns null, so the text is left unchanged.
            utilityText = utilityTexts.getOrNull(bottomSheet.retryCount)
            utilityText?.let{
                bottomSheet.binding.carTextLayout.utilityText.text = it
            }
            bottomSheet.retryCount++
            bottomSheet.utilityHandler!!.postDelayed(this,5000L)
        }catch (e:Exception){
            Utils.logError(e)
        }
    }

}
