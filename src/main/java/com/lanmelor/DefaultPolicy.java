package com.lanmelor;

public class DefaultPolicy extends PathShape {

    public DefaultPolicy() {
    }

    /**
     * Always true: this shape is a clip path (VectorRenderer clips with it instead of drawing it).
     */
    @Override
    public boolean isClosed() {
        return true;
    }

    public DefaultPolicy(DefaultPolicy other) {
        super(other);
    }
}
