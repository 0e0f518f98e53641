package com.lanmelor;

import android.graphics.Typeface;

/** Text style of a TextView whose font loads asynchronously: the loaded typeface and the style to apply it with. */
public class TextStyleState {
    /** True while a font load is pending; a late result is dropped otherwise. */
    public boolean enabled;
    public Typeface typeface;
    public int typefaceStyle = Typeface.NORMAL;
}
