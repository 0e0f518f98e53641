// Stand-in for a Pangle/CSJ SDK internal (the ugeno flexbox layout's layout params): not served; only what the app's copied code calls.
package com.bytedance.adsdk.ugeno.flexbox;

import android.view.ViewGroup;

/** Layout params of a flexbox child; the four accessors are its left, top, right and bottom margins. */
public class d extends ViewGroup.MarginLayoutParams {
    public d(int width, int height) {
        super(width, height);
    }

    public int mp() {
        return leftMargin;
    }

    public int q() {
        return topMargin;
    }

    public int jy() {
        return rightMargin;
    }

    public int f() {
        return bottomMargin;
    }
}
