package com.lanmelor;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

/**
 * FeedAD加载器
 *
 */
public interface FeedAdLoader extends AdLoader5 {

    /**
     * 加载广告
     *
     * @param container 承载广告的容器
     * @param configId  广告配置ID
     */
    default void load(final Activity activity,
                                      final ViewGroup container,
                                      final String configId) {
        loadAd(activity, container, configId);
    }

    /** The TopOn splash adapter's name for load(activity, container, configId). */
    default void loadAd(Activity activity, ViewGroup container, String configId) {
        init(activity, container, configId);
    }

    /** The GroMore splash adapter's name for load(activity, container, configId). */
    default void init(Activity activity, ViewGroup container, String configId) {
    }

    /**
     * Variant that takes a host app name in place of an activity and a config ID.
     */
    void loadAd(final ViewGroup container, final String hostAppName);

    /**
     * 显示广告
     *
     * @param container 存放广告的容器
     */
    void show(final ViewGroup container);

    /**
     * Extra load options, given as a name-to-value map.
     */
    void setParams(Map<String, Object> params);

    /**
     * 事件监听
     */
    void setListener(SplashAdTracker listener);

    /**
     * Separate from the event listener set through setListener.
     */
    void setAdSourceListener(AdSourceListener listener);
}
