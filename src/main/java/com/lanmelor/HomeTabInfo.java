package com.lanmelor;

import android.view.View;

/** One tab of the home tab host: its tag and title, the fragment class it shows or a click action instead. */
public class HomeTabInfo {
    public String tag;
    public String title;
    public Class tabClass;
    public View.OnClickListener clickListener;
    public boolean selected;
}
