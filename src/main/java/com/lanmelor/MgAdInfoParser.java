/*
 * Builds an AdInfoReport for an ad from the MG network by reading non-public fields of the ad
 * objects through reflection, with one static method per ad format: splash, reward video,
 * interstitial and native feed. Each method first fills five base fields from ATAdInfo getters,
 * then reads the declared field a of the ATAdInfo. Only when that value is the matching Mg adapter
 * class does it walk a chain of declared fields down to the first adInfo entry, copying creative
 * text, the icon and link URLs. The methods share no state and can be called in any order. A
 * missing field, a null link, an empty list or a non-String value makes a method return null,
 * while a failed type or list check returns a report with only the base fields set.
 */
package com.lanmelor;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.topon.mg.MgChaPingAdapter;
import com.hz.ad.sdk.topon.mg.MgInformationAdapter;
import com.hz.ad.sdk.topon.mg.MgRewardVideoAdapter;
import com.hz.ad.sdk.topon.mg.MgSplashAdapter;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Holds only static members, so it is used through its static parsers and never needs an instance.
 */
public class MgAdInfoParser {

    /**
     * Tag for every Log.e call below, so the extracted values are logged at error priority even
     * when parsing succeeds.
     */
    public static final String TAG = "MgAdParser";


    /**
     * Walks adapter, then mMobiSplashAd, then the field m, then data[0] and then adInfo[0], and
     * copies creative fields from that entry; returns null if any step throws.
     */
    public static AdInfoReport parseSplashAd(ATAdInfo info) {
        try {
            // The report is created inside the try, so an exception at any later step throws it
            // away and the caller gets null instead of a partly filled report.
            AdInfoReport adInfoReport = new AdInfoReport();


            // Every report from this class gets the provider key of NetworkType.MG; the network
            // firm id on the next line comes from info and is not checked against it.
            adInfoReport.setAdProviderKey(NetworkType.MG.getName());
            adInfoReport.setTakuNetworkId(info.getNetworkFirmId());
            // The ad type is the index from HZAdType.SPLASH.indexOf(); the other parsers set
            // REWARD_VIDEO, INTERSTITIAL and FEED here, and otherwise fill these base fields the
            // same way.
            adInfoReport.setAdType(HZAdType.SPLASH.indexOf());
            // The placement id is copied from info unchanged and is not checked against the
            // adapter found below.
            adInfoReport.setAdp(info.getNetworkPlacementId());
            // String.valueOf turns the eCPM into text with no rounding or currency handling, so a
            // value of 1.5 is stored as "1.5".
            adInfoReport.setEcpm(String.valueOf(info.getEcpm()));

            // 通过反射获取adAdapter
            Field a = info.getClass().getDeclaredField("a");
            // The lookup just above runs getDeclaredField on info.getClass(), which searches only
            // that exact class and not its superclasses, so NoSuchFieldException ends the method
            // with null when the runtime class does not itself declare a.
            Log.e(TAG, "a--------" + a);
            // setAccessible(true) lets get read the field even when it is not public; without it a
            // non-public field would make get throw IllegalAccessException, which the catch turns
            // into null.
            a.setAccessible(true);
            //获取adAdapter
            Object adAdapter = a.get(info);
            // The value is logged before any type check, so the log may show null or an adapter of
            // another class.
            Log.e(TAG, "adAdapter--------" + adAdapter);
            // instanceof is false for null and for every other adapter class, and then the whole
            // block is skipped and the report goes back with only the five base fields.
            if (adAdapter instanceof MgSplashAdapter) {

                // From here on each lookup uses the runtime class of the object read just before,
                // so a field that is inherited instead of declared on that class throws
                // NoSuchFieldException.
                Field mMobiSplashAd = adAdapter.getClass().getDeclaredField("mMobiSplashAd");
                mMobiSplashAd.setAccessible(true);
                Object mobiSplashAd = mMobiSplashAd.get(adAdapter);
                // The value of mMobiSplashAd is used with no null test, so if it is not set,
                // getClass() throws NullPointerException and the method returns null.
                Field field1 = mobiSplashAd.getClass().getDeclaredField("m");
                field1.setAccessible(true);
                Object mSplashInterstitialAd = field1.get(mobiSplashAd);
                // The data field of the object read from m must hold an ArrayList; any other List
                // class, or null, skips all the creative fields below.
                Field field2 = mSplashInterstitialAd.getClass().getDeclaredField("data");
                field2.setAccessible(true);
                Object field2Object = field2.get(mSplashInterstitialAd);
                if (field2Object instanceof ArrayList) {
                    ArrayList mgInterstitialAd = (ArrayList) field2Object;

                    // Only the first element is used; an empty list makes get(0) throw
                    // IndexOutOfBoundsException, and the catch then returns null instead of the
                    // base-only report.
                    Object data = mgInterstitialAd.get(0);

                    // adInfo is read from that first element and must also be an ArrayList before
                    // any creative value is copied.
                    Field adInfo = data.getClass().getDeclaredField("adInfo");
                    adInfo.setAccessible(true);
                    Object adInfoObject = adInfo.get(data);
                    if (adInfoObject instanceof ArrayList){
                        ArrayList adInfoList = (ArrayList) adInfoObject;
                        // As with data, only index 0 of adInfo is read and later entries are
                        // ignored; an empty adInfo list also ends in null.
                        Object adInfoObject1 = adInfoList.get(0);
                        // The material chain is read before the base-info and conversion chains,
                        // so a null adMaterialInfo throws here and the later fields are never
                        // read, even if they are present.
                        Field adMaterialInfo = adInfoObject1.getClass().getDeclaredField("adMaterialInfo");
                        adMaterialInfo.setAccessible(true);
                        Object adMaterialInfoObject = adMaterialInfo.get(adInfoObject1);
                        Field materialFeature = adMaterialInfoObject.getClass().getDeclaredField("materialFeature");
                        materialFeature.setAccessible(true);
                        Object materialFeatureObject = materialFeature.get(adMaterialInfoObject);
                        // A non-ArrayList materialFeature skips only the cover and video URLs;
                        // unlike the outer list checks, the adBaseInfo and adConversionInfo reads
                        // after this block still run.
                        if (materialFeatureObject instanceof ArrayList){
                            ArrayList materialFeatureList = (ArrayList) materialFeatureObject;
                            // Both URLs come from the first material feature only; an empty
                            // materialFeature list throws and makes the result null.
                            Object materialFeatureObject1 = materialFeatureList.get(0);
                            Field coverUrl = materialFeatureObject1.getClass().getDeclaredField("coverUrl");
                            coverUrl.setAccessible(true);
                            Object coverUrlObject = coverUrl.get(materialFeatureObject1);
                            Field materialUrl = materialFeatureObject1.getClass().getDeclaredField("materialUrl");
                            materialUrl.setAccessible(true);
                            Object materialUrlObject = materialUrl.get(materialFeatureObject1);
                            // A non-String value makes these casts throw ClassCastException, but a
                            // null field passes the cast and is stored as null, so a returned
                            // report can hold null text fields.
                            adInfoReport.setCoverUrl((String) coverUrlObject);
                            adInfoReport.setVideoUrl((String) materialUrlObject);
                            Log.e(TAG, "coverUrl========" + coverUrlObject);
                            Log.e(TAG, "materialUrl========" + materialUrlObject);
                        }
                        // adBaseInfo is read from the same first adInfo entry and supplies the
                        // icon, title, description, action text, app name, package name and
                        // publisher.
                        Field adBaseInfo = adInfoObject1.getClass().getDeclaredField("adBaseInfo");
                        adBaseInfo.setAccessible(true);
                        Object adBaseInfoObject = adBaseInfo.get(adInfoObject1);
                        Field appIconUrl = adBaseInfoObject.getClass().getDeclaredField("appIconUrl");
                        appIconUrl.setAccessible(true);
                        Object appIconUrlObject = appIconUrl.get(adBaseInfoObject);
                        adInfoReport.setAppIcon((String) appIconUrlObject);
                        Log.e(TAG, "appIconUrl========" + appIconUrlObject);
                        // The report setters do not always share the source field names: adTitle
                        // goes to setTitle, adDescription to setDesc and adActionDescription to
                        // setActionText, so keep these pairings when adding fields.
                        Field adTitle = adBaseInfoObject.getClass().getDeclaredField("adTitle");
                        adTitle.setAccessible(true);
                        Object adTitleObject = adTitle.get(adBaseInfoObject);
                        adInfoReport.setTitle((String) adTitleObject);
                        Log.e(TAG, "adTitle========" + adTitleObject);
                        Field adDescription = adBaseInfoObject.getClass().getDeclaredField("adDescription");
                        adDescription.setAccessible(true);
                        Object adDescriptionObject = adDescription.get(adBaseInfoObject);
                        adInfoReport.setDesc((String) adDescriptionObject);
                        Log.e(TAG, "adDescription========" + adDescriptionObject);
                        Field adActionDescription = adBaseInfoObject.getClass().getDeclaredField("adActionDescription");
                        adActionDescription.setAccessible(true);
                        Object adActionDescriptionObject = adActionDescription.get(adBaseInfoObject);
                        adInfoReport.setActionText((String) adActionDescriptionObject);
                        Log.e(TAG, "adActionDescription========" + adActionDescriptionObject);
                        // appName and appPackageName are read separately; nothing here checks that
                        // the package name matches the app name.
                        Field appName = adBaseInfoObject.getClass().getDeclaredField("appName");
                        appName.setAccessible(true);
                        Object appNameObject = appName.get(adBaseInfoObject);
                        adInfoReport.setAppName((String) appNameObject);
                        Log.e(TAG, "appName========" + appNameObject);
                        Field appPackageName = adBaseInfoObject.getClass().getDeclaredField("appPackageName");
                        appPackageName.setAccessible(true);
                        Object appPackageNameObject = appPackageName.get(adBaseInfoObject);
                        adInfoReport.setPackageName((String) appPackageNameObject);
                        Log.e(TAG, "appPackageName========" + appPackageNameObject);
                        // The corporationName value is stored as the report's publisher.
                        Field corporationName = adBaseInfoObject.getClass().getDeclaredField("corporationName");
                        corporationName.setAccessible(true);
                        Object corporationNameObject = corporationName.get(adBaseInfoObject);
                        adInfoReport.setPublisher((String) corporationNameObject);
                        Log.e(TAG, "corporationName========" + corporationNameObject);
                        // adConversionInfo is the third sub-object of the same entry and holds the
                        // download, web and deeplink URLs; a null value throws on getClass(), and
                        // the catch then discards the fields already set.
                        Field adConversionInfo = adInfoObject1.getClass().getDeclaredField("adConversionInfo");
                        adConversionInfo.setAccessible(true);
                        Object adConversionInfoObject = adConversionInfo.get(adInfoObject1);
                        Field appDownloadUrl = adConversionInfoObject.getClass().getDeclaredField("appDownloadUrl");
                        appDownloadUrl.setAccessible(true);
                        Object appDownloadUrlObject = appDownloadUrl.get(adConversionInfoObject);
                        adInfoReport.setDownloadUrl((String) appDownloadUrlObject);
                        Log.e(TAG, "appDownloadUrl========" + appDownloadUrlObject);
                        // h5Url is stored through setLandingPageUrl, so the report calls this web
                        // link its landing page.
                        Field h5Url = adConversionInfoObject.getClass().getDeclaredField("h5Url");
                        h5Url.setAccessible(true);
                        Object h5UrlObject = h5Url.get(adConversionInfoObject);
                        adInfoReport.setLandingPageUrl((String) h5UrlObject);
                        Log.e(TAG, "h5Url========" + h5UrlObject);
                        // deeplinkUrl is read last, so an exception at any earlier step means it
                        // is never read.
                        Field deeplinkUrl = adConversionInfoObject.getClass().getDeclaredField("deeplinkUrl");
                        deeplinkUrl.setAccessible(true);
                        Object deeplinkUrlObject = deeplinkUrl.get(adConversionInfoObject);
                        adInfoReport.setDeeplinkUrl((String) deeplinkUrlObject);
                        Log.e(TAG, "deeplinkUrl========" + deeplinkUrlObject);
                    }
                }
            }

            // A report is returned whenever nothing throws, even if the adapter or a list check
            // failed, so a non-null result does not mean the creative fields were found.
            return adInfoReport;
        } catch (Exception e) {
            // printStackTrace writes to System.err instead of going through Log with TAG, so
            // failures do not show under the MgAdParser tag.
            e.printStackTrace();
            // Null covers every reflection, cast, null or index failure alike; the caller cannot
            // tell which step failed.
            return null;
        }
    }



