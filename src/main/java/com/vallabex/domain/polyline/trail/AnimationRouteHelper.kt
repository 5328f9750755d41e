/*
 * Attaches four listeners to a given ValueAnimator, but only one of them has any behavior: it
 * calls start again whenever the animation ends without a cancel, which keeps the animation
 * looping. The other listeners are empty or only call super. Each init call adds another full set,
 * so repeated calls on the same animator stack restart listeners. The companion instance slot is a
 * nullable shared reference that this class never assigns.
 */
package com.vallabex.domain.polyline.trail

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

import com.vallabex.domain.polyline.trail.contract.Animator

class AnimationRouteHelper : Animator {

    // Attaches the animation listeners to the given animator
    fun init(valueAnimator: ValueAnimator) {
        valueAnimator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animator: android.animation.Animator) {
            }

            override fun onAnimationStart(animator: android.animation.Animator) {
            }

            override fun onAnimationCancel(animator: android.animation.Animator) {
            }

            override fun onAnimationRepeat(animator: android.animation.Animator) {
            }
        })

        valueAnimator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animator: android.animation.Animator) {
            }

            override fun onAnimationCancel(animator: android.animation.Animator) {
            }

            override fun onAnimationRepeat(animator: android.animation.Animator) {
            }

            override fun onAnimationStart(animator: android.animation.Animator) {
            }
        })

        // Restarts the animation when it ends, unless it was cancelled
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            // Cleared on each start and set on cancel. Since cancel() reports onAnimationCancel
            // before onAnimationEnd, a cancelled run ends without restarting.
            var cancelled: Boolean = false

            override fun onAnimationCancel(animation: android.animation.Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (!cancelled) {
                    // Restarts from the beginning, so the loop runs until the animation is
                    // cancelled.
                    animation.start()
                }
            }

            override fun onAnimationStart(animation: android.animation.Animator) {
                cancelled = false
            }
        })

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: android.animation.Animator) {
                super.onAnimationCancel(animation)
            }
        })
    }

    companion object {
        var instance: AnimationRouteHelper? = null
    }

    /**
     * Declares no members.
     */
    interface Update {
    }
}
