package com.vallabex.domain.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Singleton

@Singleton
class Prefs {

    companion object {

        /**
         * Both must be assigned before any call here, or lateinit access throws.
         */
        lateinit var preferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
        private val gson = Gson()

        fun getInt2(default: Int, key: String): Int {
            return preferences.getInt(key, default)
        }

        /**
         * Returns null when the key is absent. Stored JSON that Gson cannot map to clazz surfaces
         * as IllegalArgumentException.
         */
        fun getObject(clazz: Class<*>?, key: String?): Any? {
            val json = preferences.getString(key, null)
            if (json != null) {
                try {
                    return gson.fromJson(json, clazz)
                } catch (e: Exception) {
                    throw java.lang.IllegalArgumentException("Object storaged with key $key is instanceof other class")
                }
            }
            return null
        }

        fun getString2(key: String, defValue: String?): String? {
            return preferences.getString(key, defValue)
        }

        fun remove2(key: String?) {
            // apply updates memory at once and writes to disk in the background.
            editor.remove(key).apply()
        }

        fun putInt2(value: Int, key: String) {
            editor.putInt(key, value).apply()
        }

        fun putLong2(value: Long, key: String?) {
            editor.putLong(key, value).apply()
        }

        fun putObject(`object`: Any?, key: String?) {
            require(`object` != null) { "object is null" }
            // Only the empty string is rejected, so a null key passes this check.
            require(key != "") { "key is empty or null" }
            editor.putString(key, gson.toJson(`object`)).apply()
        }

        fun putString2(key: String, defValue: String?) {
            editor.putString(key, defValue).apply()
        }

    }
}
