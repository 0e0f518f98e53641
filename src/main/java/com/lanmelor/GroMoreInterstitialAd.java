/*
 * Wraps a mediation SDK full-screen interstitial as an ad controller that loads the ad, tracks
 * readiness, shows it and relays SDK events to an InterstitialStatListener. load requests the ad
 * at once if the SDK config is already loaded; otherwise it registers configCallback, which starts
 * the request when config arrives. The load callback sets ready, and the show and show-fail
 * callbacks clear it. show refuses to display unless ready is set and the weakly held activity is
 * neither destroyed nor finishing. On show, the displayed ad's ecpm and network details are copied
 * into the inherited hzAdInfo before the listener is told.
 */
package com.lanmelor;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreInterstitialAd extends AbstractBannerAdapter implements AdController2 {
    public String logTag="gromore[interstitial] ===>";
    /**
     * Created in the constructor with the same placement id, and set to null only by destroy.
     */
    public GMInterstitialFullAd interstitialAd;
    /**
     * Every use checks it for null first, and destroy clears it.
     */
    public InterstitialStatListener listener;
    public GroMoreInterstitialAd(Activity activity,String placementId,String needServerParam) {
        super(activity,placementId, HZAdType.INTERSTITIAL.indexOf(),needServerParam);
        interstitialAd = new GMInterstitialFullAd(activity, placementId);
        // The event listener is attached once here, before any load, so the same listener serves
        // every later load.
        interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                HzLogger.logDebug(logTag,"[onInterstitialFullShow]");
                HzLogger.logDebug(logTag, "getAdNetworkPlatformName==>" + interstitialAd.getShowEcpm().getAdNetworkPlatformName() + "\n" + "getAdNetworkPlatformId==>" + interstitialAd.getShowEcpm().getAdNetworkPlatformId());
                // Showing consumes the loaded ad, so ready is cleared and show refuses again until
                // another load succeeds.
                ready=false;
                loading = false;
                if(listener!=null){
                    // The pre-ecpm string is divided by 100, so "1234" is reported as "12.34". A
                    // non-numeric string makes parseDouble throw here.
                    hzAdInfo.setEcpm(Double.parseDouble(interstitialAd.getShowEcpm().getPreEcpm())/100+"");
                    hzAdInfo.setNetworkPlacementId(interstitialAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(NetworkTypeMapper.fromName(interstitialAd.getShowEcpm().getAdNetworkPlatformName()));
                    hzAdInfo.setRequestId(interstitialAd.getShowEcpm().getRequestId());
                    listener.onAdShow(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                HzLogger.logDebug(logTag,"[onInterstitialFullShowFail] code:" + adError.code + "  msg:" + adError.message);
                ready=false;
                loading = false;
                if(listener!=null){
                    // SDK and third-party error codes are turned into strings for AdErrorInfo.
                    listener.onAdError(new AdErrorInfo(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            // Left empty, so the RewardItem is ignored.
            @Override
            public void mjEK13ĈmjEK13ෑĈ(RewardItem rewardItem) {

            }

            @Override
            public void A0V0jcĊA0V0jcܕĊ() {
                if(listener!=null){
                    listener.onAdPlayEnd();
                }
            }

            @Override
            public void ckyysĉckyysझĉ() {
                if(listener!=null)
                    listener.onSkip();
            }

            @Override
            public void CKusVċCKusVࠂċ() {

            }

            @Override
            public void onInterstitialFullClick() {
                HzLogger.logDebug(logTag,"[onInterstitialFullClick]");
                if(listener!=null)
                    listener.onAdClick(false);
            }

            @Override
            public void onAdLeftApplication() {
                HzLogger.logDebug(logTag,"[onAdLeftApplication]");
            }

            @Override
            public void onAdOpened() {
                HzLogger.logDebug(logTag,"[onAdOpened]");
            }

            @Override
            public void onInterstitialFullClosed() {
                HzLogger.logDebug(logTag,"[onInterstitialFullClosed]");
                if(listener!=null)
                    listener.onAdClose();
            }
        });

    }
    /**
     * Registered by load only when config is not yet loaded. Its one override starts the ad
     * request, and destroy unregisters it.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void sVtPXoāsVtPXo௩ā() {
            HzLogger.logDebug(logTag,"[load ad 在config 回调中加载广告]");
            requestAd();
        }
    };
    @Override
    public HzAdInfo getAdInfo(){
        // Reports the best ecpm of a ready ad in a fresh HzAdInfo, leaving the shared field alone.
        // Returns null when the ad is missing, not ready or has no ecpm info.
        if(interstitialAd!=null&&interstitialAd.isReady()){
            GMAdEcpmInfo ecpmInfo = interstitialAd.getBestEcpm();
            if(ecpmInfo!=null){
                HzAdInfo hzAdInfo = new HzAdInfo(placementId,adType);
                hzAdInfo.setEcpm(Double.parseDouble(ecpmInfo.getPreEcpm())/100+"");
                hzAdInfo.setNetworkPlacementId(ecpmInfo.getAdNetworkRitId());
                hzAdInfo.setNetworkType(NetworkTypeMapper.fromName(ecpmInfo.getAdNetworkPlatformName()));
                hzAdInfo.setRequestId(ecpmInfo.getRequestId());
                return hzAdInfo;
            }
        }
        return null;
    }
    /**
     * super.destroy() always runs, and the SDK ad is released once if still present. Clearing ready
     * first makes isLoaded() short-circuit before touching the nulled ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        // Runs before the null check, so the callback registered by load is detached on every
        // destroy call.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if(interstitialAd==null){
            return;
        }
        ready=false;
        interstitialAd.destroy();
        interstitialAd=null;
        listener=null;
    }

    /**
     * Left empty; this adapter reports only through the InterstitialStatListener.
     */
    @Override
    public void setAdSourceListener(AdSourceListener2 listener) {

    }

    @Override
    public boolean isLoaded() {
        // Needs both the local flag, set by the load callback, and the SDK's own readiness.
        return ready&&interstitialAd.isReady();
    }

    @Override
    public void load() {
        if(GMMediationAdSdk.configLoadSuccess()){
            //配置已加载完成
            HzLogger.logDebug(logTag,"[load ad 当前config配置存在，直接加载广告]");
            requestAd();
        }else{
            HzLogger.logDebug(logTag,"[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(configCallback);

        }
    }
    private void requestAd(){
        // Custom data, user id, reward name and amount, volume, image size and orientation are
        // fixed values sent with every request.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setImageAdSize(600, 600)
                .setVolume(0.5f)
                //广告所在用户的id
                .setUserID("user123")
                //传入平台使用的参数
                .setCustomData(customMap)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(2) //期望视频的播放方向
                .build();


        interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                HzLogger.logDebug(logTag,"[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                // A failed load clears both flags and is reported through onAdPlayError, not
                // onAdError.
                ready=false;
                loading = false;
                if(listener!=null){
                    listener.onAdPlayError(new AdErrorInfo(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                HzLogger.logDebug(logTag,"[onInterstitialFullAdLoad]");
                // This is the only place ready becomes true; onInterstitialFullCached below
                // changes no state.
                ready=true;
                loading=false;
                if(listener!=null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                HzLogger.logDebug(logTag,"[onInterstitialFullCached]");
            }
        });
    }

    @Override
    public void setListener(InterstitialStatListener adLoaderListener) {
        this.listener=adLoaderListener;
    }

    @Override
    public void setPlacementId(String placementId) {
        // Records the placement id on the shared hzAdInfo, then tries to show at once with
        // whatever activityRef currently holds.
        hzAdInfo.setHzPlaceId(placementId);
        show();
    }


    @Override
    public void load2(Activity activity, String placementId) {
        // Shows rather than loads: records the placement id and replaces the activity reference,
        // then calls show().
        hzAdInfo.setHzPlaceId(placementId);
        activityRef =new WeakReference<>(activity);
        show();
    }

    @Override
    public void show() {
        // Without a completed load, the listener gets AD_OBJECT_INVALID and nothing is shown.
        if(!ready){
            if(listener!=null){
                listener.onAdError(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }
        // The activity is held weakly and may already be gone. A missing, destroyed or finishing
        // activity yields ACTIVITY_INVALID instead of a show.
        if(activityRef!=null&&activityRef.get()!=null&&!activityRef.get().isDestroyed()&&!activityRef.get().isFinishing()) {
            interstitialAd.showAd(activityRef.get());
        }
        else{
            if(listener!=null){
                listener.onAdError(AdErrorInfo.ACTIVITY_INVALID);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // Replaces any earlier activity reference before showing.
        activityRef =new WeakReference<>(activity);
        show();
    }

}
