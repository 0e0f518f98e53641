// Stand-in for a Pangle/CSJ SDK internal (the ugeno list adapter): not served; only what the app's copied code uses.
package com.bytedance.adsdk.ugeno.recycler;

import android.view.View;

public class ItemAdapter {
    /** An item that can be played while it is the focused one. */
    public interface ItemHolder {
        View getItemView();

        void activate();

        void deactivate();
    }
}
