package com.vallabex.domain.polyline.trail

import android.content.Context
import android.view.View

/**
 * The layer TrailSupportMapFragment lays over the map for route animations. Nothing draws on it
 * in this app, so it stays transparent and, not being clickable, leaves every touch to the map
 * below.
 */
class RouteOverlayView(context: Context) : View(context)
