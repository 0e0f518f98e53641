package com.lanmelor;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The views the host attached to the reader, one per style; a later attach replaces it. */
public final class AttachedViewManager {
    private static final AttachedViewManager INSTANCE = new AttachedViewManager();
    public final Map<String, View> views = new HashMap<>();

    public static AttachedViewManager getInstance() {
        return INSTANCE;
    }

    public void attach(View anchor, String style) {
        views.put(style, anchor);
    }
}