    /**
     * Same flow as parseSplashAd, but the chain starts at the mMobiInterstitialAd field of an
     * MgRewardVideoAdapter and goes through a field named j, not m, before it reaches data.
     */
    public static AdInfoReport parseRewardVideoAd(ATAdInfo info) {
        try {
            AdInfoReport adInfoReport = new AdInfoReport();


            adInfoReport.setAdProviderKey(NetworkType.MG.getName());
            adInfoReport.setTakuNetworkId(info.getNetworkFirmId());
            // REWARD_VIDEO is what tells these reports apart from splash and interstitial ones,
            // whose base fields are filled the same way.
            adInfoReport.setAdType(HZAdType.REWARD_VIDEO.indexOf());
            adInfoReport.setAdp(info.getNetworkPlacementId());
            adInfoReport.setEcpm(String.valueOf(info.getEcpm()));

            // 通过反射获取adAdapter
            Field a = info.getClass().getDeclaredField("a");
            // As in the splash parser, the lookup just above needs a to be declared on the exact
            // runtime class of info, or the method returns null.
            Log.e(TAG, "a--------" + a);
            a.setAccessible(true);
            //获取adAdapter
            Object adAdapter = a.get(info);
            Log.e(TAG, "adAdapter--------" + adAdapter);
            // Only an MgRewardVideoAdapter enters the chain; an ATAdInfo from another format gives
            // a base-only report, so the caller must pick the parser that matches the ad format.
            if (adAdapter instanceof MgRewardVideoAdapter) {
                // This adapter keeps its ad under the same field name as the interstitial adapter,
                // mMobiInterstitialAd, but the next hop differs: j here, m in parseInterstitialAd.
                Field mMobiInterstitialAd = adAdapter.getClass().getDeclaredField("mMobiInterstitialAd");
                mMobiInterstitialAd.setAccessible(true);
                Object mobiInterstitialAd = mMobiInterstitialAd.get(adAdapter);
                Field j = mobiInterstitialAd.getClass().getDeclaredField("j");
                j.setAccessible(true);
                Object mobiAd = j.get(mobiInterstitialAd);
                // data is read from the object held in j and must be an ArrayList for the inner
                // steps to run; otherwise only the base fields are returned.
                Field data = mobiAd.getClass().getDeclaredField("data");
                data.setAccessible(true);
                Object dataObject = data.get(mobiAd);
                if (dataObject instanceof ArrayList){
                    ArrayList dataList = (ArrayList) dataObject;
                    // Only the first response is used; an empty data list throws
                    // IndexOutOfBoundsException and gives null.
                    Object data1 = dataList.get(0);
                    Field adInfo = data1.getClass().getDeclaredField("adInfo");
                    adInfo.setAccessible(true);
                    Object adInfoObject = adInfo.get(data1);
                    if (adInfoObject instanceof ArrayList){
                        ArrayList adInfoList = (ArrayList) adInfoObject;
                        // The first adInfo entry is the only source for every field below, and an
                        // empty adInfo list gives null.
                        Object adInfoObject1 = adInfoList.get(0);
                        Field adMaterialInfo = adInfoObject1.getClass().getDeclaredField("adMaterialInfo");
                        adMaterialInfo.setAccessible(true);
                        Object adMaterialInfoObject = adMaterialInfo.get(adInfoObject1);
                        Field materialFeature = adMaterialInfoObject.getClass().getDeclaredField("materialFeature");
                        materialFeature.setAccessible(true);
                        Object materialFeatureObject = materialFeature.get(adMaterialInfoObject);
                        // If materialFeature is not an ArrayList, only the cover and video URLs
                        // stay unset; base info and conversion info are still read.
                        if (materialFeatureObject instanceof ArrayList){
                            ArrayList materialFeatureList = (ArrayList) materialFeatureObject;
                            Object materialFeatureObject1 = materialFeatureList.get(0);
                            Field coverUrl = materialFeatureObject1.getClass().getDeclaredField("coverUrl");
                            coverUrl.setAccessible(true);
                            Object coverUrlObject = coverUrl.get(materialFeatureObject1);
                            Field materialUrl = materialFeatureObject1.getClass().getDeclaredField("materialUrl");
                            materialUrl.setAccessible(true);
                            Object materialUrlObject = materialUrl.get(materialFeatureObject1);
                            // The same mapping is used in all four parsers: coverUrl goes to
                            // setCoverUrl and materialUrl to setVideoUrl.
                            adInfoReport.setCoverUrl((String) coverUrlObject);
                            adInfoReport.setVideoUrl((String) materialUrlObject);
                            Log.e(TAG, "coverUrl========" + coverUrlObject);
                            Log.e(TAG, "materialUrl========" + materialUrlObject);
                        }
                        // adBaseInfo is read outside the materialFeature check, so it runs whether
                        // or not the cover and video URLs were set.
                        Field adBaseInfo = adInfoObject1.getClass().getDeclaredField("adBaseInfo");
                        adBaseInfo.setAccessible(true);
                        Object adBaseInfoObject = adBaseInfo.get(adInfoObject1);
                        Field appIconUrl = adBaseInfoObject.getClass().getDeclaredField("appIconUrl");
                        appIconUrl.setAccessible(true);
                        Object appIconUrlObject = appIconUrl.get(adBaseInfoObject);
                        adInfoReport.setAppIcon((String) appIconUrlObject);
                        Log.e(TAG, "appIconUrl========" + appIconUrlObject);
                        Field adTitle = adBaseInfoObject.getClass().getDeclaredField("adTitle");
                        adTitle.setAccessible(true);
                        Object adTitleObject = adTitle.get(adBaseInfoObject);
                        adInfoReport.setTitle((String) adTitleObject);
                        Log.e(TAG, "adTitle========" + adTitleObject);
                        Field adDescription = adBaseInfoObject.getClass().getDeclaredField("adDescription");
                        adDescription.setAccessible(true);
                        Object adDescriptionObject = adDescription.get(adBaseInfoObject);
                        adInfoReport.setDesc((String) adDescriptionObject);
                        Log.e(TAG, "adDescription========" + adDescriptionObject);
                        // adActionDescription goes to the action text, with the same pairing as in
                        // the other parsers.
                        Field adActionDescription = adBaseInfoObject.getClass().getDeclaredField("adActionDescription");
                        adActionDescription.setAccessible(true);
                        Object adActionDescriptionObject = adActionDescription.get(adBaseInfoObject);
                        adInfoReport.setActionText((String) adActionDescriptionObject);
                        Log.e(TAG, "adActionDescription========" + adActionDescriptionObject);
                        Field appName = adBaseInfoObject.getClass().getDeclaredField("appName");
                        appName.setAccessible(true);
                        Object appNameObject = appName.get(adBaseInfoObject);
                        adInfoReport.setAppName((String) appNameObject);
                        Log.e(TAG, "appName========" + appNameObject);
                        Field appPackageName = adBaseInfoObject.getClass().getDeclaredField("appPackageName");
                        appPackageName.setAccessible(true);
                        Object appPackageNameObject = appPackageName.get(adBaseInfoObject);
                        adInfoReport.setPackageName((String) appPackageNameObject);
                        Log.e(TAG, "appPackageName========" + appPackageNameObject);
                        // corporationName becomes the publisher, as in every other format.
                        Field corporationName = adBaseInfoObject.getClass().getDeclaredField("corporationName");
                        corporationName.setAccessible(true);
                        Object corporationNameObject = corporationName.get(adBaseInfoObject);
                        adInfoReport.setPublisher((String) corporationNameObject);
                        Log.e(TAG, "corporationName========" + corporationNameObject);
                        // A null adConversionInfo throws on getClass(), so the download, web and
                        // deeplink URLs need this object to be set.
                        Field adConversionInfo = adInfoObject1.getClass().getDeclaredField("adConversionInfo");
                        adConversionInfo.setAccessible(true);
                        Object adConversionInfoObject = adConversionInfo.get(adInfoObject1);
                        Field appDownloadUrl = adConversionInfoObject.getClass().getDeclaredField("appDownloadUrl");
                        appDownloadUrl.setAccessible(true);
                        Object appDownloadUrlObject = appDownloadUrl.get(adConversionInfoObject);
                        adInfoReport.setDownloadUrl((String) appDownloadUrlObject);
                        Log.e(TAG, "appDownloadUrl========" + appDownloadUrlObject);
                        // h5Url becomes the landing page URL.
                        Field h5Url = adConversionInfoObject.getClass().getDeclaredField("h5Url");
                        h5Url.setAccessible(true);
                        Object h5UrlObject = h5Url.get(adConversionInfoObject);
                        adInfoReport.setLandingPageUrl((String) h5UrlObject);
                        Log.e(TAG, "h5Url========" + h5UrlObject);
                        Field deeplinkUrl = adConversionInfoObject.getClass().getDeclaredField("deeplinkUrl");
                        deeplinkUrl.setAccessible(true);
                        Object deeplinkUrlObject = deeplinkUrl.get(adConversionInfoObject);
                        adInfoReport.setDeeplinkUrl((String) deeplinkUrlObject);
                        Log.e(TAG, "deeplinkUrl========" + deeplinkUrlObject);
                    }
                }
            }

            // Reached even when the adapter is not an MgRewardVideoAdapter, in which case only the
            // base fields are set.
            return adInfoReport;
        } catch (Exception e) {
            // The stack trace goes to System.err, not through TAG.
            e.printStackTrace();
            // Any failure in the chain gives null, with no partial report.
            return null;
        }
    }


