package com.lanmelor;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

import java.lang.reflect.Proxy;

/**
 * Callbacks of one ad (splash, full-screen, reward and feed) as the ad loaders report them: the
 * callbacks of AdCallback3 under the loaders' name. Every callback is optional (a no-op unless
 * overridden).
 */
public interface AdListener3 extends AdCallback3 {

    /* The hz ad layer's loaders (RewardVideoLoader, RewardVideoManager2, InterstitialAdManager) report with its own ad info and error. */
    default void onAdLoaded(HzAdInfo adInfo) {
    }

    /** A load failure: RewardVideoLoader reports it as onAdError, RewardVideoManager2 and InterstitialAdManager take it as onAdLoadFailed. */
    default void onAdError(AdErrorInfo error) {
        onAdLoadFailed(error);
    }

    default void onAdShowFailed(AdErrorInfo error) {
    }

    default void onAdLoadFailed(AdErrorInfo error) {
    }

    /* The splash page (AppActivity) hears the processor's splash events under its own names. */
    @Override
    default void onAdLoadFailed(WZAdError error) {
        AdCallback3.super.onAdLoadFailed(error);
        onSplashLoadFailed(error);
    }

    @Override
    default void onAdShowFailed(WZAdError error) {
        AdCallback3.super.onAdShowFailed(error);
        onSplashShowFailed(error);
    }

    @Override
    default void onAdShow(WzAdInfo info) {
        AdCallback3.super.onAdShow(info);
        onSplashShown(info);
    }

    @Override
    default void onAdDismissed(long showTime) {
        AdCallback3.super.onAdDismissed(showTime);
        onSplashClosed(showTime);
    }

    /** The given callbacks as an AdListener3: every call goes to them. */
    static AdListener3 of(AdCallback3 callback) {
        if (callback == null || callback instanceof AdListener3) {
            return (AdListener3) callback;
        }
        return (AdListener3) Proxy.newProxyInstance(AdListener3.class.getClassLoader(), new Class<?>[]{AdListener3.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == AdListener3.class) {
                        try { // AdCallback3's callbacks that AdListener3 declares again reach the callback
                            method = AdCallback3.class.getMethod(method.getName(), method.getParameterTypes());
                        } catch (NoSuchMethodException e) {
                            return null; // the hz layer's events: not AdCallback3's
                        }
                    }
                    return method.invoke(callback, args);
                });
    }
}
