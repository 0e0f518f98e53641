package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The switch of the usage-access walkthrough (flipped by the walkthrough with performClick). */
public class AnimSwitch extends Switch {
    public AnimSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
