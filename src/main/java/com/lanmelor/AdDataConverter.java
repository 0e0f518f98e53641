/*
 * Translates ad metadata, errors and network identifiers between the hz ad SDK types (HzAdInfo,
 * AdErrorInfo, hz NetworkType) and the wzsdk core types (WzAdInfo, WZAdError, core NetworkType),
 * copying field by field and mapping enum constants by name. It also registers TopOn custom
 * adapter settings, checks TopOn feed ads against server-supplied banned keywords, and counts ad
 * clicks to decide when a configured click cap is hit. Besides that, it finishes a foreign top
 * Activity and posts ad reports on an IO thread. Shared state is two static fields: clickCounts,
 * which the two limit checks increment and the two reset methods zero, and lastRewardNetwork,
 * written and read through its accessors.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATCustomAdapterConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so the class is used without instances and its two mutable fields hold
 * one value for the whole process.
 */
public class AdDataConverter {
    /**
     * Only the two accessors below touch it in this class, but it is public and can also be
     * assigned directly; it stays null until something sets it.
     */
    public static String lastRewardNetwork; // 缓存上一次激励广告联盟标识
    /**
     * Keys are a network string joined directly to either an ad type number or an ad uuid. For
     * example, firmId "ks" with adType 3 gives key "ks3", and adp "gdt" with uuid "u1" gives
     * "gdtu1". The limit checks increment these counts, and the reset methods write 0.
     */
    public static HashMap<String, Integer> clickCounts = new HashMap<>();

    /**
     * A null input maps to the shared AD_OBJECT_INVALID constant rather than a new object.
     * Otherwise the code, message, platform code and platform message are copied one to one,
     * mirroring toWzAdError.
     */
    public static AdErrorInfo toHzAdError(WZAdError adError) {
        if (adError == null) {
            return AdErrorInfo.AD_OBJECT_INVALID;
        }
        return new AdErrorInfo(adError.getErrorCode(), adError.getErrorMsg(),
            adError.getPlatformCode(), adError.getPlatformMSG());
    }

