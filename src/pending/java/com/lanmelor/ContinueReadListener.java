package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.config.ConfigReader;
import novel.reader.core.data.book.progress.ChapterInfo;

public class ContinueReadListener implements DialogInterface.OnClickListener {

    public final ChapterInfo chapterInfo;
    public final NovelFloatGuideActivity activity;

    public ContinueReadListener(NovelFloatGuideActivity activity, ChapterInfo chapterInfo) {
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
                Logger3.log(NovelFloatGuideActivity.TAG);
            }
            ConfigReader.getInstance(AppContext.getContext()).put("jump_chapter_for_lite", json.toString());
        } else {
            ConfigReader.getInstance(AppContext.getContext()).saveProgress(chapterInfo.bookId, chapterInfo.chapterProgress);
        }
        activity.finish();
    }
}
