// Stand-in for a Pangle/CSJ SDK internal (the ugeno template engine's pager): not served; only what the app's copied code names.
package com.bytedance.adsdk.ugeno.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/** The template engine's pager view; the stand-in shows no pages. */
public class ViewPager extends FrameLayout {
    public ViewPager(Context context) {
        super(context);
    }

    /** Listener of page changes. */
    public interface h {
    }
}
