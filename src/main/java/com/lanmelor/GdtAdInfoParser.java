/*
 * Extracts creative metadata (icon, title, description, button text, app name, package, publisher,
 * cover, video, download, landing and deeplink URLs) from GDT ads loaded through the AnyThink
 * mediation SDK and returns it as an AdInfoReport. The caller picks the method for the ad format.
 * Each reflective method first checks the adapter stored in ATAdInfo, walks its hops, then maps
 * one fixed set of JSON keys onto the report. The header fields (provider key, firm id, placement,
 * ecpm, format constant) always come from ATAdInfo. The methods are static, share no state and
 * need no call order. parseFeed also has a branch without reflection that reads the SDK's public
 * material getters for non-express native ads.
 */
package com.lanmelor;

import android.util.Log;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.NativeAd;
import com.anythink.network.gdt.GDTATBannerAdapter;
import com.anythink.network.gdt.GDTATInterstitialAdapter;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.anythink.network.gdt.GDTATSplashAdapter;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Builds AdInfoReport for GDT ads by following chains of private fields from the ad objects down to a
 * JSONObject held in a field named L. Each public method walks its own chain. Any step that does
 * not match the runtime classes ends in a null result, never a thrown exception.
 */
public class GdtAdInfoParser {
    /**
     * Tag for every Log.d call here. Each hop logs the Field it found and then the value it read,
     * so when a chain breaks, the last pair printed under this tag shows which hop failed.
     * Field.toString includes the declaring class and the field type, which helps match the
     * runtime classes.
     */
    public static final String LOG_TAG = "GdtAdInfo";

