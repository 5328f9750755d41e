/*
 * Animator listener that hands each frame of a ValueAnimator to a static AnimateRoute update,
 * picked by the type given at construction.
 */
package com.vallabex.domain.utils;

import android.animation.ValueAnimator;

public final class RouteAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final AnimateRoute route;

    public RouteAnimationListener(AnimateRoute animateRoute, int type) {
        this.type = type;
        this.route = animateRoute;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 updates the grey polyline; every other value updates the black one.
        if(type == 0)
            AnimateRoute.updateGreyPolyLine(route, valueAnimator);
        else {
            AnimateRoute.updateBlackPolyLine(route, valueAnimator);
        }
    }

}
