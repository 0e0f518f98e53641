/*
 * Ends an animation by detaching the host's list view from its parent, cancelling PopupHelper's
 * pending runnable on both the view and the main handler, and clearing that shared state; the
 * bottom view, if any, gets an update posted.
 */
package com.lanmelor;

import android.view.ViewGroup;
import android.view.animation.Animation;

import app.core.thread.ui.MainHandler;

/**
 * Removes the host's view from its parent once the animation ends.
 */

public class ViewRemovingAnimationListener implements Animation.AnimationListener {

    public final AnimatedViewHost host;

    public ViewRemovingAnimationListener(AnimatedViewHost host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.listView.getParent() instanceof ViewGroup) {
            try {
                if (host.listView.getParent() != null) {
                    ((ViewGroup) host.listView.getParent()).removeView(host.listView);
                    host.listView.removeCallbacks(PopupHelper.pendingRunnable);
                    MainHandler.get().removeCallbacks(PopupHelper.pendingRunnable);
                    // These run only after removeView returns, so if it throws the pending fields
                    // stay set.
                    PopupHelper.pendingView = null;
                    PopupHelper.pendingRunnable = null;
                }
            } catch (Exception e) {
                // An exception is not rethrown; a runnable built with this listener is posted to
                // the list view instead.
                host.listView.post(new ViewRemovalRetryRunnable(this));
            }
        }
        if (host.bottomView != null) {
            host.bottomView.post(new BottomViewUpdateRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
