/*
 * Loads and shows download-task content ads. loadAd checks that this network is enabled and,
 * unless a BuildConfig flag is already set, validates cid and appKey and reports device details
 * before reading the cached task list. loadOrFetch either reports an empty cache and asks
 * AdConfigManager to load, or passes the list to rankAndLoadAds. That method picks the
 * highest-priced task, derives its bid price and stores appData and adData, which showAd needs
 * before it opens YytDownloadAdActivity. onBiddingResult keeps the bid state that the next pricing
 * reads.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.ad.content.ui.YytDownloadAdActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.drabevia.sdk.mddatasdk.common.AppData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载类任务的内容广告加载器
 */
public class YytDownloadAdLoader extends AdNetworkBase {
    /**
     * Holds the task chosen by the last rankAndLoadAds call, with its price already multiplied by
     * the conversion rate. While it is null, showAd reports AD_IS_NULL.
     */
    public AppData appData;
    public static final String TAG = "YYT-DOWNLOAD";

    /**
     * A static entry point so the reportAdEvent success callback can resume loading for a given
     * loader.
     */
    public static void retryLoad(YytDownloadAdLoader loader, Context context, ContentAdListener listener) {
        loader.loadOrFetch(context, listener);
    }

    private void loadOrFetch(Context context, ContentAdListener listener) {
        List<AppData> allAppData = AdConfigManager.getInstance().getCachedAppList();
        // A missing or empty cache fails this request with AD_EMPTY but still triggers a load, so
        // a later call can find tasks already cached.
        if (allAppData == null || allAppData.isEmpty()) {
            if (listener != null) {
                ContentErrorCode errorCode = ContentErrorCode.AD_EMPTY;
                listener.onAdAction(errorCode.getCode(), errorCode.getMsg());
            }
            AdConfigManager.getInstance().requestLoad(context);
        } else {
            LogUtils.d(TAG, "使用缓存任务列表");
            rankAndLoadAds(allAppData, listener);
        }
    }

    @Override
    public void showAd(Activity activity, ContentAdListener2 adListener) {
        // This is stored before the null check so the relay listener below forwards close and load
        // events to the latest caller.
        this.showListener = adListener;
        if (adData != null && appData != null) {
            if (adListener != null) {
                adListener.onAdShow(adData);
            }
            // A relay is registered with AdConfigManager on each show. Close and load go to
            // showListener, failure goes to this call's adListener, and both load and failure ask
            // for a new load.
            AdConfigManager.getInstance().setContentAdListener(new ContentAdListener2() {
                @Override
                public void onAdShow(ContentAdData adData) {
                }

                @Override
                public void onAdClose() {
                    if (null != YytDownloadAdLoader.this.showListener) {
                        YytDownloadAdLoader.this.showListener.onAdClose();
                    }
                }

                @Override
                public void onAdLoaded(ContentAdData contentAdInfo) {
                    if (null != YytDownloadAdLoader.this.showListener) {
                        // Forwards this loader's adData, not the contentAdInfo argument.
                        YytDownloadAdLoader.this.showListener.onAdLoaded(YytDownloadAdLoader.this.adData);
                    }
                    AdConfigManager.getInstance().requestLoad(activity.getApplicationContext());
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    if (null != adListener) {
                        adListener.onFailure(code, errorMsg);
                    }
                    AdConfigManager.getInstance().requestLoad(activity.getApplicationContext());
                }
            });
            Intent intent = new Intent(activity, YytDownloadAdActivity.class);
            intent.putExtra("param_app_data", appData);
            intent.putExtra("param_content_ad_info", adData);
            activity.startActivity(intent);
        } else {
            if (adListener != null) {
                ContentErrorCode errorCode = ContentErrorCode.AD_IS_NULL;
                adListener.onFailure(errorCode.getCode(), errorCode.getMsg());
            }
        }
    }

    @Override
    public String getSdkVersion() {
        return "4.0.2.1";
    }

