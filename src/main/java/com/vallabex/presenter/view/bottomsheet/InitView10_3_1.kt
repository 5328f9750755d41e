/*
 * Reads the password field when the view is clicked and passes it, with the message view, to the
 * sheet's listener. Blank input shows a long toast instead.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import android.widget.Toast
import com.vallabex.databinding.BottomsheetLayoutVerifyPasswordBinding

internal class InitView10_3_1(
    private val binding: BottomsheetLayoutVerifyPasswordBinding,
    private val master: BottomSheetDialogMaster
) : (View) -> Unit
{
    override fun invoke(it: View): Unit = master.run {
        // The qualified this picks this class's binding rather than anything reachable through
        // master inside run.
        val password = this@InitView10_3_1.binding.passwordET.text.toString()
        // If the listener is null, a non-blank password is dropped without any feedback.
        if (password.isNotBlank()) actionListener?.showPasswordMessage(this@InitView10_3_1.binding.messageTV, password)
        else Toast.makeText(requireContext(), "Please insert your password", Toast.LENGTH_LONG)
            .show()
    }
}
