package com.lanmelor;

import android.annotation.SuppressLint;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.view.ReactViewGroup;

/** An SVG element that only defines something (a filter, its region) and draws nothing itself. */
@SuppressLint("ViewConstructor")
public class SvgDefinitionView extends ReactViewGroup {

    public SvgDefinitionView(ReactContext context) {
        super(context);
    }

    /** Stores this definition where the elements that refer to it look it up. */
    public void saveDefinition() {
    }
}
