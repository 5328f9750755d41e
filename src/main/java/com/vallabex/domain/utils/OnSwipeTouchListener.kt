/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch hands every
 * event to a GestureDetector, and its inner listener sorts each fling by dominant axis, distance
 * and speed. Subclasses override only the empty onSwipe hooks they need.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {
    /**
     * Built from the inner GestureListener so that flings can reach the outer open hooks.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The !! throws NullPointerException on a null event, and the returned flag tells the view
        // whether the event was consumed.
        return gestureDetector.onTouchEvent(event!!)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true here claims the gesture; otherwise the detector would not go on to report
         * the fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return try {
                // A missing start event counts as starting at 0, so the difference becomes the end
                // coordinate itself.
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                // The larger axis wins, and a tie goes to vertical. For example, dx 150, dy -40
                // and vx 300 is horizontal, clears both limits and calls onSwipeRight.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        return true
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                        return true
                    }
                }
                // Movement or speed at or below a limit leaves the fling unconsumed.
                false
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}

    companion object {
        /**
         * The distance limit is in pixels and the velocity limit is in pixels per second.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
