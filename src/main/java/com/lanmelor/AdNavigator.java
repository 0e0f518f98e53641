/*
 * Static helpers for a novel reader. parseAdInfo turns ad JSON into AdData2, and buildAdEntry
 * turns that into an AdRequestContext from its first two slots. getPathFromShareIntent and
 * getRealPathFromUri resolve shared URIs, either through a provider's "_data" column or by copying
 * the content into an app temp folder. The skin helpers pick an "_n" resource variant and a gray
 * filter whenever ServiceLocator.hasPendingEvents() is true. Other methods run view animations,
 * open pages by intent, read TTS and book data from SpManager, and sync bookshelf responses;
 * romName and displayVersion, written by detectRomName, are the only shared state.
 */
package com.lanmelor;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.example.novelaarmerge.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.RefreshTimeStore;
import app.core.novel.business.shelf.ad.AdExtra;
import app.core.novel.business.shelf.ad.AdParams;
import app.core.novel.business.shelf.ad.detail.AdAttrs;
import app.core.novel.business.shelf.ad.detail.AdDetail;
import app.core.novel.business.shelf.ad.detail.AdMeta;
import novel.sdk.core.config.ConfigReader;
import app.reader.chapter.ChapterInfo;
import ad.sdk.core.media.player.video.spec.MediaSpec;
import android.view.Gravity;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Declared abstract and made only of static members, so it is used through the class and never
 * instantiated here.
 */
public abstract class AdNavigator {
    /**
     * Written in this class only by detectRomName; it stays null until that method has run once.
     */
    public static String romName;
    /**
     * Holds Build.DISPLAY after detectRomName when that string contains FLYME in any case;
     * otherwise detectRomName sets it to "unknown".
     */
    public static String displayVersion;

