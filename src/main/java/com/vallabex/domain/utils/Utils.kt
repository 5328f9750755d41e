/*
 * Gathers helpers shared across screens: parsing Bengali digits, formatting dates and times,
 * choosing payment texts and icons by payment code, signing the stored access token, toggling the
 * keyboard and reporting errors. convertPaymentCode produces the string codes that the message
 * helpers match on. logError is the error sink for the other helpers and for SystemInfoActivity.
 */
package com.vallabex.domain.utils

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.common.util.Hex
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.auth.ResetPasswordActivity
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.json.JSONTokener
import timber.log.Timber

object Utils
{
    fun parseBanglaNumber( banglaNumber: String?): Double
    {
        val englishNumber = StringBuilder()
        for (character in banglaNumber!!.indices)
        {
            when
            {
                banglaNumber[character] == 0x09e6.toChar() -> englishNumber.append('0')
                banglaNumber[character] == 0x09e7.toChar() -> englishNumber.append('1')
                banglaNumber[character] == 0x09e8.toChar() -> englishNumber.append('2')
                banglaNumber[character] == 0x09e9.toChar() -> englishNumber.append('3')
                banglaNumber[character] == 0x09ea.toChar() -> englishNumber.append('4')
                banglaNumber[character] == 0x09eb.toChar() -> englishNumber.append('5')
                banglaNumber[character] == 0x09ec.toChar() -> englishNumber.append('6')
                banglaNumber[character] == 0x09ed.toChar() -> englishNumber.append('7')
                banglaNumber[character] == 0x09ee.toChar() -> englishNumber.append('8')
                banglaNumber[character] == 0x09ef.toChar() -> englishNumber.append('9')
                else -> englishNumber.append(banglaNumber[character])
            }
        }
        return if (englishNumber.isEmpty()) 0.0
        else englishNumber.toString().toDouble()
    }


    // compares number + 1 against the precision; -1 itself yields 0
    fun sign(number: Double): Int
    {
        // Traces: 0.5 gives 1.5, so 1; -1.5 gives -0.5, so -1; -0.99999995 gives 5e-8, below the
        // tolerance, so -1.
        val precision: Double = 0.0000001
        var sign = 0
        if (number == -1.0)
        {
            //The argument is -1 so leave sign at zero
        }
        else if (number + 1 > precision)
        {
            sign = 1
        }
        else if (number + 1 < precision)
        {
            sign = -1
        }
        return sign
    }

    fun hideLoader(context: ResetPasswordActivity, spin_kit: ProgressBar)
    {
        spin_kit.visibility = View.GONE
        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
        context.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun getAccessToken(context: Context): String {
        // Opens the "Prefs" file through the context, so this does not depend on Prefs' lateinit
        // fields. A missing token gives an empty string.
        val preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        return preferences.getString("access_token", "") ?: ""
    }

    fun getUniqueDeviceId(context: Context): String {
        // Also caches ANDROID_ID in Data.uniqueDeviceId.
        Data.uniqueDeviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return Data.uniqueDeviceId
    }

    fun formatDate(strCurrentDate: String): String {
        if (strCurrentDate.isBlank()) return ""
        var outputPattern = "dd MMM, hh:mm a"
        // or use any other format
        var inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        // The quoted 'Z' is matched as a plain letter, so the time is read in the device's default
        // zone. Input that does not match makes parse throw ParseException, which is not caught
        // here.
        var inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
        var outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)

        var date: Date? = null
        var str: String = strCurrentDate
        date = inputFormat.parse(strCurrentDate)
        if (date != null) {
            str = outputFormat.format(date)
        }
        return str;
    }

    fun getLocale(context: Context): String {
        // An unset or empty language falls back to "en".
        if (TextUtils.isEmpty(LocaleHelper.getSelectedLanguage(context))) {
            Timber.d("locale default")
            return "en"
        }
        Timber.tag("locale").d(LocaleHelper.getSelectedLanguage(context))
        return LocaleHelper.getSelectedLanguage(context)
    }

