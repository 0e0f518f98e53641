/*
 * Builds and parses the "syncshelf" request. The constructors turn books into TextBundle entries,
 * using text for the gid, subtitle for the chapter and hint for the read position. buildParams
 * sends one "data" JSON parameter. It holds underscore-joined gids plus a gid-to-[chapter,
 * timestamp] progress map, or delall when the list is null or empty. parseResponse reads preset
 * books from the request JSON and synced books from the response dataset into a ContentBean. The
 * task serves as its own cache parser.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfSyncTask extends NovelBaseTask<ContentBean> implements ResponseParser2 {
    public final List<TextBundle> bundles;
    public String fromAction;
    public boolean needPreset;

    public ShelfSyncTask(List<TextBundle> list, boolean needPreset, String from) {
        super("syncshelf", RequestType.SYNC_SHELF);
        // The list is kept by reference, so changes made to it before buildParams runs are sent.
        this.bundles = list;
        this.needPreset = needPreset;
        this.fromAction = from;
    }

    /**
     * Sends the shelf state of these books (gid, chapter, read position). A missing book is an entry
     * without text, left out of gids: a list of missing books sends empty gids, never delall.
     */
    public ShelfSyncTask(List<? extends AdSourceBase> books, String from, boolean needPreset) {
        this(new ArrayList<TextBundle>(), needPreset, from);
        for (AdSourceBase book : books) {
            TextBundle bundle = new TextBundle();
            if (book != null) {
                bundle.text = String.valueOf(book.groupId);
                // Only BookEntry carries a chapter id. Other sources send an empty chapter.
                bundle.subtitle = book instanceof BookEntry ? String.valueOf(((BookEntry) book).chapterId) : "";
                bundle.hint = book.readPosition;
            }
            bundles.add(bundle);
        }
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        // Capacity 1 because only the "data" parameter is ever added.
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        String dataStr = "";
        try {
            JSONObject dataJson = new JSONObject();
            // A null or empty list sends delall=1 instead of gids and progress.
            if (this.bundles != null && !this.bundles.isEmpty()) {
                JSONObject progressObj = new JSONObject();
                StringBuilder gids = new StringBuilder();
                for (TextBundle bundle : this.bundles) {
                    String gid = bundle.text;
                    // Entries with an empty gid are left out of both gids and progress.
                    if (!TextUtils.isEmpty(gid)) {
                        gids.append(gid);
                        gids.append('_');
                        JSONArray inner = new JSONArray();
                        inner.put(bundle.subtitle);
                        String addTimestamp = "0";
                        if (!TextUtils.isEmpty(bundle.hint)) {
                            // The timestamp is the text between the first ':' and the first '_'.
                            // Example: "r:1234_5" gives left 2 and right 6, so the timestamp is
                            // "1234". A missing ':' or '_', or a '_' before the ':', keeps "0".
                            int left = bundle.hint.indexOf(":") + 1;
                            int right = bundle.hint.indexOf("_");
                            if (left > 0 && right >= 0 && left <= right) {
                                addTimestamp = bundle.hint.substring(left, right);
                                try {
                                    // The parse result is discarded. It only checks the text:
                                    // anything that is not a valid int, including values beyond
                                    // int range, falls back to "0".
                                    Integer.parseInt(addTimestamp);
                                } catch (NumberFormatException ignored) {
                                    addTimestamp = "0";
                                }
                            }
                        }
                        inner.put(addTimestamp);
                        progressObj.put(gid, inner);
                    }
                }
                if (gids.length() > 0) {
                    // Drops the trailing separator: "12_34_" becomes "12_34". With no valid gid,
                    // gids stays empty.
                    gids.deleteCharAt(gids.length() - 1);
                }
                dataJson.put("gids", gids.toString());
                dataJson.put("progress", progressObj);
            } else {
                dataJson.put("delall", 1);
            }
            if (this.needPreset) {
                dataJson.put("need_preset", true);
            }
            if (!TextUtils.isEmpty(this.fromAction)) {
                dataJson.put("fromaction", this.fromAction);
            }
            dataStr = dataJson.toString();
        } catch (JSONException e) {
            // On a JSON error, dataStr stays empty and "data" is still sent, with an empty value.
            e.printStackTrace();
        }
        params.add(new NameValuePair2("data", dataStr));
        return params;
    }

    @Override
    public ResponseParser2<ContentBean> createCacheParser() {
        // Returning this makes cached responses go through the same parseResponse.
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams params, ServerResponse response) {
        if (params == null || response == null) {
            return null;
        }
        ContentBean bean = new ContentBean();
        List<BookEntry> preset = new ArrayList<>();
        // Presets are read from the request-side JSON at novel.syncshelf.preset. children is set
        // only when that array exists.
        JSONObject jsonData = params.json;
        if (jsonData != null) {
            JSONObject novel = jsonData.optJSONObject("novel");
            if (novel != null) {
                JSONObject temp = novel.optJSONObject("syncshelf");
                if (temp != null) {
                    JSONArray array = temp.optJSONArray("preset");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                preset.add(NovelAdUtils2.parseBookInfoSimple((JSONObject) array.get(i)));
                            } catch (Exception e) {
                                Logger3.logException(e);
                            }
                        }
                        bean.children = preset;
                    }
                }
            }
        }
        List<JSONObject> dataset = response.dataset;
        // Without a response dataset the method returns null, dropping any presets already parsed.
        if (dataset != null) {
            List<BookEntry> items = new ArrayList<>();
            for (JSONObject bookJson : dataset) {
                BookEntry item = NovelAdUtils2.parseBookInfoSimple(bookJson);
                // Books that fail to parse to null are skipped. Each kept book is tagged with the
                // request tag as its source.
                if (item != null) {
                    if (DEBUG) {
                        Log.d("NovelFollowTask", item.toString());
                    }
                    item.source = params.requestTag;
                    items.add(item);
                }
            }
            bean.items = items;
            return bean;
        }
        return null;
    }
}
