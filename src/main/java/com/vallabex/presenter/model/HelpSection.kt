/*
 * Each row bundles a section id with a title string resource and a built-in platform icon, and
 * callers read them through the three accessors.
 */
package com.vallabex.presenter.model

import android.content.res.Resources
import com.vallabex.R

/**
 * The rows of the help screen. sectionId is the section /get_information serves (help 0, FAQ 1,
 * privacy 2, terms 3, the numbers the about screen uses too); the contact rows show the help page.
 */
enum class HelpSection(private val id: Int, private val titleRes: Int, private val icon: Int) {
    MAIL_US(0, R.string.email, android.R.drawable.ic_dialog_email),
    FAQ(1, R.string.faq, android.R.drawable.ic_menu_help),
    ABOUT(0, R.string.about_us, android.R.drawable.ic_menu_info_details),
    CALL_US(0, R.string.ph_call, android.R.drawable.ic_menu_call),
    TERMS(3, R.string.term_and_condition, android.R.drawable.ic_menu_agenda),
    PRIVACY(2, R.string.privacy_policy, android.R.drawable.ic_lock_lock);

    /**
     * Several rows share 0, so the id does not tell rows apart; compare the constants themselves
     * instead.
     */
    fun sectionId(): Int = id
    fun title(resources: Resources): String = resources.getString(titleRes)
    fun iconRes(): Int = icon
}
