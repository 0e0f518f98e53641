package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A number that rolls up from zero to its new value, shown with setUnit decimals (default 2).
 */
public class RollingColourText extends ColourTextView {

    interface TextSetter {
        void set(String text);
    }

    private int mUnit = 2;

    public RollingColourText(Context context) {
        this(context, null);
    }

    public RollingColourText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of decimals shown. */
    public void setUnit(int unit) {
        mUnit = unit;
    }

    public void runWithAnimation(String number) {
        roll(number, mUnit, this::setText);
    }

    /** Animates 0 to number over one second; text that is not a number is shown as it is. */
    static ValueAnimator roll(String number, int unit, TextSetter setter) {
        double target;
        try {
            target = Double.parseDouble(number.trim());
        } catch (RuntimeException e) {
            setter.set(number);
            return null;
        }
        String format = "%." + Math.max(0, unit) + "f";
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setter.set(String.format(Locale.US, format, target * (float) a.getAnimatedValue())));
        animator.start();
        return animator;
    }
}
