/*
 * Loads a unified feed ad: the constructor sends a POST request through AdNetwork, and
 * LoadCallback handles the reply. For each returned ad, the callback stores the data in adData
 * with a fresh FeedAdInfo. fillAdInfo then sets the description, logo, image URLs, view height and
 * action type, calls showAd, and wires click and attach listeners onto the views found in adInfo.
 * The listener classes reach back into the loader through the static helpers here. Failed, empty
 * or unparsable replies all go to reportError with code 100005.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.alliance.ssp.ad.bean.Material;
import com.alliance.ssp.ad.bean.SAAllianceAdData;
import com.alliance.ssp.ad.bean.SAAllianceEngineData;
import com.alliance.ssp.ad.http.action.BaseNetAction;

import java.lang.ref.WeakReference;
import java.util.List;

public final class UnifiedFeedAdLoader extends BaseAdLoader2<SAUnifiedFeedAdLoadListener> {
    /**
     * Both fields stay null until a reply succeeds and are replaced for each ad before fillAdInfo
     * runs; this is why the listeners null-check adInfo.
     */
    public FeedAdInfo adInfo = null;
    public SAAllianceAdData adData = null;

    /**
     * The static bridges below let the listener classes reach the loader's inherited instance
     * methods.
     */
    public static boolean isClickable(UnifiedFeedAdLoader param, Material material, SAAllianceAdData adData) {
        return param.checkClickable(material, adData,true);
    }

    /**
     * Passes checkClickable the same arguments as isClickable, including true.
     */
    public static boolean isImageClickable(UnifiedFeedAdLoader param, Material material, SAAllianceAdData adData) {
        return param.checkClickable(material, adData,true);
    }

    public static FeedAdInfo getAdInfo(UnifiedFeedAdLoader param) {
        return param.adInfo;
    }

    /**
     * Called on every attach of the main view, so each attach triggers refreshAd.
     */
    public static void notifyAttached(UnifiedFeedAdLoader param) {
        param.refreshAd();
    }

    public static void reportCustom(UnifiedFeedAdLoader param, String adType, String adMime, SAAllianceAdData saAllianceAdData) {
        param.reportEvent(adType, adMime, saAllianceAdData);
    }

    /**
     * There is no separate load call: the request is sent from the constructor, with a
     * LoadCallback bound to this loader and params.
     */
    public UnifiedFeedAdLoader(WeakReference<Activity> activityRef, SAAllianceAdParams params, SAUnifiedFeedAdLoadListener listener, AdConfig3 adSource) {
        super(activityRef, "", "", params, listener, adSource);
        com.alliance.ssp.ad.http.action.c adAction = new com.alliance.ssp.ad.http.action.c(params, sdkTag, slotId, 0, new LoadCallback(params), BaseNetAction.Method.POST);
        AdNetwork.request(adAction);
    }

    /**
     * Expects adData, its material and adInfo to be set, because they are dereferenced without
     * checks.
     */
    public static void fillAdInfo(UnifiedFeedAdLoader param, SAAllianceAdParams params) {
        int actType;
        AdLog.log(param, "load nm unified feed ad, params: " + params + "; third pos id: " + param.slotId);
        // A null params reports an error and returns before any field is filled, although the log
        // line above has already run.
        if (params == null) {
            param.reportError(100005, "001", "无填充");
            return;
        }
        int restype = param.adData.getRestype();
        Material material = param.adData.getMaterial();
        String tempid = material.getTempid();
        List<String> imgurl = material.getImgurl();
        String videourl = material.getVideourl();

        param.adInfo.desc = material.getDesc();
        param.adInfo.apkName = material.getApkname();

        try {
            // A failure while decoding the logo is caught and printed, leaving logo unset; a
            // restype outside 0 to 4 also leaves it unset.
            Context context = ActivityUtils2.getActivity(param.activityRef);
            if (restype == 0 || restype == 1 || restype == 2) {
                param.adInfo.logo = BitmapLoader.decodeResource(context, com.alliance.ssp.ad.R.drawable.nmadssp_text_ad);
            } else if (restype == 3 || restype == 4) {
                param.adInfo.logo = BitmapLoader.decodeResource(context, com.alliance.ssp.ad.R.drawable.nmadssp_logo_ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.adInfo.imageUrls = imgurl;
        // The tempid comparison ignores case. "8" or "9" give a height of 10. "6" or "7" give 20
        // without a video URL and 40 with one. Anything else gives 10.
        if ("8".equalsIgnoreCase(tempid) || "9".equalsIgnoreCase(tempid)) {
            param.adInfo.viewHeight = 10;
        } else if ("6".equalsIgnoreCase(tempid) || "7".equalsIgnoreCase(tempid)) {
            if (TextUtils.isEmpty(videourl)) {
                param.adInfo.viewHeight = 20;
            } else {
                param.adInfo.viewHeight = 40;
            }
        } else {
            param.adInfo.viewHeight = 10;
        }

        // An ldptype of 0 maps to action type 3, 1 maps to 4, and any other value maps to -1.
        int ldptype = material.getLdptype();
        if (ldptype == 0) {
            actType = 3;
        } else if (ldptype == 1) {
            actType = 4;
        } else {
            actType = -1;
        }

        param.adInfo.actionType = actType;

        // mainView and clickViews are read from adInfo only after showAd returns, so listeners
        // attach to whatever showAd left there.
        param.showAd(param.adInfo);

        View mainView = param.adInfo.mainView;
        List<View> clickViews = param.adInfo.clickViews;
        // Explicit click views take precedence, and null entries are skipped. Only a null or empty
        // list puts the image click handler on the main view.
        if (clickViews != null && !clickViews.isEmpty()) {
            for (View clickView : clickViews) {
                if (clickView != null) {
                    clickView.setOnClickListener(new AdClickListener(param, material));
                }
            }
        } else if (mainView != null) {
            mainView.setOnClickListener(new AdImageClickListener(param, material));
        }
        // The attach listener is added whichever click path was taken, as long as mainView exists.
        if (mainView != null) {
            mainView.addOnAttachStateChangeListener(new AdAttachListener(param));
        }
    }

    /**
     * An inner class, so the callback can write the enclosing loader's adData and adInfo.
     */
    public class LoadCallback extends AdDataCallback {
        final SAAllianceAdParams params;

        public LoadCallback(SAAllianceAdParams params) {
            this.params = params;
        }

        @Override
        public final void onSuccess(Object entity) {
            SAAllianceEngineData engineData = (SAAllianceEngineData) entity;
            try {
                List<SAAllianceAdData> dataList = engineData.getData();
                if (dataList == null || dataList.size() <= 0 || dataList.isEmpty()) {
                    UnifiedFeedAdLoader.onEmptyData(UnifiedFeedAdLoader.this, "002", "无填充");
                } else {
                    // Each entry overwrites adData and adInfo before fillAdInfo runs. With two
                    // ads, fillAdInfo runs twice and the fields end up holding the second ad.
                    for (SAAllianceAdData saAllianceAdData : dataList) {
                        UnifiedFeedAdLoader.this.adData = saAllianceAdData;
                        UnifiedFeedAdLoader.this.adInfo = new FeedAdInfo();
                        UnifiedFeedAdLoader.fillAdInfo(UnifiedFeedAdLoader.this, params);
                    }
                }
            } catch (Exception e) {
                // Any exception from filling or showing, not only from parsing, is reported here
                // with code "001".
                UnifiedFeedAdLoader.onParseError(UnifiedFeedAdLoader.this, "001", "无填充");
            }
        }

        @Override
        public final void onFailure(int code, String msg) {
            // A request failure keeps the server's message but uses code "001".
            UnifiedFeedAdLoader.onRequestError(UnifiedFeedAdLoader.this, "001", msg);
        }
    }

    /**
     * The three error paths all report 100005 and differ only in the code and message they pass
     * on.
     */
    public static void onRequestError(UnifiedFeedAdLoader param, String code, String message) {
        param.reportError(100005, code, message);
    }

    public static void onEmptyData(UnifiedFeedAdLoader param, String code, String message) {
        param.reportError(100005, code, message);
    }

    public static void onParseError(UnifiedFeedAdLoader param, String code, String message) {
        param.reportError(100005, code, message);
    }
}
