/*
 * Pulls the creative details of an ad served through the com.meishu adapters out of the
 * com.anythink ad objects and copies them into an AdInfoReport. Each method starts from the
 * ATAdInfo (or, for feed ads, from the native ad's material). It walks a fixed chain of private
 * fields by reflection down to an ad slot object and checks the slot's class. It then fills a new
 * report from the slot's getters plus the ATAdInfo's network firm id, placement id and ecpm. The
 * methods share no state and need no call order, and a missing field, a null link or a wrong
 * adapter type yields null instead of a report.
 */
package com.lanmelor;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;
import com.meishu.sdk.core.ad.BaseAdSlot;
import com.meishu.sdk.meishu_ad.banner.BannerAdSlot;
import com.meishu.sdk.meishu_ad.interstitial.InterstitialAdSlot;
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot;
import com.meishu.sdk.meishu_ad.splash.SplashAdSlot;
import com.meishu.sdk.platform.topon.banner.MsBannerAdapter;
import com.meishu.sdk.platform.topon.intertitial.MsIntertitialAdapter;
import com.meishu.sdk.platform.topon.recycler.MsExpressAd;
import com.meishu.sdk.platform.topon.reward.MsRewardAdapter;
import com.meishu.sdk.platform.topon.splash.MsSplashAdapter;

import java.lang.reflect.Field;

/**
 * Stateless holder of static builders; the caller picks the builder matching the ad format, and
 * that choice alone sets the report's ad type and which reflection chain is walked.
 */
public class AdInfoConverter {

