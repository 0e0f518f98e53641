package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view around the message of an alert dialog.
 */
public class BoxScrollView extends ScrollView {
    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
