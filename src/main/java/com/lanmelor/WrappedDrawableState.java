/*
 * Drawable constant state that passes theme and configuration queries to a wrapped state. For each
 * newDrawable variant it builds a WrappedDrawable around a fresh drawable from the wrapped state,
 * with the same resources and theme arguments. It then points that inner drawable's callback at
 * the wrapper's callback object.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class WrappedDrawableState extends Drawable.ConstantState {
    /**
     * Must be non-null, since every method dereferences it.
     */
    public final Drawable.ConstantState wrappedState;

    public WrappedDrawableState(Drawable.ConstantState wrappedState) {
        this.wrappedState = wrappedState;
    }

    @Override
    public boolean canApplyTheme() {
        return wrappedState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedState.getChangingConfigurations();
    }

    @Override
    public Drawable newDrawable() {
        WrappedDrawable wrappedDrawable = new WrappedDrawable();
        wrappedDrawable.wrappedDrawable = wrappedState.newDrawable();
        // Routes the inner drawable's callback calls through the wrapper's callback object rather
        // than leaving the inner drawable without one.
        wrappedDrawable.wrappedDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable();
        wrappedDrawable.wrappedDrawable = wrappedState.newDrawable(res);
        wrappedDrawable.wrappedDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable();
        wrappedDrawable.wrappedDrawable = wrappedState.newDrawable(res, theme);
        wrappedDrawable.wrappedDrawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }
}
