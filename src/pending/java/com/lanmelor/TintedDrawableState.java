/*
 * Constant state shared by tinted drawables. It holds changing-configuration bits, a delegate
 * state, a tint list and a tint mode, and it builds TintedDrawable instances from itself. The copy
 * constructor copies references, so the new state shares the delegate and tint list with its
 * source instead of cloning them.
 */
package com.lanmelor;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState delegate;
    public ColorStateList tintList = null;
    /**
     * A null argument to the constructor keeps these defaults and leaves the delegate null and the
     * config bits at zero.
     */
    public PorterDuff.Mode tintMode = TintedDrawableBase.DEFAULT_TINT_MODE;

    public TintedDrawableState(TintedDrawableState tintedDrawableState) {
        if (tintedDrawableState != null) {
            this.changingConfigs = tintedDrawableState.changingConfigs;
            this.delegate = tintedDrawableState.delegate;
            this.tintList = tintedDrawableState.tintList;
            this.tintMode = tintedDrawableState.tintMode;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        int i = this.changingConfigs;
        Drawable.ConstantState constantState = this.delegate;
        // Its own bits are ORed with the delegate's, so 0x1 and 0x4 give 0x5; with no delegate
        // only its own bits count.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
        return new TintedDrawable(this, resources);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // With no Resources given, null is passed on to TintedDrawable.
        return new TintedDrawable(this, null);
    }
}
