package com.lanmelor;

/**
 * Callbacks for one ad: shown, closed, clicked, or failed.
 */
public interface AdEventListener4 {
    /**
     * 广告展示
     */
    void onAdOpened();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告失败
     */
    void onAdFailed();
}
