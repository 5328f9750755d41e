/*
 * Click handler that collapses the map screen's bottom sheet; bottomSheetBehavior must already be
 * set or this throws.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class CollapseBottomSheetListener(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
