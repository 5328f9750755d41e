/*
 * Starts AboutUsActivity with the extra "type" set to "parcel", without calling dismissSheet.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity

internal class OpenAboutUsParcelClick(private val master: BottomSheetDialogMaster): (android.view.View) -> kotlin.Unit {

    override fun invoke(it: android.view.View) {

        // When the master has no context, nothing is launched and the click does nothing.
        master.context?.let {
            val intent = Intent(master.context, AboutUsActivity::class.java)
            intent.putExtra("type", "parcel")
            it.startActivity(intent)
        }
    }
}
