package com.lanmelor;

import android.text.StaticLayout;
import android.widget.TextView;

/** Sets up a StaticLayout.Builder the way a TextView lays out its text; this base leaves the builder's text direction as is. */
public class TextLayoutApplier {
    public void applyTextDirection(StaticLayout.Builder builder, TextView text) {
    }
}
