/*
 * Receives a novel id and writes it into the host reader activity's book and book info, then
 * refreshes the novel. Only applyNovelId changes state; onNovelIdChanged does nothing.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class NovelIdCallback implements HijackCallback {

    // *************************
    // 1. 类成员变量
    // *************************
    public final LiteReaderCallback host;

    // *************************
    // 2. 构造函数
    // *************************
    public NovelIdCallback(LiteReaderCallback host) {
        this.host = host;
    }

    // *************************
    // 3. 业务方法
    // *************************
    @Override
    public void onNovelIdChanged(String novelId) {
    }

    @Override
    public void applyNovelId(String novelId) {
        // A null or empty id is ignored, so the current book stays as it is.
        if (TextUtils.isEmpty(novelId)) {
            return;
        }
        host.activity.book.setNovelId(novelId);
        LiteReaderActivity.getBookInfo(host.activity).id = novelId;
        LiteReaderActivity.refreshNovel(host.activity);
    }
}
