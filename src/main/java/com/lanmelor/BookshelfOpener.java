/*
 * Handles an open request by first cancelling toasts and dismissing popups. Then, if
 * text-to-speech is playing, it shows a full-screen guide screen asking to stop it; otherwise it
 * launches the novel home screen on its bookshelf tab with source "reader".
 */
package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;


/**
 * 跳转到书架
 * */
public class BookshelfOpener implements OpenCallback {
    public final ToastHelper navigator;
    public final boolean fromGuide;
    public BookshelfOpener(ToastHelper navigator, boolean fromGuide) {
        this.navigator = navigator;
        this.fromGuide = fromGuide;
    }
    @Override
    public void onOpen() {
        ToastUtils3.cancelToasts();
        PopupHelper.dismissAll();
        // 如果正在朗读，提示停止朗读才能跳书架
        if (NovelTtsHelper.isSpeaking()) {
            Intent guideIntent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            guideIntent.putExtra("is_fullscreen", true);
            // Required because the activity is started from the application context, not an
            // Activity; without a new-task flag Android rejects the start.
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelRuntime.getAppContext().startActivity(guideIntent);
        } else {
            // 没在朗读，直接跳转书架
            NovelHomeActivity.launch(AppContext.getContext(), "reader", NovelHomeActivity.a.BOOKSHELF);
        }
    }
}
