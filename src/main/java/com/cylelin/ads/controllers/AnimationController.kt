package com.cylelin.ads.controllers

import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds animators without starting them. The caller starts them. Every type lasts 500 ms except
 * FADE_OUT_INSTANTLY.
 */
object AnimationController {
    private const val ANIMATION_DURATION = 500L

    fun createAnimator(view: View, animationType: AnimationType): ObjectAnimator {
        return when (animationType) {
            // Slides move translationX by 300 pixels toward or away from 0 and leave alpha
            // unchanged, despite the FADE in their names.
            AnimationType.SLIDE_FROM_LEFT_FADE_IN -> ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -300f, 0f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.SLIDE_FROM_LEFT_FADE_OUT -> ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -300f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.SLIDE_FROM_RIGHT_FADE_IN -> ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 300f, 0f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.SLIDE_FROM_RIGHT_FADE_OUT -> ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 300f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.FADE_IN -> ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.FADE_OUT -> ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                duration = ANIMATION_DURATION
            }

            // Only scaleX changes, so the view shrinks or grows horizontally. Height stays the
            // same.
            AnimationType.SHRINK_FROM_MIDDLE -> ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f).apply {
                duration = ANIMATION_DURATION
            }

            AnimationType.GROW_FROM_MIDDLE -> ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f).apply {
                duration = ANIMATION_DURATION
            }
            // A zero duration jumps straight to alpha 0, yet still runs as an animator so its
            // listeners fire.
            AnimationType.FADE_OUT_INSTANTLY -> ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                duration = 0L
            }
        }
    }

    enum class AnimationType {
        SLIDE_FROM_LEFT_FADE_IN,  // Horizontal slide in from the left (no alpha change)
        SLIDE_FROM_LEFT_FADE_OUT, // Horizontal slide out to the left (no alpha change)
        SLIDE_FROM_RIGHT_FADE_IN, // Horizontal slide in from the right (no alpha change)
        SLIDE_FROM_RIGHT_FADE_OUT, // Horizontal slide out to the right (no alpha change)
        FADE_IN, // Animation for fading in (just fading without sliding)
        FADE_OUT, // Animation for fading out (just fading without sliding)
        SHRINK_FROM_MIDDLE, // Animation for shrinking from the middle (scaling down)
        GROW_FROM_MIDDLE,  // Animation for growing from the middle (scaling up)
        FADE_OUT_INSTANTLY  // Animation for fading out instantly (alpha = 0f in 0 duration)
    }
}
