/*
 * Declares the contract for ad loaders: render ad data into a layout container with a widget
 * listener, or load an ad request and report the outcome through a result callback.
 */
package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;

/**
 * 广告加载器接口
 */
public interface AdLoader6 {

    void loadAd(ox container, String mAdData, AdTemplate.WidgetListener widgetListener);

    void loadAdWithCallbacks(AdRequest adRequest, AdResultCallback adResultCallback, AdRequestParams adRequestParams);


    interface AdRequestParams {
    }

    /**
     * 加载结果回调
     */
    interface AdResultCallback {
        void onResult(AdRequest result);
    }
}
