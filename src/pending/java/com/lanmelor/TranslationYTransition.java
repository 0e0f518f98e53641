package com.lanmelor;

import android.view.View;

public class TranslationYTransition extends BaseTransition {

    @Override
    public boolean setProgress(View v, float progress, long duration, TransitionState state) {
        // The offset depends on progress, duration and state; the method returns the inherited
        // handled flag.
        float translationY = computeTranslationY(progress, duration, v, state);
        v.setTranslationY(translationY);
        return handled;
    }
}
