/*
 * Reads and writes one preference entry for the language. On setLocale it also switches the
 * process default locale and the given context's resources to that language.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app language: kept under CURRENT_LANG in the "Prefs" file (the key the language screen
 * writes) and applied to the resources of the context it is given.
 */
object LocaleHelper {
    private const val KEY = "CURRENT_LANG"

    private fun store(context: Context) = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** The chosen language, or "" when none was chosen yet. */
    fun getSelectedLanguage(context: Context): String = store(context).getString(KEY, "") ?: ""

    /** The chosen language, or defaultLanguage when none was chosen yet. */
    fun getLanguage(context: Context, defaultLanguage: String): String =
        store(context).getString(KEY, defaultLanguage) ?: defaultLanguage

    fun getLanguage2(context: Context, defaultLanguage: String): String = getLanguage(context, defaultLanguage)

    /** Stores the language and switches the context's resources to it; a blank one changes nothing. */
    fun setLocale(context: Context, language: String?): Context {
        if (language.isNullOrBlank()) return context
        // The choice is stored before it is applied, so it persists even though only this
        // context's resources change now.
        store(context).edit().putString(KEY, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // updateConfiguration changes the resources in place, which is why the same context is
        // returned instead of a newly configured one.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }
}