    // Null or unknown codes take the else branch. Non-instant failures add "or pay by cash" to
    // every non-cash code; code "0" reads the same in both modes.
    fun getPaymentFailureMessage(paymentMethodNo: String?, is_instant_payment: Boolean): String {
        if (is_instant_payment) {
            return when (paymentMethodNo) {
                "-3" -> "Your bKash payment was not successful"
                "1" -> "Your card payment was not successful, please try again"
                "2" -> "Your VallabexMiles™ payment was not successful, please try again"
                "5" -> "Your Nagad payment was not successful, please try again"
                "0" -> "Your cash payment was not successful, please try again"
                "3" -> "Your Vallabex for Business payment was not successful, please try again"
                else ->  "Your payment was not successful, please try again"
            }
        } else {
            return when (paymentMethodNo) {
                "-3" -> "Your bKash payment was not successful, please try again or pay by cash"
                "1" -> "Your card payment was not successful, please try again or pay by cash"
                "2" -> "Your VallabexMiles™ payment was not successful, please try again or pay by cash"
                "5" -> "Your Nagad payment was not successful, please try again or pay by cash"
                "0" -> "Your cash payment was not successful, please try again"
                "3" -> "Your Vallabex for Business payment was not successful, please try again or pay by cash"
                else ->  "Your payment was not successful, please try again or pay by cash"
            }
        }
    }

    // Adds codes "6" and "7" to the failure set, and any other value, including null, gets the
    // generic text.
    fun getPaymentSuccessMessage(paymentMethodNo: String?): String {
        return when (paymentMethodNo) {
            "-3" -> "Your bKash payment was completed successfully"
            "1" -> "Your card payment was completed successfully"
            "2" -> "Your VallabexMiles™ payment was completed successfully"
            "5" -> "Your Nagad payment was completed successfully"
            "0" -> "Your cash payment was completed successfully"
            "3" -> "Your Vallabex for Business payment was completed successfully"
            "6" -> "Your SSL Commerz payment was completed successfully"
            "7" -> "Your Amex payment was completed successfully"
            else ->  "Your payment was completed successfully"
        }
    }

    // Signs the stored access token with HMAC-SHA256 under secretKey's UTF-8 bytes and returns
    // lowercase hex: 64 characters for the 32-byte digest. If HmacSHA256 is unavailable, the Mac
    // stays null and the result is "".
    fun hmacSha256(context: Context, secretKey: String): String {
        var sha256Hmac: Mac? = null
        try {
            sha256Hmac = Mac.getInstance("HmacSHA256")
        } catch (nsa: NoSuchAlgorithmException) {
            Timber.d("hashHmac: %s", nsa.toString())
            logError(nsa)
        }
        if (sha256Hmac != null) {
            try {
                val key: SecretKeySpec = SecretKeySpec(
                    secretKey.toByteArray(Charsets.UTF_8),
                    "HmacSHA256"
                )
                sha256Hmac.init(key)
            } catch (ike: InvalidKeyException) {
                Timber.d("hashHmac: %s", ike.toString())
                logError(ike)
            }
        }
        val data: ByteArray? = sha256Hmac?.doFinal(
            getAccessToken(context).toByteArray(
                Charsets.UTF_8
            )
        )
        return Hex.bytesToStringLowercase(data ?: ByteArray(0))
    }

    fun hideKeyboard (activity: Activity, editText: View) {
        try {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the view's window token, and failures are logged rather than thrown.
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            logError(e)
        }
    }

    // Only a JSON object passes; arrays, bare values and empty or malformed text make the
    // constructor throw, so the result is false.
    fun isValidJson(jsonString: String): Boolean {
        return try {
            JSONObject(JSONTokener(jsonString))
            true
        } catch (e: Exception) {
            false
        }
    }

    // making payment method code
    fun convertPaymentCode(paymentMethod: Int): String {
        Log.d("PAYMENT_CHNG", "Initial: $paymentMethod")
        // 1 and 2 both give "1", -2 gives "2" and -1 gives "0". The values -5, -3 and 5 to 8 keep
        // their number, and anything else, for example 0 or 4, gives "3".
        val paymentCode = when(paymentMethod) {
            1, 2 -> "1"
            -5 -> "-5"
            -3 -> "-3"
            -2 -> "2"
            5 -> "5"
            6 -> "6"
            7 -> "7"
            8 -> "8"
            -1 -> "0"
            else -> "3"
        }
        Log.d("PAYMENT_CHNG", "Final Connversion: $paymentCode")

        return paymentCode
    }


