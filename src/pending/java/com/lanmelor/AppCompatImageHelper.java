/*
 * Applies AppCompat-style image loading and tinting to a wrapped ImageView. loadFromAttributes
 * reads srcCompat, tint and tintMode from XML, while setImageTintList and setImageTintMode record
 * values in the shared tintInfo and reapply the tint. applySupportImageTint picks a tint: when
 * imageTintInfo is set and the view itself reports a tint list or mode, that view tint wins;
 * otherwise tintInfo is used, then imageTintInfo. setImageResource loads a drawable and reapplies
 * the tint the same way.
 */
package com.lanmelor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public class AppCompatImageHelper {
    /**
     * Reused scratch holder: applySupportImageTint clears and refills it on each call, so it holds
     * no lasting state.
     */
    public TintInfo drawableTintInfo;
    public final ImageView imageView;
    public TintInfo imageTintInfo;
    /**
     * Holds tint values set through this helper; created lazily by the first tint setter and
     * shared by both setters.
     */
    public TintInfo tintInfo;

    public AppCompatImageHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TintTypedArray wrapper = TintTypedArray.obtainStyledAttributes(this.imageView.getContext(), attributeSet,
                com.example.novelaarmerge.R.styleable.AppCompatImageView, defStyleAttr, 0);
        // Runs before the try block, so its work is not covered by the recycle in finally.
        ViewCompat.saveAttributeDataForStyleable(this.imageView, this.imageView.getContext(),
                com.example.novelaarmerge.R.styleable.AppCompatImageView, attributeSet, wrapper.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = this.imageView.getDrawable();
            if (drawable == null) {
                // A default of -1 marks srcCompat as absent, so no lookup is attempted when the
                // attribute is missing.
                int resourceId = wrapper.getWrappedTypeArray().getResourceId(com.example.novelaarmerge.R.styleable.AppCompatImageView_srcCompat, -1);
                // The assignment inside the condition updates drawable, so the fixDrawable call
                // below also handles a drawable loaded from srcCompat.
                if (resourceId != -1 && (drawable = AppCompatResources.getDrawable(this.imageView.getContext(), resourceId)) != null) {
                    this.imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                PorterDuffUtils.fixDrawable(drawable);
            }
            if (wrapper.getWrappedTypeArray().hasValue(com.example.novelaarmerge.R.styleable.AppCompatImageView_tint)) {
                // Tint from XML goes straight to the view's own setImageTintList, not into
                // tintInfo, so applySupportImageTint later finds it through getImageTintList.
                this.imageView.setImageTintList(wrapper.getColorStateList(com.example.novelaarmerge.R.styleable.AppCompatImageView_tint));
            }
            if (wrapper.getWrappedTypeArray().hasValue(com.example.novelaarmerge.R.styleable.AppCompatImageView_tintMode)) {
                this.imageView.setImageTintMode(PorterDuffUtils.parseTintMode(wrapper.getWrappedTypeArray().getInt(com.example.novelaarmerge.R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even if a drawable lookup or tint
            // parse throws.
            wrapper.getWrappedTypeArray().recycle();
        }
    }

    /**
     * Also returns true when there is no background, since null is never an instance of
     * RippleDrawable.
     */
    public boolean hasNoRippleBackground() {
        return !(this.imageView.getBackground() instanceof RippleDrawable);
    }

    public void setImageTintMode(PorterDuff.Mode mode) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo();
        }
        TintInfo info = this.tintInfo;
        // Setting the mode keeps any tint list stored earlier, because both setters write into the
        // same TintInfo.
        info.tintMode = mode;
        info.hasTintMode = true;
        applySupportImageTint();
    }

    public void setImageTintList(ColorStateList colorStateList) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo();
        }
        TintInfo info = this.tintInfo;
        info.tintList = colorStateList;
        info.hasTintList = true;
        applySupportImageTint();
    }

    public void applySupportImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        // With no drawable the method ends without tinting anything, which also covers
        // setImageResource(0).
        if (drawable != null) {
            PorterDuffUtils.fixDrawable(drawable);
        }
        if (drawable != null) {
            if (this.imageTintInfo != null) {
                if (this.drawableTintInfo == null) {
                    this.drawableTintInfo = new TintInfo();
                }
                // Use the tint currently set on the view, if any
                TintInfo viewTint = this.drawableTintInfo;
                // Clearing first stops values from an earlier call from lingering when the view no
                // longer reports a list or mode.
                viewTint.clear();
                ColorStateList stateList = this.imageView.getImageTintList();
                if (stateList != null) {
                    viewTint.hasTintList = true;
                    viewTint.tintList = stateList;
                }
                PorterDuff.Mode tintMode = this.imageView.getImageTintMode();
                if (tintMode != null) {
                    viewTint.hasTintMode = true;
                    viewTint.tintMode = tintMode;
                }
                if (viewTint.hasTintList || viewTint.hasTintMode) {
                    DrawableTintUtils.tintDrawable(drawable, viewTint, this.imageView.getDrawableState());
                    // Returning here skips tintInfo and imageTintInfo, so the view's own tint
                    // takes priority over the helper's values in this branch.
                    return;
                }
            }
            // Fallback order is tintInfo first, then imageTintInfo; with neither set the drawable
            // is left as is.
            TintInfo tint = this.tintInfo;
            if (tint == null) {
                tint = this.imageTintInfo;
            }
            if (tint != null) {
                DrawableTintUtils.tintDrawable(drawable, tint, this.imageView.getDrawableState());
            }
        }
    }

    public void setImageResource(int resId) {
        // A resource id of 0 clears the image; a nonzero id whose drawable lookup returns null
        // also clears it, since null is passed on.
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(this.imageView.getContext(), resId);
            if (drawable != null) {
                PorterDuffUtils.fixDrawable(drawable);
            }
            this.imageView.setImageDrawable(drawable);
        } else {
            this.imageView.setImageDrawable(null);
        }
        // Reapplies the tint after every change so a new drawable picks up the current tint
        // settings.
        applySupportImageTint();
    }
}
