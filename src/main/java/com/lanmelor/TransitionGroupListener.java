/*
 * Listens to an outer transition and, when it starts, calls replaceTargets with a null new-target
 * list for each non-null enter, exit or shared transition, using the view list paired with it. It
 * removes itself from the transition when that transition ends, so it acts on one run only.
 */
package com.lanmelor;

import androidx.fragment.app.FragmentTransitionImpl;

import android.transition.Transition;

import java.util.ArrayList;

public class TransitionGroupListener implements Transition.TransitionListener {
    public final FragmentTransitionImpl transitionImpl;
    public final Object enterTransition;
    public final ArrayList enterViews;
    public final Object exitTransition;
    public final ArrayList exitViews;
    public final Object sharedTransition;
    public final ArrayList sharedViews;

    public TransitionGroupListener(FragmentTransitionImpl transitionImpl, Object enterTransition, ArrayList enterViews, Object exitTransition, ArrayList exitViews, Object sharedTransition, ArrayList sharedViews) {
        this.transitionImpl = transitionImpl;
        this.enterTransition = enterTransition;
        this.enterViews = enterViews;
        this.exitTransition = exitTransition;
        this.exitViews = exitViews;
        this.sharedTransition = sharedTransition;
        this.sharedViews = sharedViews;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // A null transition skips its step, so its paired view list is not read.
        if (this.enterTransition != null) {
            this.transitionImpl.replaceTargets(this.enterTransition, this.enterViews, null);
        }
        if (this.exitTransition != null) {
            this.transitionImpl.replaceTargets(this.exitTransition, this.exitViews, null);
        }
        if (this.sharedTransition != null) {
            this.transitionImpl.replaceTargets(this.sharedTransition, this.sharedViews, null);
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing the listener here stops the transition from holding it and its view lists once
        // the run finishes.
        transition.removeListener(this);
    }

    /**
     * Cancel does nothing, so only an end removes this listener from the transition.
     */
    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
