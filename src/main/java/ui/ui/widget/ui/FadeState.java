package ui.ui.widget.ui;

import android.animation.ValueAnimator;

/** Show/hide state of a fading widget (as AnimatorFadeTask reads it): phase 1 fading in, 2 shown, 3 fading out. */
public class FadeState {
    public int phase;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
}