    /**
     * Builds a reward video report by reading declared field a of the ad info, then field
     * rewardVideoAd of the adapter, then field adSlot of that ad, and mapping the NativeAdSlot
     * found there.
     */
    public static AdInfoReport buildRewardVideoInfo(ATAdInfo atAdInfo){
        try {
            // getDeclaredField sees only fields declared on the exact runtime class, not inherited
            // ones, so a subclass or a renamed field throws NoSuchFieldException, which the catch
            // below turns into null.
            Field a = atAdInfo.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            // Without setAccessible, reading a private field throws IllegalAccessException and the
            // method returns null.
            a.setAccessible(true);
            Object msAdapter = a.get(atAdInfo);
            Log.d("MsAdInfo","msAdapter--------"+msAdapter);

            // instanceof is false both for null and for adapters of other networks, and either
            // case falls through to return null without building anything.
            if (msAdapter instanceof MsRewardAdapter) {

                Field rewardVideoAd = msAdapter.getClass()
                        .getDeclaredField("rewardVideoAd");
                Log.d("MsAdInfo","rewardVideoAd--------"+rewardVideoAd);
                rewardVideoAd.setAccessible(true);
                Object msRewardVideoAd = rewardVideoAd.get(msAdapter);
                Log.d("MsAdInfo","msRewardVideoAd--------"+msRewardVideoAd);

                // If rewardVideoAd held null, getClass here throws NullPointerException, which is
                // caught, so an ad that has not loaded gives null.
                Field adSlot = msRewardVideoAd.getClass()
                        .getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+adSlot);
                adSlot.setAccessible(true);
                Object adSlotObj = adSlot.get(msRewardVideoAd);//NativeAdSlot
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                // Only a NativeAdSlot is mapped; any other slot class, or null, skips the report
                // entirely.
                if (adSlotObj instanceof NativeAdSlot) {
                    NativeAdSlot nativeAdSlot = (NativeAdSlot)adSlotObj;
                    AdInfoReport adInfoReport = new AdInfoReport();
                    // These five header fields come from the ATAdInfo rather than the slot and are
                    // set the same way in every builder; only the HZAdType constant differs.
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    adInfoReport.setAdType(HZAdType.REWARD_VIDEO.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    // The ecpm is stored as text, so a value of 12.5 is reported as "12.5".
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(nativeAdSlot.getIconUrl());
                    adInfoReport.setTitle(nativeAdSlot.getTitle());
                    adInfoReport.setDesc(nativeAdSlot.getDesc());
                    adInfoReport.setActionText(nativeAdSlot.getActionText());
                    adInfoReport.setAppName(nativeAdSlot.getAppName());
                    adInfoReport.setPackageName(nativeAdSlot.getPackageName());
                    adInfoReport.setPublisher(nativeAdSlot.getDeveloper());
                    adInfoReport.setCoverUrl(nativeAdSlot.getVideo_cover());
                    adInfoReport.setVideoUrl(nativeAdSlot.getVideoUrl());
                    // Both the null check and the length check are needed before indexing: a null
                    // or empty array leaves the download url unset, and when there are several
                    // entries only the first is kept.
                    if (nativeAdSlot.getClickUrl() != null && nativeAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(nativeAdSlot.getClickUrl()[0]);
                    }
                    if (nativeAdSlot.getImageUrls() != null && nativeAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(nativeAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(nativeAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }

        } catch (Exception e) {
            // Only Exception subclasses are caught, so reflection and null failures are printed
            // and end in null, while an Error still propagates to the caller.
            e.printStackTrace();
        }
        // Reached on any failure or type mismatch; callers must handle a null report.
        return null;
    }



    /**
     * Builds a splash report through four hops: field a of the ad info, splashAd of the adapter,
     * adWrapper of the splash ad, and adSlot declared on the wrapper's superclass.
     */
    public static AdInfoReport buildSplashInfo(ATAdInfo atAdInfo){
        try {
            Field a = atAdInfo.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            a.setAccessible(true);
            Object msAdapter = a.get(atAdInfo);
            Log.d("MsAdInfo","msAdapter--------"+msAdapter);

            if (msAdapter instanceof MsSplashAdapter) {

                Field reflect00 = msAdapter.getClass().getDeclaredField("splashAd");
                Log.d("MsAdInfo","splashAd--------"+reflect00);
                reflect00.setAccessible(true);
                Object mMsSplashAd = reflect00.get(msAdapter);
                Log.d("MsAdInfo","msSplashAd--------"+mMsSplashAd);

                // If splashAd was null, getClass throws NullPointerException here and the method
                // returns null.
                Field reflect000 = mMsSplashAd.getClass().getDeclaredField("adWrapper");
                Log.d("MsAdInfo","adWrapper--------"+reflect000);
                reflect000.setAccessible(true);
                Object adWrapper = reflect000.get(mMsSplashAd);
                Log.d("MsAdInfo","adWrapperObj--------"+adWrapper);

                // adSlot is looked up on the wrapper's direct superclass because getDeclaredField
                // would not find it on the wrapper's own class; if the field sits any higher in
                // the hierarchy the lookup fails and null is returned.
                Field reflect0000 = adWrapper.getClass().getSuperclass().getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+reflect0000);
                reflect0000.setAccessible(true);
                Object adSlotObj = reflect0000.get(adWrapper);
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                if (adSlotObj instanceof SplashAdSlot) {
                    SplashAdSlot splashAdSlot = (SplashAdSlot)adSlotObj;
                    AdInfoReport adInfoReport = new AdInfoReport();
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    adInfoReport.setAdType(HZAdType.SPLASH.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(splashAdSlot.getIconUrl());
                    adInfoReport.setTitle(splashAdSlot.getTitle());
                    adInfoReport.setDesc(splashAdSlot.getDesc());
                    // The splash slot fills action text from getS_ext and the cover from
                    // getApp_intor_url, unlike the native-slot builders, which use getActionText
                    // and getVideo_cover.
                    adInfoReport.setActionText(splashAdSlot.getS_ext());
                    adInfoReport.setAppName(splashAdSlot.getAppName());
                    adInfoReport.setPackageName(splashAdSlot.getPackageName());
                    adInfoReport.setPublisher(splashAdSlot.getDeveloper());
                    adInfoReport.setCoverUrl(splashAdSlot.getApp_intor_url());
                    // The video url is the first entry of getdUrl, set only when that array is
                    // non-null and non-empty.
                    if (splashAdSlot.getdUrl() != null && splashAdSlot.getdUrl().length > 0) {
                        adInfoReport.setVideoUrl(splashAdSlot.getdUrl()[0]);
                    }
                    if (splashAdSlot.getClickUrl() != null && splashAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(splashAdSlot.getClickUrl()[0]);
                    }
                    if (splashAdSlot.getImageUrls() != null && splashAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(splashAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(splashAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an interstitial report through five hops: a, interstitialAd of the adapter,
     * interstitialAd again on that object, wrapper, and adSlot on the wrapper's superclass.
     */
    public static AdInfoReport buildInterstitialInfo(ATAdInfo atAdInfo){
        try {
            Field a = atAdInfo.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            a.setAccessible(true);
            Object msAdapter = a.get(atAdInfo);
            Log.d("MsAdInfo","msAdapter--------"+msAdapter);

            if (msAdapter instanceof MsIntertitialAdapter) {

                Field interstitialAd = msAdapter.getClass().getDeclaredField("interstitialAd");
                Log.d("MsAdInfo","interstitialAd--------"+interstitialAd);
                interstitialAd.setAccessible(true);
                Object msInterstitialAd = interstitialAd.get(msAdapter);
                Log.d("MsAdInfo","msInterstitialAd--------"+msInterstitialAd);

                // The same field name is looked up a second time, now on the class of the object
                // just read, to reach the inner ad one level down.
                Field interstitialAd2 = msInterstitialAd.getClass().getDeclaredField("interstitialAd");
                Log.d("MsAdInfo","interstitialAd2--------"+interstitialAd2);
                interstitialAd2.setAccessible(true);
                Object msInterstitialAd2 = interstitialAd2.get(msInterstitialAd);
                Log.d("MsAdInfo","msInterstitialAd2--------"+msInterstitialAd2);

                // At this level the field is named wrapper, not adWrapper as in the splash and
                // feed chains.
                Field reflect000 = msInterstitialAd2.getClass().getDeclaredField("wrapper");
                Log.d("MsAdInfo","wrapper--------"+reflect000);
                reflect000.setAccessible(true);
                Object adWrapper = reflect000.get(msInterstitialAd2);
                Log.d("MsAdInfo","wrapperObj--------"+adWrapper);

                // As in the splash path, adSlot must be declared on the wrapper's direct
                // superclass or the lookup throws and null is returned.
                Field reflect0000 = adWrapper.getClass().getSuperclass().getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+reflect0000);
                reflect0000.setAccessible(true);
                Object adSlotObj = reflect0000.get(adWrapper);
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                if (adSlotObj instanceof InterstitialAdSlot) {
                    InterstitialAdSlot interstitialAdSlot = (InterstitialAdSlot)adSlotObj;

                    AdInfoReport adInfoReport = new AdInfoReport();
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // INTERSTITIAL is the only difference from buildFullVideoInfo, which walks the
                    // identical chain.
                    adInfoReport.setAdType(HZAdType.INTERSTITIAL.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(interstitialAdSlot.getIconUrl());
                    adInfoReport.setTitle(interstitialAdSlot.getTitle());
                    adInfoReport.setDesc(interstitialAdSlot.getDesc());
                    adInfoReport.setActionText(interstitialAdSlot.getActionText());
                    adInfoReport.setAppName(interstitialAdSlot.getAppName());
                    adInfoReport.setPackageName(interstitialAdSlot.getPackageName());
                    adInfoReport.setPublisher(interstitialAdSlot.getDeveloper());
                    adInfoReport.setCoverUrl(interstitialAdSlot.getApp_intor_url());
                    if (interstitialAdSlot.getdUrl() != null && interstitialAdSlot.getdUrl().length > 0) {
                        adInfoReport.setVideoUrl(interstitialAdSlot.getdUrl()[0]);
                    }
                    if (interstitialAdSlot.getClickUrl() != null && interstitialAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(interstitialAdSlot.getClickUrl()[0]);
                    }
                    if (interstitialAdSlot.getImageUrls() != null && interstitialAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(interstitialAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(interstitialAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Walks exactly the interstitial chain and also requires an MsIntertitialAdapter, so the same
     * ad yields the same report from either method and only the ad type tells them apart.
     */
    public static AdInfoReport buildFullVideoInfo(ATAdInfo atAdInfo){
        try {
            Field a = atAdInfo.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            a.setAccessible(true);
            Object msAdapter = a.get(atAdInfo);
            Log.d("MsAdInfo","msAdapter--------"+msAdapter);

            if (msAdapter instanceof MsIntertitialAdapter) {

                Field interstitialAd = msAdapter.getClass().getDeclaredField("interstitialAd");
                Log.d("MsAdInfo","interstitialAd--------"+interstitialAd);
                interstitialAd.setAccessible(true);
                Object msInterstitialAd = interstitialAd.get(msAdapter);
                Log.d("MsAdInfo","msInterstitialAd--------"+msInterstitialAd);

                Field interstitialAd2 = msInterstitialAd.getClass().getDeclaredField("interstitialAd");
                Log.d("MsAdInfo","interstitialAd2--------"+interstitialAd2);
                interstitialAd2.setAccessible(true);
                Object msInterstitialAd2 = interstitialAd2.get(msInterstitialAd);
                Log.d("MsAdInfo","msInterstitialAd2--------"+msInterstitialAd2);

                Field reflect000 = msInterstitialAd2.getClass().getDeclaredField("wrapper");
                Log.d("MsAdInfo","wrapper--------"+reflect000);
                reflect000.setAccessible(true);
                Object adWrapper = reflect000.get(msInterstitialAd2);
                Log.d("MsAdInfo","wrapperObj--------"+adWrapper);

                Field reflect0000 = adWrapper.getClass().getSuperclass().getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+reflect0000);
                reflect0000.setAccessible(true);
                Object adSlotObj = reflect0000.get(adWrapper);
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                if (adSlotObj instanceof InterstitialAdSlot) {
                    InterstitialAdSlot interstitialAdSlot = (InterstitialAdSlot)adSlotObj;

                    AdInfoReport adInfoReport = new AdInfoReport();
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // FULL_VIDEO is the only value that differs from the interstitial report built
                    // from the same slot.
                    adInfoReport.setAdType(HZAdType.FULL_VIDEO.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(interstitialAdSlot.getIconUrl());
                    adInfoReport.setTitle(interstitialAdSlot.getTitle());
                    adInfoReport.setDesc(interstitialAdSlot.getDesc());
                    adInfoReport.setActionText(interstitialAdSlot.getActionText());
                    adInfoReport.setAppName(interstitialAdSlot.getAppName());
                    adInfoReport.setPackageName(interstitialAdSlot.getPackageName());
                    adInfoReport.setPublisher(interstitialAdSlot.getDeveloper());
                    adInfoReport.setCoverUrl(interstitialAdSlot.getApp_intor_url());
                    if (interstitialAdSlot.getdUrl() != null && interstitialAdSlot.getdUrl().length > 0) {
                        adInfoReport.setVideoUrl(interstitialAdSlot.getdUrl()[0]);
                    }
                    if (interstitialAdSlot.getClickUrl() != null && interstitialAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(interstitialAdSlot.getClickUrl()[0]);
                    }
                    if (interstitialAdSlot.getImageUrls() != null && interstitialAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(interstitialAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(interstitialAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a banner report through three hops: a, iBannerAd of the adapter, and adSlot declared
     * directly on the banner ad's own class.
     */
    public static AdInfoReport buildBannerInfo(ATAdInfo atAdInfo){
        try {
            Field a = atAdInfo.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            a.setAccessible(true);
            Object msAdapter = a.get(atAdInfo);
            Log.d("MsAdInfo","msAdapter--------"+msAdapter);

            if (msAdapter instanceof MsBannerAdapter) {

                Field iBannerAd = msAdapter.getClass()
                        .getDeclaredField("iBannerAd");
                Log.d("MsAdInfo","iBannerAd--------"+iBannerAd);
                iBannerAd.setAccessible(true);
                Object msBannerAd = iBannerAd.get(msAdapter);
                Log.d("MsAdInfo","msBannerAd--------"+msBannerAd);

                // Unlike the splash and interstitial paths, adSlot is read from the banner ad's
                // own class, with no superclass step.
                Field adSlot = msBannerAd.getClass()
                        .getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+adSlot);
                adSlot.setAccessible(true);
                Object adSlotObj = adSlot.get(msBannerAd);
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                if (adSlotObj instanceof BannerAdSlot) {
                    // The slot is held as BaseAdSlot, so every getter used below resolves through
                    // the base class API.
                    BaseAdSlot bannerAdSlot = (BannerAdSlot)adSlotObj;
                    AdInfoReport adInfoReport = new AdInfoReport();
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    adInfoReport.setAdType(HZAdType.BANNER.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(bannerAdSlot.getIconUrl());
                    adInfoReport.setTitle(bannerAdSlot.getTitle());
                    adInfoReport.setDesc(bannerAdSlot.getDesc());
                    adInfoReport.setActionText(bannerAdSlot.getS_ext());
                    adInfoReport.setAppName(bannerAdSlot.getAppName());
                    adInfoReport.setPackageName(bannerAdSlot.getPackageName());
                    adInfoReport.setPublisher(bannerAdSlot.getDeveloper());
                    adInfoReport.setCoverUrl(bannerAdSlot.getApp_intor_url());
                    if (bannerAdSlot.getdUrl() != null && bannerAdSlot.getdUrl().length > 0) {
                        adInfoReport.setVideoUrl(bannerAdSlot.getdUrl()[0]);
                    }
                    if (bannerAdSlot.getClickUrl() != null && bannerAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(bannerAdSlot.getClickUrl()[0]);
                    }
                    if (bannerAdSlot.getImageUrls() != null && bannerAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(bannerAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(bannerAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a feed report by walking from the native ad's material instead of from the ATAdInfo:
     * a, adData, adWrapper, then adSlot on the wrapper's superclass. The ATAdInfo supplies only
     * the header fields; a null nativeAd or a null material throws NullPointerException, and the
     * method returns null.
     */
    public static AdInfoReport buildFeedInfo(NativeAd nativeAd, ATAdInfo atAdInfo){
        try {
            ATNativeMaterial nativeMaterial = nativeAd.getAdMaterial();
            Field a = nativeMaterial.getClass().getDeclaredField("a");
            Log.d("MsAdInfo","a--------"+a);
            a.setAccessible(true);
            Object msExpressAd = a.get(nativeMaterial);
            Log.d("MsAdInfo","msExpressAd--------"+msExpressAd);

            // A material whose field a is not an MsExpressAd belongs to another network, and null
            // is returned.
            if (msExpressAd instanceof MsExpressAd) {
                Field reflect = msExpressAd.getClass().getDeclaredField("adData");
                Log.d("MsAdInfo","adData--------"+reflect);
                reflect.setAccessible(true);
                Object msAdData = reflect.get(msExpressAd);
                Log.d("MsAdInfo","msAdData--------"+msAdData);
                Field reflect0 = msAdData.getClass().getDeclaredField("adWrapper");
                Log.d("MsAdInfo","adWrapper--------"+reflect0);
                reflect0.setAccessible(true);
                Object adWrapper = reflect0.get(msAdData);
                Log.d("MsAdInfo","adWrapperObj--------"+adWrapper);
                // Same superclass rule as the splash path: the field must be declared on the
                // wrapper's direct parent class.
                Field reflect00 = adWrapper.getClass().getSuperclass().getDeclaredField("adSlot");
                Log.d("MsAdInfo","adSlot--------"+reflect00);
                reflect00.setAccessible(true);
                Object adSlotObj = reflect00.get(adWrapper);
                Log.d("MsAdInfo","adSlotObj--------"+adSlotObj);
                if (adSlotObj instanceof NativeAdSlot) {
                    NativeAdSlot nativeAdSlot = (NativeAdSlot)adSlotObj;
                    AdInfoReport adInfoReport = new AdInfoReport();
                    adInfoReport.setAdProviderKey(NetworkType.MS.getName());
                    adInfoReport.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    adInfoReport.setAdType(HZAdType.FEED.indexOf());
                    adInfoReport.setAdp(atAdInfo.getNetworkPlacementId());
                    adInfoReport.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfoReport.setAppIcon(nativeAdSlot.getIconUrl());
                    adInfoReport.setTitle(nativeAdSlot.getTitle());
                    adInfoReport.setDesc(nativeAdSlot.getDesc());
                    adInfoReport.setActionText(nativeAdSlot.getActionText());
                    adInfoReport.setAppName(nativeAdSlot.getAppName());
                    adInfoReport.setPackageName(nativeAdSlot.getPackageName());
                    adInfoReport.setPublisher(nativeAdSlot.getDeveloper());
                    // Feed reports take the cover from getVideo_cover and the video from
                    // getVideoUrl directly, with no array indexing.
                    adInfoReport.setCoverUrl(nativeAdSlot.getVideo_cover());
                    adInfoReport.setVideoUrl(nativeAdSlot.getVideoUrl());
                    if (nativeAdSlot.getClickUrl() != null && nativeAdSlot.getClickUrl().length > 0) {
                        adInfoReport.setDownloadUrl(nativeAdSlot.getClickUrl()[0]);
                    }
                    if (nativeAdSlot.getImageUrls() != null && nativeAdSlot.getImageUrls().length > 0) {
                        adInfoReport.setLandingPageUrl(nativeAdSlot.getImageUrls()[0]);
                    }
                    adInfoReport.setDeeplinkUrl(nativeAdSlot.getDeep_link());
                    return adInfoReport;
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
