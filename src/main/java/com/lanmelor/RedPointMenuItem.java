package com.lanmelor;

import android.content.Context;

import app.novel.shelf.menu.ShelfPopMenuIds;

/** One item of the bookshelf's pop menu: which item, its title, position, icon and checked state. */
public class RedPointMenuItem {
    public final Context context;
    public final ShelfPopMenuIds iconInfo;
    public final String title;
    public final int position;
    public boolean checked;
    public int resourceId;

    public RedPointMenuItem(Context context, ShelfPopMenuIds iconInfo, String title, int position) {
        this.context = context;
        this.iconInfo = iconInfo;
        this.title = title;
        this.position = position;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
