/*
 * Forwards a fixed set of action-bar operations (visibility, colors, title, the right text zone,
 * view lookup and removal) to a wrapped BdActionBar. Every method first checks the field for null,
 * so a wrapper built around null turns the setters into no-ops and makes the two getters return
 * null.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

public class ActionBarWrapper2 implements AdSource {
    public BdActionBar actionBar;

    /**
     * A null argument leaves the field null, so every later call does nothing or returns null.
     */
    public ActionBarWrapper2(BdActionBar actionBar) {
        if (actionBar != null) {
            this.actionBar = actionBar;
        }
    }

    /**
     * The return type is inferred at the call site, so asking for the wrong View subclass fails
     * with a ClassCastException at the caller's assignment, not here. Returns null when no bar is
     * wrapped or no view has this id.
     */
    public final <V extends View> V findView(int id) {
        if (actionBar != null) {
            return actionBar.findViewById(id);
        }
        return null;
    }

    public void setLeftSecondViewVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.setLeftSecondViewVisibility(visibility);
        }
    }

    public void setBackgroundColor(int bg) {
        if (actionBar != null) {
            actionBar.setBackgroundColor(bg);
        }
    }

    public void setLeftZoneImageSrc(int resId) {
        if (actionBar != null) {
            actionBar.setLeftZoneImageSrc(resId);
        }
    }

    public void setRightTxtZone1Clickable(boolean clickable) {
        if (actionBar != null) {
            actionBar.setRightTxtZone1Clickable(clickable);
        }
    }

    public void setTitle(String name) {
        if (actionBar != null) {
            actionBar.setTitle(name);
        }
    }

    public void setRightTxtZone1TextColor(int color) {
        if (actionBar != null) {
            actionBar.setRightTxtZone1TextColor(color);
        }
    }

    public View getLeftFirstView() {
        if (actionBar != null) {
            return actionBar.getLeftFirstView();
        }

        return null;
    }

    public void setRightTxtZone1Visibility(int visibility) {
        if (actionBar != null) {
            actionBar.setRightTxtZone1Visibility(visibility);
        }
    }

    public void setLeftFirstViewVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.setLeftFirstViewVisibility(visibility);
        }
    }

    public void removeView(View view) {
        if (actionBar != null) {
            actionBar.removeView(view);
        }
    }

    public void setRightTxtZone1Text(CharSequence text) {
        if (actionBar != null) {
            actionBar.setRightTxtZone1Text(text);
        }
    }
}
