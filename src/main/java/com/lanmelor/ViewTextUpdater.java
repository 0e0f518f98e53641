package com.lanmelor;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each element of views must be a View and each map value a String, otherwise the casts in run
 * throw.
 */
public class ViewTextUpdater implements Runnable {

    public final ArrayList views;
    public final Map textMap;

    /**
     * Creates runnable for setting texts on specified views.
     *
     * @param views             view list for display
     * @param textMap           texts to display, keyed per view
     */
    public ViewTextUpdater(FragmentTransitionImpl ignorePlaceholder, ArrayList views, Map textMap) {
        this.views = views;
        this.textMap = textMap;
    }

    @Override
    public void run() {
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = (View) views.get(i);
            String tag = ViewCompat.getTransitionName(view);
            // A key missing from textMap passes null to setText.
            String toDisplay = (String) textMap.get(tag);
            ViewCompat.setTransitionName(view, toDisplay);
        }
    }
}
