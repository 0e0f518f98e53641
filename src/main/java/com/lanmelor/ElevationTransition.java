/*
 * Drives a view's elevation from a ConstraintLayout motion time cycle, applying the value sampled
 * at the given progress and time and returning whether the cycle should continue.
 */
package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public class ElevationTransition extends ViewTimeCycle {
    @Override
    public boolean setProperty(View v, float progress, long time, KeyCache cache) {
        v.setElevation(get(progress, time, v, cache));
        return mContinue;
    }
}
