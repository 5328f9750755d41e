/*
 * Exposes SharedPreferences reads and writes through one shared reader and editor. Each instance
 * method forwards to a companion method, so injected and static callers touch the same storage.
 * Writes are applied asynchronously with apply(), and objects are stored as Gson JSON strings.
 * Both lateinit fields must be assigned before the first call, or access throws
 * UninitializedPropertyAccessException.
 */
package com.vallabex.domain.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Singleton

/**
 * The app's settings file "Prefs". The companion holds the file and its editor (set where the
 * Dagger graph first provides Prefs); an instance offers the same reads and writes to callers that
 * hold the injected Prefs.
 */
@Singleton
class Prefs {

    val editor: SharedPreferences.Editor get() = Companion.editor
    /**
     * Stored as an int under "notification_count", and reads 0 until it is first set.
     */
    var notification_count: Int
        get() = getInt2(0, "notification_count")
        set(value) = putInt2(value, "notification_count")

    fun getString(key: String, defValue: String?) = Companion.getString(key, defValue)
    fun putString(key: String, value: String?) = Companion.putString(key, value)
    fun set(key: String, value: String?) = putString(key, value)
    fun getString2(key: String, defValue: String?) = Companion.getString2(key, defValue)
    fun putString2(key: String, defValue: String?) = Companion.putString2(key, defValue)
    /**
     * Takes key first, but forwards to the companion's default-first order. The companion's own
     * getInt is also default first, so check the order when calling.
     */
    fun getInt(key: String, default: Int) = Companion.getInt2(default, key)
    fun putInt(key: String, value: Int) = Companion.putInt2(value, key)
    fun getInt2(default: Int, key: String) = Companion.getInt2(default, key)
    fun putInt2(value: Int, key: String) = Companion.putInt2(value, key)
    /**
     * Unlike putString and putInt, both long writers take the value before the key.
     */
    fun putLong(value: Long, key: String?) = Companion.putLong2(value, key)
    fun putLong2(value: Long, key: String?) = Companion.putLong2(value, key)
    fun remove(key: String?) = Companion.remove2(key)
    fun remove2(key: String?) = Companion.remove2(key)
    fun removeFromPrefs(key: String?) = Companion.remove2(key)
    fun <T> getObject(clazz: Class<T>?, key: String?) = Companion.getObject(clazz, key)
    fun <T> get(clazz: Class<T>?, key: String?) = Companion.getObject(clazz, key)

    companion object {

        lateinit var sharedPreferences: SharedPreferences
        // Renaming the JVM getter avoids a signature clash with the explicit getEditor() function
        // below.
        @get:JvmName("editorOf")
        lateinit var editor: SharedPreferences.Editor
        private val gson = Gson()

        fun getPreferences() = sharedPreferences
        fun getEditor() = editor
        fun getString(key: String, defValue: String?) = getString2(key, defValue)
        fun putString(key: String, value: String?) = putString2(key, value)
        fun getInt(default: Int, key: String) = getInt2(default, key)

        fun getInt2(default: Int, key: String): Int {
            return sharedPreferences.getInt(key, default)
        }

        // A missing key gives null. Stored text that Gson cannot turn into clazz is rethrown as
        // IllegalArgumentException naming the key.
        fun <T> getObject(clazz: Class<T>?, key: String?): T? {
            val json = sharedPreferences.getString(key, null)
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
            return sharedPreferences.getString(key, defValue)
        }

        // Like every write here, apply() updates memory at once and disk later, with no success
        // result.
        fun remove2(key: String?) {
            editor.remove(key).apply()
        }

        fun putInt2(value: Int, key: String) {
            editor.putInt(key, value).apply()
        }

        fun putLong2(value: Long, key: String?) {
            editor.putLong(key, value).apply()
        }

        // A null object fails the require with IllegalArgumentException before anything is
        // written.
        fun putObject(`object`: Any?, key: String?) {
            require(`object` != null) { "object is null" }
            require(key != "") { "key is empty or null" }
            editor.putString(key, gson.toJson(`object`)).apply()
        }

        fun putString2(key: String, defValue: String?) {
            editor.putString(key, defValue).apply()
        }

    }
}
