package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The app list of the usage-access walkthrough; the walkthrough scrolls it, not the user. */
public class AutoScrollListView extends ListView {
    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }
}