    // Prints the trace, then sends it to Crashlytics. Any error while reporting is swallowed, so
    // callers can use this inside catch blocks.
    fun logError(e: Throwable)
    {
        e.printStackTrace()
        if ("LIVE".equals("live", ignoreCase = true))
        {
            try
            {
                val userData = Data.userData
                // Without braces, this guards only setUserId; recordException runs whether a phone
                // number exists or not.
                if (userData?.phoneNo != null)
                FirebaseCrashlytics.getInstance().setUserId(userData.phoneNo!!)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            catch (ex: Exception)
            {
            }
        }
    }

    // for displaying payment method
    fun bindPaymentMethod(context: Context?, paymentMethodImage: ImageView?, paymentMethodText: TextView?,  paymentMethod: Int) {
        // Matches the decimal text of the code, so -3 matches "-3". Codes "8" and "-5" set only
        // the label and keep the current image. Unmatched codes get the fallback image and an
        // empty label. A null context sets the label to null.
        val formattedPayment = "$paymentMethod"
        val defaultPaymentMethod = PaymentMethod.CASH
        if (formattedPayment == "1") {
            paymentMethodImage?.setImageResource(2131231463)
            paymentMethodText?.text = context?.getString(2131951764)
        } else if (formattedPayment == "-3") {
            paymentMethodImage?.setImageResource(2131231462)
            paymentMethodText?.text = context?.getString(2131951725)
        } else if (formattedPayment == "7") {
            paymentMethodImage?.setImageResource(2131230860)
            paymentMethodText?.text = "Amex"
        } else if (formattedPayment == "5") {
            paymentMethodImage?.setImageResource(2131231465)
            paymentMethodText?.text = context?.getString(2131952248)
        } else if (formattedPayment == "3") {
            paymentMethodImage?.setImageResource(2131231466)
            paymentMethodText?.text = context?.getString(2131951863)
        } else if (formattedPayment == "0") {
            paymentMethodImage?.setImageResource(2131231464)
            paymentMethodText?.text = context?.getString(2131951770)
        } else if (formattedPayment == "8") {
            paymentMethodText?.text = "Admin Payment"
        } else if (formattedPayment == "2") {
            paymentMethodImage?.setImageResource(2131231467)
            paymentMethodText?.text = context?.getString(2131952299)
        } else if (formattedPayment == "-5") {
            paymentMethodText?.text = "MTB Bank"
        } else if (formattedPayment == "6") {
            paymentMethodImage?.setImageResource(2131231468)
            paymentMethodText?.text = context?.getString(2131952598)
        } else if (formattedPayment == "") {
            paymentMethodImage?.setImageResource(2131231515)
            paymentMethodText?.text = ""
        } else {
            paymentMethodImage?.setImageResource(2131231515)
            paymentMethodText?.text = ""
        }
    }

    fun showKeyboard (activity: Activity, editText: AppCompatEditText) {
        try {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Failures are printed and logged, not thrown.
            imm.showSoftInput(editText, 0)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            logError(e)
        }
    }

    fun formatTime(hour: Int?, minutes: Int?): String {
        // 14 and 5 give "14:5", which parses as 14:05 and prints "02:05 PM". A null part makes
        // text like "null:5" that fails to parse, so the error is logged and "" is returned.
        // Parsing is lenient, so hour 25 rolls over to "01:00 AM".
        val sourceTime = "$hour:$minutes"
        var targetTimeFormatted = ""
        try {

            val sourceFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val targetFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val date = sourceFormat.parse(sourceTime)
            targetTimeFormatted = targetFormat.format(date ?: "")

        } catch (e: Exception) {
            logError(e)
        }
        return targetTimeFormatted
    }
}

/** Closes the progress dialog the screen shows while a request runs. */
fun BaseActivity.outProgressDialog() = dismissProgressDialog()
