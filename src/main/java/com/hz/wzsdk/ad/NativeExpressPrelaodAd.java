package com.hz.wzsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.wzsdk.core.ad.AdConfig;
import com.lanmelor.AdErrorInfo;
import com.lanmelor.HzAdInfo;
import com.lanmelor.NativeFeedManager;

import java.lang.ref.WeakReference;

/**
 * The info-flow (native express) ads of the ad processor, as PatchAdPreloadAd and
 * DrawVideoPreloadAd keep theirs: a page's onCreate preloads on the feed id, showAd fills a
 * container from the loaded ads (loading first when none is left; in the container's activity when
 * none preloaded), destroy empties it. The feed loading, caching and checks are NativeFeedManager's.
 */
public enum NativeExpressPrelaodAd {

    instance;

    private final NativeFeedManager feedManager = new NativeFeedManager();
    private WeakReference<Activity> mActivity;

    public interface ShowListener {
        void onAdShown(HzAdInfo hzAdInfo);

        void onAdError(AdErrorInfo hzAdError);

        /** The container holds an ad. */
        void onShown();
    }

    public void onCreate(Activity activity) {
        mActivity = new WeakReference<>(activity);
        feedManager.location = AdConfig.mAdConfigBean.getFeedID();
        feedManager.loadFeed(activity, "");
    }

    public void showAd(ViewGroup container, final ShowListener listener, String posId) {
        Activity activity = mActivity != null ? mActivity.get() : null;
        // a page outside the SDK's host (no preload) shows the ad in its own activity
        if (activity == null && container != null && container.getContext() instanceof Activity) {
            activity = (Activity) container.getContext();
        }
        if (container == null || activity == null) {
            if (listener != null) listener.onAdError(new AdErrorInfo("0000", "广告容器或页面无效"));
            return;
        }
        feedManager.location = AdConfig.mAdConfigBean.getFeedID();
        feedManager.showFeedAdWithCallback(activity, posId, container, null, new NativeFeedManager.FeedAdListener() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onShown();
            }

            @Override
            public void onAdClose() {
                container.removeAllViews();
            }

            @Override
            public void onAdShown(HzAdInfo adInfo) {
                if (listener != null) listener.onAdShown(adInfo);
            }

            @Override
            public void onAdError(AdErrorInfo adError) {
                if (listener != null) listener.onAdError(adError);
            }
        });
    }

    public void destroy(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
