/*
 * Exposes a root LinearLayout, text, and checked, loading and cancelable flags, on top of
 * AdSource.
 */
package com.lanmelor;

import android.widget.LinearLayout;

public interface ToolbarState extends AdSource {
    LinearLayout getRootView();
    boolean isChecked();
    boolean isLoading();
    boolean isCancelable();
    String getText();
}
