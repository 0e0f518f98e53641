/*
 * Holds a named icon whose drawable is either set directly or loaded lazily from a resource id on
 * first request, then cached and tinted.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.novel.shelf.menu.F;

public class DrawableHolder {
    public int type;
    public String name;
    public Drawable drawable;
    public int resourceId;
    public F iconInfo;
    public boolean visible;
    public Context context;
    public boolean loaded;

    /**
     * The icon starts visible with no pending resource; drawable and loaded keep their defaults.
     */
    public DrawableHolder(Context context, F iconInfo, String name, int type) {
        this.visible = true;
        this.resourceId = 0;
        this.context = context;
        this.iconInfo = iconInfo;
        this.name = name;
        this.type = type;
    }
    /**
     * A cached drawable wins; otherwise a pending resource id is loaded once, reset to 0 so it is
     * not loaded again, tinted and cached. With neither set it returns null.
     */
    public  Drawable getDrawable2() {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            return drawable;
        }
        if (this.resourceId == 0) {
            return null;
        }
        Drawable drawable2 = this.context.getResources().getDrawable(this.resourceId);
        this.resourceId = 0;
        this.drawable = drawable2;
        AdNavigator.applyThemeTint(this.drawable);
        return this.drawable;
    }

    public  void setResourceId(int resourceId) {
        // Dropping the cached drawable makes the next getDrawable2 load this resource.
        this.drawable = null;
        this.resourceId = resourceId;
    }
}
