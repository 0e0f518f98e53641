package com.lanmelor;

/**
 * Events of a feed (native) ad item: rendering, showing, clicks and close; a listener overrides the events it handles.
 */
public interface AdLoadListener {
    default void onAdReady() {
    }

    default void onRenderSuccess(float width, float height) {
    }

    default void onRenderFailed(AdErrorInfo error) {
    }

    default void onFail(int code) {
    }

    default void onAdError(AdErrorInfo error) {
    }

    default void onAdShown(HzAdInfo adInfo) {
    }

    default void onAdClicked() {
    }

    default void onAdClicked(boolean repeated) {
    }

    default void onAdClosed() {
    }
}
