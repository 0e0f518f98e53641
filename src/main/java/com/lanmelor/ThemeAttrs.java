/*
 * Stores an index and a title, then applyTheme fills the three remaining fields from fixed R
 * entries.
 */
package com.lanmelor;

import android.content.Context;

import com.example.novelaarmerge.R;

/**
 * Simple POJO holding theme attribute values (title, index, colors, sizes).
 */
public class ThemeAttrs {

    public int index;
    public CharSequence title;
    public int textColor;
    public int accentColor;
    public int titleTextSize;

    public ThemeAttrs(int index, CharSequence title, Context context) {
        this.title = title;
        this.index = index;
        applyTheme();
    }

    /**
     * These values are resource ids, not colors or pixel sizes, and they must be resolved through
     * Resources before use.
     */
    public final void applyTheme() {
        textColor = R.color.novel_color_1f1f1f;
        accentColor = R.color.novel_color_ff824a;
        titleTextSize = R.dimen.bdreader_interface_chapter_title_text_size;
    }
}
