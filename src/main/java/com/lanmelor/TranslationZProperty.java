/*
 * Animation track that sets a view's translationZ to the track value evaluated at the given time.
 */
package com.lanmelor;

import android.view.View;

public class TranslationZProperty extends ViewAnimationTrack {
    @Override
    public void applyToView(View view, float time) {
        view.setTranslationZ(evaluateValue(time));
    }
}
