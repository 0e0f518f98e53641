package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;
import com.lanmelor.NovelUtility;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the novel pages' script asks of the app: open a book in the reader, open another novel
 * page, and read the local state of a book.
 */
public class NovelInterfaceProxySubject {
    public final Context context;

    public NovelInterfaceProxySubject(Context context) {
        this.context = context;
    }

    /**
     * The JSON is the book as the page knows it (gid, name, cid, ...); false without a gid.
     */
    public boolean openReader(String json) {
        if (context == null || TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(new JSONObject(json).optString("gid"))) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("param", json);
        NovelUtility.openBookFromParams(context, params, false);
        return true;
    }

    /**
     * The JSON names the page: url, method, args, title, needParams and pagetype (0 list,
     * 1 detail, 3 special); false when it names none of them.
     */
    public boolean openSubPage(String json) {
        if (context == null || TextUtils.isEmpty(json)) {
            return false;
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            return false;
        }
        Intent intent = NovelUtility.buildIntentFromParams(context, params);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * The local state of the book {"gid"}: whether it is on the shelf and where it was last read.
     */
    public String readInfo(String json) {
        JSONObject result = new JSONObject();
        try {
            String gid = TextUtils.isEmpty(json) ? "" : new JSONObject(json).optString("gid");
            result.put("gid", gid);
            BookEntry book = TextUtils.isEmpty(gid) ? null
                    : BookDatabase.getInstance().queryDownloadInfo(NovelUtility.parseLongOrDefault(gid));
            result.put("inshelf", book != null && book.bookType == 1 ? 1 : 0);
            if (book != null) {
                result.put("cid", book.currentCid == null ? "" : book.currentCid);
                result.put("progress", book.readProgress);
                result.put("lastreadtime", book.lastReadTime);
            }
        } catch (JSONException ignored) {
            // a malformed request answers with what is known so far
        }
        return result.toString();
    }
}
