package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

/**
 * A plain page of the novel site in a web view; the page's close button closes it.
 */
public class LightBrowserActivity extends DiscoveryNovelSecondActivity {

    public static void handleClose(LightBrowserActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
