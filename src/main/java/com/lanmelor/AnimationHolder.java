/*
 * Wraps either an Animator or an Animation, never both: each constructor rejects a null argument
 * with IllegalStateException and leaves the other field null, so callers can tell which kind is
 * held by checking which field is set.
 */
package com.lanmelor;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
    public final Animator animator;
    public final Animation animation;

    public AnimationHolder(Animator animator) {
        if (animator == null) {
            throw new IllegalStateException("Animator cannot be null");
        }

        this.animation = null;
        this.animator = animator;
    }

    public AnimationHolder(Animation animation) {
        if (animation == null) {
            throw new IllegalStateException("Animation cannot be null");
        }

        this.animation = animation;
        this.animator = null;
    }
}
