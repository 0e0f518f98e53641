package com.lanmelor;

public class ScaleApplier implements Consumer2 {

    public final AnimationHost target;
    public final float scale;

    public ScaleApplier(AnimationHost target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    /**
     * Ignores the payload and always applies the scale fixed at construction.
     */
    @Override
    public void apply(Payload payload) {
        target.setScale(this.scale);
    }
}
