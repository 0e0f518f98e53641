package com.lanmelor;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

/** A rounded-corners shape item as ShapeParser reads it: its name and keyframed corner radius ("r"). */
public class ShapeGroup2 {
    public final String name;
    public final AnimatableFloatValue cornerRadius;

    public ShapeGroup2(String name, AnimatableFloatValue cornerRadius) {
        this.name = name;
        this.cornerRadius = cornerRadius;
    }
}
