/*
 * Reads device details by running getprop and uname as shell processes, and checks
 * android.os.Build fields to flag an emulator. Failures go to Utils.logError and do not propagate:
 * getProp returns null and getUname returns text starting with "ERROR: ". The emulator check
 * reports its result as the string "1" or "0".
 */
package com.vallabex.domain.utils

import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SystemInfoActivity
{
    fun getProp(property: String): String? {
        var reader: BufferedReader? = null
        try {
            // Starts a separate getprop process and keeps only its first output line, which is
            // null when there is no output.
            val proc = Runtime.getRuntime().exec("getprop $property")
            reader = BufferedReader(InputStreamReader(proc.inputStream), 1024)
            val value = reader.readLine()
            reader.close()
            return value
        } catch (e: IOException) {
            Utils.logError(e)
            return null
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Utils.logError(e)
                }

            }
        }
    }

    fun getUname(): String? {
        var uname = ""
        try {
            val proc = Runtime.getRuntime().exec("uname -a")
            // waitFor blocks until uname exits. A nonzero exit code reads the error stream
            // instead, so some text is still returned.
            val ins = if (proc.waitFor() == 0) proc.inputStream else proc.errorStream
            val reader = BufferedReader(InputStreamReader(ins), 1024)
            uname = reader.readLine()
            reader.close()
        } catch (e: Exception) {
            Utils.logError(e)
            uname = "ERROR: " + e.message
        }

        return uname
    }

    fun checkEmulator(): String {
        // && binds tighter than ||, so the brand and device checks must both hold, while each
        // other test returns "1" on its own.
        if (Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("unknown") || "google_sdk".contains(Build.MODEL) || "Emulator".contains(
                Build.MODEL
            ) || "Android SDK built for x86".contains(Build.MODEL) || "Genymotion".contains(Build.MANUFACTURER) || Build.BRAND.contains(
                "generic"
            ) && Build.DEVICE.contains("generic")
        ) {
            return "1"
        }
        val result = "google_sdk" == Build.PRODUCT
        return if (!result) "0" else "1"

    }
}
