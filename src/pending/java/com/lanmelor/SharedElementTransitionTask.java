/*
 * Completes a shared-element transition setup when it runs. It captures the named shared views
 * through TransitionUtils and appends them, plus the container, to the caller's sharedViews list.
 * It then lets TransitionUtils set up the handlers. When a transition object exists, it also
 * registers the shared elements and an epicenter on the fragment host.
 */
package com.lanmelor;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public class SharedElementTransitionTask implements Runnable {
    public final FragmentHost fragment;
    public final StringKeyMap transitionFragment;
    public final Object transition;
    public final TimingState transitionManager;
    /**
     * Supplied by the caller and changed in run, so the caller sees the views added here.
     */
    public final ArrayList sharedViews;
    public final View containerView;
    public final BaseFragment2 handler;
    public final BaseFragment2 exitHandler;
    public final boolean isPop;
    public final ArrayList sharedNames;
    public final Object targetObject;
    /**
     * Passed to setEpicenter together with the view that TransitionUtils picks.
     */
    public final Rect epicenter;

    public SharedElementTransitionTask(FragmentHost fragment, StringKeyMap transitionFragment,
                                       Object transition, TimingState transitionManager,
                                       ArrayList sharedViews, View containerView,
                                       BaseFragment2 handler, BaseFragment2 exitHandler,
                                       boolean isPop, ArrayList sharedNames, Object targetObject,
                                       Rect epicenter) {
        this.fragment = fragment;
        this.transitionFragment = transitionFragment;
        this.transition = transition;
        this.transitionManager = transitionManager;
        this.sharedViews = sharedViews;
        this.containerView = containerView;
        this.handler = handler;
        this.exitHandler = exitHandler;
        this.isPop = isPop;
        this.sharedNames = sharedNames;
        this.targetObject = targetObject;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        StringKeyMap<String, View> objects = TransitionUtils.captureSharedElements(this.fragment, this.transitionFragment, this.transition, this.transitionManager);
        // When no shared elements are captured, the list is left untouched and the container is
        // not added either.
        if (objects != null) {
            this.sharedViews.addAll(objects.values());
            this.sharedViews.add(this.containerView);
        }

        // Runs whether or not capture succeeded, so objects may be null here.
        TransitionUtils.setupTransition(this.handler, this.exitHandler, this.isPop, objects, false);
        if (this.transition != null) {
            this.fragment.setSharedElements(this.transition, this.sharedNames, this.sharedViews);
            View epicenterView = TransitionUtils.findEpicenterView(objects, this.transitionManager, this.targetObject, this.isPop);
            if (epicenterView != null) {
                this.fragment.setEpicenter(epicenterView, this.epicenter);
            }
        }

    }
}