    /**
     * 判断信息流广告标题或描述中是否包含关键字（用于信息流广告防刷）
     */
    public static boolean isKeywordBlocked(AdItem2 feedAd, BlackInfo.BanInfoKeyword banInfoKeyword) {

        // Checks in two passes, and the first substring hit in the title or description returns
        // true. The first pass uses the global keyword list and the second uses the list of the
        // first per-network entry whose key equals the ad's network name. Every other path,
        // including a caught exception, ends in false.
        LogUtils.d("信息流防刷", "检查是否命中关键字");

        // Without a ban configuration there is nothing to match, so the ad is let through at once.
        if (banInfoKeyword == null) {

            LogUtils.d("信息流防刷", "未命中关键字");

            return false;
        }

        // Any exception raised inside, for example a NullPointerException from a null getAdInfo()
        // result, is caught below, and the ad is then treated as not blocked.
        try {

            // Only TopOn feed ads expose a NativeAd with material here. Any other AdItem2 skips
            // every check and returns false.
            if (feedAd instanceof TopOnFeedAd2) {

                TopOnFeedAd2 topOnFeedAd = (TopOnFeedAd2) feedAd;

                NativeAd nativeAd = topOnFeedAd.getNativeAd();

                if (nativeAd != null) {

                    IATThirdPartyMaterial adMaterial = nativeAd.getAdMaterial();

                    if (adMaterial != null) {

                        // Pass one uses keywords that apply to every network.
                        List<String> keywords = banInfoKeyword.getLimitKeyword();

                        if (keywords != null && !keywords.isEmpty()) {

                            for (String key : keywords) {

                                // The title is tested before the description, and each test is a
                                // case-sensitive String.contains. For example, key "loan" blocks
                                // the title "fast loan app" but not "Fast Loan App". The log call
                                // then records both texts and the key that hit.
                                if (!TextUtils.isEmpty(adMaterial.getTitle()) && adMaterial.getTitle().contains(key)) {

                                    LogUtils.d("信息流防刷", "标题：" + adMaterial.getTitle() + "，描述：" + adMaterial.getDescriptionText() + "，命中关键字：" + key);

                                    return true;
                                } else if (!TextUtils.isEmpty(adMaterial.getDescriptionText()) && adMaterial.getDescriptionText().contains(key)) {

                                    LogUtils.d("信息流防刷", "标题：" + adMaterial.getTitle() + "，描述：" + adMaterial.getDescriptionText() + "，命中关键字：" + key);

                                    return true;
                                }
                            }
                        }

                        // Pass two is reached only when no global keyword matched. It uses keyword
                        // lists scoped to one network.
                        List<BlackInfo.LimitAdKeyword> limitAdKeywords = banInfoKeyword.getLimitAds();

                        if (limitAdKeywords != null && !limitAdKeywords.isEmpty()) {

                            // TopOn's numeric network firm id is mapped through NetworkFirmMapper
                            // to a NetworkType, and that type's name string is what each entry's
                            // adKey is compared against.
                            String cAdp = NetworkFirmMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId()).getName();

                            // Clearing the variable means that when no entry matches the network,
                            // pass two is skipped instead of rerunning the global list.
                            keywords = null;

                            // 取第一个与当前广告联盟匹配的关键字配置
                            for (BlackInfo.LimitAdKeyword ad : limitAdKeywords) {

                                // The first entry with a matching key wins, and any later entries
                                // with the same key are ignored.
                                if (ad.getAdKey().equals(cAdp)) {

                                    keywords = ad.getLimitKeyword();
                                    break;
                                }
                            }

                            if (keywords != null && !keywords.isEmpty()) {

                                for (String key : keywords) {

                                    // The same title-then-description substring rule as pass one
                                    // applies, now with the network-specific keywords.
                                    if (!TextUtils.isEmpty(adMaterial.getTitle()) && adMaterial.getTitle().contains(key)) {

                                        LogUtils.d("信息流防刷", "标题：" + adMaterial.getTitle() + "，描述：" + adMaterial.getDescriptionText() + "，命中关键字：" + key);

                                        return true;
                                    } else if (!TextUtils.isEmpty(adMaterial.getDescriptionText()) && adMaterial.getDescriptionText().contains(key)) {

                                        LogUtils.d("信息流防刷", "标题：" + adMaterial.getTitle() + "，描述：" + adMaterial.getDescriptionText() + "，命中关键字：" + key);

                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The failure is only printed, and execution falls through to the "not blocked" result
            // below.
            e.printStackTrace();
        }

        LogUtils.d("信息流防刷", "未命中关键字");

        return false;
    }

    /**
     * The place id and ad type go to the constructor and are then set again explicitly. The
     * network type goes through toHzNetworkType, so a null or unmapped value becomes UNKNOWN.
     * Unlike toWzAdInfo, no ad type is special-cased here. A null argument throws
     * NullPointerException on the first getter.
     */
    public static HzAdInfo fromWzAdInfo(WzAdInfo adInfo) {
        HzAdInfo hzAdInfo = new HzAdInfo(adInfo.getPlaceId(), adInfo.getAdType());
        hzAdInfo.setEcpm(adInfo.getEcpm());
        hzAdInfo.setIcpm(adInfo.getIcpm());
        hzAdInfo.setNetworkPlacementId(adInfo.getNetworkPlacementId());
        hzAdInfo.setShowId(adInfo.getShowId());
        hzAdInfo.setPlaceId(adInfo.getPlaceId());
        hzAdInfo.setHzPlaceId(adInfo.getHzPlaceId());
        hzAdInfo.setAdType(adInfo.getAdType());
        // The core enum and the hz enum are distinct types, so each value must be translated
        // rather than assigned.
        hzAdInfo.setNetworkType(toHzNetworkType(adInfo.getNetworkType()));
        hzAdInfo.setStepNum(adInfo.getStepNum());
        hzAdInfo.setUuid(adInfo.getUuid());
        hzAdInfo.setAdSourceId(adInfo.getAdSourceId());
        hzAdInfo.setAdSourceIndex(adInfo.getAdSourceIndex());
        hzAdInfo.setRequestId(adInfo.getRequestId());
        hzAdInfo.setSegmentId(adInfo.getSegmentId());
        hzAdInfo.setSegmentName(adInfo.getSegmentName());
        hzAdInfo.setABTestId(adInfo.getaBTestId());
        hzAdInfo.setExpireTimestamp(adInfo.getExpireTimestamp());
        hzAdInfo.setTransId(adInfo.getTransId());
        hzAdInfo.setSelfRender(adInfo.isSelfRender());
        return hzAdInfo;
    }

    /**
     * Maps the 22 listed constants by identical name. A null input, or any core constant without a
     * case, falls to UNKNOWN. A constant added to either enum needs a case here and in
     * toWzNetworkType, or it silently becomes UNKNOWN.
     */
    public static NetworkType toHzNetworkType(com.hz.wzsdk.core.ad.NetworkType networkType) {
        if (networkType != null) {
            switch (networkType) {
                case UNKNOWN:
                    return NetworkType.UNKNOWN;
                case KS:
                    return NetworkType.KS;
                case GDT:
                    return NetworkType.GDT;
                case PANGLE:
                    return NetworkType.PANGLE;
                case BAIDU:
                    return NetworkType.BAIDU;
                case SIGMOB:
                    return NetworkType.SIGMOB;
                case MINTEGRAL:
                    return NetworkType.MINTEGRAL;
                case TOPON:
                    return NetworkType.TOPON;
                case KLEVIN:
                    return NetworkType.KLEVIN;
                case JG:
                    return NetworkType.JG;
                case HXLY:
                    return NetworkType.HXLY;
                case YD:
                    return NetworkType.YD;
                case OCTOPUS:
                    return NetworkType.OCTOPUS;
                case BZ:
                    return NetworkType.BZ;
                case WM:
                    return NetworkType.WM;
                case LX:
                    return NetworkType.LX;
                case MS:
                    return NetworkType.MS;
                case UBIX:
                    return NetworkType.UBIX;
                case XL:
                    return NetworkType.XL;
                case DM:
                    return NetworkType.DM;
                case CLOOOUD:
                    return NetworkType.CLOOOUD;
                case TOBID:
                    return NetworkType.TOBID;
                // Constants not named above leave the switch and reach the UNKNOWN return.
                default:
                    break;
            }
        }
        return NetworkType.UNKNOWN;
    }

    /**
     * 注册支持的adapter与config
     */
    public static void registerAdapterConfigs() {

        //sigmob
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.sigmob.CustomSigmobATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());

        //美数
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.banner.MsBannerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        // Every registration in this method uses identical settings: real-time bidding on and a
        // cache time of 10 * 60 * 1000 = 600000 ms, which is ten minutes. Each is keyed by the
        // adapter's fully qualified class name as a plain string. A misspelled name still compiles
        // and only fails to match at run time.
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.intertitial.MsIntertitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.recycler.MsRecyclerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.reward.MsRewardAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.meishu.sdk.platform.topon.splash.MsSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());

        //章鱼
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATRewardVideoAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATNativeAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.octopus.ad.topon.OctopusATBannerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());

        //BeiZi
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATNativeAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.BeiZiATSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        //fl
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnRewardVideoAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnBannerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnNativeAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.fl.saas.s2s.topon.FLTopOnSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        // ubix
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.ubix.UbixATBannerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.ubix.UbixATSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.ubix.UbixATInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.ubix.UbixATNativeAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.ubix.UbixATRewardAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        // MobPluse
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.MobPluseRewardedVideoAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.MobPluseInterstitialAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.MobPluseNativeAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.anythink.custom.adapter.MobPluseSplashAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        // This group of five adapters has no label comment above it but uses the same bidding and
        // cache settings as the rest.
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cloooud.AlexCloooudBannerAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cloooud.AlexCloooudRewardedVideoAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cloooud.AlexCloooudInterstitialAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cloooud.AlexCloooudNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.cloooud.AlexCloooudSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());

        //tobid
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.tobid.TobidBannerAdapter", new ATCustomAdapterConfig.Builder()
            .realTimeBidSwitch(true)
            .adCacheTime(10 * 60 * 1000L) // 缓存时间
            .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.tobid.TobidSplashAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.hz.ad.sdk.topon.tobid.TobidNativeAdapter", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());

        // This last group covers the banner, reward video, interaction, feed and splash adapters
        // of one more package, with the same settings.
        ATSDK.addCustomAdapterConfig("com.bririvan.sdk.adapter.topon.TopOnBannerAd", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.bririvan.sdk.adapter.topon.TopOnRewardVideoAd", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.bririvan.sdk.adapter.topon.TopOnInteractionAd", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.bririvan.sdk.adapter.topon.TopOnFeedAd", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
        ATSDK.addCustomAdapterConfig("com.bririvan.sdk.adapter.topon.TopOnSplashAd", new ATCustomAdapterConfig.Builder()
                .realTimeBidSwitch(true)
                .adCacheTime(10 * 60 * 1000L) // 缓存时间
                .build());
    }

    /**
     * This is the inverse of toHzNetworkType over the same 22 names, so a round trip keeps each
     * listed constant unchanged. A null value or any unlisted constant becomes the core UNKNOWN.
     */
    public static com.hz.wzsdk.core.ad.NetworkType toWzNetworkType(NetworkType networkType) {
        if (networkType != null) {
            switch (networkType) {
                case UNKNOWN:
                    return com.hz.wzsdk.core.ad.NetworkType.UNKNOWN;
                case KS:
                    return com.hz.wzsdk.core.ad.NetworkType.KS;
                case GDT:
                    return com.hz.wzsdk.core.ad.NetworkType.GDT;
                case PANGLE:
                    return com.hz.wzsdk.core.ad.NetworkType.PANGLE;
                case BAIDU:
                    return com.hz.wzsdk.core.ad.NetworkType.BAIDU;
                case SIGMOB:
                    return com.hz.wzsdk.core.ad.NetworkType.SIGMOB;
                case MINTEGRAL:
                    return com.hz.wzsdk.core.ad.NetworkType.MINTEGRAL;
                case TOPON:
                    return com.hz.wzsdk.core.ad.NetworkType.TOPON;
                case KLEVIN:
                    return com.hz.wzsdk.core.ad.NetworkType.KLEVIN;
                case JG:
                    return com.hz.wzsdk.core.ad.NetworkType.JG;
                case HXLY:
                    return com.hz.wzsdk.core.ad.NetworkType.HXLY;
                case YD:
                    return com.hz.wzsdk.core.ad.NetworkType.YD;
                case OCTOPUS:
                    return com.hz.wzsdk.core.ad.NetworkType.OCTOPUS;
                case BZ:
                    return com.hz.wzsdk.core.ad.NetworkType.BZ;
                case WM:
                    return com.hz.wzsdk.core.ad.NetworkType.WM;
                case LX:
                    return com.hz.wzsdk.core.ad.NetworkType.LX;
                case MS:
                    return com.hz.wzsdk.core.ad.NetworkType.MS;
                case UBIX:
                    return com.hz.wzsdk.core.ad.NetworkType.UBIX;
                case XL:
                    return com.hz.wzsdk.core.ad.NetworkType.XL;
                case DM:
                    return com.hz.wzsdk.core.ad.NetworkType.DM;
                case CLOOOUD:
                    return com.hz.wzsdk.core.ad.NetworkType.CLOOOUD;
                case TOBID:
                    return com.hz.wzsdk.core.ad.NetworkType.TOBID;
                default:
                    break;
            }
        }
        return com.hz.wzsdk.core.ad.NetworkType.UNKNOWN;
    }

    /**
     * Returns null until setLastRewardNetwork runs or the public field is assigned.
     */
    public static String getLastRewardNetwork() {
        return lastRewardNetwork;
    }

    /**
     * 关闭顶部不属于宿主应用的Activity
     */
    public static void closeTopActivity() {

        // The top Activity is taken from the ActivityStack singleton. The check below calls
        // getClass() on it directly, so this method expects some Activity to be on top when it is
        // called.
        Activity activity = ActivityStack.getInstance().getTopActivity();

        // Instances of BaseActivity or any subclass are kept because of instanceof. The two Cocos
        // activities are matched by exact class name, so subclasses of those two are not exempt.
        // Any other Activity class is finished.
        if (!(activity instanceof BaseActivity) && !"org.cocos2dx.javascript.AppActivity".equals(activity.getClass().getName())
                && !"com.hzwz.cocos.creator.bridge.base.HZWzCocosActivity".equals(activity.getClass().getName())) {

            Log.d("点击广告", "顶部找到activity---" + activity.getClass().getName());

            // finish() only asks the framework to close the Activity, which then runs its normal
            // lifecycle callbacks afterwards.
            activity.finish();
        }
    }

    /**
     * Mirrors fromWzAdInfo field for field, except for ad type -1. The constructor still receives
     * the raw ad type, including -1, before setAdType overwrites it below.
     */
    public static WzAdInfo toWzAdInfo(HzAdInfo adInfo) {
        WzAdInfo wzAdInfo = new WzAdInfo(adInfo.getPlaceId(), adInfo.getAdType());
        wzAdInfo.setEcpm(adInfo.getEcpm());
        wzAdInfo.setIcpm(adInfo.getIcpm());
        wzAdInfo.setNetworkPlacementId(adInfo.getNetworkPlacementId());
        wzAdInfo.setShowId(adInfo.getShowId());
        wzAdInfo.setPlaceId(adInfo.getPlaceId());
        wzAdInfo.setHzPlaceId(adInfo.getHzPlaceId());
        // Ad type -1 is treated as reward video with content type 1. For example, adType -1 yields
        // adType = HZAdType.REWARD_VIDEO.indexOf() and contentType 1. Any other adType, such as 2,
        // is copied unchanged and contentType keeps WzAdInfo's own default.
        if (adInfo.getAdType() == -1) {
            wzAdInfo.setAdType(HZAdType.REWARD_VIDEO.indexOf());
            wzAdInfo.setContentType(1);
        } else {
            wzAdInfo.setAdType(adInfo.getAdType());
        }
        wzAdInfo.setNetworkType(toWzNetworkType(adInfo.getNetworkType()));
        wzAdInfo.setStepNum(adInfo.getStepNum());
        wzAdInfo.setUuid(adInfo.getUuid());
        wzAdInfo.setAdSourceId(adInfo.getAdSourceId());
        wzAdInfo.setAdSourceIndex(adInfo.getAdSourceIndex());
        wzAdInfo.setRequestId(adInfo.getRequestId());
        wzAdInfo.setSegmentId(adInfo.getSegmentId());
        wzAdInfo.setSegmentName(adInfo.getSegmentName());
        wzAdInfo.setaBTestId(adInfo.getABTestId());
        wzAdInfo.setExpireTimestamp(adInfo.getExpireTimestamp());
        wzAdInfo.setTransId(adInfo.getTransId());
        wzAdInfo.setSelfRender(adInfo.isSelfRender());
        return wzAdInfo;
    }

    /**
     * 广告上报
     */
    public static void reportAd(int adType, String adProviderKey, String adp) {
        // The request runs on TaskExecutor2's IO executor, so the caller returns before any
        // network work starts. The body is built from a three-key map through
        // RequestBodies.fromMap and sent by ApiService3.reportAd through HttpClient.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Keys "adType", "adProviderKey" and "adp" carry the three method parameters
                // unchanged.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("adType", adType);
                hashMap.put("adProviderKey", adProviderKey);
                hashMap.put("adp", adp);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).reportAd(RequestBodies.fromMap(hashMap)), new CommonObserver() {
                    // Both callbacks only defer to CommonObserver's default handling. The outcome
                    // is not acted on here and nothing is retried.
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * Overwrites any earlier value; passing null clears it.
     */
    public static void setLastRewardNetwork(String network) {
        lastRewardNetwork = network;
    }

    /**
     * Writes 0 under adp + adType, the same key isAdClickLimitReached builds when its firmId
     * equals adp, so the next click there counts as 1. For example, adp "gdt" with adType 2 resets
     * key "gdt2".
     */
    public static void resetClickCount(int adType, String adp) {
        clickCounts.put(adp + adType, 0);
    }

    /**
     * The reverse of toHzAdError: null maps to the shared AD_OBJECT_IS_INVALID constant, otherwise
     * the four error fields are copied into a new WZAdError.
     */
    public static WZAdError toWzAdError(AdErrorInfo adError) {
        if (adError == null) {
            return WZAdError.AD_OBJECT_IS_INVALID;
        }
        return new WZAdError(adError.getErrorCode(), adError.getErrorMsg(),
            adError.getPlatformCode(), adError.getPlatformMsg());
    }

    /**
     * Counts one feed click for this network and ad uuid, then reports whether any configured feed
     * close rule for this network is met. For example, with a threshold of 3, the first two calls
     * return false. The third returns true and removes the key, so a fourth call starts again at
     * 1.
     */
    public static boolean isFeedClickLimitReached(String uuid, String firmId) {

        int clickCount = 1;
        // A new key starts at 1. An existing key adds 1 to its stored count, so after
        // resetClickCountByUuid stored 0 the next count is 1.
        if (clickCounts.containsKey(firmId + uuid)) {
            try {
                // If the key holds a null value, unboxing throws; the exception is caught and the
                // count stays at 1.
                clickCount = clickCounts.get(firmId + uuid) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The count is stored before any config is read, so clicks keep accumulating even when no
        // close rule exists.
        clickCounts.put(firmId + uuid, clickCount);
        // A null config, a missing app section or a missing rule list means no cap applies, and
        // the method returns false with the count kept.
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null) {
            if (config.getAppIn() != null && config.getAppIn().getAdClickCloseConfigs() != null) {
                for (NewDynamicConfig.AdClickCloseConfig adClickCloseConfig : config.getAppIn().getAdClickCloseConfigs()) {
                    // A rule matches only when its provider key equals firmId, its ad type is the
                    // feed index and the count has reached its threshold. Because the test is >=,
                    // a threshold of 1 or less matches on the first click.
                    if (firmId.equals(adClickCloseConfig.getAdProviderKey()) && HZAdType.FEED.indexOf() == adClickCloseConfig.getAdType() && clickCount >= adClickCloseConfig.getClickCountClose()) {
                        // Removing the key rather than zeroing it gives the same next count of 1,
                        // since a missing key also starts at 1.
                        clickCounts.remove(firmId + uuid);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same counting and rule scan as isFeedClickLimitReached, but keyed by firmId +
     * adType. It matches rules whose ad type equals the given adType instead of the feed index.
     * For example, firmId "ks" with adType 3 and a threshold of 2 returns true on the second call
     * and removes "ks3".
     */
    public static boolean isAdClickLimitReached(int adType, String firmId) {
        int clickCount = 1;
        if (clickCounts.containsKey(firmId + adType)) {
            try {
                clickCount = clickCounts.get(firmId + adType) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clickCounts.put(firmId + adType, clickCount);
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null) {
            if (config.getAppIn() != null && config.getAppIn().getAdClickCloseConfigs() != null) {
                for (NewDynamicConfig.AdClickCloseConfig adClickCloseConfig : config.getAppIn().getAdClickCloseConfigs()) {
                    if (firmId.equals(adClickCloseConfig.getAdProviderKey()) && adType == adClickCloseConfig.getAdType() && clickCount >= adClickCloseConfig.getClickCountClose()) {
                        clickCounts.remove(firmId + adType);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes 0 under adp + uuid, the key isFeedClickLimitReached uses, so the next feed click for
     * that ad counts as 1.
     */
    public static void resetClickCountByUuid(String uuid, String adp) {
        clickCounts.put(adp + uuid, 0);
    }
}
