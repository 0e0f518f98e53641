/*
 * Callback5 implementation that, when executed, passes the LightBrowserActivity captured at
 * construction to the static LightBrowserActivity.handleClose.
 */
package com.lanmelor;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

public class LightBrowserCloseListener implements Callback5 {
    public final LightBrowserActivity activity;

    public LightBrowserCloseListener(LightBrowserActivity lightBrowserActivity) {
        activity = lightBrowserActivity;
    }

    @Override
    public void execute() {
        LightBrowserActivity.handleClose(activity);
    }
}
