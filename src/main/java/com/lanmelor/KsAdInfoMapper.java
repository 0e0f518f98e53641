/*
 * Builds an AdInfoReport for one loaded ad, holding its creative (icon, title, description,
 * call-to-action, app and publisher names, package, cover, video, download, landing page and
 * deeplink URLs) plus placement id, network firm id, eCPM and an ad-type index. Most methods use
 * reflection to walk a chain of non-public fields down to a template that holds a raw JSON string,
 * then parse that JSON and map it key by key. The banner method instead reads individual fields
 * directly, and non-express native ads use the public material API. No state is shared between
 * calls. A failure while reaching the data returns null, but a failure while mapping returns a
 * partly filled report, so callers must check for null and expect some fields to be unset.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.banner.api.ATBannerView;
import com.anythink.basead.ui.BaseATView;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从 ATAdInfo 中反射提取 KuaiShou (KS) 广告素材额外信息
 */
public class KsAdInfoMapper {

    /**
     * 构建开屏广告信息
     *
     * @param atAdInfo 广告信息
     * @return AdInfoReport
     */
    public static AdInfoReport buildSplashAd(ATAdInfo atAdInfo) {
        // Walks atAdInfo.a, then b, then mAdTemplate, then mOriginJString. Each lookup calls
        // getDeclaredField on the runtime class, which does not search superclasses, so each field
        // must be declared on that exact class. A missing field, a null value partway along or an
        // inaccessible field throws, the outer handler catches it, and the method returns null.
        try {
            Field aField = atAdInfo.getClass().getDeclaredField("a");
            Log.d("KsAdInfo", "a--------" + aField);
            // setAccessible(true) lets get read a field that is not public. Without it such a
            // field throws IllegalAccessException, which is caught below and gives null, so the
            // same step is repeated at each link of the chain.
            aField.setAccessible(true);
            Object ksAdapter = aField.get(atAdInfo);
            Log.d("KsAdInfo", "ksAdapter--------" + ksAdapter);

            // If field a held null, getClass throws NullPointerException here and the method
            // returns null.
            Field bField = ksAdapter.getClass().getDeclaredField("b");
            Log.d("KsAdInfo", "b--------" + bField);
            bField.setAccessible(true);
            Object ksAd = bField.get(ksAdapter);
            Log.d("KsAdInfo", "ksAd--------" + ksAd);

            // mAdTemplate is looked up on ksAd's own class here, whereas buildAdWithFallback and
            // the express branch of buildNativeAd look one level up, in the superclass.
            Field mAdTemplateField = ksAd.getClass().getDeclaredField("mAdTemplate");
            Log.d("KsAdInfo", "mAdTemplate--------" + mAdTemplateField);
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(ksAd);
            Log.d("adTemplate", "adTemplate--------" + adTemplate);

            Field mOriginJStringField = adTemplate.getClass().getDeclaredField("mOriginJString");
            Log.d("KsAdInfo", "mOriginJString--------" + mOriginJStringField);
            mOriginJStringField.setAccessible(true);
            Object adString = mOriginJStringField.get(adTemplate);
            // The whole raw JSON string goes to the debug log on every call.
            Log.d("KsAdInfo", "adString--------" + adString);

            // A null or non-String value fails this check and falls through to return null without
            // throwing.
            if (adString instanceof String) {
                // Malformed JSON throws JSONException, which the outer handler catches, so no
                // report is returned at all.
                JSONObject adJson = new JSONObject(adString.toString());

                // The header fields are set before any JSON mapping, so even if every mapping step
                // below fails, the returned report still has provider key, network firm id, splash
                // type, placement id and eCPM.
                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(HZAdType.SPLASH.indexOf());// 广告类型
                report.setAdp(atAdInfo.getNetworkPlacementId());// 广告位 ID
                // The eCPM is stored as text through String.valueOf, so a value of 12.5 becomes
                // "12.5".
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));// 广告平台的 eCPM,表示千次展示的收益估算
                // Without an adInfo key the report is returned with only the header fields.
                if (adJson.has("adInfo")) {
                    // One try covers all three sections. getString throws JSONException when a key
                    // is absent, so the first missing key stops every later assignment, including
                    // the material and conversion sections, while earlier values stay set. For
                    // example, an adBaseInfo without adDescription leaves icon and title set, and
                    // desc, action text, app name, package, publisher, cover, video and every URL
                    // unset.
                    try {
                        JSONArray arrays = adJson.getJSONArray("adInfo");
                        // Only the first adInfo entry is read. An empty array leaves only the
                        // header fields.
                        if (arrays.length() > 0) {
                            JSONObject object = arrays.getJSONObject(0);

                            if (object.has("adBaseInfo")) {
                                JSONObject adBaseInfo = object.getJSONObject("adBaseInfo");
                                report.setAppIcon(adBaseInfo.getString("appIconUrl"));// 广告图标的 URL
                                report.setTitle(adBaseInfo.getString("productName"));// 广告标题
                                report.setDesc(adBaseInfo.getString("adDescription"));// 广告详细描述
                                report.setActionText(adBaseInfo.getString("adActionDescription"));// 广告的动作请求文本（如“立即下载”）
                                report.setAppName(adBaseInfo.getString("appName"));// 广告关联的应用名称
                                report.setPackageName(adBaseInfo.getString("appPackageName"));//广告关联应用的包名
                                report.setPublisher(adBaseInfo.getString("corporationName"));// 广告的发布商名称
                            }
                            if (object.has("adMaterialInfo")) {
                                JSONObject adMaterialInfo = object.getJSONObject("adMaterialInfo");
                                if (adMaterialInfo.has("materialFeature")) {
                                    JSONArray materialFeatureArr = adMaterialInfo.getJSONArray("materialFeature");
                                    if (materialFeatureArr.length() > 0) {
                                        // Only the first material feature supplies cover and
                                        // video; an empty materialFeature array leaves both unset
                                        // but still lets adConversionInfo be read.
                                        JSONObject o = materialFeatureArr.getJSONObject(0);
                                        report.setCoverUrl(o.getString("coverUrl"));// 广告主图的 URL
                                        report.setVideoUrl(o.getString("materialUrl"));// 广告视频素材的 URL
                                    }
                                }
                            }
                            if (object.has("adConversionInfo")) {
                                JSONObject adConversionInfo = object.getJSONObject("adConversionInfo");
                                report.setDownloadUrl(adConversionInfo.getString("appDownloadUrl"));//广告的下载地址
                                // h5Url is stored first as the default landing page, and a
                                // non-empty kwaiLandingPageUrl then replaces it. For example,
                                // h5Url "a" with kwaiLandingPageUrl "" keeps "a", and with "b"
                                // gives "b". If the kwaiLandingPageUrl key is absent, getString
                                // throws, "a" stays, and deeplinkUrl is never set.
                                report.setLandingPageUrl(adConversionInfo.getString("h5Url"));// 打开广告时跳转的网页链接
                                if (!TextUtils.isEmpty(adConversionInfo.getString("kwaiLandingPageUrl"))) {
                                    report.setLandingPageUrl(adConversionInfo.getString("kwaiLandingPageUrl"));
                                }
                                report.setDeeplinkUrl(adConversionInfo.getString("deeplinkUrl"));// 广告的深度链接地址
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Returned even when the inner mapping stopped partway, so any subset of the
                // creative fields may be filled.
                return report;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on any reflection or JSON parse failure, or when mOriginJString is not a String.
        return null;
    }

    /**
     * 构建指定类型的广告信息,先读取字段 f,为空时回退到字段 g
     */
    public static AdInfoReport buildAdWithFallback(int adType, ATAdInfo atAdInfo) {
        // Uses the same template chain as buildSplashAd, but reads field f of the object in field
        // a and falls back to field g when f holds null. adType is stored exactly as passed, with
        // no check against HZAdType values.
        try {
            Field aField = atAdInfo.getClass().getDeclaredField("a");
            Log.d("KsAdInfo", "a--------" + aField);
            aField.setAccessible(true);
            Object ksAdapter = aField.get(atAdInfo);
            Log.d("KsAdInfo", "ksAdapter--------" + ksAdapter);

            Field fField = ksAdapter.getClass().getDeclaredField("f");
            Log.d("KsAdInfo", "f--------" + fField);
            fField.setAccessible(true);
            Object ksAd = fField.get(ksAdapter);
            Log.d("KsAdInfo", "ksAd--------" + ksAd);

            // The fallback covers only a null value. If field f does not exist, getDeclaredField
            // throws NoSuchFieldException and the method returns null without trying g. If g also
            // holds null, getClass below throws and the result is null.
            if (ksAd == null) {
                fField = ksAdapter.getClass().getDeclaredField("g");
                Log.d("KsAdInfo", "g--------" + fField);
                fField.setAccessible(true);
                ksAd = fField.get(ksAdapter);
                Log.d("KsAdInfo", "ksAd--------" + ksAd);
            }

            // mAdTemplate is read from the direct superclass of ksAd's runtime class, so it must
            // be declared exactly one level up. A declaration on the class itself or deeper in the
            // hierarchy throws NoSuchFieldException and the method returns null.
            Field mAdTemplateField = ksAd.getClass().getSuperclass().getDeclaredField("mAdTemplate");
            Log.d("KsAdInfo", "mAdTemplate--------" + mAdTemplateField);
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(ksAd);
            Log.d("adTemplate", "adTemplate--------" + adTemplate);

            Field mOriginJStringField = adTemplate.getClass().getDeclaredField("mOriginJString");
            Log.d("KsAdInfo", "mOriginJString--------" + mOriginJStringField);
            mOriginJStringField.setAccessible(true);
            Object adString = mOriginJStringField.get(adTemplate);
            Log.d("KsAdInfo", "adString--------" + adString);

            // As in buildSplashAd, a null or non-String template value returns null, and malformed
            // JSON is caught by the outer handler and also returns null.
            if (adString instanceof String) {
                JSONObject adJson = new JSONObject(adString.toString());
                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(adType);
                report.setAdp(atAdInfo.getNetworkPlacementId());
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                // The mapping matches buildSplashAd: it uses the first adInfo entry and the first
                // material feature, and one try covers everything, so the first missing key leaves
                // every later field unset.
                if (adJson.has("adInfo")) {
                    try {
                        JSONArray arrays = adJson.getJSONArray("adInfo");
                        if (arrays.length() > 0) {
                            JSONObject object = arrays.getJSONObject(0);
                            if (object.has("adBaseInfo")) {
                                JSONObject adBaseInfo = object.getJSONObject("adBaseInfo");
                                report.setAppIcon(adBaseInfo.getString("appIconUrl"));
                                report.setTitle(adBaseInfo.getString("productName"));
                                report.setDesc(adBaseInfo.getString("adDescription"));
                                report.setActionText(adBaseInfo.getString("adActionDescription"));
                                report.setAppName(adBaseInfo.getString("appName"));
                                report.setPackageName(adBaseInfo.getString("appPackageName"));
                                report.setPublisher(adBaseInfo.getString("corporationName"));
                            }
                            if (object.has("adMaterialInfo")) {
                                JSONObject adMaterialInfo = object.getJSONObject("adMaterialInfo");
                                if (adMaterialInfo.has("materialFeature")) {
                                    JSONArray materialFeatureArr = adMaterialInfo.getJSONArray("materialFeature");
                                    if (materialFeatureArr.length() > 0) {
                                        JSONObject o = materialFeatureArr.getJSONObject(0);
                                        report.setCoverUrl(o.getString("coverUrl"));
                                        report.setVideoUrl(o.getString("materialUrl"));
                                    }
                                }
                            }
                            if (object.has("adConversionInfo")) {
                                JSONObject adConversionInfo = object.getJSONObject("adConversionInfo");
                                report.setDownloadUrl(adConversionInfo.getString("appDownloadUrl"));
                                // Same landing page rule as above: h5Url is the default, and a
                                // non-empty kwaiLandingPageUrl overrides it.
                                report.setLandingPageUrl(adConversionInfo.getString("h5Url"));
                                if (!TextUtils.isEmpty(adConversionInfo.getString("kwaiLandingPageUrl"))) {
                                    report.setLandingPageUrl(adConversionInfo.getString("kwaiLandingPageUrl"));
                                }
                                report.setDeeplinkUrl(adConversionInfo.getString("deeplinkUrl"));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Returned with whatever fields were mapped before any exception in the inner
                // block.
                return report;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when the field chain breaks, both f and g are null, the template value is not a
        // String, or the JSON does not parse.
        return null;
    }

    /**
     * 提取原生信息流广告详细物料 (同时兼容标准物料和模版物料)
     *
     * @param nativeAd 广告对象
     * @param atAdInfo 广告信息
     * @return AdInfoReport
     */
    public static AdInfoReport buildNativeAd(NativeAd nativeAd, ATAdInfo atAdInfo) {
        // Takes one of two paths, decided by isNativeExpress. Non-express ads are read through the
        // public IATThirdPartyMaterial getters. Express ads go through the reflective template
        // JSON chain. Both paths tag the report with HZAdType.FEED.
        try {
            Log.d("KsAdInfo", "isNativeExpress--------" + nativeAd.isNativeExpress());
            if (!nativeAd.isNativeExpress()) {
                // If getAdMaterial returns null, the first getter call below throws
                // NullPointerException, which the outer handler catches, so the method returns
                // null.
                IATThirdPartyMaterial iatThirdPartyMaterial = nativeAd.getAdMaterial();

                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(HZAdType.FEED.indexOf());// 广告类型
                report.setAdp(atAdInfo.getNetworkPlacementId());// 广告位 ID
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));// 广告平台的 eCPM,表示千次展示的收益估算
                // Values from the material getters are stored as returned, including null, unlike
                // the banner method, which skips null values.
                report.setAppIcon(iatThirdPartyMaterial.getIconImageUrl());// 广告图标的 URL
                report.setTitle(iatThirdPartyMaterial.getTitle());// 广告标题
                report.setDesc(iatThirdPartyMaterial.getDescriptionText());// 广告详细描述
                report.setActionText(iatThirdPartyMaterial.getCallToActionText());// 广告的动作请求文本（如“立即下载”）
                ATAdAppInfo appInfo = iatThirdPartyMaterial.getAdAppInfo();
                // Without app info, app name, package name and publisher stay unset while the
                // other fields are still filled.
                if (appInfo != null) {
                    report.setAppName(appInfo.getAppName());// 广告关联的应用名称
                    report.setPackageName(appInfo.getAppPackageName());// 广告关联应用的包名
                    report.setPublisher(appInfo.getPublisher());// 广告的发布商名称
                }
                report.setCoverUrl(iatThirdPartyMaterial.getMainImageUrl());// 广告主图的 URL
                report.setVideoUrl(iatThirdPartyMaterial.getVideoUrl());// 广告视频素材的 URL
                // This path has no source for conversion URLs, so download, landing page and
                // deeplink are set to empty strings rather than left unset.
                report.setDownloadUrl("");//广告的下载地址
                report.setLandingPageUrl("");// 打开广告时跳转的网页链接
                report.setDeeplinkUrl("");// 广告的深度链接地址
                return report;
            }

            // Express path: reads mBaseNativeAd on NativeAd's runtime class, then field c on that
            // object's class, then mAdTemplate on the superclass of c's value class, then
            // mOriginJString. Any missing field or null link makes the method return null.
            Field mBaseNativeAdField = nativeAd.getClass().getDeclaredField("mBaseNativeAd");
            Log.d("KsAdInfo", "mBaseNativeAd--------" + mBaseNativeAdField);
            mBaseNativeAdField.setAccessible(true);
            Object ksNativeAd = mBaseNativeAdField.get(nativeAd);
            Log.d("KsAdInfo", "ksNativeAd--------" + ksNativeAd);

            Field cField = ksNativeAd.getClass().getDeclaredField("c");
            Log.d("KsAdInfo", "c--------" + cField);
            cField.setAccessible(true);
            Object ksAd = cField.get(ksNativeAd);
            Log.d("KsAdInfo", "ksAd--------" + ksAd);

            // As in buildAdWithFallback, mAdTemplate must be declared on the direct superclass of
            // ksAd's runtime class.
            Field mAdTemplateField = ksAd.getClass().getSuperclass().getDeclaredField("mAdTemplate");
            Log.d("KsAdInfo", "mAdTemplate--------" + mAdTemplateField);
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(ksAd);
            Log.d("adTemplate", "adTemplate--------" + adTemplate);

            Field mOriginJStringField = adTemplate.getClass().getDeclaredField("mOriginJString");
            Log.d("KsAdInfo", "mOriginJString--------" + mOriginJStringField);
            mOriginJStringField.setAccessible(true);
            Object adString = mOriginJStringField.get(adTemplate);
            Log.d("KsAdInfo", "adString--------" + adString);

            // From here the mapping is the same as in buildSplashAd: a null or non-String template
            // returns null, and a missing JSON key stops all later fields while the report is
            // still returned.
            if (adString instanceof String) {
                JSONObject adJson = new JSONObject(adString.toString());

                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(HZAdType.FEED.indexOf());// 广告类型
                report.setAdp(atAdInfo.getNetworkPlacementId());// 广告位 ID
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));// 广告平台的 eCPM,表示千次展示的收益估算
                if (adJson.has("adInfo")) {
                    try {
                        JSONArray arrays = adJson.getJSONArray("adInfo");
                        if (arrays.length() > 0) {
                            JSONObject object = arrays.getJSONObject(0);

                            if (object.has("adBaseInfo")) {
                                JSONObject adBaseInfo = object.getJSONObject("adBaseInfo");
                                report.setAppIcon(adBaseInfo.getString("appIconUrl"));// 广告图标的 URL
                                report.setTitle(adBaseInfo.getString("productName"));// 广告标题
                                report.setDesc(adBaseInfo.getString("adDescription"));// 广告详细描述
                                report.setActionText(adBaseInfo.getString("adActionDescription"));// 广告的动作请求文本（如“立即下载”）
                                report.setAppName(adBaseInfo.getString("appName"));// 广告关联的应用名称
                                report.setPackageName(adBaseInfo.getString("appPackageName"));//广告关联应用的包名
                                report.setPublisher(adBaseInfo.getString("corporationName"));// 广告的发布商名称
                            }
                            if (object.has("adMaterialInfo")) {
                                JSONObject adMaterialInfo = object.getJSONObject("adMaterialInfo");
                                if (adMaterialInfo.has("materialFeature")) {
                                    JSONArray materialFeatureArr = adMaterialInfo.getJSONArray("materialFeature");
                                    if (materialFeatureArr.length() > 0) {
                                        JSONObject o = materialFeatureArr.getJSONObject(0);
                                        report.setCoverUrl(o.getString("coverUrl"));// 广告主图的 URL
                                        report.setVideoUrl(o.getString("materialUrl"));// 广告视频素材的 URL
                                    }
                                }
                            }
                            if (object.has("adConversionInfo")) {
                                JSONObject adConversionInfo = object.getJSONObject("adConversionInfo");
                                report.setDownloadUrl(adConversionInfo.getString("appDownloadUrl"));//广告的下载地址
                                // h5Url is the default landing page; a non-empty
                                // kwaiLandingPageUrl replaces it, and a missing kwaiLandingPageUrl
                                // key leaves deeplinkUrl unset.
                                report.setLandingPageUrl(adConversionInfo.getString("h5Url"));// 打开广告时跳转的网页链接
                                if (!TextUtils.isEmpty(adConversionInfo.getString("kwaiLandingPageUrl"))) {
                                    report.setLandingPageUrl(adConversionInfo.getString("kwaiLandingPageUrl"));
                                }
                                report.setDeeplinkUrl(adConversionInfo.getString("deeplinkUrl"));// 广告的深度链接地址
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Returned even when mapping stopped partway through the inner block.
                return report;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 构建指定类型广告的详情信息
     *
     * @param adType   广告类型
     * @param atAdInfo 广告信息
     * @return AdInfoReport
     */
    public static AdInfoReport buildAdOfType(int adType, ATAdInfo atAdInfo) {
        // Like buildSplashAd, but it reads field g of the object in field a, with no fallback, and
        // stores the caller's adType unchanged. mAdTemplate is looked up on ksAd's own class, not
        // on its superclass as in buildAdWithFallback, so the two methods work on different class
        // layouts of the value in g.
        try {
            Field aField = atAdInfo.getClass().getDeclaredField("a");
            Log.d("KsAdInfo", "a--------" + aField);
            aField.setAccessible(true);
            Object ksAdapter = aField.get(atAdInfo);
            Log.d("KsAdInfo", "ksAdapter--------" + ksAdapter);

            Field gField = ksAdapter.getClass().getDeclaredField("g");
            Log.d("KsAdInfo", "g--------" + gField);
            gField.setAccessible(true);
            // A null value in g makes getClass below throw, and the method returns null.
            Object ksAd = gField.get(ksAdapter);
            Log.d("KsAdInfo", "ksAd--------" + ksAd);

            Field mAdTemplateField = ksAd.getClass().getDeclaredField("mAdTemplate");
            Log.d("KsAdInfo", "mAdTemplate--------" + mAdTemplateField);
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(ksAd);
            Log.d("adTemplate", "adTemplate--------" + adTemplate);

            Field mOriginJStringField = adTemplate.getClass().getDeclaredField("mOriginJString");
            Log.d("KsAdInfo", "mOriginJString--------" + mOriginJStringField);
            mOriginJStringField.setAccessible(true);
            Object adString = mOriginJStringField.get(adTemplate);
            Log.d("KsAdInfo", "adString--------" + adString);

            // A null or non-String template value skips mapping and returns null.
            if (adString instanceof String) {
                JSONObject adJson = new JSONObject(adString.toString());

                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(adType);// 广告类型
                report.setAdp(atAdInfo.getNetworkPlacementId());// 广告位 ID
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));// 广告平台的 eCPM,表示千次展示的收益估算
                // The mapping rules match the other JSON methods: first entries only, and one try,
                // so the first missing key leaves all later fields unset.
                if (adJson.has("adInfo")) {
                    try {
                        JSONArray arrays = adJson.getJSONArray("adInfo");
                        if (arrays.length() > 0) {
                            JSONObject object = arrays.getJSONObject(0);

                            if (object.has("adBaseInfo")) {
                                JSONObject adBaseInfo = object.getJSONObject("adBaseInfo");
                                report.setAppIcon(adBaseInfo.getString("appIconUrl"));// 广告图标的 URL
                                report.setTitle(adBaseInfo.getString("productName"));// 广告标题
                                report.setDesc(adBaseInfo.getString("adDescription"));// 广告详细描述
                                report.setActionText(adBaseInfo.getString("adActionDescription"));// 广告的动作请求文本（如“立即下载”）
                                report.setAppName(adBaseInfo.getString("appName"));// 广告关联的应用名称
                                report.setPackageName(adBaseInfo.getString("appPackageName"));//广告关联应用的包名
                                report.setPublisher(adBaseInfo.getString("corporationName"));// 广告的发布商名称
                            }
                            if (object.has("adMaterialInfo")) {
                                JSONObject adMaterialInfo = object.getJSONObject("adMaterialInfo");
                                if (adMaterialInfo.has("materialFeature")) {
                                    JSONArray materialFeatureArr = adMaterialInfo.getJSONArray("materialFeature");
                                    if (materialFeatureArr.length() > 0) {
                                        JSONObject o = materialFeatureArr.getJSONObject(0);
                                        report.setCoverUrl(o.getString("coverUrl"));// 广告主图的 URL
                                        report.setVideoUrl(o.getString("materialUrl"));// 广告视频素材的 URL
                                    }
                                }
                            }
                            if (object.has("adConversionInfo")) {
                                JSONObject adConversionInfo = object.getJSONObject("adConversionInfo");
                                report.setDownloadUrl(adConversionInfo.getString("appDownloadUrl"));//广告的下载地址
                                report.setLandingPageUrl(adConversionInfo.getString("h5Url"));// 打开广告时跳转的网页链接
                                // A non-empty kwaiLandingPageUrl overrides the h5Url landing page;
                                // an empty one keeps h5Url.
                                if (!TextUtils.isEmpty(adConversionInfo.getString("kwaiLandingPageUrl"))) {
                                    report.setLandingPageUrl(adConversionInfo.getString("kwaiLandingPageUrl"));
                                }
                                report.setDeeplinkUrl(adConversionInfo.getString("deeplinkUrl"));// 广告的深度链接地址
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // May be only partly filled if a JSON key was missing.
                return report;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 提取 Banner 横幅广告的内部物料
     *
     * @param atBannerView 广告对象
     * @param atAdInfo     广告信息
     * @return AdInfoReport
     */
    public static AdInfoReport buildBannerAd(ATBannerView atBannerView, ATAdInfo atAdInfo) {
        // Banner data does not come from a JSON template. The method reads the last shown view,
        // takes that view's field g, and copies individual fields from the superclass of g's value
        // one at a time.
        try {
            Field mLastShowBannerViewField = atBannerView.getClass().getDeclaredField("mLastShowBannerView");
            Log.d("KsAdInfo", "mLastShowBannerView--------" + mLastShowBannerViewField);
            mLastShowBannerViewField.setAccessible(true);
            // mLastShowBannerView must be declared on the runtime class of atBannerView itself; if
            // it is declared anywhere else, getDeclaredField throws and the method returns null.
            Object lastBannerView = mLastShowBannerViewField.get(atBannerView);
            Log.d("KsAdInfo", "lastBannerView--------" + lastBannerView);

            // A null view, or one that is not a BaseATView, skips everything and returns null.
            if (lastBannerView instanceof BaseATView) {
                // g is looked up on BaseATView.class rather than on the view's runtime class,
                // because getDeclaredField on a subclass would not find a field declared in
                // BaseATView.
                Field gField = BaseATView.class.getDeclaredField("g");
                Log.d("KsAdInfo", "g--------" + gField);
                gField.setAccessible(true);
                Object thirdPartyAdContent = gField.get(lastBannerView);
                Log.d("KsAdInfo", "thirdPartyAdContent--------" + thirdPartyAdContent);

                // The header fields are set before any content field is read, so a failure below
                // still returns a report with these values.
                AdInfoReport report = new AdInfoReport();
                report.setAdProviderKey(NetworkType.KS.getName());
                report.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                report.setAdType(HZAdType.BANNER.indexOf());// 广告类型
                report.setAdp(atAdInfo.getNetworkPlacementId());// 广告位 ID
                report.setEcpm(String.valueOf(atAdInfo.getEcpm()));// 广告平台的 eCPM,表示千次展示的收益估算
                // One try covers all the content reads. A null thirdPartyAdContent, or any missing
                // field, throws and leaves every later field unset while earlier ones are kept.
                // For example, if field u is missing, icon, title and description are set, but
                // action text, app name, package, publisher, cover, video and all URLs are not.
                try {
                    // Every content field is looked up on the direct superclass of the content's
                    // runtime class, so each must be declared exactly there.
                    Class superClass = thirdPartyAdContent.getClass().getSuperclass();

                    Field qField = superClass.getDeclaredField("q");
                    qField.setAccessible(true);
                    Object iconUri = qField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "iconUrl--------" + iconUri);
                    // A value is copied only when it is non-null. Appending "" turns any object
                    // into its toString text, so non-String values are stored as text, and a null
                    // value leaves that report field at its default.
                    if (iconUri != null) {
                        report.setAppIcon(iconUri + "");
                    }

                    Field oField = superClass.getDeclaredField("o");
                    oField.setAccessible(true);
                    Object appName = oField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "title--------" + appName);
                    if (appName != null) {
                        report.setTitle(appName + "");
                    }

                    Field pField = superClass.getDeclaredField("p");
                    pField.setAccessible(true);
                    Object appDesc = pField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "desc--------" + appDesc);
                    if (appDesc != null) {
                        report.setDesc(appDesc + "");
                    }

                    Field uField = superClass.getDeclaredField("u");
                    uField.setAccessible(true);
                    Object ctaText = uField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "ctaText--------" + ctaText);
                    if (ctaText != null) {
                        report.setActionText(ctaText + "");
                    }

                    // The value read from field o fills both the title and the app name.
                    if (appName != null) {
                        report.setAppName(appName + "");
                    }
                    Field zField = superClass.getDeclaredField("z");
                    zField.setAccessible(true);
                    Object pkgName = zField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "pkgName--------" + pkgName);
                    if (pkgName != null) {
                        report.setPackageName(pkgName + "");
                    }

                    Field iField = superClass.getDeclaredField("I");
                    iField.setAccessible(true);
                    Object corporationName = iField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "publisher--------" + corporationName);
                    if (corporationName != null) {
                        report.setPublisher(corporationName + "");
                    }

                    Field sField = superClass.getDeclaredField("s");
                    sField.setAccessible(true);
                    Object imageUri = sField.get(thirdPartyAdContent);
                    // The value of field s is stored as the cover URL.
                    Log.d("KsAdInfo", "endCardImageUrl--------" + imageUri);
                    if (imageUri != null) {
                        report.setCoverUrl(imageUri + "");
                    }

                    Field vField = superClass.getDeclaredField("v");
                    vField.setAccessible(true);
                    Object videoUri = vField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "videoUrl--------" + videoUri);
                    if (videoUri != null) {
                        report.setVideoUrl(videoUri + "");
                    }

                    Field HField = superClass.getDeclaredField("H");
                    HField.setAccessible(true);
                    Object downloadUrl = HField.get(thirdPartyAdContent);
                    // The value of field H is stored as the download URL.
                    Log.d("KsAdInfo", "jumpUrl--------" + downloadUrl);
                    if (downloadUrl != null) {
                        report.setDownloadUrl(downloadUrl + "");
                    }

                    Field wField = superClass.getDeclaredField("w");
                    wField.setAccessible(true);
                    Object landingPageUrl = wField.get(thirdPartyAdContent);
                    // The value of field w is stored as the landing page URL, and the value of x
                    // below as the deeplink URL.
                    Log.d("KsAdInfo", "previewUrl--------" + landingPageUrl);
                    if (landingPageUrl != null) {
                        report.setLandingPageUrl(landingPageUrl + "");
                    }

                    Field xField = superClass.getDeclaredField("x");
                    xField.setAccessible(true);
                    Object deeplinkUrl = xField.get(thirdPartyAdContent);
                    Log.d("KsAdInfo", "deeplinkUrl--------" + deeplinkUrl);
                    if (deeplinkUrl != null) {
                        report.setDeeplinkUrl(deeplinkUrl + "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returned whether or not the content reads succeeded, so only the header fields
                // are guaranteed.
                return report;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when the banner view field is missing or inaccessible, when field g cannot be
        // read, or when the last shown view is not a BaseATView.
        return null;
    }
}
