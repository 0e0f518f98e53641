/*
 * Collects statistics parameters for a book and opens a fixed, percent-encoded toast URL in the
 * reader with those parameters appended. The chapter id falls back in turn to fallbackCid and then
 * to the activity's chapter. The value entry comes from the saved read-state JSON when it can be
 * read.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import novel.reader.data.model.BookInfo;

public class ShelfToastRunnable implements Runnable {

    public final BookInfo info;
    public final NovelPiratedDialogActivity activity;

    public ShelfToastRunnable(NovelPiratedDialogActivity activity, BookInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        Map<String, String> ubc = new HashMap<>();
        ubc.put("source", "toast_gotoshelf");
        ubc.put("page", "reader_close_popup");
        ubc.put("ubcId", "1053");
        ubc.put("gid", this.info.gid);

        String cid = this.info.cid;
        // Order is cid, then fallbackCid, then the activity's chapter id. The last one is stored
        // even if it is empty.
        if (TextUtils.isEmpty(cid)) {
            cid = this.info.fallbackCid;
            if (TextUtils.isEmpty(cid)) {
                cid = NovelPiratedDialogActivity.getChapterId(this.activity);
            }
        }
        ubc.put("cid", cid);
        ubc.put("from", this.info.hijacked ? "novel_hijack" : "novel_encode");

        // Any failure reading or parsing the state is logged and only leaves out "value", and the
        // URL is still opened. A missing fromaction key makes optString return an empty string.
        try {
            String stateJson = NovelStatsUtil.getReadStateJson(this.info.gid);
            JSONObject jsonObject = new JSONObject(stateJson);
            String fromaction = jsonObject.optString("fromaction");
            ubc.put("value", fromaction);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.logError("" + e);
        }
        // This string is already percent-encoded, and appendUbcParams adds the map's entries to
        // it.
        String url = "baiduboxapp://novel/showNovelToast?param=%7b%22title%22%3a%22%e5%b7%b2%e6%88%90%e5%8a%9f%e5%8a%a0%e5%85%a5%e4%b9%a6%e6%9e%b6%22%2c%22button%22%3a%22%e6%9f%a5%e7%9c%8b%22%2c%22scheme%22%3a%22baiduboxapp%3a%2f%2fappTab%2fselect%3fitem%3dhome%26upgrade%3d0%26params%3d%257B%2522channel%2522%253A%252232%2522%252C%2522ceiling%2522%253A%25221%2522%252C%2522tab_info%2522%253A%257B%2522id%2522%253A%252232%2522%252C%2522name%2522%253A%2522%25E5%25B0%258F%25E8%25AF%25B4%2522%252C%2522canDelete%2522%253A%25221%2522%252C%2522canDegrade%2522%253A%25221%2522%252C%2522canTTS%2522%253A%25220%2522%252C%2522rnInfo%2522%253A%257B%2522bundleId%2522%253A%2522box.rnplugin.feedhn%2522%252C%2522moduleName%2522%253A%2522Novel%2522%257D%257D%252C%2522tab_extend_info%2522%253A%2522%257B%255C%2522fromaction%255C%2522%253A%255C%2522novel_reader%255C%2522%257D%2522%257D%26next%3dbaiduboxapp%253a%252f%252fnovel%252fopenNovelTab%253fparam%253d%25257b%252522fromaction%252522%25253a%252522novel_reader%252522%25252c%252522tab%252522%25253a1000%25257d%22%2c%22ubcParams%22%3a%7b%22source%22%3a%22goshelf%22%2c%22page%22%3a%22toast%22%2c%22from%22%3a%22novel%22%2c%22ubcId%22%3a%22753%22%7d%7d";

        AdNavigator.openUrlInReader(CursorUtils.appendUbcParams(url, ubc));
    }
}
