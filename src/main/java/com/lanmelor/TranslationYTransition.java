/*
 * Time-cycle curve that samples its value for the given progress and duration, applies it as the
 * view's Y translation and returns mContinue.
 */
package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public class TranslationYTransition extends ViewTimeCycle {

    @Override
    public boolean setProperty(View v, float progress, long duration, KeyCache state) {
        float translationY = get(progress, duration, v, state);
        v.setTranslationY(translationY);
        return mContinue;
    }
}
