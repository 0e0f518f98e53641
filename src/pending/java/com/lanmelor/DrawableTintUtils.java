/*
 * Lazily creates one shared instance that wraps a delegate built with a tint handler. Drawable,
 * color state list and configuration calls on that instance are forwarded to the delegate under
 * the instance lock. Static tinting and color filter calls go straight to the delegate's class.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTintUtils {

    public static DrawableTintUtils instance;

    /**
     * Set only by initialize, so instances obtained through getInstance always have one.
     */
    public TintManager delegate;

    public static void tintDrawable(Drawable drawable, TintInfo tintInfo, int[] state) {
        TintManager.tintDrawable(drawable, tintInfo, state);
    }

    public static final PorterDuff.Mode SRC_IN_MODE = PorterDuff.Mode.SRC_IN;

    /**
     * Calls initialize when empty, which checks again; both hold the class lock, so concurrent
     * first calls create only one instance.
     */
    public static synchronized DrawableTintUtils getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableTintUtils();
            instance.delegate = TintManager.create();
            instance.delegate.setHandler(new TintHandler());
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color,
                                                                              PorterDuff.Mode mode) {
        return TintManager.getPorterDuffColorFilter(color, mode);
    }

    public synchronized void onConfigurationChanged(Context context) {
        delegate.onConfigurationChanged(context);
    }

    public synchronized Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        return delegate.getDrawable(context, resId, failIfNotKnown);
    }

    public synchronized ColorStateList getColorStateList(Context context, int resId) {
        return delegate.getColorStateList(context, resId);
    }

    public synchronized Drawable getCachedDrawable(Context context, int resId) {
        return delegate.getCachedDrawable(context, resId);
    }
}
