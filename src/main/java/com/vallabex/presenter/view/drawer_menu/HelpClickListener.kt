/*
 * Handles taps on the help screen: type 0 sends HelpActivity back through handleBack, and any
 * other type reloads its current section when one is set.
 */
package com.vallabex.presenter.view.drawer_menu

import android.view.View

class HelpClickListener(private val activity: HelpActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> activity.handleBack()
            else -> {
                val currentSection = activity.currentSection
                currentSection?.let {
                    activity.loadSection(it)
                }
            }
        }
    }

}
