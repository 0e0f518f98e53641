package com.lanmelor;

/**
 * A draw (full-screen video feed) ad adapter (TopOnDrawAd): loads items for a ListCallback.
 */
public interface AdLoader2 {
    /** The ready top ad's info, or null. */
    HzAdInfo buildAdInfo();

    void setAdSourceStatus(int status);

    void setAdSize(int width, int height);

    void load();

    void destroy();

    void setAdSourceListener(AdSourceListener listener);

    void setListener(ListCallback listener);
}
