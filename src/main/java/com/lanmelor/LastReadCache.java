package com.lanmelor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The last book read (the shelf's most recent one) as JSON for the novel web pages. */
public class LastReadCache {
    public static volatile JSONObject lastReadBook;
    public static volatile boolean loading;
    public static volatile boolean expired;

    /** The most recently read book, or null when none is stored. */
    public static JSONObject loadLastReadBook(Context context) {
        loading = true;
        ArrayList<BookEntry> books = BookDatabase.getInstance().queryRecentBooks(1);
        BookEntry book = books == null || books.isEmpty() ? null : books.get(0);
        if (book == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("gid", book.groupId);
            json.put("name", book.novelName);
            json.put("author", book.author);
            json.put("url", book.url);
            json.put("progress", book.progress);
            json.put("cid", book.currentCid);
            json.put("chapter_name", book.currentChapterName);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
