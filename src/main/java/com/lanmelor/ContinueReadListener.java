/*
 * Handles a dialog click that resumes reading from a cloud progress record. In lite mode it packs
 * chapter id, index and progress into JSON and sends it as a jump_chapter_for_lite event.
 * Otherwise it saves the progress against the record's gid. Either way the activity is finished
 * afterwards.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;
import novel.reader.sdk.cloud.progress.data.CloudReadProgress;

public class ContinueReadListener implements DialogInterface.OnClickListener {

    public final CloudReadProgress chapterInfo;
    public final NovelFloatGuideActivity activity;

    public ContinueReadListener(NovelFloatGuideActivity activity, CloudReadProgress chapterInfo) {
        this.activity = activity;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (NovelFloatGuideActivity.isLiteMode(activity)) {
            JSONObject json = new JSONObject();
            try {
                json.put("lastReadChapterId", chapterInfo.lastReadChapterId);
                json.put("lastReadChapterIndex", chapterInfo.lastReadChapterIndex);
                json.put("chapterProgress", chapterInfo.chapterProgress);
            } catch (JSONException e) {
                Logger3.logStackTrace(NovelFloatGuideActivity.TAG);
            }
            ConfigReader.getInstance(AppContext.getContext()).sendEvent("jump_chapter_for_lite", json.toString());
        } else {
            ConfigReader.getInstance(AppContext.getContext()).saveProgress(chapterInfo.gid, chapterInfo.chapterProgress);
        }
        // Runs after both branches, so the event or save is issued before the activity closes.
        activity.finish();
    }
}
