/*
 * Modes 1 and 2 use identical segment formulas, so both give the same output for every input.
 * mMode is public and is read on each call, so changing it affects every later interpolation.
 */
package com.lanmelor;

import android.view.animation.Interpolator;

/**
 * Piecewise interpolation curve for modes 1 and 2; any other mode is linear.
 */
public class PiecewiseInterpolator implements Interpolator {

    public int mMode;

    public PiecewiseInterpolator(int mMode) {
        this.mMode = mMode;
    }

    @Override
    public float getInterpolation(float input) {
        // Worked values: 0.2 gives 0.066. From 0.3 to 0.5 the output holds at 0.1. 0.6 gives
        // 0.6*0.5-0.15=0.15. 0.75 gives 0.75*6-4=0.5. Just below 0.8 the output nears 0.8, and
        // from 0.8 on it returns 1.0.
        if (mMode == 1) {
            if (input < 0.3) {
                return input * 0.33f;
            } else if (input < 0.5) {
                return 0.1f;
            } else if (input < 0.7) {
                return input * 0.5f - 0.15f;
            } else if (input < 0.8) {
                return input * 6 - 4;
            } else {
                return 1.0f;
            }
        } else if (mMode == 2) {
            if (input < 0.3) {
                return input * 0.33f;
            } else if (input < 0.5) {
                return 0.1f;
            } else if (input < 0.7) {
                return input * 0.5f - 0.15f;
            } else if (input < 0.8) {
                return input * 6 - 4;
            } else {
                return 1.0f;
            }
        } else {
            return input;
        }
    }
}
