/*
 * Captures six strings at construction. When run, it builds a JSON event from them plus shared
 * reporter values, with five of them nested in an object stored as the ext string. It then passes
 * the translated payload to the analytics manager's onEvent if a manager exists.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderStartStatTask implements Runnable {
    public final String source;
    public final String duration;
    public final String gid;
    public final String cid;
    public final String animType;
    public final String pageType;

    public ReaderStartStatTask(String source, String duration, String gid, String cid, String animType, String pageType) {
        this.source = source;
        this.duration = duration;
        this.gid = gid;
        this.cid = cid;
        this.animType = animType;
        this.pageType = pageType;
    }

    @Override
    public void run() {
        JSONObject extra;
        // With org.json, putting a null value removes the key, so a null constructor argument is
        // simply absent from the payload.
        JSONObject content = new JSONObject();
        try {
            content.put("value", NovelStatsReporter.statValue);
            content.put("from", NovelStatsReporter.getFrom());
            content.put("page", "reader");
            content.put("source", this.source);
            extra = new JSONObject();
            extra.put("duration", this.duration);
            extra.put("gid", this.gid);
            extra.put("cid", this.cid);
            extra.put("anim_type", this.animType);
            extra.put("page_type", this.pageType);
            // Only the start_reader source gets the common fields added to ext; other sources send
            // just the five fields above.
            if (TextUtils.equals(this.source, "start_reader")) {
                ReaderStats.addCommonFields(extra);
            }
            content.put("ext", extra.toString());
            Logger3.logDebug("NovelPerformanceUbc", "readerStart ext = " + extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcAnalytics eventManager = CursorUtils.getEventManager();
        String trans = eventManager.translateValue(content.toString());
        // Translation happens before this check, so a missing manager drops the event after the
        // work is done.
        if (eventManager.getUbcManager() != null) {
            eventManager.getUbcManager().onEvent("580", trans);
        }
    }
}
