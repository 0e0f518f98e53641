/*
 * Switches a bottom bar to a requested type and updates its views. It returns without any change
 * if the host view is absent. A request for type 0 cannot replace a bar whose current type is
 * nonzero. Otherwise it records the type and tag. If the shown type differs and the bar is not
 * hidden, it resets the front and back views and starts the switch animation. It then shows the
 * container for types 0 and 1. For type 2 with autoHide, it hides the container and the front and
 * back views and schedules a HideBottomTask after five seconds.
 */
package com.lanmelor;

import android.view.View;

public class NovelBottomShowTask implements Runnable {
    public final int bottomType;
    public final String tag;
    public final boolean autoHide;
    public final AnimationHost2 bottomBar;

    public NovelBottomShowTask(AnimationHost2 bottomBar, int bottomType, String tag, boolean autoHide) {
        this.bottomBar = bottomBar;
        this.bottomType = bottomType;
        this.tag = tag;
        this.autoHide = autoHide;
    }

    @Override
    public void run() {
        if (AnimationHost2.getHostView(bottomBar) == null) {
            return;
        }
        // Type 0 never overrides another type: with current type 2 and a request for 0, the method
        // returns with nothing changed.
        if (AnimationHost2.getCurrentType(bottomBar) != 0 && bottomType == 0) {
            return;
        }
        Logger3.logDebug("NovelNewActUtils", "show, bottomType =  " + bottomType);
        bottomBar.currentType = bottomType;
        AnimationHost2.applyTag(bottomBar, tag);
        // The reset and animation run only when the type actually changes on a visible bar, so
        // repeating the same type just re-applies the tag and the per-type step below.
        if (AnimationHost2.getShownType(bottomBar) != bottomType && !AnimationHost2.isHidden(bottomBar)) {
            if ("yunying".equals(bottomBar.channel)) {
                StatsReporter.logStatEvent("1022", "show", "readpage", "noad", "novel", "yunying", null);
            }
            if (AnimationHost2.getFrontView(bottomBar) != null) {
                // Types 0 and 1 hide both the front and back views, while type 2 and any other
                // value show them.
                AnimationHost2.getFrontView(bottomBar).setVisibility(bottomType == 0
                        || bottomType == 1 ? View.GONE
                        : View.VISIBLE);
                // The front starts opaque and the back transparent, which is the starting state
                // for the animation of the new type.
                AnimationHost2.getFrontView(bottomBar).setAlpha(1);
            }
            if (AnimationHost2.getBackView(bottomBar) != null) {
                AnimationHost2.getBackView(bottomBar).setVisibility(bottomType == 0
                        || bottomType == 1 ? View.GONE
                        : View.VISIBLE);
                AnimationHost2.getBackView(bottomBar).setAlpha(0);
                AnimationHost2.startAnimation(bottomBar, bottomType);
            }
        }
        switch (bottomType) {
            case 0: {
                // Type 0 also shows the initial view, and does so even when the container is
                // missing.
                bottomBar.showView(AnimationHost2.getInitialView(bottomBar));
                if (AnimationHost2.getContainerView(bottomBar) == null) {
                    return;
                }
                AnimationHost2.getContainerView(bottomBar).setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                if (AnimationHost2.getContainerView(bottomBar) == null) {
                    return;
                }
                AnimationHost2.getContainerView(bottomBar).setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Type 2 does nothing on a hidden bar or when any of the four views is null.
                // Without autoHide it keeps the views as set above.
                if (AnimationHost2.isHidden(bottomBar)) {
                    return;
                }
                if (AnimationHost2.getContainerView(bottomBar) == null ||
                        AnimationHost2.getTargetView(bottomBar) == null ||
                        AnimationHost2.getBackView(bottomBar) == null ||
                        AnimationHost2.getFrontView(bottomBar) == null) {
                    return;
                }
                if (!autoHide) {
                    return;
                }
                AnimationHost2.getContainerView(bottomBar).setVisibility(View.GONE);
                // The HideBottomTask receives this task and runs on the target view's message
                // queue 5000 ms later.
                AnimationHost2.getTargetView(bottomBar).postDelayed(new HideBottomTask(this), 5000L);
                bottomBar.hideFrontView(AnimationHost2.getFrontView(bottomBar));
                bottomBar.hideBackView(AnimationHost2.getBackView(bottomBar));
                break;
            }
            default:
        }
    }
}
