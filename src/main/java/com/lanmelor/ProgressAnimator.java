package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/** The animation layer as its contents use it: it keeps the running animations that its contents add. */
public class ProgressAnimator {
    public final List<AnimatableValue<?, ?>> animations = new ArrayList<>();

    /** A null animation is ignored. */
    public void addAnimation(AnimatableValue<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
