/*
 * Builds the "shelfget" GET request for the book shelf and parses its response into a ContentBean.
 * buildParams sends one "data" parameter whose JSON carries the preset flag, an optional action
 * tag and the last sync time, read from the "NOVEL_SP_BOOK_SHELF" preference store. parse reads
 * the "novel"/"shelfget" object for pay popup settings, sync time, preset books and deleted ids,
 * then turns each dataset row into a BookEntry. The sync time that parse writes to that store is
 * what the next buildParams sends, unless skipLastSyncTime is set. The task is also its own cache
 * parser, so cached and live responses go through the same parse.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.novel.shelf.pay.popup.model.model.ContentDescriptor;

public class BookShelfGetTask extends NovelBaseTask<ContentBean> implements ResponseParser2 {
    /**
     * When true, buildParams sends an empty lastsynctime instead of the stored one.
     */
    public final boolean skipLastSyncTime;
    public String fromAction;
    public boolean needPreset;

    public BookShelfGetTask(boolean preSet, String fromAction, boolean skipLastSyncTime) {
        super("shelfget", RequestType.GET);
        this.needPreset = preSet;
        this.skipLastSyncTime = skipLastSyncTime;
        this.fromAction = fromAction;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        // Capacity 1 because exactly one "data" pair is ever added.
        List<NameValuePair2<?>> params = new ArrayList<NameValuePair2<?>>(1);

        // Stays empty if building or serializing the JSON fails, so an empty "data" value is sent
        // rather than no parameter.
        String dataStr = "";
        JSONObject dataJs = new JSONObject();
        try {
            dataJs.put("need_preset", needPreset ? 1 : 0);

            // For example, with needPreset true and a stored sync time "123", the payload is
            // {"need_preset":1,"lastsynctime":"123"}, plus "fromaction" when given.
            String lastSyncTime = "";
            if (!skipLastSyncTime) {
                SpManager sp = SpManager.getInstance("NOVEL_SP_BOOK_SHELF");
                // The key read here is the same one parse writes from the response's "synctime".
                lastSyncTime = sp.getString(CursorUtils.getShelfServerTimeKey(), "");
            }
            dataJs.put("lastsynctime", lastSyncTime);
            if (!TextUtils.isEmpty(fromAction)) { //只有传值进来才用
                dataJs.put("fromaction", fromAction);
            }
            NovelAdUtils2.isFeatureDisabled();
            try {
                dataStr = dataJs.toString();
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.add(new NameValuePair2<String>("data", dataStr));
        return params;
    }

    @Override
    public ResponseParser2<ContentBean> createCacheParser() {
        // Cached responses are parsed by the same parse method as live ones.
        return this;
    }

    @Override
    public Object parse(AdRequestParams response, ServerResponse serverResponse) {
        // Either input missing means no result and no preference writes.
        if (response == null || serverResponse == null) {
            return null;
        }

        ContentBean container = new ContentBean();
        List<BookEntry> items = new ArrayList<BookEntry>();
        JSONObject json = response.json;
        String from = response.requestTag;
        if (json != null) {
            JSONObject responseJson = json.optJSONObject("novel");
            if (responseJson != null) {
                JSONObject shelfGetJson = responseJson.optJSONObject("shelfget");
                if (shelfGetJson != null) {
                    ContentDescriptor data = new ContentDescriptor();
                    //是否vip
                    data.isVip = shelfGetJson.optInt("isVip", -1) == 1;
                    JSONObject payPopUpConf = shelfGetJson.optJSONObject("payPopUpConf");
                    if (payPopUpConf != null) {
                        String isCleanY = payPopUpConf.optString("isCleanY","");
                        // An empty or "0" value clears the flag; "1" sets it; any other non-empty
                        // value leaves the descriptor's default untouched.
                        if (!TextUtils.isEmpty(isCleanY) && !"0".equalsIgnoreCase(isCleanY)) {
                            if("1".equalsIgnoreCase(isCleanY)){
                                data.isCleanY = true;
                            }
                        }else{
                            data.isCleanY = false;
                        }
                        //x, y 值
                        int x = NovelUtility.parseIntOrDefault(payPopUpConf.optString("x",""));
                        int y = NovelUtility.parseIntOrDefault(payPopUpConf.optString("y",""));
                        SpManager sp = SpManager.getInstance("NOVEL_SP_BOOK_SHELF");
                        if (sp != null) {
                            sp.putInt(CursorUtils.getEconomicXKey(),x);
                            sp.putInt(CursorUtils.getEconomicYKey(),y);
                        }

                        // 需要清除次数记录的情况
                        if(data.isCleanY && sp != null){
                            // Resetting the dialog-times counter to 0 only happens when isCleanY
                            // was set true above.
                            sp.putInt(CursorUtils.getDialogTimesKey(), 0);
                        }
                    }
                    //payPopUp
                    JSONObject payPopUp = shelfGetJson.optJSONObject("payPopUp");
                    if (payPopUp != null) {
                        data.btnText = payPopUp.optString("btnText","");
                        data.content = payPopUp.optString("content","");
                        data.title = payPopUp.optString("title","");
                        // Missing "count" gives 0.
                        data.count = payPopUp.optInt("count",0);
                        String cmd = payPopUp.optString("vipCmd");
                        if(!TextUtils.isEmpty(cmd)){
                            data.vipCmd = cmd;
                        }

                        JSONArray bookCoverJson = payPopUp.optJSONArray("books");
                        if (bookCoverJson != null) {
                            // Reads at most the first three entries, indices 0 to 2, one per cover
                            // URL field; a malformed entry is logged and skipped without stopping
                            // the loop.
                            for (int i = 0; i < bookCoverJson.length() && i <= 2; ++i) {
                                try {
                                    JSONObject cover = (JSONObject) bookCoverJson.get(i);
                                    if (cover != null) {
                                        if(i == 0){
                                            data.firstCoverUrl = cover.optString("cover_url");
                                        } else if(i == 1){
                                            data.secondCoverUrl = cover.optString("cover_url");
                                        } else if(i == 2) {
                                            data.thirdCoverUrl = cover.optString("cover_url");
                                        } else {
                                            continue;
                                        }
                                        cover.optString("gid");
                                    }
                                } catch (Exception e) {
                                    Logger3.logException(e);
                                }
                            }
                        }
                        // The descriptor is attached only when "payPopUp" exists; without it info
                        // is null even if "payPopUpConf" was read and its values stored.
                        container.info = data;
                    } else {
                        container.info = null;
                    }

                    String syncTime = shelfGetJson.optString("synctime");
                    // Only a non-empty sync time overwrites the stored one, so a response without
                    // it keeps the previous value for the next request.
                    if (!TextUtils.isEmpty(syncTime)) {
                        SpManager.getInstance("NOVEL_SP_BOOK_SHELF").putString(CursorUtils.getShelfServerTimeKey(),
                                syncTime);
                    }

                    String totalCount = shelfGetJson.optString("totalCount");
                    // The total count string is carried in the container's title field.
                    container.title = totalCount;

                    JSONArray presetItemArray = shelfGetJson.optJSONArray("preset");
                    if (presetItemArray != null) {
                        List<BookEntry> presetAdItemList = new ArrayList<BookEntry>();
                        LongSparseArray<String> bookTypes = new LongSparseArray<String>();
                        LongSparseArray<Long> presetTempFreeTimes = new LongSparseArray<Long>();
                        // Each preset entry parses independently; one bad entry is logged and the
                        // rest are still added.
                        for (int i = 0, len = presetItemArray.length(); i < len; ++i) {
                            try {
                                JSONObject presetItemObj = (JSONObject) presetItemArray.get(i);
                                BookEntry adItem = NovelAdUtils2.parseBookInfoCached(presetItemObj, presetTempFreeTimes, bookTypes);
                                presetAdItemList.add(adItem);
                            } catch (Exception e) {
                                Logger3.logException(e);
                            }
                        }
                        // Temp free times and book types for preset books are saved as their own
                        // batch, separate from those of the dataset books below.
                        BookDeleteRecorder.getInstance().saveTempFreeTimes(presetTempFreeTimes);
                        AdStatistics.saveBookTypes(bookTypes);
                        container.children = presetAdItemList;
                    }

                    JSONArray deleteSubListArray = shelfGetJson.optJSONArray("delete_gids");
                    if (deleteSubListArray != null) {
                        List<String> deleteSubList = new ArrayList<String>();
                        for (int i = 0, len = deleteSubListArray.length(); i < len; ++i) {
                            try {
                                Object deleteSub = deleteSubListArray.get(i);
                                // Each deleted id goes through parseIdToLong and back to a string;
                                // a non-string element throws at the cast and is logged and
                                // skipped.
                                deleteSubList.add(String.valueOf(VoiceEvents.parseIdToLong((String) deleteSub)));
                            } catch (Exception e) {
                                Logger3.logException(e);
                            }
                        }
                        container.tags = deleteSubList;
                    }
                }
            }
        }

        List<JSONObject> dataset = serverResponse.dataset;
        // Without a dataset the whole result is null, even though the "shelfget" section may
        // already have written preferences.
        if (dataset != null) {
            BookEntry item = null;

            LongSparseArray<String> bookTypes = new LongSparseArray<String>();
            LongSparseArray<Long> tempFreeTimes = new LongSparseArray<Long>();

            // The same cuid is stamped on every entry built in this loop.
            String cuid = NovelUtility.getCuid();
            for (JSONObject chapterData : dataset) {
                item = null;
                if (chapterData != null) {
                    try {
                        long gid = VoiceEvents.parseIdToLong(chapterData.optString("gid"));
                        String author = chapterData.optString("author");
                        // content_type falls back to 1 if parsing throws.
                        int contentType = 1;
                        try {
                            contentType = NovelUtility.parseIntOrDefault(chapterData.optString("content_type"));
                        } catch (Exception e) {
                            contentType = 1;
                        }
                        String title = chapterData.optString("book_new_chapter_name");
                        long createTime = NovelUtility.parseLongOrDefault(chapterData.optString("book_update_time"));
                        String bookTitle = chapterData.optString("bookname");
                        String imgSrc = chapterData.optString("cover_url");
                        long progressTime = NovelUtility.parseLongOrDefault(chapterData.optString("last_read_time"));
                        int newMark = 0;
                        try {
                            newMark = NovelUtility.parseIntOrDefault(chapterData.optString("should_show_new"));
                        } catch (Exception e) {
                            newMark = 0;
                        }

                        String lastReadCid = chapterData.optString("last_read_chapter_id");
                        String lastCurrentChapterId = chapterData.optString("last_read_chapter_name");
                        String opStatus = chapterData.optString("operate_status");
                        long opTime = chapterData.optLong("operate_time");
                        // The deadline is scaled by 1000, e.g. 1500 becomes 1500000; a missing or
                        // zero value gives 0, which is replaced by -1.
                        long bookTempFreeEnd = chapterData.optLong("temp_free_deadline") * 1000L;
                        if (bookTempFreeEnd == 0L) {
                            bookTempFreeEnd = -1L;
                        }

                        // A missing chapter index gives 0, which is passed to buildChapterName.
                        long chapterId = chapterData.optLong("last_read_chapter_index");

                        String jsonStr = chapterData.optString("web_params", "");
                        // -1 stands for no chapter progress when the value cannot be parsed.
                        float chapterProgress = -1;
                        try {
                            chapterProgress = NovelUtility.parseFloatOrDefault(chapterData.optString("chapter_progress"));
                        } catch (Exception e) {
                            chapterProgress = -1;
                        }
                        String lastChapterIndex = BookInfoLoader.buildChapterName(chapterId);
                        // Keyed by gid, so a repeated gid keeps only the last row's deadline and
                        // book type.
                        tempFreeTimes.put(gid, bookTempFreeEnd);
                        String bookType = chapterData.optString("book_type");
                        bookTypes.put(gid, bookType);

                        String chapterCount = chapterData.optString("chapter_count");
                        String lastChapterIndex2 = chapterData.optString("last_chapter_index");
                        String status = chapterData.optString("status");

                        int publicStatus = chapterData.optInt("public_status", 1);
                        // Read and operate times are multiplied by 1000 before going into the
                        // entry, like the free deadline above.
                        item = new BookEntry(gid, author, title, createTime, bookTitle, contentType,
                                imgSrc, progressTime * 1000, newMark, cuid, opStatus,
                                opTime * 1000, lastReadCid, chapterProgress, lastChapterIndex, ApiClient.buildStatus(String.valueOf(publicStatus), status, chapterCount, lastChapterIndex2));
                        // When web_params is valid JSON, the chapter name and any read-chapter id
                        // are added to it, and the object becomes extraInfo. Invalid JSON falls back
                        // to the chapter name. Without web_params, hijack books get no extraInfo.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            try {
                                JSONObject dataJson = new JSONObject(jsonStr);
                                dataJson.put("hijack_current_chapter_title", lastCurrentChapterId);
                                if (!TextUtils.isEmpty(lastReadCid)) {
                                    dataJson.put("hijack_chapter_id", lastReadCid);
                                }
                                item.extraInfo = dataJson.toString();
                            } catch (Exception e) {
                                item.extraInfo = lastCurrentChapterId;
                            }
                        } else if (!"hijack".equals(bookType)) {
                            item.extraInfo = lastCurrentChapterId;
                        }
                        // For hijack books the last read chapter id also becomes the current
                        // chapter id, whether or not web_params was present.
                        if ("hijack".equals(bookType) && !TextUtils.isEmpty(lastReadCid)) {
                            item.currentCid = lastReadCid;
                        }
                    } catch (Exception e) {
                        // Any failure while building a row drops that row only; a warning is
                        // logged and the loop continues.
                        item = null;
                        Logger3.logWarn("NovelCloudSyncTask",
                                StringUtils3.newStringBuilder("parse get data error")
								.append(e.getMessage())
								.toString());
                    }
                }

                if (item != null) {
                    // Every kept entry records the request tag of the response it came from.
                    item.source = from;
                    items.add(item);
                }
            }
            // Saved once after the loop with all rows collected, including rows whose entry later
            // failed to build.
            BookDeleteRecorder.getInstance().saveTempFreeTimes(tempFreeTimes);
            AdStatistics.saveBookTypes(bookTypes);
            container.items = items;
            return container;
        }

        return null;
    }

}
