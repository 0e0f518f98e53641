package com.lanmelor;

import java.util.List;

/**
 * Keyframed animation values; subclasses make the animation that plays them (the method is
 * named createAnimation or createValueCallback).
 */
public abstract class ValueHolder4<V, O> {
    public final List<Keyframe4<V>> values;

    public ValueHolder4(List<Keyframe4<V>> values) {
        this.values = values;
    }

    public Object createAnimation() {
        return createValueCallback();
    }

    public Object createValueCallback() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no animation");
    }
}