    /**
     * Returns the "_data" column of the first row the query yields, or null when there is no
     * cursor, no row or any exception. The cursor is closed in the finally block on every path,
     * including the early return.
     */
    public static String queryDataColumn(Context context, Uri dataUri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(dataUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // If the provider has no "_data" column this throws IllegalArgumentException; the
                // catch below turns that into a null result.
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            Logger3.logError(e.toString());
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return null;
    }

    /**
     * Returns null only when adData or its container is null. mainContent always comes from slot
     * 0, and readAdId starts as the container's placementId. With two or more slots, slot 1 is
     * used one of two ways: an empty placementId builds an AdEntry from slot 1's first item, and a
     * non-empty one builds secondaryAdContent. With fewer than two slots, the placementId is
     * dropped.
     */
    public static AdRequestContext buildAdEntry(AdData2 adData, String ownerId, String logTag) {
        if (adData == null || adData.container == null) {
            return null;
        }
        AdContainer container = adData.container;
        AdContent mainContent = null;
        AdEntry adEntry = null;
        String readAdId = container.placementId;
        AdContent secondaryAdContent = null;
        ChapterInfo chapterInfo = null;
        boolean isVideoEntry = false;
        List<AdSlot2> slots = container.slots;
        if (slots != null) {
            if (slots.size() >= 1 && slots.get(0) != null) {
                AdSlot2 firstSlot = slots.get(0);
                mainContent = buildAdItem(firstSlot, adData.config);
                // Captured before the vertical-template check below clears slot 0's chapter, so an
                // AdEntry built later still receives the chapter.
                chapterInfo = firstSlot.chapter;
                AdItemGroup firstGroup;
                // A video entry means the first item of slot 0's first group has type 1; any null
                // or empty list along the way leaves it false.
                if (firstSlot.itemGroups != null && firstSlot.itemGroups.size() > 0
                        && (firstGroup = firstSlot.itemGroups.get(0)) != null && firstGroup.items != null
                        && firstGroup.items.size() > 0 && firstGroup.items.get(0) != null
                        && firstGroup.items.get(0).type == 1) {
                    isVideoEntry = true;
                }
            }
            if (slots.size() >= 2) {
                // The two uses of slot 1 exclude each other: an AdEntry needs an empty
                // placementId, and secondaryAdContent needs a non-empty one.
                if (TextUtils.isEmpty(readAdId)) {
                    AdSlot2 secondSlot = slots.get(1);
                    // An AdEntry is made only for a video first slot that carries a chapter.
                    // Otherwise adEntry stays null even though slot 1 exists.
                    if (isVideoEntry && chapterInfo != null && secondSlot != null && secondSlot.itemGroups != null
                            && secondSlot.itemGroups.size() > 0) {
                        AdItemGroup firstGroup2 = secondSlot.itemGroups.get(0);
                        if (firstGroup2 != null && firstGroup2.items != null && firstGroup2.items.size() > 0) {
                            AdItem firstAdItem = firstGroup2.items.get(0);
                            String version = firstGroup2.version;
                            AdParams adParams = null;
                            // When the item or its detail is missing, adParams stays null but an
                            // AdEntry is still created with the version and chapter.
                            if (firstAdItem != null && firstAdItem.getDetail() != null) {
                                AdDetail adDetail = firstAdItem.getDetail();
                                adParams = new AdParams();
                                // The timeout is fixed at 2000 ms, and the caller's logTag becomes
                                // the slot id.
                                adParams.timeoutMs = 2000;
                                adParams.slotId = logTag;
                                adParams.detailBean = adDetail.detailInfo;
                                adParams.detailCode = adParams.detailBean.code;
                                AdAttrs attrs = adDetail.attrs;
                                adParams.sourceId = attrs.sourceId;
                                adParams.sourceName = attrs.sourceName;
                                adParams.sourceType = attrs.sourceType;
                                AdExtra extra = adDetail.extra;
                                if (extra != null) {
                                    adParams.textKey = extra.textKey;
                                    adParams.textValue = extra.textValue;
                                }
                                // desc starts as an empty string and is replaced by meta.desc only
                                // when meta exists, so it can end up null if meta.desc is null.
                                adParams.desc = "";
                                AdMeta meta = adDetail.meta;
                                if (meta != null) {
                                    adParams.pageType = meta.pageType;
                                    adParams.pageId = meta.pageId;
                                    adParams.pageUrl = meta.pageUrl;
                                    adParams.desc = meta.desc;
                                }
                                MediaSpec mediaSpec = firstAdItem.mediaSpec;
                                if (mediaSpec != null) {
                                    adParams.mediaSpec = mediaSpec;
                                }
                                // The group's version serves both as adParams.adId and as the
                                // AdEntry's first argument.
                                adParams.adId = version;
                                // Called after all the copied fields are set and before the title,
                                // so the detail is bound onto an already filled AdParams.
                                adParams.bindDetail(adDetail);
                                adParams.title = firstAdItem.title;
                            }
                            adEntry = new AdEntry(version, chapterInfo, adParams);
                        }
                    }
                } else {
                    secondaryAdContent = buildAdItem(slots.get(1), adData.config);
                }
            } else {
                // A single slot or an empty list discards the placementId, and the
                // AdRequestContext is built with a null id.
                readAdId = null;
            }
        }
        // Runs only when mainContent has an item with a non-empty sizeType.
        if (!(mainContent == null || mainContent.item == null || TextUtils.isEmpty(mainContent.item.sizeType))) {
            String templateType = mainContent.item != null ? mainContent.item.sizeType : null;
            // For the two vertical large-video templates, this mutates the caller's slot 0 by
            // clearing its chapter. For example, with sizeType "largeVideoVertical",
            // slots.get(0).chapter becomes null while chapterInfo keeps the earlier value.
            if (("largeVideoVertical".equals(templateType) || "largeVideoDownloadVertical".equals(templateType)) && slots != null && slots.size() > 0 && slots.get(0) != null) {
                slots.get(0).chapter = null;
            }
        }
        return new AdRequestContext(readAdId, mainContent, secondaryAdContent, adEntry);
    }

    /**
     * Accepts only an intent whose type is exactly "text/plain" and that carries a data URI;
     * anything else yields null. The URI is resolved against the current activity, and if that
     * activity is null, getRealPathFromUri returns "". Exceptions are logged and give null.
     */
    public static String getPathFromShareIntent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getType()) || !"text/plain".equals(intent.getType()) || intent.getData() == null) {
            return null;
        }
        try {
            Activity currentActivity = CursorUtils.getCurrentActivity();
            return getRealPathFromUri(currentActivity, intent.getData());
        } catch (Exception e) {
            Logger3.logError(e.toString());
            return null;
        }
    }

    /**
     * Always returns true; there is no condition behind it.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Builds one string per array element that is a JSON object, taking the named field through
     * optString. Non-object elements are skipped, and a missing field adds "". For example,
     * [{"show_url":"a"},5,{}] with "show_url" gives ["a",""]. It returns null for an empty field
     * name or a null array.
     */
    public static List<String> extractStringList(String fieldName, JSONArray jsonArray) {
        if (TextUtils.isEmpty(fieldName) || jsonArray == null) {
            return null;
        }
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                urlList.add(item.optString(fieldName));
            }
        }
        return urlList;
    }

    /**
     * Only the first element of "ad_info" is read; it is parsed with Gson into AdInfoResponse, and
     * any parse failure returns null. adType is 2 for a video response and 1 otherwise. The
     * container gets one slot holding one group built from adModel. Without adModel the container
     * is null, which makes buildAdEntry return null for this data.
     */
    public static AdData2 parseAdInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("ad_info");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        JSONObject jsonObject2 = jsonArray.optJSONObject(0);
        if (jsonObject2 == null) {
            return null;
        }
        AdInfoResponse response = null;
        try {
            if (!TextUtils.isEmpty(jsonObject2.toString())) {
                response = new com.google.gson.Gson().fromJson(jsonObject2.toString(), AdInfoResponse.class);
            }
        } catch (Exception e) {
            response = null;
        }
        if (response == null) {
            return null;
        }
        boolean isVideo = response.isVideoType();
        AdData2 data2 = new AdData2();
        data2.adType = isVideo ? 2 : 1;
        AdContainer container = null;
        if (response.adModel != null) {
            container = new AdContainer();
            container.slots = new ArrayList<>();
            AdSlot2 slot2 = null;
            if (response.adModel != null) {
                slot2 = new AdSlot2();
                slot2.itemGroups = new ArrayList<>();
                slot2.itemGroups.add(AdItemGroup.fromModel(response.adModel));
            }
            container.slots.add(slot2);
        }
        data2.container = container;
        // Marked valid whenever the response parsed, whether or not a container was built.
        data2.valid = true;
        return data2;
    }

    /**
     * True only when ConfigReader's mode for the app context equals 2.
     */
    public static boolean isModeTwo() {
        return ConfigReader.getInstance(AppContext.getContext()).mode == 2;
    }

    /**
     * Each of the keys "1_1", "2_1", "2_2" and "3_3" turns its flag on only when its "switch"
     * equals "on" exactly. An absent key leaves that field at AdConfig2's own default. Only "1_1"
     * also carries a time.
     */
    public static AdConfig2 parseSwitchConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdConfig2 config2 = new AdConfig2();
        if (jsonObject.optJSONObject("1_1") != null) {
            JSONObject jsonObject2 = jsonObject.optJSONObject("1_1");
            config2.testEnabled = "on".equals(jsonObject2.optString("switch"));
            // test_time is read in seconds and stored in milliseconds: 5 becomes 5000, and a
            // missing value gives 0.
            config2.testTimeMs = jsonObject2.optInt("test_time") * 1000;
        }
        if (jsonObject.optJSONObject("2_1") != null) {
            config2.enable21 = "on".equals(jsonObject.optJSONObject("2_1").optString("switch"));
        }
        if (jsonObject.optJSONObject("2_2") != null) {
            config2.enable22 = "on".equals(jsonObject.optJSONObject("2_2").optString("switch"));
        }
        if (jsonObject.optJSONObject("3_3") != null) {
            config2.enable33 = "on".equals(jsonObject.optJSONObject("3_3").optString("switch"));
        }
        return config2;
    }

    /**
     * The start and end alpha arrive as ints and are cast to float, so only whole values such as 0
     * (hidden) and 1 (opaque) can be expressed. The duration is in milliseconds, and a null view
     * is ignored.
     */
    public static void animateAlpha(View target, int startValue, int endValue, int duration) {
        if (target == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", new float[]{(float) startValue, (float) endValue});
        animator.setDuration((long) duration);
        animator.start();
    }

    /**
     * Uses only the first item of the first group; an empty or null slot, group list or item list
     * returns null. A null first item still yields an AdContent whose two URL lists are null,
     * because extractStringList returns null for a null array.
     */
    public static AdContent buildAdItem(AdSlot2 slot, AdConfig2 adConfig) {
        if (slot == null) {
            return null;
        }
        List<AdItemGroup> itemGroups = slot.itemGroups;
        if (itemGroups == null || itemGroups.size() <= 0) {
            return null;
        }
        AdItemGroup itemGroup = itemGroups.get(0);
        if (itemGroup == null || itemGroup.items == null || itemGroup.items.size() <= 0) {
            return null;
        }
        AdItem adItem = itemGroup.items.get(0);
        String version = itemGroup.version;
        return new AdContent(adItem, version, extractStringList("show_url", adItem == null ? null : adItem.monitorUrls), extractStringList("click_url", adItem == null ? null : adItem.monitorUrls), adConfig);
    }

    /**
     * Returns the JSON stored under key_legal_reader_tts_config in NOVEL_SP_TTS, or the built-in
     * JSON array of voice entries when nothing is stored or the preferences object is null.
     */
    public static String getLegalTtsConfig() {
        // Differs from the default in getEncodeTtsConfig only in its third entry.
        String defaultConfig = "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"情感男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 6121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_qinggan_man\",\n            \"ubc_source_offline\": \"off_qinggan_man\",\n            \"use_multi_split\": 1\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
        SharedPreferences prefs = SpManager.getInstance("NOVEL_SP_TTS").preferences;
        return prefs != null ? prefs.getString("key_legal_reader_tts_config", defaultConfig) : defaultConfig;
    }

    public static void releaseObject(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // Null subscribers never reach BookLookup.releaseHandler.
        BookLookup.releaseHandler(subscriber);
    }

    /**
     * The preference key_book_data holds one JSON object keyed by box id. The entry for
     * externalBoxId is parsed with Gson into TtsPermission. A missing store, a missing key,
     * malformed stored JSON or an entry that fails to parse each give null.
     */
    public static TtsPermission getBookData(String externalBoxId) {
        String bookData = "";
        SharedPreferences bookInfoStore = SpManager.getInstance("NOVEL_SP_BOOK_DATA").preferences;
        if (bookInfoStore != null) {
            bookData = bookInfoStore.getString("key_book_data", "");
        }
        if (TextUtils.isEmpty(bookData)) {
            return null;
        }
        try {
            // optString returns "" for an absent key, which skips the Gson step below and returns
            // null.
            String boxStr = new JSONObject(bookData).optString(externalBoxId);
            TtsPermission bookBox = null;
            if (!TextUtils.isEmpty(boxStr)) {
                try {
                    bookBox = new com.google.gson.Gson().fromJson(boxStr, TtsPermission.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bookBox;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for resource id 0. When ServiceLocator.hasPendingEvents() is true and an "_n"
     * variant exists, that variant's drawable is returned instead of the one asked for.
     * getTintedDrawable and getDrawableByName both go through here.
     */
    public static Drawable getSkinDrawable(int resId) {
        if (resId == 0) {
            return null;
        }
        Context context = AppContext.getContext();
        Resources res = context.getResources();
        int finalResId = resId;
        // Prefer the variant resource named with an "_n" suffix when available
        if (ServiceLocator.hasPendingEvents()) {
            // getIdentifier returns 0 when no resource of that name and type exists, so the
            // original id is kept in that case.
            int nightResId = res.getIdentifier(StringUtils3.appendSuffix(res.getResourceName(resId), "_n"), "drawable", context.getPackageName());
            if (nightResId != 0) {
                finalResId = nightResId;
            }
        }
        if (res != null) {
            return res.getDrawable(finalResId);
        }
        return null;
    }

    /**
     * Does nothing for an empty URL. The four arguments are packed into a JSON string passed as
     * "adFlag"; if building it fails, "adFlag" is sent as "". The page opens in
     * DiscoveryNovelSecondActivity with lp_org_type "ad", and launch failures are logged, not
     * thrown.
     */
    public static void openAdPage(String adUrl, String adData, String source, String logInfo) {
        if (!TextUtils.isEmpty(adUrl)) {
            String lpOrgType = "";
            try {
                JSONObject oriMonitor = new JSONObject();
                oriMonitor.put("name", adData);
                oriMonitor.put("icon", source);
                oriMonitor.put("ext", logInfo);
                oriMonitor.put("business", "novel");
                lpOrgType = oriMonitor.toString();
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
            try {
                Intent intent = new Intent();
                intent.setClass(AppContext.getContext(), DiscoveryNovelSecondActivity.class);
                intent.putExtra("bdsb_light_start_url", adUrl);
                intent.putExtra("adFlag", lpOrgType);
                intent.putExtra("lp_org_type", "ad");
                // The launch uses the application context rather than an Activity, and Android
                // requires a new task in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelCommonUtils.startActivityExternal(AppContext.getContext(), intent);
            } catch (Exception e2) {
                Logger3.logError(e2.toString());
            }
        }
    }

    /**
     * Null or empty messages show nothing; the toast is centered on screen.
     */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper toast = ToastHelper.makeText(AppContext.getContext(), msg);
            toast.gravity = Gravity.CENTER;
            toast.show();
        }
    }

    /**
     * Returns "" when either argument is null. Document URIs from the external-storage, downloads
     * and media providers are mapped to file paths. Other content URIs are queried for "_data" or
     * copied into a temp file. Document URIs from other authorities, non-primary storage ids and
     * non-content schemes fall through to the URI's own path.
     */
    @LintSuppress("NewApi")
    public static String getRealPathFromUri(Activity context, Uri contentUri) {
        if (context == null || contentUri == null) {
            return "";
        }
        if (DocumentsContract.isDocumentUri(context, contentUri)) {
            if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                // For a document id like "primary:Download/a.txt", the result is the external
                // storage directory followed by "/Download/a.txt".
                String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(contentUri);
                // The downloads document id is read as a number and appended to the public
                // downloads URI before "_data" is queried.
                return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), NovelUtility.parseLongOrDefault(documentId)), null, null);
            } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                // A media id like "image:42" selects the images table and queries the row whose
                // _id is "42".
                String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                String type = split[0];
                Uri uri = null;
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, uri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            // The provider's own file path is preferred; copying happens only when no "_data"
            // value comes back.
            String filePath = queryDataColumn(context, contentUri, null, null);
            if (!TextUtils.isEmpty(filePath)) {
                return filePath;
            }
            String fileName = null;
            String path = contentUri.getPath();
            // fileName is the text after the last separator in the URI path. A path without a
            // separator, or ending in one, yields no name and null.
            if (!(path == null || path.lastIndexOf(47) == -1)) {
                fileName = path.substring(path.lastIndexOf(47) + 1);
            }
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            String dstFragment = null;
            try {
                // The temp folder sits under the app's external files directory and is created
                // when missing. If that directory is unavailable, the exception is logged,
                // dstFragment stays null and the method returns null.
                dstFragment = AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath() + File.separator + "temp";
                File file = new File(dstFragment);
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
            if (TextUtils.isEmpty(dstFragment)) {
                return null;
            }
            File dst = new File(StringUtils3.joinPath(StringUtils3.normalizePath(dstFragment), File.separator, fileName));
            try {
                // The canonical parent of the destination must be exactly the temp folder. A name
                // such as ".." resolves to the folder's own parent, fails this check and returns
                // null.
                File baseDir = new File(dstFragment).getCanonicalFile();
                if (!baseDir.equals(dst.getCanonicalFile().getParentFile())) {
                    return null;
                }
            } catch (IOException e) {
                Logger3.logError(e.toString());
                return null;
            }
            try {
                // A failed open or copy is only logged; the destination path is returned either
                // way, so it can point at a missing or partial file.
                InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
                if (inputStream != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(dst);
                        copyStream(inputStream, out);
                        out.close();
                    } finally {
                        inputStream.close();
                    }
                }
            } catch (Exception e2) {
                Logger3.logError(e2.toString());
            }
            return dst.getAbsolutePath();
        }
        return contentUri.getPath();
    }

    /**
     * True only when the current reader object's runtime class name matches the FBReader activity
     * name. Any exception, including one from a null reader, gives false.
     */
    public static boolean isFbReader() {
        try {
            return "org.geometerplus.android.fbreader.FBReader".equals(ReaderHolder.getReader().getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * ArgbEvaluator interpolates between the two ARGB ints, and each frame's value goes to a
     * BackgroundColorUpdater bound to target. Start and end events go to a
     * DetailBtnAnimatorListener wrapping the callback. A null view is ignored, and setup failures
     * are logged.
     */
    public static void animateBackgroundColor(View target, int startColor, int endColor, int duration, DetailBtnCallback listener) {
        if (target == null) {
            return;
        }
        try {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)});
            animator.addUpdateListener(new BackgroundColorUpdater(target));
            animator.addListener(new DetailBtnAnimatorListener(listener));
            animator.setDuration((long) duration);
            animator.start();
        } catch (Exception e) {
            Logger3.logError(e.toString());
        }
    }

    /** Opens an in-app scheme (e.g. the recharge page) through the novel scheme dispatcher. */
    public static void openScheme(String scheme) {
        NovelCommonUtils.openSchemeWithAppContext(null, Uri.parse(scheme), "inside");
    }

    /**
     * Same launch as openAdPage but without the "adFlag" and "lp_org_type" extras; empty URLs are
     * ignored.
     */
    public static void openNovelLightUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setClass(AppContext.getContext(), DiscoveryNovelSecondActivity.class);
                intent.putExtra("bdsb_light_start_url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelCommonUtils.startActivityExternal(AppContext.getContext(), intent);
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
        }
    }

    /**
     * For a signed-in account, the first page loads its items, and later pages sync items, load
     * tag ids and check counts. Every response then has its children added to the recommend group
     * when their gid is not yet stored. The refresh time is always updated, and items with a
     * positive size not yet sent are recorded and flagged for sync.
     */
    public static void syncBookShelf(ContentBean response, boolean isFirstPage) {
        if (response != null) {
            if (!TextUtils.isEmpty(NovelUtility.getAccountName())) {
                if (isFirstPage) {
                    if (!(response.items == null || response.items.isEmpty())) {
                        BookInfoLoader.loadBooks(response.items);
                    }
                } else {
                    // Called even when response.items is null or empty, unlike loadBooks on the
                    // first page.
                    BookInfoLoader.syncBooks(response.items);
                    if (!(response.tags == null || response.tags.isEmpty())) {
                        BookInfoLoader.loadBookIds(response.tags);
                    }
                    int shelfBookCount = BookDeleteRecorder.getInstance().countVisibleBooks();
                    int serverBookCount = NovelUtility.parseIntOrDefault(response.title);
                    // The stat is sent and the stored server time is cleared only when the shelf
                    // has books, the count differs and no load is pending. For example, shelf 5
                    // and title "7" triggers it, while shelf 0, or title "5" with 5 books, does
                    // not.
                    if (!(shelfBookCount == 0 || shelfBookCount == serverBookCount || BookInfoLoader.hasPendingLoad())) {
                        CursorUtils.sendComefromStat("novel", "show", "shelf", "tuodi", null, null, null);
                        SpManager.getInstance("NOVEL_SP_BOOK_SHELF").putString(CursorUtils.getShelfServerTimeKey(), "");
                    }
                }
            }
            if (response.children != null && response.children.size() > 0) {
                boolean isExist;
                // The stored records are fetched once before the loop, so two children with the
                // same new gid are both treated as new.
                List<BookEntry> downloadListBean = BookDatabase.getInstance().getAllRecords();
                for (BookEntry item : response.children) {
                    isExist = false;
                    if (downloadListBean.size() > 0) {
                        for (BookEntry downloadItem : downloadListBean) {
                            if (downloadItem.gid == item.gid) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    List<String> params = new ArrayList<>();
                    if (!isExist) {
                        NovelShelfManager.getInstance().initRecommendGroup();
                        BookDeleteRecorder.getInstance().setRecommendState(item.gid, true);
                        params.add(String.valueOf(item.gid));
                        item.status = 1;
                        app.log.NovelShelfManager.getInstance(AppContext.getContext()).saveShelfItem(item, false);
                        AdStatistics.flush();
                    }
                    // Runs for every child; for one already stored, the list passed is empty.
                    NovelShelfManager.getInstance().addToRecommendGroup(params);
                }
            }
            // Runs for any non-null response, whether or not an account is signed in.
            RefreshTimeStore.getInstance(AppContext.getContext()).updateRefreshTime();
            for (int i = 0; response.items != null && i < response.items.size(); i++) {
                String id = response.items.get(i).bookId;
                if (response.items != null) {
                    BookEntry bean = response.items.get(i);
                    try {
                        // The key combines the book id and its byte size, so a size change makes
                        // an already sent book eligible again.
                        String key = AdStatistics.buildRecordKey(id + "", bean.sizeBytes + "");
                        if (!ShelfSender.getInstance().isSent(key) && bean.sizeBytes > 0) {
                            BookDeleteRecorder.getInstance().recordDelete(bean);
                            bean.needSync = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Both drawables come straight from Resources, so no "_n" variant or tint applies. The
     * cross-fade shows the old image fading out while the new one fades in over the duration in
     * milliseconds. A bad id raises NotFoundException, which is logged.
     */
    public static void crossFadeImage(ImageView imageView, int drawableId, int newDrawableId, int duration) {
        if (imageView == null) {
            return;
        }
        try {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{AppContext.getContext().getResources().getDrawable(drawableId), AppContext.getContext().getResources().getDrawable(newDrawableId)});
            td.setCrossFadeEnabled(true);
            imageView.setImageDrawable(td);
            td.startTransition(duration);
        } catch (Exception e) {
            Logger3.logError(e.toString());
        }
    }

    /**
     * Same lookup as getLegalTtsConfig but under key_encode_reader_tts_config, with its own
     * default array.
     */
    public static String getEncodeTtsConfig() {
        String defaultConfig = "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"标准男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 4121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_man\",\n            \"ubc_source_offline\": \"off_standard_man\"\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
        SharedPreferences prefs = SpManager.getInstance("NOVEL_SP_TTS").preferences;
        return prefs != null ? prefs.getString("key_encode_reader_tts_config", defaultConfig) : defaultConfig;
    }

    /**
     * Maps a known drawable name to its skinned resource through getSkinDrawable; empty or unknown
     * names return null.
     */
    public static Drawable getDrawableByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        GradientDrawable drawable;
        switch (name) {
            case "bdreader_chapter_toast_bgcolor":
                // This entry and the menu background below are cast to GradientDrawable and
                // recolored with a skinned color after loading.
                drawable = (GradientDrawable) getSkinDrawable(R.drawable.bdreader_chapter_toast_bgcolor);
                drawable.setColor(getSkinColor(R.color.GC24));
                return drawable;
            case "novel_voice_play_entrance_guide":
                return getSkinDrawable(R.drawable.novel_voice_play_entrance_guide);
            case "bdreader_actionbar_danmu_close":
                return getSkinDrawable(R.drawable.bdreader_actionbar_danmu_close);
            case "novel_tts_tone_background_night_unselect":
                return getSkinDrawable(R.drawable.novel_tts_tone_background_night_unselect);
            case "novel_chapter_sort_inverse":
                return getSkinDrawable(R.drawable.novel_chapter_sort_inverse);
            case "bdreader_menu_auto_paging_disable":
                return getSkinDrawable(R.drawable.bdreader_menu_auto_paging_disable);
            case "bdreader_bookmark_remove_top":
                return getSkinDrawable(R.drawable.bdreader_bookmark_remove_top);
            case "bdreader_bookmark_add_top":
                return getSkinDrawable(R.drawable.bdreader_bookmark_add_top);
            case "bdreader_actionbar_comment_icon":
                return getSkinDrawable(R.drawable.bdreader_actionbar_comment_icon);
            case "bdreader_chapter_list_group_item_indicator_expand":
                return getSkinDrawable(R.drawable.bdreader_chapter_list_group_item_indicator_expand);
            case "bdreader_switch_button_turn_off":
                return getSkinDrawable(R.drawable.bdreader_switch_button_turn_off);
            case "bdreader_chapter_list_group_item_indicator_normal":
                return getSkinDrawable(R.drawable.bdreader_chapter_list_group_item_indicator_normal);
            case "novel_chapter_sort_n":
                return getSkinDrawable(R.drawable.novel_chapter_sort_n);
            case "bdreader_menu_item_bgcolor_brown":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_brown);
            case "bdreader_menu_item_bgcolor_green":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_green);
            case "novel_chapter_sort_icon":
                return getSkinDrawable(R.drawable.novel_chapter_sort_icon);
            case "bdreader_seekbar_thumb":
                return getSkinDrawable(R.drawable.bdreader_seekbar_thumb);
            case "bdreader_menu_item_bgcolor_yellow":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_yellow);
            case "bdreader_menu_background":
                drawable = (GradientDrawable) getSkinDrawable(R.drawable.bdreader_menu_background);
                drawable.setColor(getSkinColor(R.color.GC19));
                return drawable;
            case "novel_tts_tone_background":
                return getSkinDrawable(R.drawable.novel_tts_tone_background);
            case "bdreader_actionbar_detail":
                return getSkinDrawable(R.drawable.bdreader_actionbar_detail);
            case "novel_download_chapter_all_downloaded_icon":
                return getSkinDrawable(R.drawable.novel_download_chapter_all_downloaded_icon);
            case "bdreader_bookmark_add":
                return getSkinDrawable(R.drawable.bdreader_bookmark_add);
            case "bdreader_menu_item_bgcolor_default":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_default);
            case "novel_chapter_sort_inverse_icon":
                return getSkinDrawable(R.drawable.novel_chapter_sort_inverse_icon);
            case "bdreader_chapter_detail_skip_icon":
                return getSkinDrawable(R.drawable.bdreader_chapter_detail_skip_icon);
            case "novel_download_chapter_have_select_vip_chapter":
                return getSkinDrawable(R.drawable.novel_download_chapter_have_select_vip_chapter);
            case "bdreader_switch_button_turn_on":
                return getSkinDrawable(R.drawable.bdreader_switch_button_turn_on);
            case "bdreader_bookmark_add_null":
                return getSkinDrawable(R.drawable.bdreader_bookmark_add_null);
            case "bdreader_menu_item_bgcolor_gray":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_gray);
            case "bdreader_menu_item_bgcolor_pink":
                return getSkinDrawable(R.drawable.bdreader_menu_item_bgcolor_pink);
            case "novel_tts_tone_background_night_select":
                return getSkinDrawable(R.drawable.novel_tts_tone_background_night_select);
            case "bdreader_bookmark_remove":
                return getSkinDrawable(R.drawable.bdreader_bookmark_remove);
            case "bdreader_chapter_tab_indicator_bg":
                return getSkinDrawable(R.drawable.bdreader_chapter_tab_indicator_bg);
            case "bdreader_actionbar_danmu_open":
                return getSkinDrawable(R.drawable.bdreader_actionbar_danmu_open);
            default:
                return null;
        }
    }

    /**
     * Same "_n" lookup as getSkinDrawable but for the color resource type; id 0 returns null.
     */
    public static ColorStateList getSkinColorStateList(int resId) {
        if (resId == 0) {
            return null;
        }
        Context context = AppContext.getContext();
        Resources res = context.getResources();
        int finalResId = resId;
        if (ServiceLocator.hasPendingEvents()) {
            int nightResId = res.getIdentifier(StringUtils3.appendSuffix(res.getResourceName(resId), "_n"), "color", context.getPackageName());
            if (nightResId != 0) {
                finalResId = nightResId;
            }
        }
        if (res != null) {
            return res.getColorStateList(finalResId);
        }
        return null;
    }

    /**
     * Runs the getprop command for the name and returns the first line of its output. The result
     * is null on IOException or when the command prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * Same "_n" lookup as getSkinColorStateList. For id 0 it returns 0, which callers cannot tell
     * apart from a transparent black color.
     */
    public static int getSkinColor(int resId) {
        if (resId == 0) {
            return 0;
        }
        Context context = AppContext.getContext();
        Resources res = context.getResources();
        int finalResId = resId;
        if (ServiceLocator.hasPendingEvents()) {
            int nightResId = res.getIdentifier(StringUtils3.appendSuffix(res.getResourceName(resId), "_n"), "color", context.getPackageName());
            if (nightResId != 0) {
                finalResId = nightResId;
            }
        }
        if (res != null) {
            return res.getColor(finalResId);
        }
        return 0;
    }

    /**
     * Copies in 2048-byte chunks through buffered wrappers and flushes at the end. Closing the
     * wrappers also closes both streams that were passed in. An IOException is printed and
     * swallowed, so callers cannot detect a partial copy.
     */
    public static void copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[2048];
        BufferedInputStream bin = new BufferedInputStream(in, 2048);
        BufferedOutputStream bout = new BufferedOutputStream(out, 2048);
        try {
            while (true) {
                int read = bin.read(buffer, 0, 2048);
                if (read == -1) {
                    break;
                }
                bout.write(buffer, 0, read);
            }
            bout.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bout.close();
            } catch (IOException e2) {
                e2.getMessage();
            }
            try {
                bin.close();
            } catch (IOException e22) {
                e22.getMessage();
            }
        }
    }

    public static void openUrlInReader(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Delegates to ReaderHolder with the application context; empty URLs are ignored
                // and failures are logged.
                ReaderHolder.openUrl(AppContext.getContext(), url);
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
        }
    }

    public static Drawable getTintedDrawable(int resId) {
        if (resId == 0) {
            return null;
        }
        // Picks the skinned resource first, then sets or clears the gray filter to match the same
        // hasPendingEvents() state.
        return applyThemeTint(getSkinDrawable(resId));
    }

    /**
     * Changes the drawable passed in and returns that same object; null passes through unchanged.
     * The filter is cleared in the other state so a drawable reused after a switch loses an
     * earlier gray filter.
     */
    public static Drawable applyThemeTint(Drawable dr) {
        if (ServiceLocator.hasPendingEvents()) {
            if (dr != null) {
                dr.setColorFilter(CursorUtils.createGrayColorFilter());
            }
        } else if (dr != null) {
            dr.clearColorFilter();
        }
        return dr;
    }

    /**
     * Same interpolation as animateBackgroundColor, but each frame's color goes to a
     * TextColorAnimatorListener on the text view, and no end callback is attached.
     */
    public static void animateTextColor(TextView target, int startColor, int endColor, int duration) {
        if (target == null) {
            return;
        }
        try {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)});
            animator.addUpdateListener(new TextColorAnimatorListener(target));
            animator.setDuration((long) duration);
            animator.start();
        } catch (Exception e) {
            Logger3.logError(e.toString());
        }
    }

    /**
     * Build.DISPLAY is uppercased and checked for FLYME. On a match, romName becomes "FLYME" and
     * displayVersion keeps the raw display string. Otherwise romName is the uppercased
     * manufacturer, so "xyz" becomes "XYZ", and displayVersion becomes "unknown".
     */
    public static String detectRomName() {
        displayVersion = Build.DISPLAY;
        if (displayVersion.toUpperCase().contains("FLYME")) {
            romName = "FLYME";
        } else {
            displayVersion = "unknown";
            romName = Build.MANUFACTURER.toUpperCase();
        }
        return romName;
    }

    /**
     * Registers with ServiceLocator only when both arguments are non-null; otherwise the call does
     * nothing.
     */
    public static void dispatchToHandler(Object subscriber, Subscriber clickListener) {
        if (subscriber != null && clickListener != null) {
            ServiceLocator.subscribe(subscriber, clickListener);
        }
    }
}
