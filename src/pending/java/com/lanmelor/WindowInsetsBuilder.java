package com.lanmelor;

import android.os.Build;

/**
 * Builder that picks its implementation by SDK level.
 */
public final class WindowInsetsBuilder {
    public final InsetsBuilderImpl impl;

    /**
     * Constructs a new builder.
     */
    public WindowInsetsBuilder() {
        // The implementation is chosen once here: SDK 30+ gets Impl30, 29 gets Impl29, older gets
        // the base.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsBuilderImpl30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            impl = new InsetsBuilderImpl29();
        } else {
            impl = new InsetsBuilderImplBase();
        }
    }

    /**
     * Passes the insets to the underlying implementation.
     *
     * @param insets The new insets.
     * @return a reference to this object.
     */
    @Deprecated
    public WindowInsetsBuilder setInsets(InsetValues insets) {
        impl.setInsets(insets);
        return this;
    }
}
