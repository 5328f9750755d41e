/*
 * Forwards a Material picker's confirmed selection unchanged to the supplied lambda. Type 0 and
 * every other type take the same path.
 */
package com.vallabex.presenter.view.activity

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PositiveButtonClickListener(
    private val type: Int,
    private val listener: (selection: Any?) -> Unit
): MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any?) {
        when (type) {
            0 -> listener(selection)
            else -> listener(selection)
        }
    }

}
