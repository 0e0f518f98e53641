package com.lanmelor;

import android.graphics.drawable.Drawable;

/** A custom view (not an ImageView) that the image loader draws into. */
public interface DrawableImageView {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);

    /** A decoded resource that is neither a bitmap nor a drawable. */
    void setImage(Object resource);
}