    /**
     * Makes six reflective reads: ATAdInfo field a, adapter field a, field a declared two
     * superclasses up, field a, field o, then L declared on the direct superclass. It returns null
     * when the adapter is not a GDTATRewardedVideoAdapter, when any hop fails, or when L is not a
     * JSONObject.
     */
    public static AdInfoReport parseRewardVideo(ATAdInfo atAdInfo) {
        try {
            // getDeclaredField sees only fields declared on the exact runtime class, not inherited
            // ones. If atAdInfo were a subclass whose parent declares a, this throws
            // NoSuchFieldException and the method returns null.
            Field field1 = atAdInfo.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "a--------" + field1);
            // setAccessible(true) is what lets the get on the next line read a non-public field.
            // Without it get throws IllegalAccessException, which the catch turns into a null
            // result.
            field1.setAccessible(true);
            Object adAdapter = field1.get(atAdInfo);
            Log.d(LOG_TAG, "adAdapter--------" + adAdapter);
            // Guards the whole chain. An adapter of another network or another format skips all
            // further reflection and reaches the final return null. A null adapter also fails
            // instanceof, so no NullPointerException arises here.
            if (adAdapter instanceof GDTATRewardedVideoAdapter) {
                Class adapterClass = adAdapter.getClass();
                Field field2 = adapterClass.getDeclaredField("a");
                Log.d(LOG_TAG, "rewardAd--------" + field2);
                field2.setAccessible(true);
                Object adObj = field2.get(adAdapter);
                Log.d(LOG_TAG, "adObj--------" + adObj);

                // Two getSuperclass calls because a is looked up on the grandparent of the ad
                // object's runtime class. If the hierarchy has another depth, either the lookup
                // misses or a getSuperclass returns null and the next call throws. Both end in
                // null.
                Field field3 = adObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                Log.d(LOG_TAG, "adObj2--------" + field3);
                field3.setAccessible(true);
                // A null value read at any hop makes the next getClass throw NullPointerException.
                // The catch covers that too, so a half-initialised ad gives null rather than a
                // partial report.
                Object msInterstitialAd2 = field3.get(adObj);
                Log.d(LOG_TAG, "msInterstitialAd2--------" + msInterstitialAd2);

                Field field5 = msInterstitialAd2.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "wrapper--------" + field5);
                field5.setAccessible(true);
                Object wrapper = field5.get(msInterstitialAd2);
                Log.d(LOG_TAG, "wrapperObj--------" + wrapper);

                // The field name changes here to o and is looked up on the class of the value read
                // from a. This is the first step where this chain differs from the interstitial
                // and full-video chains.
                Field field6 = wrapper.getClass().getDeclaredField("o");
                Log.d(LOG_TAG, "i0--------" + field6);
                field6.setAccessible(true);
                Object i0Obj = field6.get(wrapper);
                Log.d(LOG_TAG, "adSlotObj--------" + i0Obj);

                // Unlike the grandparent hop above, L is taken from just one superclass up of the
                // o value's class.
                Field field = i0Obj.getClass().getSuperclass().getDeclaredField("L");
                Log.d(LOG_TAG, "l--------" + field);
                field.setAccessible(true);
                Object lObj = field.get(i0Obj);
                Log.d(LOG_TAG, "lObj--------" + lObj);
                // Any other value of L, including null, gives a null result rather than an empty
                // AdInfoReport.
                if (lObj instanceof JSONObject) {
                    AdInfoReport data = new AdInfoReport();
                    JSONObject json = (JSONObject) lObj;
                    // These five header values come from ATAdInfo and the format constant, not
                    // from the JSON. Every non-null result therefore carries them, and only the
                    // creative fields below depend on which keys L holds.
                    data.setAdProviderKey(NetworkType.GDT.getName());
                    data.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    data.setAdType(HZAdType.REWARD_VIDEO.indexOf());
                    data.setAdp(atAdInfo.getNetworkPlacementId());
                    // The ecpm is stored as the String.valueOf text of whatever getEcpm returns,
                    // not as a number.
                    data.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    // Each key is checked with has first. An absent key leaves that AdInfoReport field
                    // at whatever the class sets by default, and does not raise an error.
                    if (json.has("img2")) {
                        data.setAppIcon(json.getString("img2"));
                    }
                    if (json.has("txt")) {
                        data.setTitle(json.getString("txt"));
                    }
                    if (json.has("desc")) {
                        data.setDesc(json.getString("desc"));
                    }
                    if (json.has("button_txt")) {
                        data.setActionText(json.getString("button_txt"));
                    }
                    if (json.has("ext")) {
                        // getJSONObject throws JSONException when ext holds something other than
                        // an object, for example "ext":"abc". The catch then makes the whole
                        // method return null, which discards the title and other fields already
                        // set on data.
                        JSONObject extJson = json.getJSONObject("ext");
                        // App keys are read only from inside ext. For example,
                        // {"txt":"Play","ext":{"appname":"Demo"}} gives title "Play" and appName
                        // "Demo", while a top-level appname key would be ignored.
                        if (extJson.has("appname")) {
                            data.setAppName(extJson.getString("appname"));
                        }
                        if (extJson.has("packagename")) {
                            data.setPackageName(extJson.getString("packagename"));
                        }
                        if (extJson.has("pkgurl")) {
                            data.setDownloadUrl(extJson.getString("pkgurl"));
                        }
                        if (extJson.has("app_channel_info")) {
                            // Publisher is taken two levels down, ext then app_channel_info then
                            // author_name. A non-object app_channel_info throws and nulls the
                            // whole result, just as a non-object ext does.
                            JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                            if (appChannelInfoJson.has("author_name")) {
                                data.setPublisher(appChannelInfoJson.getString("author_name"));
                            }
                        }
                    }
                    // img fills the cover URL and img2 at the top fills the app icon. The two keys
                    // map to different report fields, so swapping them would move images between
                    // icon and cover.
                    if (json.has("img")) {
                        data.setCoverUrl(json.getString("img"));
                    }
                    if (json.has("video")) {
                        data.setVideoUrl(json.getString("video"));
                    }
                    if (json.has("universal_link")) {
                        data.setLandingPageUrl(json.getString("universal_link"));
                    }
                    if (json.has("customized_invoke_url")) {
                        data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                    }
                    // This is the only non-null return. Reaching it means all six reads succeeded
                    // and every getJSONObject call met an object.
                    return data;
                }
            }
        } catch (Exception e) {
            // The trace goes to the standard error stream through printStackTrace, not through Log
            // under LOG_TAG, so a failure's cause shows without that tag.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes nine reflective reads: ATAdInfo field a, adapter field j, field h, field j again,
     * field a declared two superclasses up, field a, field a, field u, then L on the direct
     * superclass. Only a GDTATSplashAdapter is walked. Anything else returns null.
     */
    public static AdInfoReport parseSplash(ATAdInfo atAdInfo) {
        try {
            Field field1 = atAdInfo.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "a--------" + field1);
            field1.setAccessible(true);
            Object adAdapter = field1.get(atAdInfo);
            Log.d(LOG_TAG, "adAdapter--------" + adAdapter);
            if (adAdapter instanceof GDTATSplashAdapter) {
                Class adapterClass = adAdapter.getClass();
                // Here j is looked up on the splash adapter's own runtime class. The later lookup
                // of j runs on the class of the value read from h, so it is a separate lookup even
                // though the name repeats.
                Field field2 = adapterClass.getDeclaredField("j");
                Log.d(LOG_TAG, "j--------" + field2);
                field2.setAccessible(true);
                Object splashAdObj = field2.get(adAdapter);
                Log.d(LOG_TAG, "splashAd--------" + splashAdObj);

                Field field3 = splashAdObj.getClass().getDeclaredField("h");
                Log.d(LOG_TAG, "h--------" + field3);
                field3.setAccessible(true);
                Object splashAdapter = field3.get(splashAdObj);
                Log.d(LOG_TAG, "splashAdapter--------" + splashAdapter);

                Field field5 = splashAdapter.getClass().getDeclaredField("j");
                Log.d(LOG_TAG, "js--------" + field5);
                field5.setAccessible(true);
                Object splashAdObj2 = field5.get(splashAdapter);
                Log.d(LOG_TAG, "splashAdObj--------" + splashAdObj2);

                // The grandparent lookup again: a must be declared exactly two levels above the
                // runtime class of the value from the second j, or the chain ends in null.
                Field field6 = splashAdObj2.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                Log.d(LOG_TAG, "ab--------" + field6);
                field6.setAccessible(true);
                Object abObj = field6.get(splashAdObj2);
                Log.d(LOG_TAG, "abObj--------" + abObj);

                // The next two hops both read a field named a, each from the class of the value
                // just obtained, so each getDeclaredField runs against a different class.
                Field aeField = abObj.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "ae--------" + aeField);
                aeField.setAccessible(true);
                Object aeObj = aeField.get(abObj);
                Log.d(LOG_TAG, "aeObj--------" + aeObj);

                Field ahField = aeObj.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "ah--------" + ahField);
                ahField.setAccessible(true);
                Object ahObj = ahField.get(aeObj);
                Log.d(LOG_TAG, "ahObj--------" + ahObj);

                // u is the last hop before the JSON holder and is read from ahObj's own class, not
                // a superclass.
                Field uField = ahObj.getClass().getDeclaredField("u");
                Log.d(LOG_TAG, "u--------" + uField);
                uField.setAccessible(true);
                Object uObj = uField.get(ahObj);
                Log.d(LOG_TAG, "uObj--------" + uObj);

                // L sits one superclass above the u value's class, the same one-level lookup as
                // the final hop of the other chains.
                Field field = uObj.getClass().getSuperclass().getDeclaredField("L");
                Log.d(LOG_TAG, "l--------" + field);
                field.setAccessible(true);
                Object lObj = field.get(uObj);
                Log.d(LOG_TAG, "lObj--------" + lObj);
                // A non-JSONObject L, null included, gives a null result here as in
                // parseRewardVideo. Nothing partial is returned.
                if (lObj instanceof JSONObject) {
                    AdInfoReport data = new AdInfoReport();
                    JSONObject json = (JSONObject) lObj;
                    data.setAdProviderKey(NetworkType.GDT.getName());
                    data.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // Only this format constant differs from the other reflective mappings. The
                    // key-to-setter block below is repeated in every method, so any change to key
                    // handling has to be made in each copy.
                    data.setAdType(HZAdType.SPLASH.indexOf());
                    data.setAdp(atAdInfo.getNetworkPlacementId());
                    data.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    if (json.has("img2")) {
                        data.setAppIcon(json.getString("img2"));
                    }
                    if (json.has("txt")) {
                        data.setTitle(json.getString("txt"));
                    }
                    if (json.has("desc")) {
                        data.setDesc(json.getString("desc"));
                    }
                    if (json.has("button_txt")) {
                        data.setActionText(json.getString("button_txt"));
                    }
                    if (json.has("ext")) {
                        JSONObject extJson = json.getJSONObject("ext");
                        if (extJson.has("appname")) {
                            data.setAppName(extJson.getString("appname"));
                        }
                        if (extJson.has("packagename")) {
                            data.setPackageName(extJson.getString("packagename"));
                        }
                        if (extJson.has("pkgurl")) {
                            data.setDownloadUrl(extJson.getString("pkgurl"));
                        }
                        if (extJson.has("app_channel_info")) {
                            JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                            if (appChannelInfoJson.has("author_name")) {
                                data.setPublisher(appChannelInfoJson.getString("author_name"));
                            }
                        }
                    }
                    if (json.has("img")) {
                        data.setCoverUrl(json.getString("img"));
                    }
                    if (json.has("video")) {
                        data.setVideoUrl(json.getString("video"));
                    }
                    if (json.has("universal_link")) {
                        data.setLandingPageUrl(json.getString("universal_link"));
                    }
                    if (json.has("customized_invoke_url")) {
                        data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                    }
                    // A non-null result means all nine reads succeeded.
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes seven reflective reads: ATAdInfo field a, adapter field a, field a two superclasses
     * up, field a, then b, then y, then L on the direct superclass. It needs a
     * GDTATInterstitialAdapter and tags the report as INTERSTITIAL.
     */
    public static AdInfoReport parseInterstitial(ATAdInfo atAdInfo) {
        try {
            Field field1 = atAdInfo.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "a--------" + field1);
            field1.setAccessible(true);
            Object adAdapter = field1.get(atAdInfo);
            Log.d(LOG_TAG, "adAdapter--------" + adAdapter);
            // parseFullVideo accepts this same adapter type and repeats the first four hops. The
            // two methods split only after wrapper, so for one adapter the caller's choice of
            // method decides which tail is tried. A tail whose fields are absent on those runtime
            // classes yields null.
            if (adAdapter instanceof GDTATInterstitialAdapter) {
                Class adapterClass = adAdapter.getClass();
                Field field2 = adapterClass.getDeclaredField("a");
                Log.d(LOG_TAG, "interstitialAd--------" + field2);
                field2.setAccessible(true);
                Object interstitialAd = field2.get(adAdapter);
                Log.d(LOG_TAG, "msInterstitialAd--------" + interstitialAd);

                // The same grandparent lookup of a as in the rewarded and full-video chains. A
                // change in hierarchy depth breaks all three together.
                Field field3 = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                Log.d(LOG_TAG, "interstitialAd2--------" + field3);
                field3.setAccessible(true);
                Object msInterstitialAd2 = field3.get(interstitialAd);
                Log.d(LOG_TAG, "msInterstitialAd2--------" + msInterstitialAd2);

                Field field5 = msInterstitialAd2.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "wrapper--------" + field5);
                field5.setAccessible(true);
                Object wrapper = field5.get(msInterstitialAd2);
                Log.d(LOG_TAG, "wrapperObj--------" + wrapper);

                // This is where the chain leaves the shared prefix: b is read from wrapper's
                // class, and y is then read from the class of that value.
                Field field6 = wrapper.getClass().getDeclaredField("b");
                Log.d(LOG_TAG, "b--------" + field6);
                field6.setAccessible(true);
                Object bObj = field6.get(wrapper);
                Log.d(LOG_TAG, "adSlotObj--------" + bObj);

                Field field7 = bObj.getClass().getDeclaredField("y");
                Log.d(LOG_TAG, "y--------" + field7);
                field7.setAccessible(true);
                Object yObj = field7.get(bObj);
                Log.d(LOG_TAG, "yObj--------" + yObj);

                // L comes from the direct superclass of the y value's class.
                Field field = yObj.getClass().getSuperclass().getDeclaredField("L");
                Log.d(LOG_TAG, "l--------" + field);
                field.setAccessible(true);
                Object lObj = field.get(yObj);
                Log.d(LOG_TAG, "lObj--------" + lObj);
                if (lObj instanceof JSONObject) {
                    AdInfoReport data = new AdInfoReport();
                    JSONObject json = (JSONObject) lObj;
                    data.setAdProviderKey(NetworkType.GDT.getName());
                    data.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // The INTERSTITIAL constant is what separates this report from a full-video
                    // one built from the same adapter type.
                    data.setAdType(HZAdType.INTERSTITIAL.indexOf());
                    data.setAdp(atAdInfo.getNetworkPlacementId());
                    data.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    if (json.has("img2")) {
                        data.setAppIcon(json.getString("img2"));
                    }
                    if (json.has("txt")) {
                        data.setTitle(json.getString("txt"));
                    }
                    if (json.has("desc")) {
                        data.setDesc(json.getString("desc"));
                    }
                    if (json.has("button_txt")) {
                        data.setActionText(json.getString("button_txt"));
                    }
                    if (json.has("ext")) {
                        JSONObject extJson = json.getJSONObject("ext");
                        if (extJson.has("appname")) {
                            data.setAppName(extJson.getString("appname"));
                        }
                        if (extJson.has("packagename")) {
                            data.setPackageName(extJson.getString("packagename"));
                        }
                        if (extJson.has("pkgurl")) {
                            data.setDownloadUrl(extJson.getString("pkgurl"));
                        }
                        if (extJson.has("app_channel_info")) {
                            JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                            if (appChannelInfoJson.has("author_name")) {
                                data.setPublisher(appChannelInfoJson.getString("author_name"));
                            }
                        }
                    }
                    if (json.has("img")) {
                        data.setCoverUrl(json.getString("img"));
                    }
                    if (json.has("video")) {
                        data.setVideoUrl(json.getString("video"));
                    }
                    if (json.has("universal_link")) {
                        data.setLandingPageUrl(json.getString("universal_link"));
                    }
                    if (json.has("customized_invoke_url")) {
                        data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                    }
                    // A non-null result means all seven reads succeeded and any nested JSON
                    // objects present were objects.
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the same first four hops as parseInterstitial. It then reads wrapper's field a, then
     * d, then L on the direct superclass, seven reads in all, and tags the report FULL_VIDEO.
     */
    public static AdInfoReport parseFullVideo(ATAdInfo atAdInfo) {
        try {
            Field field1 = atAdInfo.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "a--------" + field1);
            field1.setAccessible(true);
            Object adAdapter = field1.get(atAdInfo);
            Log.d(LOG_TAG, "adAdapter--------" + adAdapter);
            // The same adapter type check as parseInterstitial, so this check alone does not tell
            // an interstitial ad from a full-video one. Only whether the fields a and d exist on
            // the runtime classes does.
            if (adAdapter instanceof GDTATInterstitialAdapter) {
                Class adapterClass = adAdapter.getClass();
                Field field2 = adapterClass.getDeclaredField("a");
                Log.d(LOG_TAG, "interstitialAd--------" + field2);
                field2.setAccessible(true);
                Object interstitialAd = field2.get(adAdapter);
                Log.d(LOG_TAG, "msInterstitialAd--------" + interstitialAd);

                Field field3 = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                Log.d(LOG_TAG, "interstitialAd2--------" + field3);
                field3.setAccessible(true);
                Object msInterstitialAd2 = field3.get(interstitialAd);
                Log.d(LOG_TAG, "msInterstitialAd2--------" + msInterstitialAd2);

                Field field5 = msInterstitialAd2.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "wrapper--------" + field5);
                field5.setAccessible(true);
                Object wrapper = field5.get(msInterstitialAd2);
                Log.d(LOG_TAG, "wrapperObj--------" + wrapper);

                // Unlike the interstitial tail, which reads b, this reads a from wrapper's class.
                // Its value is then searched for d.
                Field agField = wrapper.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "ag--------" + agField);
                agField.setAccessible(true);
                Object adSlotObj = agField.get(wrapper);
                Log.d(LOG_TAG, "adSlotObj--------" + adSlotObj);

                Field field6 = adSlotObj.getClass().getDeclaredField("d");
                Log.d(LOG_TAG, "dw--------" + field6);
                field6.setAccessible(true);
                Object dw = field6.get(adSlotObj);
                Log.d(LOG_TAG, "dwObj--------" + dw);

                // L is taken one superclass above the d value's class, the same shape as the final
                // hop in every other chain.
                Field field = dw.getClass().getSuperclass().getDeclaredField("L");
                Log.d(LOG_TAG, "l--------" + field);
                field.setAccessible(true);
                Object lObj = field.get(dw);
                Log.d(LOG_TAG, "lObj--------" + lObj);
                if (lObj instanceof JSONObject) {
                    AdInfoReport data = new AdInfoReport();
                    JSONObject json = (JSONObject) lObj;
                    data.setAdProviderKey(NetworkType.GDT.getName());
                    data.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // FULL_VIDEO is set here even though the adapter type matched the interstitial
                    // one.
                    data.setAdType(HZAdType.FULL_VIDEO.indexOf());
                    data.setAdp(atAdInfo.getNetworkPlacementId());
                    data.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    if (json.has("img2")) {
                        data.setAppIcon(json.getString("img2"));
                    }
                    if (json.has("txt")) {
                        data.setTitle(json.getString("txt"));
                    }
                    if (json.has("desc")) {
                        data.setDesc(json.getString("desc"));
                    }
                    if (json.has("button_txt")) {
                        data.setActionText(json.getString("button_txt"));
                    }
                    if (json.has("ext")) {
                        JSONObject extJson = json.getJSONObject("ext");
                        if (extJson.has("appname")) {
                            data.setAppName(extJson.getString("appname"));
                        }
                        if (extJson.has("packagename")) {
                            data.setPackageName(extJson.getString("packagename"));
                        }
                        if (extJson.has("pkgurl")) {
                            data.setDownloadUrl(extJson.getString("pkgurl"));
                        }
                        if (extJson.has("app_channel_info")) {
                            JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                            if (appChannelInfoJson.has("author_name")) {
                                data.setPublisher(appChannelInfoJson.getString("author_name"));
                            }
                        }
                    }
                    if (json.has("img")) {
                        data.setCoverUrl(json.getString("img"));
                    }
                    if (json.has("video")) {
                        data.setVideoUrl(json.getString("video"));
                    }
                    if (json.has("universal_link")) {
                        data.setLandingPageUrl(json.getString("universal_link"));
                    }
                    if (json.has("customized_invoke_url")) {
                        data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                    }
                    // A non-null result means all seven reads succeeded.
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This is the longest chain, twelve reflective reads: ATAdInfo a, adapter d, a, a two
     * superclasses up, a, a, k on the direct superclass, c, f, a, b on the direct superclass, then
     * L on the direct superclass. Each hop is another point where a class change yields null.
     */
    public static AdInfoReport parseBanner(ATAdInfo atAdInfo) {
        try {
            Field field1 = atAdInfo.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "a--------" + field1);
            field1.setAccessible(true);
            Object adAdapter = field1.get(atAdInfo);
            Log.d(LOG_TAG, "adAdapter--------" + adAdapter);
            // Only a GDTATBannerAdapter is walked. Any other adapter or a null one goes straight
            // to return null.
            if (adAdapter instanceof GDTATBannerAdapter) {
                Class adapterClass = adAdapter.getClass();
                Field field2 = adapterClass.getDeclaredField("d");
                Log.d(LOG_TAG, "d--------" + field2);
                field2.setAccessible(true);
                Object bannerViewObj = field2.get(adAdapter);
                Log.d(LOG_TAG, "bannerViewObj--------" + bannerViewObj);

                // The first hop below the adapter reads a from the class of the value read from d,
                // not from the adapter class.
                Field field3 = bannerViewObj.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "adField--------" + field3);
                field3.setAccessible(true);
                Object bannerAdObj = field3.get(bannerViewObj);
                Log.d(LOG_TAG, "bannerAdObj--------" + bannerAdObj);

                // The grandparent lookup again. The banner object's a must be declared exactly two
                // levels above its runtime class.
                Field field5 = bannerAdObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                Log.d(LOG_TAG, "ae--------" + field5);
                field5.setAccessible(true);
                Object ae = field5.get(bannerAdObj);
                Log.d(LOG_TAG, "aeObj--------" + ae);

                Field field6 = ae.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "af--------" + field6);
                field6.setAccessible(true);
                Object af = field6.get(ae);
                Log.d(LOG_TAG, "afObj--------" + af);

                Field field7 = af.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "ad--------" + field7);
                field7.setAccessible(true);
                Object adObj = field7.get(af);
                Log.d(LOG_TAG, "adObj--------" + adObj);

                // k is looked up one superclass above adObj's class. The three a hops before it
                // each read from the runtime class itself.
                Field field8 = adObj.getClass().getSuperclass().getDeclaredField("k");
                Log.d(LOG_TAG, "ka--------" + field8);
                field8.setAccessible(true);
                Object kaObj = field8.get(adObj);
                Log.d(LOG_TAG, "kaObj--------" + kaObj);

                // c and then f are read from the runtime classes of the values just obtained, with
                // no superclass step.
                Field fieldc = kaObj.getClass().getDeclaredField("c");
                Log.d(LOG_TAG, "cj--------" + fieldc);
                fieldc.setAccessible(true);
                Object cjObj = fieldc.get(kaObj);
                Log.d(LOG_TAG, "cjObj--------" + cjObj);

                Field FieldF = cjObj.getClass().getDeclaredField("f");
                Log.d(LOG_TAG, "fh--------" + FieldF);
                FieldF.setAccessible(true);
                Object fhObj = FieldF.get(cjObj);
                Log.d(LOG_TAG, "fhObj--------" + fhObj);

                Field fieldab = fhObj.getClass().getDeclaredField("a");
                Log.d(LOG_TAG, "ab--------" + fieldab);
                fieldab.setAccessible(true);
                Object abObj = fieldab.get(fhObj);
                Log.d(LOG_TAG, "abObj--------" + abObj);

                // Both this lookup of b and the lookup of L below go one superclass up, each from
                // the class of the value just read.
                Field fieldbr = abObj.getClass().getSuperclass().getDeclaredField("b");
                Log.d(LOG_TAG, "br--------" + fieldbr);
                fieldbr.setAccessible(true);
                Object brObj = fieldbr.get(abObj);
                Log.d(LOG_TAG, "brObj--------" + brObj);

                Field field = brObj.getClass().getSuperclass().getDeclaredField("L");
                Log.d(LOG_TAG, "l--------" + field);
                field.setAccessible(true);
                Object lObj = field.get(brObj);
                Log.d(LOG_TAG, "lObj--------" + lObj);
                if (lObj instanceof JSONObject) {
                    AdInfoReport data = new AdInfoReport();
                    JSONObject json = (JSONObject) lObj;
                    data.setAdProviderKey(NetworkType.GDT.getName());
                    data.setTakuNetworkId(atAdInfo.getNetworkFirmId());
                    // BANNER is the only mapping difference from the other reflective methods.
                    data.setAdType(HZAdType.BANNER.indexOf());
                    data.setAdp(atAdInfo.getNetworkPlacementId());
                    data.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    if (json.has("img2")) {
                        data.setAppIcon(json.getString("img2"));
                    }
                    if (json.has("txt")) {
                        data.setTitle(json.getString("txt"));
                    }
                    if (json.has("desc")) {
                        data.setDesc(json.getString("desc"));
                    }
                    if (json.has("button_txt")) {
                        data.setActionText(json.getString("button_txt"));
                    }
                    if (json.has("ext")) {
                        JSONObject extJson = json.getJSONObject("ext");
                        if (extJson.has("appname")) {
                            data.setAppName(extJson.getString("appname"));
                        }
                        if (extJson.has("packagename")) {
                            data.setPackageName(extJson.getString("packagename"));
                        }
                        if (extJson.has("pkgurl")) {
                            data.setDownloadUrl(extJson.getString("pkgurl"));
                        }
                        if (extJson.has("app_channel_info")) {
                            JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                            if (appChannelInfoJson.has("author_name")) {
                                data.setPublisher(appChannelInfoJson.getString("author_name"));
                            }
                        }
                    }
                    if (json.has("img")) {
                        data.setCoverUrl(json.getString("img"));
                    }
                    if (json.has("video")) {
                        data.setVideoUrl(json.getString("video"));
                    }
                    if (json.has("universal_link")) {
                        data.setLandingPageUrl(json.getString("universal_link"));
                    }
                    if (json.has("customized_invoke_url")) {
                        data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                    }
                    // A non-null result means all twelve reads succeeded.
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The only method taking a NativeAd. ATAdInfo here only supplies the header fields, and the
     * reflective chain starts at nativeAd. There is no adapter type check, so the express path
     * runs on any native ad, and whether it yields a report depends only on the fields it finds. A
     * null nativeAd or info throws inside the try and gives null.
     */
    public static AdInfoReport parseFeed(NativeAd nativeAd, ATAdInfo info) {
        try {
            // isNativeExpress is called twice, once for this log line and once for the branch
            // below, so both calls must agree for the log to match the path taken.
            Log.d(LOG_TAG, "isNativeExpress--------" + nativeAd.isNativeExpress());
            // Non-express ads skip reflection and use the SDK's public material getters. This
            // branch returns a report whenever material is non-null, even if some getters return
            // null. A null material throws NullPointerException at the first material call, which
            // ends in null.
            if (!nativeAd.isNativeExpress()) {
                IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                AdInfoReport data = new AdInfoReport();
                data.setAdProviderKey(NetworkType.GDT.getName());
                data.setTakuNetworkId(info.getNetworkFirmId());
                data.setAdType(HZAdType.FEED.indexOf());
                data.setAdp(info.getNetworkPlacementId());
                data.setEcpm(String.valueOf(info.getEcpm()));
                // The getter values are copied as returned, nulls included. Unlike the JSON
                // branches there is no has-style check.
                data.setAppIcon(material.getIconImageUrl());
                data.setTitle(material.getTitle());
                data.setDesc(material.getDescriptionText());
                data.setActionText(material.getCallToActionText());
                // App fields are filled only when app info exists. Otherwise they keep AdInfoReport's
                // defaults.
                ATAdAppInfo appInfo = material.getAdAppInfo();
                if (appInfo != null) {
                    data.setAppName(appInfo.getAppName());
                    data.setPackageName(appInfo.getAppPackageName());
                    data.setPublisher(appInfo.getPublisher());
                }
                // Cover and video URLs come from the main image and video getters. The icon came
                // from the separate icon getter above.
                data.setCoverUrl(material.getMainImageUrl());
                data.setVideoUrl(material.getVideoUrl());
                // Download, landing and deeplink URLs are always set to an empty string in this
                // branch, even when app info exists. The express branch can instead fill them from
                // pkgurl, universal_link and customized_invoke_url.
                data.setDownloadUrl("");
                data.setLandingPageUrl("");
                data.setDeeplinkUrl("");
                return data;
            }
            // The express path uses getDeclaredField on nativeAd's runtime class. If that class
            // only inherits mBaseNativeAd, this throws NoSuchFieldException and the method returns
            // null.
            Field field1 = nativeAd.getClass().getDeclaredField("mBaseNativeAd");
            Log.d(LOG_TAG, "mBaseNativeAd--------" + field1);
            field1.setAccessible(true);
            Object baseNativeAd = field1.get(nativeAd);
            Log.d(LOG_TAG, "baseNativeAd--------" + baseNativeAd);

            Field bj = baseNativeAd.getClass().getDeclaredField("b");
            Log.d(LOG_TAG, "bj--------" + bj);
            bj.setAccessible(true);
            Object bjObj = bj.get(baseNativeAd);
            Log.d(LOG_TAG, "bjObj--------" + bjObj);

            Field fieldfh = bjObj.getClass().getDeclaredField("f");
            Log.d(LOG_TAG, "fh--------" + fieldfh);
            fieldfh.setAccessible(true);
            Object fhObj = fieldfh.get(bjObj);
            Log.d(LOG_TAG, "fhObj--------" + fhObj);

            Field fieldae = fhObj.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "ae--------" + fieldae);
            fieldae.setAccessible(true);
            Object aeObj = fieldae.get(fhObj);
            Log.d(LOG_TAG, "aeObj--------" + aeObj);

            Field fieldib = aeObj.getClass().getSuperclass().getDeclaredField("I");
            Log.d(LOG_TAG, "ib--------" + fieldib);
            fieldib.setAccessible(true);
            Object ibObj = fieldib.get(aeObj);
            Log.d(LOG_TAG, "ibObj--------" + ibObj);

            Field fieldar = ibObj.getClass().getDeclaredField("a");
            Log.d(LOG_TAG, "ar--------" + fieldar);
            fieldar.setAccessible(true);
            Object arObj = fieldar.get(ibObj);
            Log.d(LOG_TAG, "arObj--------" + arObj);

            // L comes from the direct superclass of the a value's class, the same final shape as
            // the ad-format methods.
            Field field = arObj.getClass().getSuperclass().getDeclaredField("L");
            Log.d(LOG_TAG, "l--------" + field);
            field.setAccessible(true);
            Object lObj = field.get(arObj);
            Log.d(LOG_TAG, "lObj--------" + lObj);
            // As in the other reflective chains, a non-JSONObject L falls through to the final
            // return null.
            if (lObj instanceof JSONObject) {
                AdInfoReport data = new AdInfoReport();
                JSONObject json = (JSONObject) lObj;
                data.setAdProviderKey(NetworkType.GDT.getName());
                data.setTakuNetworkId(info.getNetworkFirmId());
                // FEED is set in both branches, so the type alone does not show whether a report
                // came from material getters or from the reflected JSON.
                data.setAdType(HZAdType.FEED.indexOf());
                data.setAdp(info.getNetworkPlacementId());
                data.setEcpm(String.valueOf(info.getEcpm()));
                if (json.has("img2")) {
                    data.setAppIcon(json.getString("img2"));
                }
                if (json.has("txt")) {
                    data.setTitle(json.getString("txt"));
                }
                if (json.has("desc")) {
                    data.setDesc(json.getString("desc"));
                }
                if (json.has("button_txt")) {
                    data.setActionText(json.getString("button_txt"));
                }
                if (json.has("ext")) {
                    JSONObject extJson = json.getJSONObject("ext");
                    if (extJson.has("appname")) {
                        data.setAppName(extJson.getString("appname"));
                    }
                    if (extJson.has("packagename")) {
                        data.setPackageName(extJson.getString("packagename"));
                    }
                    if (extJson.has("pkgurl")) {
                        data.setDownloadUrl(extJson.getString("pkgurl"));
                    }
                    if (extJson.has("app_channel_info")) {
                        JSONObject appChannelInfoJson = extJson.getJSONObject("app_channel_info");
                        if (appChannelInfoJson.has("author_name")) {
                            data.setPublisher(appChannelInfoJson.getString("author_name"));
                        }
                    }
                }
                if (json.has("img")) {
                    data.setCoverUrl(json.getString("img"));
                }
                if (json.has("video")) {
                    data.setVideoUrl(json.getString("video"));
                }
                if (json.has("universal_link")) {
                    data.setLandingPageUrl(json.getString("universal_link"));
                }
                if (json.has("customized_invoke_url")) {
                    data.setDeeplinkUrl(json.getString("customized_invoke_url"));
                }
                // A non-null result from the express path means all seven reads succeeded.
                return data;
            }
        } catch (Exception e) {
            // The same handling as in the other methods: any exception from reflection, a null hop
            // or a JSON type mismatch ends up here, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

}
