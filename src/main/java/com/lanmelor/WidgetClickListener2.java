/*
 * Clears the touch state of widget's val$pageCollection on each click and then forwards the click
 * to the delegate.
 */
package com.lanmelor;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;

public class WidgetClickListener2 implements View.OnClickListener {
    public final ZLAndroidWidget$a widget;
    public final View.OnClickListener delegate;

    public WidgetClickListener2(ZLAndroidWidget$a widget, View.OnClickListener delegate) {
        this.widget = widget;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // With a null delegate the click is ignored and the touch state is left as is.
        if (delegate != null) {
            widget.val$pageCollection.clearTouchState();
            delegate.onClick(v);
        }
    }
}
