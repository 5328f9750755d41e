/*
 * Shows or hides the soft keyboard for the search fields, chosen by the action code given at
 * construction. Being a Runnable, it can be posted to run later.
 */
package com.vallabex.presenter.view.search

import android.content.Context
import android.view.inputmethod.InputMethodManager

class SoftInputRunnable(private val activity: SearchActivityNew,
                        private val action: Int
) : Runnable{
    override fun run() {
        when(action){
            // Action 0 shows the keyboard for the destination field.
            0 ->{
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.etLocationDest, 0)
            }
            // Action 1 hides it, using the destination field's window token.
            1 ->{
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.binding.etLocationDest.windowToken, 0)
            }
            else ->{
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.etLocation, 0)
            }
        }
    }
}
