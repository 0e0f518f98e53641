/*
 * Defines a content ad network entry that builds its ad locally from configured prices instead of
 * fetching one, and shows it by opening a reward web page. loadAd allows only device brands listed
 * in a remote config string; createContentAd then prices the ad and stores it in adData, which
 * showAd reads later, so a successful loadAd must come first. onBiddingResult sets bidFailed and
 * lastBidSuccessTime, which the next createContentAd reads to choose the price ratio. showAd
 * registers a RewardCallback on the shared AdConfigManager before opening the page, and reward,
 * failure and close events come back through that callback.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.MineInfo;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class KkzShowAdProvider extends AdNetworkBase {
    public static final String TAG = "KKZ-SHOW-AD";

    /**
     * Completes synchronously: no request is made, and the listener gets the new ad at once.
     */
    private void createContentAd(Context context, ContentAdListener gcAdLoadListener) {
        AdConfigManager hz = AdConfigManager.getInstance();
        double price = hz.getBasePrice(ContentNetwork.KKZ_SHOW.getIndex());
        // after a failed bid the full ratio applies once the reset interval since the last successful bid has passed
        double ratio = bidFailed && System.currentTimeMillis() - lastBidSuccessTime >= AdConfigManager.getInstance().getBidResetInterval() ? 1.0 : AdConfigManager.getInstance().getPriceRatio(ContentNetwork.KKZ_SHOW.getIndex());
        // The ad is also stored in the inherited adData field for showAd. Its price is base times
        // ratio, while the string argument keeps the unscaled base. For example, base 10.0 and
        // ratio 0.8 give a price of 8.0, with "10.0" and 0.8 recorded alongside.
        ContentAdData gcAdData = adData = ContentAdFactory.create(ContentNetwork.KKZ_SHOW, price * ratio, String.valueOf(price), ratio);
        if (gcAdLoadListener != null) {
            gcAdLoadListener.onAdLoaded(gcAdData);
        }
    }

    @Override
    public void loadAd(Context context, Map<String, Object> adInfo, ContentAdListener gcAdLoadListener) {
        // The match is a lowercase substring test on the whole config string. A config of
        // "huawei,honor" accepts a Build.BRAND of "Honor". An empty or missing config rejects
        // every brand.
        String sPhones = ConfigManager3.getInstance().getString("LIGHT_SUPPORT_BRAND");
        if (!TextUtils.isEmpty(sPhones) && sPhones.toLowerCase().contains(Build.BRAND.toLowerCase())) {
            createContentAd(context, gcAdLoadListener);
            return;
        }
        gcAdLoadListener.onAdAction(ContentErrorCode.NOT_MATCH_CONDITION.getCode(), "\u624b\u673a\u54c1\u724c" + Build.BRAND + "\u4e0d\u652f\u6301");
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.KKZ_SHOW.getName();
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public void onBiddingResult(boolean isSuccess, String price) {
        if (isSuccess) {
            lastBidSuccessTime = System.currentTimeMillis();
            bidFailed = false;
        } else {
            bidFailed = true;
        }
        LogUtils.d("\u5185\u5bb9\u7ade\u4ef7", "\u5185\u5bb9\u5e7f\u544a\u7ade\u4ef7\u662f\u5426\u6210\u529f\uff1a" + isSuccess + "\uff0c\u5e7f\u544a\u7c7b\u578b\uff1a\u5feb\u5e94\u7528\u5c55\u793a\u5e7f\u544a\uff0c\u4ef7\u683c\uff1a" + price);
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.KKZ_SHOW.getIndex();
    }

    @Override
    public void showAd(Activity gcActivity, ContentAdListener2 rewardAdListener) {
        // The listener is stored before any check, so it is kept even when the show fails straight
        // away.
        this.showListener = rewardAdListener;
        ContentAdData currentAd = this.adData;
        if (currentAd == null) {
            if (rewardAdListener != null) {
                rewardAdListener.onFailure(ContentErrorCode.AD_IS_NULL.getCode(), ContentErrorCode.AD_IS_NULL.getMsg());
            }
            return;
        }
        // onAdShow fires before the user-info check and before the page opens, so a later
        // AD_PARAMS_ERROR can still follow it.
        if (rewardAdListener != null) {
            rewardAdListener.onAdShow(currentAd);
        }
        // This start time is captured here and read later in onRewardFailed to compute the play
        // duration it reports.
        long currentTimeMillis = System.currentTimeMillis();
        // The callback is set on the singleton AdConfigManager, so it replaces any callback a
        // previous show registered.
        AdConfigManager.getInstance().setRewardCallback(new RewardCallback() {
            @Override
            public void onRewarded(String adInfoJson) {
                LogUtils.d(TAG, "\u83b7\u5f97\u5956\u52b1\uff1a" + adInfoJson);
                if (rewardAdListener != null) {
                    try {
                        // The reward JSON updates the stored ad's price from "ecpm" and its task
                        // id from "adUniqueId". If parsing fails the ad keeps its old values, but
                        // onAdLoaded still fires, and here it serves as the reward signal.
                        JSONObject jSONObject = new JSONObject(adInfoJson);
                        String unionTaskId = jSONObject.optString("adUniqueId", "");
                        String adEcpm = jSONObject.optString("ecpm", "0");
                        KkzShowAdProvider.this.adData.setPrice(adEcpm);
                        KkzShowAdProvider.this.adData.setTaskId(unionTaskId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rewardAdListener.onAdLoaded(KkzShowAdProvider.this.adData);
                }
            }

            @Override
            public void onRewardFailed(String code, String msg) {
                LogUtils.e(TAG, "\u83b7\u53d6\u5956\u52b1\u5931\u8d25\uff1a" + code + ", " + msg);
                if (rewardAdListener != null) {
                    rewardAdListener.onFailure(code, msg);
                }
                // The failure message is parsed as JSON. A non-JSON message throws and is
                // swallowed, and an "adEcpm" of "0" or a missing one skips the report. For
                // example, {"adUniqueId":"abc","adEcpm":"5"} reports ecpm "5", with every id set
                // to "abc-ad".
                if (KkzShowAdProvider.this.adPlace != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(msg);
                        String unionTaskId = jSONObject.optString("adUniqueId", "") + "-ad";
                        String adEcpm = jSONObject.optString("adEcpm", "0");
                        if (Double.parseDouble(adEcpm) != 0D) {
                            HzAdInfo hzAdInfo = new HzAdInfo(KkzShowAdProvider.this.adPlace.getPlaceId(), KkzShowAdProvider.this.adPlace.getAdType());
                            hzAdInfo.setEcpm(adEcpm);
                            hzAdInfo.setShowId(unionTaskId);
                            hzAdInfo.setNetworkPlacementId(unionTaskId);
                            hzAdInfo.setShowId(unionTaskId);
                            hzAdInfo.setAdUniqueId(unionTaskId);
                            hzAdInfo.setRequestId(unionTaskId);
                            hzAdInfo.setNetworkTypeName(KkzShowAdProvider.this.getNetworkName());
                            hzAdInfo.setNetworkFirmId(Integer.parseInt(KkzShowAdProvider.this.getNetworkIndex()));
                            hzAdInfo.setHzPlaceId(KkzShowAdProvider.this.adPlace.getHzPlaceId());
                            long endTime = System.currentTimeMillis();
                            // The duration runs from the start of showAd to the failure callback.
                            AdEventReporter2.reportAdSpaceResult("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", endTime - currentTimeMillis, currentTimeMillis, endTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.d(TAG, "onAdClose");
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClose();
                }
            }
        });
        // The reward callback is already registered by this point, even when missing user info
        // ends the show here.
        MineInfo ckyForum = UserManager.getInstance().getMineInfo();
        if (ckyForum == null) {
            if (rewardAdListener != null) {
                rewardAdListener.onFailure(ContentErrorCode.AD_PARAMS_ERROR.getCode(), ContentErrorCode.AD_PARAMS_ERROR.getMsg());
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        String data;
        try {
            // userId and devId both carry the device id.
            jsonObject.put("userId", ckyForum.getDevId());
            jsonObject.put("devId", ckyForum.getDevId());
            jsonObject.put("memberId", ckyForum.getMemberId());
            jsonObject.put("appId", AdUserConfig.getAppId());
            jsonObject.put("cid", AdUserConfig.getChannelIdWithFallback());
            jsonObject.put("chUuid", ckyForum.getChUuid());
            // If building or encrypting the payload throws, data becomes empty and the page still
            // opens.
            data = CryptoUtil.encrypt(jsonObject.toString(), ContentConfig.mBaseFinalBean.getUgKey(), StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        // Besides the encrypted payload, the URL carries the app id, platform uid and device id as
        // plain parameters.
        String url = "https://reward.example/?data=" + data + "&appid=" + AdUserConfig.getAppId() + "&uid=" + AdUserConfig.getPlatUid() + "&userId=" + ckyForum.getDevId();
        AdConfigManager.getInstance().openWebPage(gcActivity, url);
    }
}
