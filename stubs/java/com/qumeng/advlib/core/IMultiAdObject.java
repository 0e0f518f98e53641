// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** One loaded ad. The stand-in never creates one. */
public interface IMultiAdObject {
    int getECPM();

    String getTitle();

    String getDesc();

    String getAppName();

    String getQmLogo();

    List<String> getImageUrls();

    int getMaterialType();

    int getVideoDuration();

    Pair<Integer, Integer> getMediaSize();

    AppInformation getAppInformation();

    View getVideoView(Context context);

    View getTwistView(Context context);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void showInteractionAd(Context context, AdRequestParam.ADInteractionListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, List<View> creativeViews, ADEventListener listener);

    void setADStateListener(ADStateListener listener);

    void setOnMediaStateListener(MediaStateListener listener);

    void winNotice(int price);

    void lossNotice(int reason, String winner, String extra);

    void destroy();

    class AppInformation {
        public String appVersion;
        public String developers;
        public String permissionProtocolUrl;
        public String privacyProtocolUrl;
        public String functionDescUrl;
    }

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String error);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();
    }

    interface ADStateListener {
        void onAdEvent(int eventType, Bundle data);
    }
}
