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

    /** The reader's ad page states (0 init, 1 shown, 2 hidden, 3 released): shown opens, hidden and released close. */
    default void onAdStateInit() {
    }

    default void onAdStateShown() {
        onAdOpened();
    }

    default void onAdStateHidden() {
        onAdClosed();
    }

    default void onAdStateReleased() {
        onAdClosed();
    }
}
