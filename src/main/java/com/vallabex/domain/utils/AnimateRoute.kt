/*
 * Draws a route on a GoogleMap and animates it with two stacked polylines. startAnimation reads
 * the system animation scales. If animations are off, it draws the whole route at once; otherwise
 * createAnimSet resets both AnimatorSets and addAnimators fills them. The first set grows the
 * black line point by point and then trims it from the start. The second set fades the line from
 * grey to black, trims it again and restarts itself when it ends. The companion helpers read and
 * write the polylines held by the instance.
 */
package com.vallabex.domain.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.vallabex.domain.polyline.RouteEvaluator

import timber.log.Timber

class AnimateRoute(
    private val googleMap: GoogleMap?,
    private val route: List<LatLng>?,
    private val routeWidth: Float,
    private val context : Context
) {

    /**
     * Plays the one-time draw-in, and its end listener starts secondLoopRunAnimSet. Both sets stay
     * null until createAnimSet runs, and addAnimators touches them only through safe calls.
     */
    private var firstRunAnimSet: AnimatorSet? = null
    /**
     * Loops without end, because its own end listener restarts it until createAnimSet removes the
     * listeners.
     */
    private var secondLoopRunAnimSet: AnimatorSet? = null
    /**
     * After the draw-in, the grey line holds the drawn path; the black line is the one being
     * animated above it.
     */
    private var greyPolyLine: Polyline? = null
    private var blackPolyLine: Polyline? = null
    private val GREY = Color.parseColor("#FFA7A6A6")

    private fun addAnimators() {
        // Width is 1% of routeWidth, so a routeWidth of 800 gives 8f. route must hold at least one
        // point, because route[0] seeds the polyline.
        val polylineWidth = (routeWidth * 0.01).toFloat()
        greyPolyLine = googleMap?.addPolyline(
            PolylineOptions()
                .add(route!![0])
                .width(polylineWidth)
                .color(GREY)
                .startCap(RoundCap())
                .endCap(RoundCap())
                .jointType(JointType.ROUND)
        )
        // zIndex 2 keeps the grey line under the black line, which sits at 3.
        greyPolyLine?.zIndex = 2.0f
        blackPolyLine = googleMap?.addPolyline(
            PolylineOptions()
                .add(route!![0])
                .width(polylineWidth)
                .color(Color.BLACK)
                .startCap(RoundCap())
                .endCap(RoundCap())
                .jointType(JointType.ROUND)
        )
        blackPolyLine?.zIndex = 3.0f
        // This is the trim phase. Values 0..100 drive updateGreyPolyLine, which hands the black
        // line the grey points left after dropping that share from the front.
        val blackPolylineAnimation = ValueAnimator.ofInt(0, 100)
        blackPolylineAnimation.apply {
            duration = 2000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                updateGreyPolyLine(this@AnimateRoute, it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // Black takes grey's colour and grey's points, so the next loop fades in from a
                // grey line.
                override fun onAnimationEnd(animator: Animator) {
                    blackPolyLine?.color = GREY
                    greyPolyLine?.points?.let { blackPolyLine?.points = it }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

        // Fades the black line from GREY to black over 300 ms before each repeated trim.
        val blackColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), GREY, Color.BLACK)
        blackColorAnimation.apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            addUpdateListener {
                updateBlackPolyLine(this@AnimateRoute, it)
            }
        }
        val latLngList: List<LatLng> = route!!
        // ObjectAnimator reaches setRouteIncreaseForward through this property name, so renaming
        // that setter stops the draw-in. Each value RouteEvaluator produces from the route points
        // is appended to the black line.
        val routeAnimation = ObjectAnimator.ofObject(
            this, "routeIncreaseForward", RouteEvaluator(), *latLngList.toTypedArray<LatLng>()
        ).apply {
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Copies the drawn path into the grey line so that the trim phase has the full
                    // path to cut.
                    blackPolyLine?.let { black -> greyPolyLine?.points = black.points }
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

            })
            duration = 3000
        }
        firstRunAnimSet?.apply {
            // Draws the route in first, then trims it.
            playSequentially(routeAnimation, blackPolylineAnimation)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Hands over to the looping set once the draw-in finishes.
                    secondLoopRunAnimSet?.start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
        secondLoopRunAnimSet?.apply {
            playSequentially(blackColorAnimation, blackPolylineAnimation)
            // A 350 ms pause comes before each loop.
            startDelay = 350
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    secondLoopRunAnimSet?.start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }
        firstRunAnimSet?.start()
    }


    /**
     * Returns false if either the animator duration scale or the transition scale is 0. A missing
     * setting counts as 1, and a read failure counts as enabled.
     */
    private fun areSystemAnimationsEnabled(context: Context): Boolean {
        return try {
            val animatorDurationScale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            )
            val transitionAnimationScale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE, 1f
            )

            animatorDurationScale != 0f && transitionAnimationScale != 0f
        } catch (e: Exception) {
            true
        }
    }

    private fun createAnimSet() {
        // Listeners are removed before end() because end() fires onAnimationEnd, which would
        // otherwise restart the loop. Fresh sets then replace the old ones.
        firstRunAnimSet?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
            firstRunAnimSet = AnimatorSet()
        } ?: kotlin.run {
            firstRunAnimSet = AnimatorSet()
        }

        secondLoopRunAnimSet?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
            secondLoopRunAnimSet = AnimatorSet()
        } ?: kotlin.run {
            secondLoopRunAnimSet = AnimatorSet()
        }
    }

    /**
     * With animations off, one black polyline gets the whole route at once.
     */
    private fun drawPathIfAnimationIsOff() {
        val polylineWidth = (routeWidth * 0.01).toFloat()
        val greyPolyLineOptions = PolylineOptions()
            .add(route!![0])
            .width(polylineWidth)
            .color(Color.BLACK)
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(JointType.ROUND)
        blackPolyLine = googleMap?.addPolyline(greyPolyLineOptions)
        blackPolyLine?.zIndex = 3.0f
        blackPolyLine?.points = route
    }

    /**
     * The routeAnimation ObjectAnimator calls this for each animated value. The point is appended
     * and the list is written back to the polyline. blackPolyLine must already exist, so
     * addAnimators has to run first.
     */
    fun setRouteIncreaseForward(endLatLng: LatLng) {
        val p = blackPolyLine!!.points
        p.add(endLatLng)
        blackPolyLine!!.points = p
    }

    fun startAnimation() {
        Timber.tag("DrawPathNew").d("startAnimation called")
        // Nothing is drawn if the map or the route is null.
        if (googleMap != null && route != null) {
            if (areSystemAnimationsEnabled(context)) {
                createAnimSet()
                addAnimators()
            } else {
                drawPathIfAnimationIsOff()
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateGreyPolyLine(animateRoute: AnimateRoute, animation: ValueAnimator) {
            val greyLatLng = animateRoute.greyPolyLine?.points
            val percentValue = animation.animatedValue as Int
            val size = greyLatLng?.size ?: 0
            val pointsToRemove = (percentValue / 100.0f * size).toInt()
            greyLatLng?.subList(0, pointsToRemove)?.clear()
            greyLatLng?.let {
                animateRoute.blackPolyLine?.points = it
            }
        }

        @JvmStatic
        fun updateBlackPolyLine(animateRoute: AnimateRoute, animation: ValueAnimator) {
            // ArgbEvaluator supplies the colour as an Int.
            animateRoute.blackPolyLine?.color = animation.animatedValue as Int
        }
    }
}
