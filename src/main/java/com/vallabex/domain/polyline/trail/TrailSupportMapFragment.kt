/*
 * Builds the fragment's view by placing the map view from SupportMapFragment, and then a
 * RouteOverlayView, inside a TouchableWrapper that onCreateView returns as the root. getView is
 * overridden to return the inner map container instead of that root. touchWrapper stays public so
 * other code can reach the wrapper.
 */
package com.vallabex.domain.polyline.trail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.SupportMapFragment
import com.vallabex.domain.utils.ui_helper.TouchableWrapper

class TrailSupportMapFragment : SupportMapFragment() {
    private var mapContainer: FrameLayout? = null
    private var overlayView: RouteOverlayView? = null
    var touchWrapper: TouchableWrapper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the superclass view is not a FrameLayout.
        mapContainer = super.onCreateView(inflater, container, savedInstanceState) as FrameLayout?
        overlayView = RouteOverlayView(requireActivity().applicationContext)

        touchWrapper = TouchableWrapper(requireActivity().applicationContext).apply {
            addView(mapContainer)
        }

        touchWrapper?.addView(overlayView)

        return touchWrapper as TouchableWrapper
    }

    override fun getView(): View? {
        return mapContainer
    }
}
