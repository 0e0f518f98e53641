package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import app.trim.model.TrimPathType;

public class ShapeContent3 implements Content, AnimationListener {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public final boolean hidden;
    public final TrimPathType trimPath;
    public final ValueUpdateListener<?, Float> opacityAnimation;
    public final ValueUpdateListener<?, Float> strokeAnimation;
    public final ValueUpdateListener<?, Float> fillAnimation;

    /**
     * Each of the three animations is added to the animator and subscribed to, so a change in any
     * of them reaches this object's listeners.
     */
    public ShapeContent3(ProgressAnimator progressAnimator, ShapeData2 shapeData) {
        String name = shapeData.name;
        hidden = shapeData.hidden;
        trimPath = shapeData.trimPath;

        opacityAnimation = shapeData.opacity.createAnimation();
        strokeAnimation = shapeData.stroke.createAnimation();
        fillAnimation = shapeData.fill.createAnimation();

        progressAnimator.addAnimation(opacityAnimation);
        progressAnimator.addAnimation(strokeAnimation);
        progressAnimator.addAnimation(fillAnimation);

        opacityAnimation.listeners.add(this);
        strokeAnimation.listeners.add(this);
        fillAnimation.listeners.add(this);
    }

    public ValueUpdateListener<?, Float> getOpacityAnimation() {
        return opacityAnimation;
    }

    public ValueUpdateListener<?, Float> getFillAnimation() {
        return fillAnimation;
    }

    @Override
    public void onValueChanged() {
        // Listeners are called by index, in the order they were added.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public ValueUpdateListener<?, Float> getStrokeAnimation() {
        return strokeAnimation;
    }

    @Override
    public void resolveChildren(List<Content> ignore, List<Content> ignored) {

    }
}
