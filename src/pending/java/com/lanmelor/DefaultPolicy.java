package com.lanmelor;

public class DefaultPolicy extends PathShape {

    public DefaultPolicy() {
    }

    /**
     * Always true, marking this shape as the default policy.
     */
    @Override
    public boolean isDefault() {
        return true;
    }

    public DefaultPolicy(DefaultPolicy other) {
        super(other);
    }
}
