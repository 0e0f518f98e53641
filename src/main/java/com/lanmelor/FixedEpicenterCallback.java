/*
 * Transition epicenter callback that returns the one Rect it was given, the same reference each
 * time, for every transition that asks.
 */
package com.lanmelor;

import androidx.fragment.app.FragmentTransitionImpl;

import android.graphics.Rect;
import android.transition.Transition;

public class FixedEpicenterCallback extends Transition.EpicenterCallback {
    public final Rect epicenter;

    public FixedEpicenterCallback(FragmentTransitionImpl transitionImpl, Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
