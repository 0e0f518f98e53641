/*
 * Asks the server for a book's cloud reading progress and turns the reply into a
 * CloudReadProgress. run stamps the send time before the base task runs, parseResponse later
 * compares the current time against that stamp, and the request object also acts as its own cache
 * parser.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProgressCloudPullRequest extends NovelBaseTask<novel.reader.sdk.cloud.progress.data.CloudReadProgress> implements ResponseParser2 {
    public novel.reader.data.model.BookInfo bookInfo;
    /**
     * Written only in run and read in parseResponse. It stays 0 if run was never called, so every
     * response is rejected.
     */
    public long lastRequestTime;

    public ProgressCloudPullRequest(novel.reader.data.model.BookInfo bookInfo) {
        super("progresscloudpull", RequestType.POST);
        this.bookInfo = bookInfo;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> nameValuePairs = new ArrayList<>();
        // The data parameter is always sent, as an empty string when bookInfo is null or JSON
        // building throws.
        String data = "";
        if (bookInfo != null) {
            try {
                JSONObject dataObj = new JSONObject();
                dataObj.put("gid", bookInfo.gid);
                // buildBookKey is called twice, once for the check and once for the value, and
                // trace_log is left out when the key is empty.
                if (!TextUtils.isEmpty(NovelUtility.buildBookKey())) {
                    dataObj.put("trace_log", NovelUtility.buildBookKey());
                }
                data = dataObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        nameValuePairs.add(new NameValuePair2<>("data", data));
        return nameValuePairs;
    }

    @Override
    public ResponseParser2 createCacheParser() {
        // Cached and live responses go through the same parseResponse.
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams response, ServerResponse jsonResObj) {
        novel.reader.sdk.cloud.progress.data.CloudReadProgress bVar = null;
        // 仅接受请求发出后 5 秒内返回的结果
        if (response != null && response.json != null && System.currentTimeMillis() - lastRequestTime <= 5000) {
            try {
                JSONObject novelJsonObject = response.json.optJSONObject("novel");
                bVar = parseProgressResponse(novelJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bVar;
    }

    public final novel.reader.sdk.cloud.progress.data.CloudReadProgress parseProgressResponse(JSONObject novelJsonObject) {
        if (novelJsonObject == null) return null;
        // Progress sits two levels deep, under novel then progresscloudpull. If either level is
        // missing, the result is null.
        JSONObject jsonData = novelJsonObject.optJSONObject("progresscloudpull");
        if (jsonData == null) return null;

        novel.reader.sdk.cloud.progress.data.CloudReadProgress bVar = new novel.reader.sdk.cloud.progress.data.CloudReadProgress();
        bVar.gid = jsonData.optString("gid");
        // Missing keys fall back to org.json defaults: NaN for chapterProgress, "" for the
        // strings, 0 for the time and index.
        bVar.chapterProgress = (float) jsonData.optDouble("chapterProgress");
        bVar.lastReadChapterName = jsonData.optString("lastReadChapterName");
        bVar.lastReadTime = jsonData.optLong("lastReadTime");
        bVar.lastReadChapterId = jsonData.optString("lastReadChapterId");
        bVar.lastReadChapterIndex = jsonData.optInt("lastReadChapterIndex");
        return bVar;
    }

    @Override
    public void run() {
        // The stamp must be set before super.run so the reply's age is measured from the send.
        lastRequestTime = System.currentTimeMillis();
        super.run();
    }
}
