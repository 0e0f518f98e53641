/*
 * Content ad source that first checks the device brand, the network switch and a supplied pid. It
 * then builds its ad data through ContentAdFactory from a configured base price and ratio. showAd
 * reports the ad as shown, registers a reward callback that forwards to the show listener, and
 * opens a landing page carrying the pid and uid. Bidding results change the next load's price:
 * after a lost bid, once the interval since the last win has passed, the ratio is 1.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.utils.LogUtils;

import java.util.Map;

/**
 * Android端快应用内容广告
 */
public class QuickAppContentAd extends AdNetworkBase {
    public static final String LOG_TAG = "XJ-QUICK-APP";
    public String appId;
    public String userId;

    @Override
    public void loadAd(Context context, Map<String, Object> extra, ContentAdListener listener) {
        // 判断手机品牌是否支持
        String supportBrand = ConfigManager3.getInstance().getString("LIGHT_SUPPORT_BRAND");
        // Matching is a case-insensitive substring test against the configured brand list: brand
        // "Xiaomi" passes a list such as "huawei,xiaomi", and an empty or missing list rejects
        // every device.
        if (TextUtils.isEmpty(supportBrand) || !supportBrand.toLowerCase().contains(Build.BRAND.toLowerCase())) {
            listener.onAdAction(ContentErrorCode.NOT_MATCH_CONDITION.getCode(), "手机品牌" + Build.BRAND + "不支持");
            return;
        }

        ContentNetwork network = ContentNetwork.XJ_QUICK;
        // 判断内容广告开关
        boolean valid = AdConfigManager.getInstance().isNetworkEnabled(network.getIndex());
        if (!valid) {
            listener.onAdAction(ContentErrorCode.NOT_MATCH_CONDITION.getCode(), ContentErrorCode.NOT_MATCH_CONDITION.getMsg());
            return;
        }

        // Checked after the brand and switch tests, so those failures are still reported when
        // extra is null.
        if (extra == null) {
            listener.onAdAction(ContentErrorCode.AD_PARAMS_ERROR.getCode(), ContentErrorCode.AD_PARAMS_ERROR.getMsg());
            return;
        }
        // appId is an instance field, so without a "pid" entry the value from an earlier call is
        // reused; the cast throws if the entry is not a String.
        if (extra.containsKey("pid")) {
            this.appId = (String) extra.get("pid");
        }

        if (TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onAdAction(ContentErrorCode.APP_ID_EMPTY.getCode(), ContentErrorCode.APP_ID_EMPTY.getMsg());
            }
            return;
        }
        // userId is optional: it is not validated, and it keeps any earlier value when "uid" is
        // absent.
        if (extra.containsKey("uid")) {
            this.userId = (String) extra.get("uid");
        }

        loadContentAd(context, listener);
    }

    private void loadContentAd(Context context, ContentAdListener listener) {
        // 根据价格系数，创建广告对象
        double basePrice = AdConfigManager.getInstance().getBasePrice(ContentNetwork.XJ_QUICK.getIndex());
        double ratio;
        // lastBidSuccessTime only changes when a bid wins, so the interval is counted from the last win.
        // Example: a base price of 10 and a ratio of 0.8 give a price of 8, and after the reset
        // the price is 10.
        if (bidFailed && System.currentTimeMillis() - lastBidSuccessTime >= AdConfigManager.getInstance().getBidIntervalMillis()) {
            // 上次竞价失败且已超过间隔，使用系数1
            ratio = 1;
        } else {
            ratio = AdConfigManager.getInstance().getRatio(ContentNetwork.XJ_QUICK.getIndex());
        }
        // The bid price is the scaled value, while the unscaled base price is passed as a string
        // together with the ratio used.
        ContentAdData adData = ContentAdFactory.createAd(ContentNetwork.XJ_QUICK, basePrice * ratio, String.valueOf(basePrice), ratio);
        // Stored so that showAd can report it; showAd fails with AD_IS_NULL if no load has
        // produced data.
        this.adData = adData;
        if (listener != null) {
            listener.onAdLoaded(adData);
        }
    }

    @Override
    public void showAd(Activity activity, ContentAdListener2 listener) {
        // Stored before the null check, so the listener is kept even when showing fails.
        this.showListener = listener;
        if (this.adData == null) {
            // 数据为空
            if (listener != null) {
                ContentErrorCode error = ContentErrorCode.AD_IS_NULL;
                listener.onFailure(error.getCode(), error.getMsg());
            }
            return;
        }
        if (listener != null) {
            listener.onAdShow(this.adData);
        }

        // Registered before the page is opened, so the callback is in place for any reward result
        // that follows.
        AdConfigManager.getInstance().setRewardCallback(new RewardCallback() {
            @Override
            public void onRewarded(String adInfoJson) {
                LogUtils.d(LOG_TAG, "获得奖励：" + adInfoJson);
                if (listener != null) {
                    // A reward is reported through onAdLoaded with the same ad data, not through a
                    // separate reward method.
                    listener.onAdLoaded(adData);
                }
            }

            @Override
            public void onRewardFailed(String code, String errorMsg) {
                LogUtils.e(LOG_TAG, "获取奖励失败：" + code + ", " + errorMsg);
                if (listener != null) {
                    listener.onFailure(code, errorMsg);
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.d(LOG_TAG, "onAdClose");
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });

        // pid and uid are appended as query parameters without any encoding.
        String url = "https://cdn.content-landing.example/quickapp/land/index.html?pid=" + appId + "&uid=" + userId;
        AdConfigManager.getInstance().openUrl(activity, url);
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.XJ_QUICK.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.XJ_QUICK.getIndex();
    }

    /**
     * A failure leaves lastBidSuccessTime unchanged, so loadContentAd can tell how long ago the last win
     * was.
     */
    @Override
    public void onBiddingResult(boolean success, String price) {
        // A win stamps the time and clears the failure flag, so the next load uses the configured
        // ratio again.
        if (success) {
            lastBidSuccessTime = System.currentTimeMillis();
            bidFailed = false;
        } else {
            bidFailed = true;
        }
        LogUtils.d("内容竞价", "内容广告竞价是否成功：" + success +
                "，广告类型：快应用，" +
                "价格：" + price);
    }
}
