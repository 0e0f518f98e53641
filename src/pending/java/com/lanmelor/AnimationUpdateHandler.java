/*
 * Drives a composition layer from a value animator. On each frame it reads the animated value and
 * pushes it into the layer's transform properties, its animator list, its content group, its
 * animations and its child layers. Nothing happens while the host has no composition layer. The
 * value is divided by the layer's timeline duration before it reaches the content group and the
 * animations, and child layers get a further shifted progress.
 */
package com.lanmelor;

import android.animation.ValueAnimator;

public class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost host;

    public AnimationUpdateHandler(AnimationHost animationHost) {
        this.host = animationHost;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // This check comes first because every later step reads fields of the layer.
        if (AnimationHost.getCompositionLayer(this.host) != null) {
            AnimationHost animationHost = this.host;
            CompositionLayer compositionLayer = AnimationHost.getCompositionLayer(animationHost);
            float animatedValue = AnimationHost.getAnimator(this.host).getAnimatedValue();
            AnimationListeners animationListeners = compositionLayer.transform;
            // Each transform property is optional; only the ones present receive the raw animated
            // value.
            if (animationListeners.opacity != null) {
                animationListeners.opacity.setProgress(animatedValue);
            }
            if (animationListeners.startOpacity != null) {
                animationListeners.startOpacity.setProgress(animatedValue);
            }
            if (animationListeners.endOpacity != null) {
                animationListeners.endOpacity.setProgress(animatedValue);
            }
            if (animationListeners.position != null) {
                animationListeners.position.setProgress(animatedValue);
            }
            if (animationListeners.anchorPoint != null) {
                animationListeners.anchorPoint.setProgress(animatedValue);
            }
            if (animationListeners.scale != null) {
                animationListeners.scale.setProgress(animatedValue);
            }
            if (animationListeners.rotation != null) {
                animationListeners.rotation.setProgress(animatedValue);
            }
            if (animationListeners.skew != null) {
                animationListeners.skew.setProgress(animatedValue);
            }
            if (animationListeners.skewAngle != null) {
                animationListeners.skewAngle.setProgress(animatedValue);
            }
            if (compositionLayer.animatorList != null) {
                for (int i = 0; i < compositionLayer.animatorList.animators.size(); i++) {
                    compositionLayer.animatorList.animators.get(i).setProgress(animatedValue);
                }
            }
            // Progress scaled by the layer's duration, unless the duration is zero
            float progress = compositionLayer.timeline.duration != 0.0f
                    ? animatedValue / compositionLayer.timeline.duration : animatedValue;
            // For example, a value of 0.5 over a duration of 2 gives a progress of 0.25, and the
            // content group is set to its own duration times that, a quarter of its length.
            if (compositionLayer.contentGroup != null) {
                compositionLayer.contentGroup.setProgress(compositionLayer.contentGroup.timeline.duration * progress);
            }
            for (int i = 0; i < compositionLayer.animations.size(); i++) {
                compositionLayer.animations.get(i).setProgress(progress);
            }
            // With a time stretch present, the value is replaced: the stretch times 1000 is
            // truncated to a long and then divided by the frame rate, so a stretch of 0.5 at a
            // rate of 25 gives 500 / 25 = 20.
            if (compositionLayer.timeStretch != null) {
                float frameRate = compositionLayer.composition.frameRate.getFrameRate();
                animatedValue = (long) (compositionLayer.timeStretch.getValue().floatValue() * 1000.0f) / frameRate;
            }
            // Layer progress repeats the duration scaling on the possibly replaced value, then
            // subtracts the start time divided by the timeline composition's frame rate.
            float layerProgress = (compositionLayer.timeline.duration != 0.0f
                    ? animatedValue / compositionLayer.timeline.duration : animatedValue)
                    - compositionLayer.timeline.startTime / compositionLayer.timeline.composition.getFrameRate();
            // Child layers are updated from last to first.
            for (int size2 = compositionLayer.layers.size() - 1; size2 >= 0; size2--) {
                compositionLayer.layers.get(size2).setProgress(layerProgress);
            }
        }
    }
}
