/*
 * Wraps one feed ad loader, chosen once in the constructor from the platform string that
 * MediaAdManager returns, and forwards each AdLoader3 call to it. If the platform is neither
 * "MEDIA_GRO_MORE" nor "MEDIA_TOP_ON", delegate stays null and every method does nothing,
 * returning null or false where a value is expected. Listeners are wrapped before they reach the
 * delegate, and load also records a load time in TimeProvider.
 */
package com.lanmelor;

import android.content.Context;

public class AdSourceProxy implements AdLoader3 {

    /**
     * Null when the platform string matches no branch, so each method checks it before use.
     */
    public AdLoader3 delegate;
    public String slotId;

    public AdSourceProxy(Context context, String slotId, String adId) {
        this.slotId = slotId;
        if (MediaAdManager.getPlatform().equals("MEDIA_GRO_MORE")) {
            delegate = new GroMoreFeedAd(context, slotId, adId);
        } else if (MediaAdManager.getPlatform().equals("MEDIA_TOP_ON")) {
            delegate = new TopOnFeedAd(context, slotId, adId);
        }
    }

    @Override
    public HzAdInfo getAdInfo() {
        if (delegate != null) {
            return delegate.getAdInfo();
        }
        return null;
    }

    @Override
    public void setMaxWidth(int px) {
        if (delegate != null) {
            delegate.setMaxWidth(px);
        }
    }

    // The delegate's result is forwarded
    @Override
    public boolean isAvailable() {
        if (delegate != null) {
            return delegate.isAvailable();
        }
        return false;
    }

    @Override
    public void setSize(int widthDp, int heightDp) {
        if (delegate != null) {
            delegate.setSize(widthDp, heightDp);
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    // The delegate's result is forwarded
    @Override
    public boolean isLoaded() {
        if (delegate != null) {
            return delegate.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        if (delegate != null) {
            delegate.load();
            // The timestamp is taken after delegate.load() returns, and only when a delegate
            // exists.
            TimeProvider.getInstance().setLoadTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setAdSourceListener(AdSourceListener listener) {
        if (delegate != null) {
            // The caller's listener is not passed through directly; it is wrapped in an
            // AdSourceListener2 tagged "nativeExpress".
            delegate.setAdSourceListener(new AdSourceListener2("nativeExpress", listener));
        }
    }

    @Override
    public void setListener(FeedAdListener2 feedAdListener) {
        if (delegate != null) {
            delegate.setListener(new FeedAdListenerWrapper(feedAdListener));
            // The delegate also gets a new AdSourceListener2 with no inner listener. Whether this
            // replaces one passed earlier to setAdSourceListener depends on the delegate.
            delegate.setAdSourceListener(new AdSourceListener2("nativeExpress", null));
        }
    }

    @Override
    public void setMaxHeight(int px) {
        if (delegate != null) {
            delegate.setMaxHeight(px);
        }
    }
}
