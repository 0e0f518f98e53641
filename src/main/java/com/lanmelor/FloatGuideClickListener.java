/*
 * Click handler for the floating guide screen. It reports a negative result (false) to
 * NovelFloatGuideManager, together with the activity, book info and replaceExisting flag captured
 * at construction.
 */
package com.lanmelor;

import android.view.View;

import app.novel.book.NovelBookInfo;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FloatGuideClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final NovelBookInfo dialogInfo;
    public final boolean replaceExisting;

    public FloatGuideClickListener(NovelFloatGuideActivity activity, NovelBookInfo dialogInfo, boolean replaceExisting) {
        this.activity = activity;
        this.dialogInfo = dialogInfo;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void onClick(View v) {
        NovelFloatGuideManager.getInstance().onGuideResult(activity, false, dialogInfo, replaceExisting);
    }
}
