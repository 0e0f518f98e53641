// Stand-in for the Baidu mobads content SDK (not served): the novel channel; there is no content server, so its view stays empty.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class CPUNovelAd {
    public interface CpuNovelListener {
        void onAdImpression();

        void onAdClick();

        void onReadTime(long currentTime);
    }

    private final View novelView;

    public CPUNovelAd(Activity activity, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        novelView = activity == null ? null : new FrameLayout(activity);
    }

    public View getNovelView() {
        return novelView;
    }
}
