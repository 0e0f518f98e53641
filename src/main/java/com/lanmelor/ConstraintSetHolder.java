package com.lanmelor;

import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintSet;

/** A motion scene's constraint sets by id, and the defaults its transitions start from. */
public class ConstraintSetHolder {
    public final SparseArray<ConstraintSet> constraintSets = new SparseArray<>();
    public int defaultDuration = 400;
    public int defaultLayoutDuringTransition = 0;
}
