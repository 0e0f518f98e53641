/*
 * Singleton that loads and shows voice reward ads and relays their events to one caller-supplied
 * listener. loadVoiceAd destroys any previous loader, stores the listener and starts a new
 * VoiceAdLoader with this object as its listener, and a loaded ad is shown at once. A reward is
 * recorded on onReward and delivered only when the ad closes, while onAdFinished clears it. Load
 * failures show a toast chosen by error code before being passed on.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;

import java.util.Date;

public class VoiceRewardAd implements AdListener7 {
    public static VoiceRewardAd sInstance = new VoiceRewardAd();
    public float floatValue;
    public int intValue;
    public VoiceAdLoader voiceAd;
    public AdListener7 listener;
    public boolean mbReward = false;
    public String mReqUid;
    public String mRecallId;
    public String mPrice;

    public static VoiceRewardAd getInstance() {
        return sInstance;
    }

    /**
     * Synchronized, so loads on the shared instance run one at a time while voiceAd and listener
     * are replaced.
     */
    public synchronized void loadVoiceAd(final Activity activity, final String rewardId, final String extra, final AdListener7 callback) {
        // A null or empty resource id fails at once with code 0000 and never creates a loader.
        if (TextUtils.isEmpty(rewardId)) {
            if (callback != null) {
                callback.onLoadFailed(new AdErrorInfo("0000", "语音红包资源ID为空", "", ""));
            }
            return;
        }
        // Only one loader is kept: a new load replaces the current one, and from then on events go
        // to the newest callback.
        if (voiceAd != null) {
            voiceAd.destroy();
        }

        listener = callback;
        voiceAd = new VoiceAdLoader(activity, extra, rewardId, AdConfig.mAdConfigBean.getVoiceAppId());
        voiceAd.setListener(this);
        voiceAd.load();

    }

    @Override
    public void onReward(String reqId, String recallId, String price) {
        // The reward is held until onAdClosed, which forwards these ids and this price.
        mbReward = true;
        mReqUid = reqId;
        mRecallId = recallId;
        mPrice = price;
    }

    @Override
    public void onAdLoaded(String price) {
        if (listener != null) {
            listener.onAdLoaded(price);
        }
        // Shown as soon as it loads, even with no listener. voiceAd is the loader from the most
        // recent loadVoiceAd.
        voiceAd.show();
    }

    @Override
    public void onAdFinished(HzAdInfo hzAdInfo) {
        // Clears the pending reward, so a close after this forwards no onReward.
        mbReward = false;
        if (listener != null) {
            listener.onAdFinished(hzAdInfo);
        }

    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            // The reward goes out before onAdClosed, so the listener receives it first.
            if (mbReward) {
                listener.onReward(mReqUid, mRecallId, mPrice);
            }
            listener.onAdClosed();
        }
    }

    @Override
    public void onShowFailed(AdErrorInfo adErrorInfo) {
        // Show failures are logged and passed on to the listener.
        AdLogger.logDebug("语音红包", "语音红包展示失败[onVoiceAdShowFailed] error:" + adErrorInfo.getErrorMsg());
        if (listener != null) {
            listener.onShowFailed(adErrorInfo);
        }
    }

    @Override
    public void onLoadFailed(AdErrorInfo adErrorInfo) {
        String errorCode = adErrorInfo.getErrorCode();
        // An empty error code skips every toast but still reaches the listener.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "2017":
                case "8007":
                // Limit codes also store true under the configured limit prefix plus today's
                // yyyyMMdd date, so each calendar day has its own key.
                case "8008": {
                    ToastUtils.toast("今日语音红包已达上限～");
                    SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_voice_ad_limit() + DateUtils.date2String(new Date(), "yyyyMMdd"), true);
                }
                break;

                case "8011":
                case "50001": {
                    ToastUtils.toast("网络错误请再次点击～");
                }
                break;

                case "7003":
                case "10001":
                case "50002":
                case "2019": {
                    ToastUtils.toast("请求广告失败，请联系客服～");
                }
                break;

                case "1003": {
                    ToastUtils.toast("设备异常请联系客服～");
                }
                break;

                case "2001": {
                    ToastUtils.toast("网络错误，请稍后再试～");
                }
                break;

                // Any other non-empty code shows a generic toast.
                default:
                    ToastUtils.toast("暂无可使用广告，请稍候再试");
                    break;
            }
        }

        if (listener != null) {
            listener.onLoadFailed(adErrorInfo);
        }

    }

    /**
     * Uses the resource id from AdConfig; if that id is empty the load fails with code 0000 as in
     * loadVoiceAd.
     */
    public void loadDefaultVoiceAd(Activity activity, String extra, AdListener7 callback) {
        loadVoiceAd(activity, AdConfig.mAdConfigBean.getVoiceResourceId(), extra, callback);
    }
}
