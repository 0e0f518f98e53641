package com.lanmelor;

import android.app.Activity;
import android.content.Intent;

/** A ToolboxHost over a plain activity: the intent and activity are the activity's own. */
public class LiteToolboxHost extends ToolboxHost {
    public LiteToolboxHost(final Activity activity) {
        super(new Owner() {
            @Override
            public Intent getIntent() {
                return activity.getIntent();
            }

            @Override
            public Activity getHostActivity() {
                return activity;
            }
        });
    }
}
