package com.lanmelor;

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

    public MenuItem(int type, int titleRes, int dayIconRes, int nightIconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.dayIconRes = dayIconRes;
        this.nightIconRes = nightIconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
