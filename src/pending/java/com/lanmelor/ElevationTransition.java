package com.lanmelor;

import android.view.View;

public class ElevationTransition extends BaseTransition {
    @Override
    public boolean setProgress(View v, float progress, long manifestFlags, TransitionState orientation) {
        v.setElevation(computeElevation(progress, manifestFlags, v, orientation));
        return handled;
    }
}
