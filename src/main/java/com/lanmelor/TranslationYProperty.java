/*
 * Sets a view's vertical translation to the track value after passing it through evaluateValue.
 */
package com.lanmelor;

import android.view.View;

public class TranslationYProperty extends ViewAnimationTrack {
    @Override
    public void applyToView(View view, float value) {
        view.setTranslationY(evaluateValue(value));
    }
}
