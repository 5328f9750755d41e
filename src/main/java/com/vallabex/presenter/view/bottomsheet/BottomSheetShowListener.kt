/*
 * Forces a bottom sheet dialog to open at full height, fully expanded and locked against dragging,
 * as soon as the dialog is shown. It works as the dialog's show listener: kind selects which
 * fragment type the host must be, and every branch then applies the same sizing to the Material
 * design_bottom_sheet container.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.R

class BottomSheetShowListener(
    val fragment: BottomSheetDialogFragment,
    val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Kind 0 requires a BottomSheetDiscountChoice and any other value requires a
        // BottomSheetExpressHubLocation; the casts throw ClassCastException on a mismatch, as does
        // the dialog cast if the dialog is not a BottomSheetDialog.
        when (kind) {
            0 -> {
                fragment as BottomSheetDiscountChoice
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // The params are written back so that the MATCH_PARENT height takes effect
                    // before the sheet expands.
                    bottomSheet.layoutParams = layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With dragging off, the user cannot swipe the expanded sheet down.
                    behavior.isDraggable = false
                }
            }
            else -> {
                fragment as BottomSheetExpressHubLocation
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false
                }
            }
        }
    }
}
