/*
 * Handles a click on the reader's shelf button: a book already on the shelf leads toward the shelf
 * page, otherwise BookRepository adds it, and each branch sends its own click statistic. The shelf
 * route opens a guide activity while speech is playing; otherwise gotoBookShelf launches the shelf
 * page, calls ReaderLifecycle.beforeExit and runs the held reader's "exit" action if it is
 * enabled.
 */
package com.lanmelor;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import novel.reader.data.model.BookInfo;

public class BookShelfAddListener implements NovelAddToBookShelfView.a {
    @Override
    public void onShelfClick(boolean isShelf, BookInfo info){
        // The return keeps a shelved book from being added again and from also sending "addshelf".
        if (isShelf){
            showNovelFloatGuideActivity();
            sendBookShelfMonitor("goshelf");
            return;
        }
        BookRepository.getInstance().addToShelf(info);
        sendBookShelfMonitor("addshelf");
    }

    /**
     * 跳转小说首页书架页
     */
    private void gotoBookShelf() {
        NovelHomeActivity.launch(AppContext.getAppContext(), "reader", NovelHomeActivity.a.BOOKSHELF);
        // If there is no open reader, only the shelf page is opened.
        ActionMap bridge = ReaderHolder.instance;
        if (bridge != null) {
            ReaderLifecycle.beforeExit();
            Object[] args = new Object[0];
            // 执行已注册且可用的 "exit" 动作
            ActionHandler action = bridge.actions.get("exit");
            if (action != null && action.isEnabled()) {
                action.run(args);
            }
        }
    }

    /**
     * 发送统计
     */
    private void sendBookShelfMonitor(String source) {
        CursorUtils.sendGidStat("novel", "click",
                "reader_setting", source, null);
    }

    /**
     * 显示指南跳转小说阅读器过渡页
     */
    private void showNovelFloatGuideActivity() {
        // While the voice reads, the stop-reading guide shows instead of opening the shelf directly.
        if (NovelTtsHelper.isSpeaking()) {
            Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);

            // Without FLAG_ACTIVITY_NEW_TASK, Android refuses to start an activity from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            NovelRuntime.getAppContext().startActivity(intent);
        } else {
            gotoBookShelf();
        }
    }
}
