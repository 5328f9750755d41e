/*
 * Text watcher for the password field: after each edit it sets the end icon's visibility and hides
 * the message view.
 */
package com.vallabex.presenter.view.bottomsheet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.vallabex.databinding.BottomsheetLayoutVerifyPasswordBinding

internal class InitView10_4(
    private val binding: BottomsheetLayoutVerifyPasswordBinding
) : TextWatcher
{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = binding.run {
        // The check is isNotEmpty, so input made only of spaces still shows the icon.
        passwordTIL.isEndIconVisible = passwordET.text.toString().isNotEmpty()
        // Clears an earlier result so it does not stay beside input that has changed.
        messageTV.visibility = View.GONE
    }
    
    override fun afterTextChanged(s: Editable) {}
}
