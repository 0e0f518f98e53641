/*
 * Applies each animated value of a ValueAnimator as the text color of the held TextView.
 */
package com.lanmelor;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class TextColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public TextColorAnimatorListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects Integer values, such as those from an ofArgb animator; any other value
        // type throws ClassCastException.
        int color = (int) animation.getAnimatedValue();

        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
