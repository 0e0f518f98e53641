/*
 * Wraps the mediation SDK's banner ad behind the app's banner adapter and reports its load, show,
 * click, close and error events to a single BannerListener. load starts the request at once when
 * the SDK configuration is ready. Otherwise it registers configCallback, which calls load again
 * once the configuration arrives. A successful load sets adLoaded and caches the banner view,
 * while a show or failure clears adLoaded and adActive, flags inherited from
 * AbstractBannerAdapter. Events that arrive while the listener is null are only logged, and
 * destroy unregisters the callback and releases the SDK object.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.hz.ad.sdk.type.HZAdType;

public class GromoreBannerAd extends AbstractBannerAdapter implements BannerAd {

    public GMBannerAd bannerAd; // 广告对象

    /**
     * Set only when a load succeeds; getBannerView returns null before that and after destroy.
     */
    public View bannerView;
    public BannerListener bannerListener;
    public String logTag = "gromore[banenr] ===>";
    public GromoreBannerAd(Activity activity, String id, String requestId) {
        super(activity, id, HZAdType.BANNER.indexOf(), requestId);
        this.bannerAd = new GMBannerAd(activity, id);
        this.bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {//横幅广告展示
                AdLogger.logDebug(logTag,"[onAdShow] mHzBannerListener:"+bannerListener);
                // Showing consumes the loaded ad.
                adLoaded = false;
                adActive = false;
                // The listener hears onShow only when the SDK reports eCPM for the shown ad;
                // otherwise the show is only logged.
                if(bannerAd!=null&& bannerAd.getShowEcpm()!=null) {
                    AdLogger.logDebug(logTag, "getAdNetworkPlatformName==>" + bannerAd.getShowEcpm().getAdNetworkPlatformName() +
                            "\ngetAdNetworkPlatformId==>" + bannerAd.getShowEcpm().getAdNetworkPlatformId());
                    if (bannerListener != null) {
                        // The pre-eCPM string is parsed and divided by 100, so "1550" becomes
                        // "15.5". The shared ecpmInfo object is overwritten on every show.
                        ecpmInfo.setEcpm(""+ Double.parseDouble(bannerAd.getShowEcpm().getPreEcpm())/100);
                        ecpmInfo.setNetworkPlacementId(bannerAd.getShowEcpm().getAdNetworkRitId());
                        ecpmInfo.setNetworkType(NetworkTypeMapper.fromName(bannerAd.getShowEcpm().getAdNetworkPlatformName()));
                        ecpmInfo.setRequestId(bannerAd.getShowEcpm().getRequestId());
                        bannerListener.onShow(ecpmInfo);
                    }
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {//横幅广告展示失败
                AdLogger.logDebug(logTag, "[onAdShowFail] code:"+adError.code + "  msg:"+adError.message);

                adLoaded = false;
                adActive = false;

                if (bannerListener != null) {
                    // Forwards both the mediation error and the underlying network's error, with
                    // the numeric codes turned into strings.
                    bannerListener.onError(new AdErrorInfo(String.valueOf(adError.code),
                            adError.message,
                            String.valueOf(adError.thirdSdkErrorCode),
                            adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdOpened() {
                AdLogger.logDebug(logTag,"[onAdOpened]");
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.logDebug(logTag,"[onAdLeftApplication]");
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebug(logTag,"[onAdClicked]");
                if(bannerListener!=null) {
                    bannerListener.onClicked(false);
                }
            }

            @Override
            public void onAdClosed() {
                AdLogger.logDebug(logTag,"[onAdClosed]");
                if(bannerListener!=null) {
                    bannerListener.onClosed();
                }
            }
        });
    }

    /**
     * Registered by load when the configuration is missing; its callback calls load again, which
     * checks the configuration again before loading.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void sVtPXoāsVtPXo௩ā() {
            AdLogger.logDebug(logTag,"[load ad 在config 回调中加载广告]");
            load();
        }
    };

    @Override
    public void onSizeChanged(int wM, int h) {

    }

    @Override
    public HzAdInfo getBestEcpmInfo(){
        // Only a ready ad reports a best eCPM; otherwise, or when the SDK has none, null is
        // returned.
        if(bannerAd!=null&& bannerAd.isReady()) {
            GMAdEcpmInfo gmAdEcpmInfo = bannerAd.getBestEcpm();
            if(gmAdEcpmInfo!=null){
                // A fresh info object is built from the inherited placementId and adType, leaving
                // the last shown ad's ecpmInfo untouched, and the eCPM gets the same divide-by-100
                // conversion as in onAdShow.
                HzAdInfo adInfoWithoutShow = new HzAdInfo(placementId, adType);
                adInfoWithoutShow.setEcpm(""+ Double.parseDouble(gmAdEcpmInfo.getPreEcpm())/(double)100);
                adInfoWithoutShow.setNetworkPlacementId(gmAdEcpmInfo.getAdNetworkRitId());
                adInfoWithoutShow.setNetworkType(NetworkTypeMapper.fromName(gmAdEcpmInfo.getAdNetworkPlatformName()));
                adInfoWithoutShow.setRequestId(gmAdEcpmInfo.getRequestId());
                return adInfoWithoutShow;
            }
        }
        return null;
    }

    public final void loadBannerAd(){
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                //自定义 banner 的尺寸
                .setImageAdSize(320, 80)
                //是否显示关闭按钮
                .setAllowShowCloseBtn(true)
                .build();
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {//banner广告加载成功
                AdLogger.logDebug(logTag,"[onAdLoaded]");

                adLoaded = true;
                // The view is taken only here, after the load succeeds.
                bannerView = bannerAd.getBannerView();
                if (bannerListener != null) {
                    bannerListener.onBannerLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {//banner广告加载失败回调，参考AdError类查看具体失败原因
                AdLogger.logDebug(logTag, "[onAdFailedToLoad] code:"+adError.code + "  msg:"+ adError.message);

                // A failed load leaves no ad, so both flags are cleared before the listener hears
                // the error.
                adActive = false;
                adLoaded = false;

                if (bannerListener != null) {
                    bannerListener.onError(new AdErrorInfo(String.valueOf(adError.code),
                            adError.message,
                            String.valueOf(adError.thirdSdkErrorCode),
                            adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistered first, so a configuration arriving after destroy no longer calls load on
        // this adapter.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);

        // Release happens only once, while bannerAd is still set; super.destroy runs in every
        // case.
        if(bannerAd == null){
            return;
        }
        adActive = false;

        bannerAd.destroy();
        // With bannerAd null, a second destroy returns early and getBestEcpmInfo returns null.
        bannerAd = null;

        bannerView = null;
        // Without the listener, any SDK callback that still arrives reaches no one.
        bannerListener = null;
    }

    @Override
    public void load() {
        if(GMMediationAdSdk.configLoadSuccess()){
            AdLogger.logDebug(logTag,"[load ad 当前config配置存在，直接加载广告]");
            loadBannerAd();
        }else{
            AdLogger.logDebug(logTag,"[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void setListener(BannerListener BannerListener) {
        // Replaces any earlier listener, since only one is kept.
        this.bannerListener = BannerListener;
    }

    @Override
    public void setAdSourceListener(AdSourceListener adSourceListener) {

    }

    @Override
    public View getBannerView() {
        return bannerView;
    }


}