    /**
     * 按单价从高到低排序，取第一个任务并计算竞价价格
     */
    public final void rankAndLoadAds(List<AppData> allAppData, ContentAdListener listener) {
        LogUtils.d(TAG, "任务列表排序前：" + GsonUtils.toJson(allAppData));
        // Sorts the given list in place by uprice, highest first. A positive difference returns
        // -1, so 3.0 against 2.0 puts the 3.0 task ahead. Collections.sort is stable, so equal
        // prices keep their order.
        Collections.sort(allAppData, new Comparator<AppData>() {
            @Override
            public int compare(AppData o1, AppData o2) {
                double a = 0;
                try {
                    a = o1.getUprice() - o2.getUprice();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return a > 0 ? -1 : a < 0 ? 1 : 0;
            }
        });
        LogUtils.d("内容竞价", "下载类任务列表排序后：" + GsonUtils.toJson(allAppData));

        AppData appData = allAppData.get(0);
        // The base price is uprice divided by 0.65, so an uprice of 1.3 gives about 2.0. priceStr
        // keeps this unconverted value for ContentAdFactory.
        String priceStr = String.valueOf(appData.getUprice()/0.65);
        appData.setPrice(priceStr);
        LogUtils.d("内容竞价", "下载类原价：" + priceStr);

        double convertRate;
        // bidFailed and lastBidSuccessTime are set by onBiddingResult. After a failed bid, once
        // the retry interval has passed since the last success, the rate is 1.0; otherwise the
        // configured rate for this network applies.
        if (bidFailed && System.currentTimeMillis() - lastBidSuccessTime >= AdConfigManager.getInstance().getRetryInterval()) {
            // 上次竞价失败且距上次成功已超过间隔时，转化率取 1
            convertRate = 1.00;
        } else {
            convertRate = AdConfigManager.getInstance().getConversionRate(ContentNetwork.YYT_DOWNLOAD.getIndex());
        }
        LogUtils.d("内容竞价", "下载类转化率：" + convertRate);
        try {
            // The stored price becomes base times rate, so about 2.0 at a rate of 0.8 gives about
            // 1.6. A parse failure leaves the unconverted price in place.
            appData.setPrice(String.valueOf(Double.parseDouble(appData.getPrice()) * convertRate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.appData = appData;
        // adData combines the converted task with the unconverted priceStr and the rate.
        adData = ContentAdFactory.create(getSdkVersion(), appData, priceStr, convertRate);
        if (listener != null) {
            listener.onAdLoaded(adData);
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> size, ContentAdListener listener) {
        // A disabled network ends the request with NOT_MATCH_CONDITION before any parameter
        // checks.
        if (!AdConfigManager.getInstance().isNetworkEnabled(ContentNetwork.YYT_DOWNLOAD.getIndex())) {
            ContentErrorCode errorCode = ContentErrorCode.NOT_MATCH_CONDITION;
            listener.onAdAction(errorCode.getCode(), errorCode.getMsg());
            return;
        }
        BuildConfig adManager3 = BuildConfig.getInstance(context.getApplicationContext());
        // When the flag is not set, the request must pass parameter checks and a reportAdEvent
        // call. Loading then continues only from that call's success callback.
        if (!adManager3.isFlagSet()) {
            if (size == null) {
                ContentErrorCode errorCode = ContentErrorCode.AD_PARAMS_ERROR;
                listener.onAdAction(errorCode.getCode(), errorCode.getMsg());
                return;
            }
            String appId = "";
            // cid and appKey are required, and a missing or empty value ends the call with its own
            // error code. uid is optional and stays empty when absent.
            if (size.containsKey("cid")) {
                appId = (String) size.get("cid");
            }
            if (TextUtils.isEmpty(appId)) {
                if (listener != null) {
                    ContentErrorCode errorCode = ContentErrorCode.APP_ID_EMPTY;
                    listener.onAdAction(errorCode.getCode(), errorCode.getMsg());
                }
                return;
            }
            String appKey = "";
            if (size.containsKey("appKey")) {
                appKey = (String) size.get("appKey");
            }
            if (TextUtils.isEmpty(appKey)) {
                if (listener != null) {
                    ContentErrorCode errorCode = ContentErrorCode.APP_KEY_EMPTY;
                    listener.onAdAction(errorCode.getCode(), errorCode.getMsg());
                }
                return;
            }
            String uid = "";
            if (size.containsKey("uid")) {
                uid = (String) size.get("uid");
            }
            JSONObject jsonObject = new JSONObject();
            // A JSONException is only printed, so the payload may hold just the fields put before
            // the failure.
            try {
                jsonObject.put("sdkType", 1);
                jsonObject.put("appId", WZParameterUtils.getAppid()); // AppId
                jsonObject.put("appVersionCode", "" + AdUserConfig.getAppId());
                jsonObject.put("appVersionName", AdUserConfig.getCachedChannelId());
                jsonObject.put("cid", AdUserConfig.getChannelIdWithFallback());
                jsonObject.put("brand", Build.BRAND);   //用户设备品牌
                jsonObject.put("model", DeviceUtils.getDeviceModel());      //用户设备型号
                jsonObject.put("osVersionCode", "" + AdUserConfig.getDeviceOsVersion());
                jsonObject.put("osVersionName", "" + AdUserConfig.getDeviceLocaleTag());
                jsonObject.put("memberId", AdUserConfig.getPlatUid());  //会员ID
                jsonObject.put("domainName", ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain());
                jsonObject.put("deviceId", AdUserConfig.getLibraryAppKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On success, loading resumes through retryLoad. On error, the listener gets
            // SDK_INIT_FAIL with the callback's message and nothing is loaded.
            BuildConfig.getInstance(context.getApplicationContext()).reportAdEvent(appId, uid, appKey, String.valueOf(AdUserConfig.getNetworkType(context)), AdUserConfig.getDeviceModelName(), jsonObject.toString(), new StatsCallback() {
                @Override
                public void onSuccess(String data) {
                    retryLoad(YytDownloadAdLoader.this, context, listener);
                }

                @Override
                public void onError(String errorMsg) {
                    LogUtils.e(TAG, "SDK初始化失败：" + errorMsg);
                    if (listener != null) {
                        listener.onAdAction(ContentErrorCode.SDK_INIT_FAIL.getCode(), errorMsg);
                    }
                }
            });
        } else {
            // With the flag already set, the checks and the report are skipped and the cache is
            // read directly.
            loadOrFetch(context, listener);
        }
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.YYT_DOWNLOAD.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.YYT_DOWNLOAD.getIndex();
    }

    @Override
    public void onBiddingResult(boolean success,String msg) {
        LogUtils.d("内容竞价", "内容广告竞价是否成功：" + success + "，广告类型：下载，价格：" + msg);
        // A success records its time and clears the failure flag. A failure only sets the flag, so
        // the retry interval is still measured from the last success.
        if (success) {
            lastBidSuccessTime = System.currentTimeMillis();
            bidFailed = false;
        } else {
            bidFailed = true;
        }
    }

}
