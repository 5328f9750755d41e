/*
 * Animates a ProgressBar from zero up to a target value, setting its progress on every frame the
 * animation framework renders through applyTransformation.
 */
package com.vallabex.domain.utils.ui_helper

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val maxProgress: Float
) : Animation() {

    private val minProgress: Float = 0f

    /**
     * Example: with maxProgress 80 at interpolatedTime 0.5 the bar gets 40, and toInt truncates
     * any fraction.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // Linear interpolation from minProgress to maxProgress
        progressBar.progress = ((maxProgress - minProgress) * interpolatedTime + minProgress).toInt()
    }
}
