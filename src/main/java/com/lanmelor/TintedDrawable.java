/*
 * An abstract Drawable that keeps tint, color filter and alpha state and leaves the actual drawing
 * to subclasses. draw moves the canvas to the bounds' top-left corner and calls drawContent with
 * the bounds' width and height; it skips bounds with zero width or height. A tint list and mode
 * are turned into a PorterDuff filter for the current state. getCurrentColorFilter returns that
 * filter unless an explicit color filter is set, which takes priority.
 */
package com.lanmelor;

import androidx.core.graphics.drawable.TintAwareDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TintedDrawable extends Drawable implements TintAwareDrawable {

    /**
     * Rebuilt by updateTintFilter; it is null while the tint list or mode is null.
     */
    public PorterDuffColorFilter tintFilter;
    @Nullable
    public ColorFilter colorFilter;
    public int alpha = 255;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    @NonNull
    public TintedState constantState;

    public TintedDrawable() {
        this.constantState = new TintedState();
    }
    @Nullable
    public ColorFilter getCurrentColorFilter() {
        return this.colorFilter != null ? this.colorFilter : this.tintFilter;
    }

    public void draw(@NonNull Canvas canvas) {
        Rect bounds = this.getBounds();
        if (bounds.width() != 0 && bounds.height() != 0) {
            // Save and restore keep the translation from reaching later drawing on the same
            // canvas, so drawContent works from 0,0.
            int restoreCount = canvas.save();
            canvas.translate((float)bounds.left, (float)bounds.top);
            this.drawContent(canvas, bounds.width(), bounds.height());
            canvas.restoreToCount(restoreCount);
        }
    }

    public abstract void drawContent(Canvas canvas, int width, int height);

    public int getAlpha() {
        return this.alpha;
    }

    @Nullable
    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    public ConstantState getConstantState() {
        return this.constantState;
    }

    public int getOpacity() {
        // Always reported as translucent (PixelFormat.TRANSLUCENT is -3), whatever the content.
        return -3;
    }

    public boolean isStateful() {
        return this.tintList != null && this.tintList.isStateful();
    }

    /**
     * Returns whether the filter may have changed, which callers use to decide on invalidating. It
     * returns true whenever a filter is built, and when clearing it returns true only if a filter
     * existed before. A state with no match in the tint list gets color 0.
     */
    public final boolean updateTintFilter() {
        boolean result = true;
        if (this.tintList != null && this.tintMode != null) {
            int i = this.tintList.getColorForState(this.getState(), 0);
            this.tintFilter = new PorterDuffColorFilter( i, this.tintMode);
            return result;
        } else {
            result = this.tintFilter != null;
            this.tintFilter = null;
            return result;
        }
    }

    public boolean onStateChange(int[] state) {
        return this.updateTintFilter();
    }

    /**
     * Invalidates only on a real change; the value is not range-checked.
     */
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            this.invalidateSelf();
        }

    }

    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.invalidateSelf();
    }

    public void setTint(@ColorInt int tintColor) {
        // Wraps the single color in a list that has the same color for every state.
        this.setTintList(ColorStateList.valueOf(tintColor));
    }

    public void setTintList(@Nullable ColorStateList tintList) {
        this.tintList = tintList;
        if (this.updateTintFilter()) {
            this.invalidateSelf();
        }

    }

    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (this.updateTintFilter()) {
            this.invalidateSelf();
        }

    }

    public class TintedState extends ConstantState {
        public TintedState() {
        }

        @NonNull
        public Drawable newDrawable() {
            // Returns this drawable itself rather than a new instance.
            return TintedDrawable.this;
        }

        public int getChangingConfigurations() {
            return 0;
        }
    }
}
