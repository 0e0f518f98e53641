package com.hz.lib.xui.widget.tabbar.vertical;

import android.content.Context;
import android.widget.TextView;

/**
 * One tab of a VerticalTabLayout (its label). Only named as a type by the code.
 */
public class TabView extends TextView {
    public TabView(Context context) {
        super(context);
    }
}
