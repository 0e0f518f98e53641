/*
 * Lets a lite reader activity take part in a hijack flow through its loader. Starting asks the
 * loader to act on the activity's current book info and passes a callback tied to this object. A
 * returned id is written into both the book and its info before the novel and shelf views are
 * redrawn.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class LiteReaderCallback implements HijackCallback {
    public final LiteReaderActivity activity;
    public final BaseReaderCallback loader;

    public LiteReaderCallback(LiteReaderActivity activity, BaseReaderCallback loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onHijackStart(String novelId) {
        loader.forwardReaderAction(LiteReaderActivity.getBookInfo(activity), new NovelIdCallback(this));
    }

    @Override
    public void onHijackResult(String novelId) {
        // A null or empty id leaves the book unchanged and skips both refreshes.
        if (!TextUtils.isEmpty(novelId)) {
            activity.book.setNovelId(novelId);
            LiteReaderActivity.getBookInfo(activity).id = novelId;
            LiteReaderActivity.refreshNovel(activity);
            LiteReaderActivity.refreshShelfViews(activity);
        }
    }
}
