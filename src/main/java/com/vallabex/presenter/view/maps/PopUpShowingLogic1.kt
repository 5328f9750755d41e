/*
 * Callback that passes an Int response, together with the stored message, to
 * showSpecialInstructionPopUp.
 */
package com.vallabex.presenter.view.maps

class PopUpShowingLogic1(private val activity: MapScreenActivity, private val message: String) :
    (Int) -> Unit {
    override fun invoke(response: Int) {
        activity.showSpecialInstructionPopUp(response, message)
    }

}
