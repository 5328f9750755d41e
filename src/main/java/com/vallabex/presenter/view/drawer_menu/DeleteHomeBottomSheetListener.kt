/*
 * Handles the bottom sheet for deleting the saved home place; only onActionJ acts, and the value,
 * text and negative callbacks are empty.
 */
package com.vallabex.presenter.view.drawer_menu

import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class DeleteHomeBottomSheetListener(private val activity: SettingsActivity) :
    BottomSheetActionListener {
    override fun onValueAction(valueString: String) {
    }

    override fun onTextAction(textString: String) {
    }

    override fun onNegativeAction() {
    }

    override fun onActionJ() {
        // Clears memory, the favourite_home preference and the view together, which leaves the
        // state onResume shows when that preference is empty.
        Data.favouriteHome = ""
        activity.viewModel.remove("favourite_home")
        activity.binding.homeAddressTV.setText(R.string.settings_activity_favourite_place_hint)
        activity.binding.deleteHomeTV.visibility = View.GONE
    }

}
