/*
 * Static view helpers: a visibility change that is checked first and skipped when it would have no
 * effect, detaching a view from its parent, and converting dp to pixels.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils2 {

    public static boolean isValidVisibility(int visibility) {
        return visibility == View.GONE || visibility == View.VISIBLE
                || visibility == View.INVISIBLE;
    }

    /**
     * Returns true only when the visibility actually changed; a null view, an unchanged value or
     * anything other than VISIBLE, INVISIBLE or GONE leaves the view alone and returns false.
     */
    public static final boolean setVisibilityChecked(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility
                || !isValidVisibility(visibility)) {
            return false;
        } else {
            view.setVisibility(visibility);
            return true;
        }
    }

    public static void removeFromParent(View view) {
        if (view == null)
            return;
        if (view.getParent() != null) {
            ViewParent vp = view.getParent();
            if (vp instanceof ViewGroup) {
                // Any exception from removeView is swallowed, so a failed removal leaves the view
                // attached without any signal.
                try {
                    ((ViewGroup) vp).removeView(view);
                } catch (Exception e) {
                }
            }
        }
    }

    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The result stays a float: 10 dp at density 2.75 gives 28.0, and the added 0.5 makes a
        // later int cast round to nearest rather than down.
        float px = dp * density + 0.5f;
        return px;
    }
}
