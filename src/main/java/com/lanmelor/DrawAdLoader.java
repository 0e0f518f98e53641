package com.lanmelor;

import android.content.Context;

/**
 * A draw ad request of DrawVideoPreloadAd: the network's draw adapter picked by
 * MediaAdManager.getPlatform() (TopOnDrawAd for TopOn; GroMore has no draw adapter here, so
 * a load reports an error there). TopOnDrawAd delivers one item a load, so the item count is kept only.
 */
public class DrawAdLoader {
    public AdLoader2 delegate;
    public ListCallback listener;
    public int maxNum = 1;

    public DrawAdLoader(Context context, String placementId, String segmentId) {
        if (MediaAdManager.getPlatform().equals("MEDIA_TOP_ON")) {
            delegate = new TopOnDrawAd(context, placementId, segmentId);
        }
    }

    public void setExpectSize(int width, int height) {
        if (delegate != null) delegate.setAdSize(width, height);
    }

    public void setListener(ListCallback listener) {
        this.listener = listener;
        if (delegate != null) delegate.setListener(listener);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void load() {
        if (delegate != null) {
            delegate.load();
        } else if (listener != null) {
            listener.onError(new AdErrorInfo("0000", "no draw ad adapter for " + MediaAdManager.getPlatform()));
        }
    }

    public void destroy() {
        if (delegate != null) delegate.destroy();
    }
}
