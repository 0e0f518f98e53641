package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/**
 * Forwards hijack events to the reader activity.
 */
public class LiteReaderCallback implements HijackCallback {
    public final LiteReaderActivity activity;
    public final AdController loader;

    public LiteReaderCallback(LiteReaderActivity activity, AdController loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onHijackStart(String novelId) {
        // The novelId argument is ignored here; the answer arrives through NovelIdCallback.
        loader.onDragPosition(LiteReaderActivity.getHijackInfo(activity), new NovelIdCallback(this));
    }

    @Override
    public void onHijackResult(String novelId) {
        // Null or empty IDs are dropped. Otherwise the ID is stored in both places before the two
        // follow-up calls run.
        if (!TextUtils.isEmpty(novelId)) {
            LiteReaderActivity.getNovelHolder(activity).setNovelId(novelId);
            LiteReaderActivity.getHijackInfo(activity).novelId = novelId;
            LiteReaderActivity.refreshNovel(activity);
            LiteReaderActivity.refreshShelfViews(activity);
        }
    }
}
