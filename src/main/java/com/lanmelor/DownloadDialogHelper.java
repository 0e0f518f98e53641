package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the offline download list of a book for the novel pages.
 */
public final class DownloadDialogHelper {

    private DownloadDialogHelper() {
    }

    public static void openDownloadPage(String gid, String cid) {
        Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(gid)) {
            return;
        }
        Intent intent = new Intent(context, NovelDownloadListActivity.class);
        intent.putExtra(NovelDownloadListActivity.KEY_BOOK_ID, gid);
        intent.putExtra(NovelDownloadListActivity.KEY_PAGE_SOURCE, TextUtils.isEmpty(cid) ? "page" : cid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMultiDownload(Context context, RequestInfo call) {
        JSONObject json = CursorUtils.parseParamJson(call);
        if (json != null) {
            openDownloadPage(json.optString("gid"), json.optString("cid"));
        }
    }

    /**
     * The "offlineInfo" answer: offline 1 when the book can be read offline.
     */
    public static JSONObject buildOfflineInfo(boolean offline) {
        JSONObject json = new JSONObject();
        try {
            json.put("offline", offline ? 1 : 0);
        } catch (JSONException ignored) {
            // an int always fits
        }
        return json;
    }
}
