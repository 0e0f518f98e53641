package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public class ElevationTransition extends ViewTimeCycle {
    @Override
    public boolean setProperty(View v, float progress, long manifestFlags, KeyCache orientation) {
        v.setElevation(get(progress, manifestFlags, v, orientation));
        return mContinue;
    }
}
