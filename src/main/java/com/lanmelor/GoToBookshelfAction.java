/*
 * A toast-click action that takes the user from the reader to the bookshelf. It first cancels
 * toasts and dismisses reader popups; if speech is playing, it opens a full-screen guide instead.
 * Otherwise it launches the bookshelf tab of NovelHomeActivity, runs the reader's exit handler
 * when a holder exists, and sends one click stat whose form depends on addDbTemp.
 */
package com.lanmelor;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;


public class GoToBookshelfAction implements ToastClickAction {
    public final boolean addDbTemp;
    public final String pageSource;
    public final String tabName;
    public final String fromClick;
    public final String ext;
    public final String extLog;
    public GoToBookshelfAction(boolean addDbTemp, String pageSource, String tabName, String fromClick, String ext, String extLog) {
        this.addDbTemp = addDbTemp;
        this.pageSource = pageSource;
        this.tabName = tabName;
        this.fromClick = fromClick;
        this.ext = ext;
        this.extLog = extLog;
    }

    @Override
    public void run() {
        ToastUtils3.cancelToasts();
        ReaderPopups.dismissAll();
        // While the voice reads, only the stop-reading guide opens: no bookshelf launch, no exit
        // event and no stats.
        if (NovelTtsHelper.isSpeaking()) {
            Intent intent = new Intent(CursorUtils.getCurrentActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CursorUtils.getCurrentActivity().startActivity(intent);
        } else {
            NovelHomeActivity.launch(NovelRuntime.getAppContext(), "reader", NovelHomeActivity.a.BOOKSHELF);
            ActionMap holder = ReaderHolder.instance;
            if (holder != null) {
                // beforeExit runs before the exit handler, and only when a holder exists.
                ReaderLifecycle.beforeExit();
                Object[] args = new Object[0];
                // A missing "exit" action is skipped.
                ActionHandler handler = holder.actions.get("exit");
                if (handler != null) {
                    handler.run(args);
                }
            }
            // addDbTemp picks the stat: the fixed addedtoshelf/goshelf event, or a list stat built
            // from the constructor's page, tab and ext fields.
            if (addDbTemp) {
                CursorUtils.sendGidStat("novel", "click", "addedtoshelf", "goshelf", null);
            } else {
                CursorUtils.sendListStat(pageSource, "click", tabName, "toast_gotoshelf", fromClick, ext, extLog);
            }
        }
    }
}
