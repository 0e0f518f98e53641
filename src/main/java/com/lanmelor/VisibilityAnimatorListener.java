/*
 * On hold, applies the stored visibility to the holder's view unless a press came first; on
 * release, the view is always made visible.
 */
package com.lanmelor;

import android.view.View;

public class VisibilityAnimatorListener extends ViewListenerAdapter {
    /**
     * Set by onPress and never reset here, so after one press later holds leave visibility alone.
     */
    public boolean cancelled = false;
    public final ViewHolder2 holder;
    public final int visibility;

    public VisibilityAnimatorListener(ViewHolder2 holder, int visibility) {
        this.holder = holder;
        this.visibility = visibility;
    }

    @Override
    public void onPress(View view) {
        cancelled = true;
    }

    @Override
    public void onHold(View view) {
        if (!cancelled) {
            holder.view.setVisibility(this.visibility);
        }
    }

    @Override
    public void onRelease(View view) {
        holder.view.setVisibility(View.VISIBLE);
    }
}
