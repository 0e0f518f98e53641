/*
 * Turns shape trim data into three live animations for opacity, stroke and fill. Each animation is
 * handed to progressAnimator, and their value changes are relayed to this object's own listeners.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import app.trim.model.TrimPathType;

import com.lanmelor.AnimatableValue.AnimationListener;

public class ShapeContent3 implements Content2, AnimationListener {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public final String name;
    public final boolean hidden;
    public final TrimPathType trimPath;
    public final AnimatableValue<?, Float> opacityAnimation;
    public final AnimatableValue<?, Float> strokeAnimation;
    public final AnimatableValue<?, Float> fillAnimation;

    public ShapeContent3(ProgressAnimator progressAnimator, ShapeTrimData shapeData) {
        name = shapeData.name;
        hidden = shapeData.hidden;
        trimPath = shapeData.trimPath;

        // Each animation is created from a field of shapeData, so opacity, stroke and fill must
        // all be non-null there.
        opacityAnimation = shapeData.opacity.createAnimation();
        strokeAnimation = shapeData.stroke.createAnimation();
        fillAnimation = shapeData.fill.createAnimation();

        progressAnimator.addAnimation(opacityAnimation);
        progressAnimator.addAnimation(strokeAnimation);
        progressAnimator.addAnimation(fillAnimation);

        // Registering on all three means a change in any one of them triggers onValueChanged once
        // for that change.
        opacityAnimation.listeners.add(this);
        strokeAnimation.listeners.add(this);
        fillAnimation.listeners.add(this);
    }

    public AnimatableValue<?, Float> getOpacityAnimation() {
        return opacityAnimation;
    }

    public AnimatableValue<?, Float> getFillAnimation() {
        return fillAnimation;
    }

    @Override
    public void onValueChanged() {
        // An index loop fans each change out to every entry in listeners, in insertion order.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public AnimatableValue<?, Float> getStrokeAnimation() {
        return strokeAnimation;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content2> ignore, List<Content2> ignored) {

    }
}