    /**
     * Parses interstitial ads: the chain starts at the mMobiInterstitialAd field of an
     * MgChaPingAdapter, goes through the field m to data, and from there follows the same path as
     * the splash parser.
     */
    public static AdInfoReport parseInterstitialAd(ATAdInfo info) {
        try {
            AdInfoReport adInfoReport = new AdInfoReport();
            adInfoReport.setAdProviderKey(NetworkType.MG.getName());
            adInfoReport.setTakuNetworkId(info.getNetworkFirmId());
            // INTERSTITIAL is the ad type for every report from this method.
            adInfoReport.setAdType(HZAdType.INTERSTITIAL.indexOf());
            adInfoReport.setAdp(info.getNetworkPlacementId());
            adInfoReport.setEcpm(String.valueOf(info.getEcpm()));

            // 通过反射获取adAdapter
            Field a = info.getClass().getDeclaredField("a");
            // The lookup just above searches only the runtime class of info for a, so a missing
            // declaration ends the method with null.
            Log.e(TAG, "a--------" + a);
            a.setAccessible(true);
            //获取adAdapter
            Object adAdapter = a.get(info);
            Log.e(TAG, "adAdapter--------" + adAdapter);
            // Only an MgChaPingAdapter is walked; any other adapter, or null, returns the
            // base-only report.
            if (adAdapter instanceof MgChaPingAdapter) {
                Field mobiInterstitialAd = adAdapter.getClass().getDeclaredField("mMobiInterstitialAd");
                mobiInterstitialAd.setAccessible(true);
                Object mobiInterstitialAdObject = mobiInterstitialAd.get(adAdapter);
                // m is looked up on the runtime class of the mMobiInterstitialAd value, and a null
                // value throws NullPointerException here.
                Field m = mobiInterstitialAdObject.getClass().getDeclaredField("m");
                m.setAccessible(true);
                Object mObject = m.get(mobiInterstitialAdObject);
                Field field2 = mObject.getClass().getDeclaredField("data");
                field2.setAccessible(true);
                Object field2Object = field2.get(mObject);
                // data must be an ArrayList, otherwise the creative fields stay unset and the
                // base-only report is returned.
                if (field2Object instanceof ArrayList) {
                    ArrayList mgInterstitialAd = (ArrayList) field2Object;

                    // Only index 0 is read; an empty list gives null through the catch.
                    Object data = mgInterstitialAd.get(0);

                    Field adInfo = data.getClass().getDeclaredField("adInfo");
                    adInfo.setAccessible(true);
                    Object adInfoObject = adInfo.get(data);
                    if (adInfoObject instanceof ArrayList){
                        ArrayList adInfoList = (ArrayList) adInfoObject;
                        // The first adInfo entry feeds all the creative fields below.
                        Object adInfoObject1 = adInfoList.get(0);
                        Field adMaterialInfo = adInfoObject1.getClass().getDeclaredField("adMaterialInfo");
                        adMaterialInfo.setAccessible(true);
                        Object adMaterialInfoObject = adMaterialInfo.get(adInfoObject1);
                        Field materialFeature = adMaterialInfoObject.getClass().getDeclaredField("materialFeature");
                        materialFeature.setAccessible(true);
                        Object materialFeatureObject = materialFeature.get(adMaterialInfoObject);
                        // A non-ArrayList materialFeature skips only the two media URLs.
                        if (materialFeatureObject instanceof ArrayList){
                            ArrayList materialFeatureList = (ArrayList) materialFeatureObject;
                            Object materialFeatureObject1 = materialFeatureList.get(0);
                            Field coverUrl = materialFeatureObject1.getClass().getDeclaredField("coverUrl");
                            coverUrl.setAccessible(true);
                            Object coverUrlObject = coverUrl.get(materialFeatureObject1);
                            Field materialUrl = materialFeatureObject1.getClass().getDeclaredField("materialUrl");
                            materialUrl.setAccessible(true);
                            Object materialUrlObject = materialUrl.get(materialFeatureObject1);
                            // Null values pass the String casts and are stored as null; non-String
                            // values throw and give null.
                            adInfoReport.setCoverUrl((String) coverUrlObject);
                            adInfoReport.setVideoUrl((String) materialUrlObject);
                            Log.e(TAG, "coverUrl========" + coverUrlObject);
                            Log.e(TAG, "materialUrl========" + materialUrlObject);
                        }
                        // adBaseInfo comes from the same first adInfo entry and is read even when
                        // the material block was skipped.
                        Field adBaseInfo = adInfoObject1.getClass().getDeclaredField("adBaseInfo");
                        adBaseInfo.setAccessible(true);
                        Object adBaseInfoObject = adBaseInfo.get(adInfoObject1);
                        Field appIconUrl = adBaseInfoObject.getClass().getDeclaredField("appIconUrl");
                        appIconUrl.setAccessible(true);
                        Object appIconUrlObject = appIconUrl.get(adBaseInfoObject);
                        adInfoReport.setAppIcon((String) appIconUrlObject);
                        Log.e(TAG, "appIconUrl========" + appIconUrlObject);
                        Field adTitle = adBaseInfoObject.getClass().getDeclaredField("adTitle");
                        adTitle.setAccessible(true);
                        Object adTitleObject = adTitle.get(adBaseInfoObject);
                        adInfoReport.setTitle((String) adTitleObject);
                        Log.e(TAG, "adTitle========" + adTitleObject);
                        Field adDescription = adBaseInfoObject.getClass().getDeclaredField("adDescription");
                        adDescription.setAccessible(true);
                        Object adDescriptionObject = adDescription.get(adBaseInfoObject);
                        adInfoReport.setDesc((String) adDescriptionObject);
                        Log.e(TAG, "adDescription========" + adDescriptionObject);
                        // adActionDescription is stored as the action text.
                        Field adActionDescription = adBaseInfoObject.getClass().getDeclaredField("adActionDescription");
                        adActionDescription.setAccessible(true);
                        Object adActionDescriptionObject = adActionDescription.get(adBaseInfoObject);
                        adInfoReport.setActionText((String) adActionDescriptionObject);
                        Log.e(TAG, "adActionDescription========" + adActionDescriptionObject);
                        Field appName = adBaseInfoObject.getClass().getDeclaredField("appName");
                        appName.setAccessible(true);
                        Object appNameObject = appName.get(adBaseInfoObject);
                        adInfoReport.setAppName((String) appNameObject);
                        Log.e(TAG, "appName========" + appNameObject);
                        Field appPackageName = adBaseInfoObject.getClass().getDeclaredField("appPackageName");
                        appPackageName.setAccessible(true);
                        Object appPackageNameObject = appPackageName.get(adBaseInfoObject);
                        adInfoReport.setPackageName((String) appPackageNameObject);
                        Log.e(TAG, "appPackageName========" + appPackageNameObject);
                        // corporationName is stored as the publisher.
                        Field corporationName = adBaseInfoObject.getClass().getDeclaredField("corporationName");
                        corporationName.setAccessible(true);
                        Object corporationNameObject = corporationName.get(adBaseInfoObject);
                        adInfoReport.setPublisher((String) corporationNameObject);
                        Log.e(TAG, "corporationName========" + corporationNameObject);
                        // adConversionInfo must be set, or getClass() throws and the method
                        // returns null.
                        Field adConversionInfo = adInfoObject1.getClass().getDeclaredField("adConversionInfo");
                        adConversionInfo.setAccessible(true);
                        Object adConversionInfoObject = adConversionInfo.get(adInfoObject1);
                        Field appDownloadUrl = adConversionInfoObject.getClass().getDeclaredField("appDownloadUrl");
                        appDownloadUrl.setAccessible(true);
                        Object appDownloadUrlObject = appDownloadUrl.get(adConversionInfoObject);
                        adInfoReport.setDownloadUrl((String) appDownloadUrlObject);
                        Log.e(TAG, "appDownloadUrl========" + appDownloadUrlObject);
                        Field h5Url = adConversionInfoObject.getClass().getDeclaredField("h5Url");
                        h5Url.setAccessible(true);
                        Object h5UrlObject = h5Url.get(adConversionInfoObject);
                        adInfoReport.setLandingPageUrl((String) h5UrlObject);
                        Log.e(TAG, "h5Url========" + h5UrlObject);
                        // deeplinkUrl is read last and is lost if any earlier step throws.
                        Field deeplinkUrl = adConversionInfoObject.getClass().getDeclaredField("deeplinkUrl");
                        deeplinkUrl.setAccessible(true);
                        Object deeplinkUrlObject = deeplinkUrl.get(adConversionInfoObject);
                        adInfoReport.setDeeplinkUrl((String) deeplinkUrlObject);
                        Log.e(TAG, "deeplinkUrl========" + deeplinkUrlObject);
                    }
                }
            }

            // A non-null return does not promise that any creative field was filled.
            return adInfoReport;
        } catch (Exception e) {
            // Failures are printed to System.err, not logged with TAG.
            e.printStackTrace();
            // Null stands for every kind of failure inside the try.
            return null;
        }
    }

