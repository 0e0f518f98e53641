/*
 * Opens a shelf book whose chapters come from a web source, using fields stored in the book's
 * extra JSON. A different book already open in the reader is first torn down through the bridge
 * and a finish event. Then the book and its catalog item are built, set as the current book, and
 * the reader is launched. sourceParam holds the query fragment chosen by setSource.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public abstract class ShelfHijackHelper {
    public static String sourceParam;
    public static String logTag = "NovelPiratedUtility";

    /**
     * Returns "" for a null entry, an empty key, empty or malformed extra JSON, or a missing key.
     * Parse errors are logged under logTag.
     */
    public static String getExtraValue(BookEntry entry, String key) {
        if (entry == null || TextUtils.isEmpty(key)) return "";
        String extraInfo = entry.extraJson;
        if (TextUtils.isEmpty(extraInfo)) return "";

        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            return jsonObject.optString(key, "");

        } catch (JSONException e) {
            Logger3.logStackTrace(logTag);
        }
        return "";
    }

    public static void setSource(int source) {
        // Codes other than 0 and 1 leave sourceParam unchanged, so it stays null until a valid
        // code is set.
        switch (source) {
            case 0:
                sourceParam = "&source=shelf";
                break;
            case 1:
                sourceParam = "&source=hijack";
                break;
        }
    }

    public static void startHijackBookFromShelf(long gid, String name, String author, String coverUrl, String extraJson) {
        // Both author and extraJson are required; otherwise only an error is logged and nothing
        // opens.
        if (TextUtils.isEmpty(author) || TextUtils.isEmpty(extraJson)) {
            Logger3.logError("startHijackBookFromShelf execute error");
            return;
        }

        ReaderDataRepository reaDataManager = ReaderDataManager.instance;
        BookInfo book = reaDataManager.currentBook;
        // The session is reset only when a current book with a non-empty id differs from gid. An
        // open id "42" with gid 42 keeps it, while gid 7 resets it.
        if (!(book == null || TextUtils.isEmpty(book.bookId) || TextUtils.equals(book.bookId, String.valueOf(gid)))) {
            BridgeHost.getInstance().reset();
            BridgeHost.getInstance().setCallback(null);
            ConfigReader.getInstance(AppContext.getContext()).sendEvent("finish_bdreader", null);
        }

        NovelJsBridge.lastAccessTime = 0L;
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            String chapterId = jsonObject.optString("hijack_chapter_id", "");
            String currentChapterName = jsonObject.optString("hijack_current_chapter_title", "");
            NovelStatsReporter.reportSource("shelf");

            JSONObject gson = new JSONObject();
            JSONObject sGson = new JSONObject();
            sGson.put("page", NovelStatsReporter.currentPage());
            gson.put("slog", sGson);

            // Built with gid as its text id, plus the chapter id, website url and jsparam read
            // from extraJson; absent keys become empty strings.
            BookInfo bookInfo = new BookInfo(
                gid + "",    //bookId
                name,        //Name
                2,
                "1",
                chapterId,
                -1,
                null,
                coverUrl,    //coverUrl
                author,      //author
                "",
                jsonObject.optString("hijack_website_url", ""),          //bookUrl
                "",
                jsonObject.optString("hijack_jsparam", ""),            //jsParam
                gson.toString()
            );
            // The catalog item uses the chapter id as its url, source and cid.
            CatalogItem catalogItem = new CatalogItem();
            catalogItem.setFree("1");
            catalogItem.setUrl(chapterId);
            catalogItem.setTitle(currentChapterName);
            catalogItem.setSource(chapterId);
            catalogItem.setCid(chapterId);
            catalogItem.setDescription("");
            catalogItem.setExtraInfo("");
            catalogItem.setCacheKey("");
                        catalogItem.setFileName("");
            reaDataManager.buildPiratedCatalog(NovelUtility.parseLongOrDefault(bookInfo.bookId), bookInfo, catalogItem);
            setSource(0);
            reaDataManager.currentBook = bookInfo;
            bookInfo.chapterName = NovelUtility.getChapterNameFromKey(gid);
            // The reader callbacks are registered as for the shelf's other books (NovelShelfManager.openBookReader).
            NovelUtility.initReaderCallbacks();
            ReaderSession.getInstance().openReader(AppContext.getContext(), bookInfo, false);

        } catch (JSONException e) {
            // Malformed extraJson ends here after the reset steps above have already run, so no
            // reader is opened.
            Logger3.logStackTrace(logTag);
        }
    }
}
