/*
 * A menu entry made of a title and an optional icon. It can be built directly, in bulk from an
 * array of titles, or from resource ids resolved through ResUtils. The setters return the same
 * instance so that calls can be chained.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.resources.ResUtils;

public class MenuItem2 {
    public CharSequence title;
    public Drawable icon;

    public MenuItem2(CharSequence title) {
        this.title = title;
    }

    public static MenuItem2 create(CharSequence title) {
        return new MenuItem2(title);
    }

    /**
     * Builds one item per title, in the same order and with no icons. The array must not be null.
     */
    public static MenuItem2[] createArray(CharSequence[] title) {
        int length = title.length;
        MenuItem2[] object = new MenuItem2[length];
        for (int i = 0; i < length; i++) {
            object[i] = new MenuItem2(title[i]);
        }
        return object;
    }

    public MenuItem2 setIcon(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    public MenuItem2 setTitle(CharSequence drawable) {
        this.title = drawable;
        return this;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    @NonNull
    public String toString() {
        // The title must be non-null here, because its toString supplies the entry's text.
        return this.title.toString();
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public MenuItem2(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * The drawable is resolved without a Context, through the one-argument ResUtils overload.
     */
    public MenuItem2(CharSequence title, int icon) {
        this(title, ResUtils.getDrawable(icon));
    }

    public MenuItem2(Context context, int icon, int title) {
        // Whatever the parameter names say, the first int is resolved as a string resource for the
        // title and the second as a drawable for the icon.
        this(ResUtils.getString(icon), ResUtils.getDrawable(context, title));
    }

    public MenuItem2(Context context, CharSequence title, int icon) {
        this(title, ResUtils.getDrawable(context, icon));
    }
}
