/*
 * Runnable that hides the host's root view with GONE so it no longer takes layout space; a null
 * root view is skipped.
 */
package com.lanmelor;

import android.view.View;

public class HideViewTask implements Runnable {
    public final ChapterTailAdHost adPluginRenderService;

    public HideViewTask(ChapterTailAdHost that) {
        adPluginRenderService = that;
    }

    @Override
    public void run() {
        View view = adPluginRenderService.rootView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }
}