    /**
     * Parses native feed ads: the chain is mMgNativeAd, then mNativeExpressAdInfo, then dataDTO,
     * then adInfo, and every value is taken from info through the adapter.
     */
    public static AdInfoReport parseNativeAd(NativeAd nativeAd, ATAdInfo info) {
        try {
            AdInfoReport adInfoReport = new AdInfoReport();
            adInfoReport.setAdProviderKey(NetworkType.MG.getName());
            adInfoReport.setTakuNetworkId(info.getNetworkFirmId());
            // FEED is the ad type for native reports.
            adInfoReport.setAdType(HZAdType.FEED.indexOf());
            adInfoReport.setAdp(info.getNetworkPlacementId());
            adInfoReport.setEcpm(String.valueOf(info.getEcpm()));
            // 通过反射获取adAdapter
            Field a = info.getClass().getDeclaredField("a");
            // The lookup just above needs a to be declared on the runtime class of info, or the
            // method returns null.
            Log.e(TAG, "a--------" + a);
            a.setAccessible(true);
            //获取adAdapter
            Object adAdapter = a.get(info);
            Log.e(TAG, "adAdapter--------" + adAdapter);
            // Only an MgInformationAdapter enters the chain; any other value returns the base
            // fields alone.
            if (adAdapter instanceof MgInformationAdapter){
                Field mMgNativeAd = adAdapter.getClass().getDeclaredField("mMgNativeAd");
                mMgNativeAd.setAccessible(true);
                Object mgNativeAd = mMgNativeAd.get(adAdapter);
                // mNativeExpressAdInfo is looked up on the runtime class of the mMgNativeAd value,
                // and a null value there throws NullPointerException.
                Field mNativeExpressAdInfo = mgNativeAd.getClass().getDeclaredField("mNativeExpressAdInfo");
                mNativeExpressAdInfo.setAccessible(true);
                Object nativeExpressAdInfo = mNativeExpressAdInfo.get(mgNativeAd);
                // dataDTO is read as a single object, not a list, so this chain has no
                // first-element step at this level; a null dataDTO throws on getClass() and gives
                // null.
                Field dataDTO = nativeExpressAdInfo.getClass().getDeclaredField("dataDTO");
                dataDTO.setAccessible(true);
                Object dataDTOObject = dataDTO.get(nativeExpressAdInfo);
                Field adInfo = dataDTOObject.getClass().getDeclaredField("adInfo");
                adInfo.setAccessible(true);
                Object adInfoObject = adInfo.get(dataDTOObject);
                // adInfo is the only list check before the entry is chosen; if it is not an
                // ArrayList, only the base fields are returned.
                if (adInfoObject instanceof ArrayList){
                    ArrayList adInfoList = (ArrayList) adInfoObject;
                    // Only the first adInfo entry is used, and an empty list makes get(0) throw,
                    // which gives null.
                    Object adInfoObject1 = adInfoList.get(0);

                    // The material chain is read first, as in the other parsers, so a null
                    // adMaterialInfo stops the whole method.
                    Field adMaterialInfo = adInfoObject1.getClass().getDeclaredField("adMaterialInfo");
                    adMaterialInfo.setAccessible(true);
                    Object adMaterialInfoObject = adMaterialInfo.get(adInfoObject1);
                    Field materialFeature = adMaterialInfoObject.getClass().getDeclaredField("materialFeature");
                    materialFeature.setAccessible(true);
                    Object materialFeatureObject = materialFeature.get(adMaterialInfoObject);
                    // A non-ArrayList materialFeature skips only the cover and video URLs; the
                    // reads after this block still run.
                    if (materialFeatureObject instanceof ArrayList){
                        ArrayList materialFeatureList = (ArrayList) materialFeatureObject;
                        Object materialFeatureObject1 = materialFeatureList.get(0);
                        Field coverUrl = materialFeatureObject1.getClass().getDeclaredField("coverUrl");
                        coverUrl.setAccessible(true);
                        Object coverUrlObject = coverUrl.get(materialFeatureObject1);
                        Field materialUrl = materialFeatureObject1.getClass().getDeclaredField("materialUrl");
                        materialUrl.setAccessible(true);
                        Object materialUrlObject = materialUrl.get(materialFeatureObject1);
                        // Null values pass these casts and are stored as null in the report.
                        adInfoReport.setCoverUrl((String) coverUrlObject);
                        adInfoReport.setVideoUrl((String) materialUrlObject);
                        Log.e(TAG, "coverUrl========" + coverUrlObject);
                        Log.e(TAG, "materialUrl========" + materialUrlObject);
                    }
                    // adBaseInfo is read from the same entry outside the materialFeature check.
                    Field adBaseInfo = adInfoObject1.getClass().getDeclaredField("adBaseInfo");
                    adBaseInfo.setAccessible(true);
                    Object adBaseInfoObject = adBaseInfo.get(adInfoObject1);
                    Field appIconUrl = adBaseInfoObject.getClass().getDeclaredField("appIconUrl");
                    appIconUrl.setAccessible(true);
                    Object appIconUrlObject = appIconUrl.get(adBaseInfoObject);
                    adInfoReport.setAppIcon((String) appIconUrlObject);
                    Log.e(TAG, "appIconUrl========" + appIconUrlObject);
                    Field adTitle = adBaseInfoObject.getClass().getDeclaredField("adTitle");
                    adTitle.setAccessible(true);
                    Object adTitleObject = adTitle.get(adBaseInfoObject);
                    adInfoReport.setTitle((String) adTitleObject);
                    Log.e(TAG, "adTitle========" + adTitleObject);
                    Field adDescription = adBaseInfoObject.getClass().getDeclaredField("adDescription");
                    adDescription.setAccessible(true);
                    Object adDescriptionObject = adDescription.get(adBaseInfoObject);
                    adInfoReport.setDesc((String) adDescriptionObject);
                    Log.e(TAG, "adDescription========" + adDescriptionObject);
                    Field adActionDescription = adBaseInfoObject.getClass().getDeclaredField("adActionDescription");
                    adActionDescription.setAccessible(true);
                    Object adActionDescriptionObject = adActionDescription.get(adBaseInfoObject);
                    adInfoReport.setActionText((String) adActionDescriptionObject);
                    Log.e(TAG, "adActionDescription========" + adActionDescriptionObject);
                    // appName and appPackageName are copied separately, with no check between
                    // them.
                    Field appName = adBaseInfoObject.getClass().getDeclaredField("appName");
                    appName.setAccessible(true);
                    Object appNameObject = appName.get(adBaseInfoObject);
                    adInfoReport.setAppName((String) appNameObject);
                    Log.e(TAG, "appName========" + appNameObject);
                    Field appPackageName = adBaseInfoObject.getClass().getDeclaredField("appPackageName");
                    appPackageName.setAccessible(true);
                    Object appPackageNameObject = appPackageName.get(adBaseInfoObject);
                    adInfoReport.setPackageName((String) appPackageNameObject);
                    Log.e(TAG, "appPackageName========" + appPackageNameObject);
                    Field corporationName = adBaseInfoObject.getClass().getDeclaredField("corporationName");
                    corporationName.setAccessible(true);
                    Object corporationNameObject = corporationName.get(adBaseInfoObject);
                    adInfoReport.setPublisher((String) corporationNameObject);
                    Log.e(TAG, "corporationName========" + corporationNameObject);
                    // adConversionInfo supplies the last three URLs; a null value throws on
                    // getClass() and gives null.
                    Field adConversionInfo = adInfoObject1.getClass().getDeclaredField("adConversionInfo");
                    adConversionInfo.setAccessible(true);
                    Object adConversionInfoObject = adConversionInfo.get(adInfoObject1);
                    Field appDownloadUrl = adConversionInfoObject.getClass().getDeclaredField("appDownloadUrl");
                    appDownloadUrl.setAccessible(true);
                    Object appDownloadUrlObject = appDownloadUrl.get(adConversionInfoObject);
                    adInfoReport.setDownloadUrl((String) appDownloadUrlObject);
                    Log.e(TAG, "appDownloadUrl========" + appDownloadUrlObject);
                    Field h5Url = adConversionInfoObject.getClass().getDeclaredField("h5Url");
                    h5Url.setAccessible(true);
                    Object h5UrlObject = h5Url.get(adConversionInfoObject);
                    adInfoReport.setLandingPageUrl((String) h5UrlObject);
                    Log.e(TAG, "h5Url========" + h5UrlObject);
                    // deeplinkUrl is the last field read in this method.
                    Field deeplinkUrl = adConversionInfoObject.getClass().getDeclaredField("deeplinkUrl");
                    deeplinkUrl.setAccessible(true);
                    Object deeplinkUrlObject = deeplinkUrl.get(adConversionInfoObject);
                    adInfoReport.setDeeplinkUrl((String) deeplinkUrlObject);
                    Log.e(TAG, "deeplinkUrl========" + deeplinkUrlObject);
                }
            }
            // Returned after a failed adapter or adInfo check as well, with only the base fields
            // set.
            return adInfoReport;
        } catch (Exception e){
            // The stack trace goes to System.err instead of the MgAdParser tag.
            e.printStackTrace();
            // Any reflection, cast, null or index failure gives null here, the same as in the
            // other three parsers.
            return null;
        }
    }

}
