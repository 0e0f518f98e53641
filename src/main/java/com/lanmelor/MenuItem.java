package com.lanmelor;

import android.content.Context;

/**
 * One entry of the reader menu: its type (4 comment, 5 login, 9 listen), title and icons.
 */
public class MenuItem {
    public static final int TYPE_COMMENT = 4;

    public final int type;
    public final int titleRes;
    public final int dayIconRes;
    public final int nightIconRes;
    public String title;
    /** Tag of the view the item was run from (the mark-more view's comment entry). */
    public String source;

    public MenuItem(int type, int titleRes, int dayIconRes, int nightIconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.dayIconRes = dayIconRes;
        this.nightIconRes = nightIconRes;
    }

    /** An item built in code with no title or icon resources (the mark-more view's comment entry). */
    public MenuItem(Context context, int type, String title) {
        this(type, 0, 0, 0);
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
