/*
 * Adapts one content-ad network to the shared ad base class. loadAd checks a configured brand list
 * and network availability, then builds bid data locally into the inherited adData.
 * onBiddingResult records a win or loss so that the next load can pick its price ratio. showAd
 * reports the show, registers a reward callback with AdConfigManager and opens a quick app
 * carrying encrypted user data. Because adData links these steps, calling showAd before a
 * successful loadAd fails with AD_IS_NULL, and the reward callbacks write the reported ecpm and ad
 * id back into that same adData.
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

public class KkzRewardAdLoader extends AdNetworkBase {
    public static final String TAG = "KKZ-QUICK-APP";

    /**
     * Makes no network request: the ad data is built locally, replaces any earlier adData,
     * and is reported as loaded before the method returns.
     */
    private void requestRewardAd(Context context, ContentAdListener contentAdListener) {
        // The base price for this network comes from the shared config, looked up by its index
        // string.
        double price = AdConfigManager.getInstance().getPrice(ContentNetwork.KKZ.getIndex());
        // After a lost bid the full price is used once the retry interval since the last win has passed
        double priceRatio = (this.bidFailed && System.currentTimeMillis() - this.lastBidSuccessTime >= AdConfigManager.getInstance().getBidFailInterval()) ? 1.0d : AdConfigManager.getInstance().getPriceRatio(ContentNetwork.KKZ.getIndex());
        // The bid price is price times priceRatio, and the full price goes along as a string. With price
        // 10.0 and ratio 0.8 the bid is 8.0 and the string is "10.0".
        this.adData = ContentAdFactory.createAdData(ContentNetwork.KKZ, price * priceRatio, String.valueOf(price), priceRatio);
        if (contentAdListener != null) {
            contentAdListener.onAdLoaded(this.adData);
        }
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public void loadAd(final Context context, Map<String, Object> map, ContentAdListener contentAdListener) {
        // The brand test is a case-insensitive substring match on the configured string: with
        // "Huawei,Xiaomi", a device brand "xiaomi" passes, and so does any brand contained in that
        // text; a missing or empty setting rejects every device.
        String supportedBrands = ConfigManager3.getInstance().getString("LIGHT_SUPPORT_BRAND");
        if (!TextUtils.isEmpty(supportedBrands) && supportedBrands.toLowerCase().contains(Build.BRAND.toLowerCase())) {
            // A listed brand still needs the network to be available in the ad config; otherwise
            // loading fails with the generic NOT_MATCH_CONDITION message.
            if (AdConfigManager.getInstance().isNetworkAvailable(ContentNetwork.KKZ.getIndex())) {
                requestRewardAd(context, contentAdListener);
                return;
            }
            // Both rejection paths call the listener without a null check, so callers must pass
            // one; only requestRewardAd tolerates null.
            ContentErrorCode contentErrorCode = ContentErrorCode.NOT_MATCH_CONDITION;
            contentAdListener.onAdAction(contentErrorCode.getCode(), contentErrorCode.getMsg());
            return;
        }
        contentAdListener.onAdAction(ContentErrorCode.NOT_MATCH_CONDITION.getCode(), "手机品牌" + Build.BRAND + "不支持");
    }

    @Override
    public String getNetworkName() {
        return ContentNetwork.KKZ.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.KKZ.getIndex();
    }

    @Override
    public void onBiddingResult(boolean success, String price) {
        // A win stamps the time and clears the flag, while a loss only sets the flag, so the retry
        // interval runs from the last win. With a win at 0 s, a loss at 5 s and a 60 s interval,
        // loads before 60 s use the configured ratio and later ones bid full price.
        if (success) {
            this.lastBidSuccessTime = System.currentTimeMillis();
            this.bidFailed = false;
        } else {
            this.bidFailed = true;
        }
        LogUtils.d("内容竞价", "内容广告竞价是否成功：" + success + "，广告类型：快应用，价格：" + price);
    }

    @Override
    public void showAd(Activity activity, ContentAdListener2 contentAdListener2) {
        // The listener is stored even when there is no ad to show.
        this.showListener = contentAdListener2;
        ContentAdData adData = this.adData;
        if (adData == null) {
            if (contentAdListener2 != null) {
                ContentErrorCode contentErrorCode = ContentErrorCode.AD_IS_NULL;
                contentAdListener2.onFailure(contentErrorCode.getCode(), contentErrorCode.getMsg());
                return;
            }
            return;
        }
        if (contentAdListener2 != null) {
            // The show is reported before user info is checked, so a caller can see onAdShow
            // followed by an AD_PARAMS_ERROR failure.
            contentAdListener2.onAdShow(adData);
        }
        // This is the start time for the reward reports, whose duration is end minus start: a
        // start of 1,000 ms and an end of 4,500 ms give 3,500.
        final long currentTimeMillis = System.currentTimeMillis();
        // The callback is handed to AdConfigManager before user info is checked, so it is
        // registered even on the failure path below; its methods use the loader's adData and
        // adPlace as they are when the result arrives.
        AdConfigManager.getInstance().setRewardCallback(new RewardCallback() {
            @Override // com.lanmelor.RewardCallback
            public void onAdClose() {
                LogUtils.d("KKZ-QUICK-APP", "onAdClose");
                if (contentAdListener2 != null) {
                    contentAdListener2.onAdClose();
                }
            }

            @Override // com.lanmelor.RewardCallback
            public void onRewarded(String adInfoJson) {
                LogUtils.d("KKZ-QUICK-APP", "获得奖励：" + adInfoJson);
                if (contentAdListener2 != null) {
                    try {
                        JSONObject adInfo = new JSONObject(adInfoJson);
                        // Two ecpm fields are read. With
                        // {"adUniqueId":"x1","ecpm":"5","adEcpm":"3"}, adData gets price "5" and
                        // task id "x1", while the report gets ecpm "3" and "x1-ad" in every id
                        // field.
                        String adUniqueId = adInfo.optString("adUniqueId", "");
                        String ecpm = adInfo.optString("ecpm", "0");
                        KkzRewardAdLoader.this.adData.setPrice(ecpm);
                        KkzRewardAdLoader.this.adData.setTaskId(adUniqueId);
                        String adEcpm = adInfo.optString("adEcpm", "0");
                        String adId = adUniqueId + "-ad";
                        // Any exception in this block, such as a null adPlace or a non-numeric
                        // network index, is printed and only the report is skipped.
                        HzAdInfo hzAdInfo = new HzAdInfo(KkzRewardAdLoader.this.adPlace.getPlaceId(), KkzRewardAdLoader.this.adPlace.getAdType());
                        hzAdInfo.setEcpm(adEcpm);
                        hzAdInfo.setShowId(adId);
                        hzAdInfo.setRequestId(adId);
                        hzAdInfo.setShowId(adId);
                        hzAdInfo.setNetworkPlacementId(adId);
                        hzAdInfo.setAdUniqueId(adId);
                        hzAdInfo.setNetworkTypeName(KkzRewardAdLoader.this.getNetworkName());
                        hzAdInfo.setNetworkFirmId(Integer.parseInt(KkzRewardAdLoader.this.getNetworkIndex()));
                        hzAdInfo.setHzPlaceId(KkzRewardAdLoader.this.adPlace.getHzPlaceId());
                        long endTime = System.currentTimeMillis();
                        AdEventReporter2.reportAdSpaceResult("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", endTime - currentTimeMillis, currentTimeMillis, endTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so the listener is told even if adInfoJson is not valid
                    // JSON.
                    contentAdListener2.onAdLoaded(KkzRewardAdLoader.this.adData);
                }
            }

            @Override // com.lanmelor.RewardCallback
            public void onRewardFailed(String code, String msg) {
                LogUtils.e("KKZ-QUICK-APP", "获取奖励失败：" + code + ", " + msg);
                if (contentAdListener2 != null) {
                    contentAdListener2.onFailure(code, msg);
                }
                // Unlike the success path, this report runs without a listener but needs adPlace.
                // A msg that is not JSON skips the report.
                if (KkzRewardAdLoader.this.adPlace != null) {
                    try {
                        // msg also serves as the JSON payload for the report, so the listener
                        // above receives that same raw text as its message.
                        JSONObject adInfo = new JSONObject(msg);
                        String adUniqueId = adInfo.optString("adUniqueId", "");
                        String adEcpm = adInfo.optString("adEcpm", "0");
                        String adId = adUniqueId + "-ad";
                        HzAdInfo hzAdInfo = new HzAdInfo(KkzRewardAdLoader.this.adPlace.getPlaceId(), KkzRewardAdLoader.this.adPlace.getAdType());
                        hzAdInfo.setEcpm(adEcpm);
                        hzAdInfo.setShowId(adId);
                        hzAdInfo.setRequestId(adId);
                        hzAdInfo.setShowId(adId);
                        hzAdInfo.setNetworkPlacementId(adId);
                        hzAdInfo.setAdUniqueId(adId);
                        hzAdInfo.setNetworkTypeName(KkzRewardAdLoader.this.getNetworkName());
                        hzAdInfo.setNetworkFirmId(Integer.parseInt(KkzRewardAdLoader.this.getNetworkIndex()));
                        hzAdInfo.setHzPlaceId(KkzRewardAdLoader.this.adPlace.getHzPlaceId());
                        long endTime = System.currentTimeMillis();
                        AdEventReporter2.reportAdSpaceResult("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", endTime - currentTimeMillis, currentTimeMillis, endTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // User info must exist; without it the quick app is not opened and the listener gets
        // AD_PARAMS_ERROR.
        MineInfo info = UserManager.getInstance().getMineInfo();
        if (info == null) {
            if (contentAdListener2 != null) {
                ContentErrorCode contentErrorCode2 = ContentErrorCode.AD_PARAMS_ERROR;
                contentAdListener2.onFailure(contentErrorCode2.getCode(), contentErrorCode2.getMsg());
                return;
            }
            return;
        }
        JSONObject userData = new JSONObject();
        String encryptedData = "";
        try {
            // The device id fills both userId and devId.
            userData.put("userId", info.getDevId());
            userData.put("devId", info.getDevId());
            userData.put("memberId", info.getMemberId());
            userData.put("appId", AdUserConfig.getAppId());
            userData.put("cid", AdUserConfig.getChannelId());
            userData.put("chUuid", info.getChUuid());
            // If building or encrypting fails, encryptedData stays "" and the quick app still opens with
            // empty data.
            encryptedData = CryptoUtil.encrypt(userData.toString(), ContentConfig.mBaseFinalBean.getUgKey(), StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The query carries the encrypted blob, plus the app id, platform uid and device id in
        // plain text.
        AdConfigManager.getInstance().openQuickApp(activity, "https://reward.example/?data=" + encryptedData + "&appid=" + AdUserConfig.getAppId() + "&uid=" + AdUserConfig.getPlatUid() + "&userId=" + info.getDevId());
    }
}
