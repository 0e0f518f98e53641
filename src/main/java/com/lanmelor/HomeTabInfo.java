package com.lanmelor;

import android.graphics.drawable.Drawable;
import android.view.View;

/** One tab of the home tab host: its tag and title, the fragment class it shows or a click action instead. */
public class HomeTabInfo {
    public String tag;
    public String title;
    public Class tabClass;
    public View.OnClickListener clickListener;
    public boolean selected;
    /** Operational tabs bring their own day/night icons and text colours (0 = none); the others use resources. */
    public boolean hasImage;
    public Drawable normalDayIcon;
    public Drawable normalNightIcon;
    public Drawable checkedDayIcon;
    public Drawable checkedNightIcon;
    public int normalDayColor;
    public int normalNightColor;
    public int checkedDayColor;
    public int checkedNightColor;
    public int normalIconRes;
    public int checkedIconRes;
    public int normalColorRes;
    public int checkedColorRes;
}
