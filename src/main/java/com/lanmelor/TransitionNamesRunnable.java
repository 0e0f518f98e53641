/*
 * When run, sets a transition name on each index below count. Source views get the source names
 * and target views get the target names, pairing by position. For example, count 2 names
 * sourceViews[0] and targetViews[0], then both views at index 1. All four lists must hold at least
 * count elements, or get throws IndexOutOfBoundsException. The lists are kept by reference, so
 * changes made before run are seen.
 */
package com.lanmelor;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class TransitionNamesRunnable implements Runnable {
    public final int count;
    public final ArrayList<String> sourceNames;
    public final ArrayList<View> sourceViews;
    public final ArrayList<String> targetNames;
    public final ArrayList<View> targetViews;

    public TransitionNamesRunnable(FragmentTransitionImpl helper, int count, ArrayList<View> sourceViews, ArrayList<String> sourceNames, ArrayList<View> targetViews, ArrayList<String> targetNames) {
        this.count = count;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (int i = 0; i < this.count; i++) {
            ViewCompat.setTransitionName(this.sourceViews.get(i), this.sourceNames.get(i));
            ViewCompat.setTransitionName(this.targetViews.get(i), this.targetNames.get(i));
        }
    }
}
