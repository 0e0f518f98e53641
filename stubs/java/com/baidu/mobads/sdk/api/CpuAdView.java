// Stand-in for the Baidu mobads content SDK (not served): the content feed view; there is no content server, so a request answers loadDataError.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void onContentImpression(String impressionContentNums);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void loadDataError(String message);

        void onContentClick();

        void onLpContentStatus(Map<String, Object> map);

        void onExitLp();
    }

    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        if (listener != null) {
            listener.loadDataError("content service not available");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
