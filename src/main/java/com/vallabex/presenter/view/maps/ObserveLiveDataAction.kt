/*
 * Handles each string update by showing it as a message, then finishing the screen when the string
 * parses as JSON whose flag is 5.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Utils
import org.json.JSONObject

internal class ObserveLiveDataAction(
    private val driver: ChooseDriver,
) : (String?) -> Unit {

    override fun invoke(s: String?) {
        s?.let {
            try {
                // The message is shown before parsing, so text that is not JSON still appears and
                // its parse error is only logged.
                driver.showMessage(it, null, null)
                val j = JSONObject(it)
                if (j.has("flag")) {
                    val flag = j.getInt("flag")
                    if (flag == 5) {
                        driver.finish()
                    }
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
    }
}
