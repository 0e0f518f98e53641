/*
 * Handles reader menu clicks for a book and returns whether the click was acted on. Type 4 opens
 * the offline download list after click throttling, a network check and a check that no other book
 * is downloading. Type 5 logs in for a book whose free flag is "0", and type 9 starts voice
 * playback or shows the forbidden dialog. Type -1 returns true only on a rapid repeat, and any
 * other type returns false.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.reader.data.model.BookInfo;
import app.log.ReaderMenuManager;

public class OfflineDownloadClickHandler implements AdListener4 {
    public final ReaderMenuManager host;

    public OfflineDownloadClickHandler(ReaderMenuManager readerMenuManager) {
        this.host = readerMenuManager;
    }

    public boolean handleClick(int itemType, Context context, BookInfo bookInfo) {
        if (itemType != -1) {
            if (itemType == 4) {
                // Two gates run in turn: the StatsReporter throttle, then a local 500 ms gap
                // against lastClickedAt. With the last click at 1000 and now at 1300, the gap is
                // 300, so the click is dropped and lastClickedAt stays 1000. A negative gap, from
                // a clock moved back, passes.
                if (StatsReporter.isThrottled(500L)) {
                    return false;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long sinceLastClick = currentTimeMillis - StatsReporter.lastClickedAt;
                if (sinceLastClick > 0 && sinceLastClick < 500) {
                    return false;
                }
                // The time is recorded before the network check, so a click that then fails for
                // lack of network still starts a new 500 ms window.
                StatsReporter.lastClickedAt = currentTimeMillis;
                if (!CursorUtils.isNetworkConnected(ReaderMenuManager.appContext)) {
                    NovelUtils.showToast(ReaderMenuManager.appContext.getResources().getString(com.example.novelaarmerge.R.string.novel_net_error));
                    return false;
                } else if (TextUtils.isEmpty(NovelDownloadDataManager.currentBookId) || TextUtils.isEmpty(bookInfo.bookId) || NovelDownloadDataManager.currentBookId.equalsIgnoreCase(bookInfo.bookId)) {
                    Logger3.logDebugDefault(StringUtils3.buildMessage("xyl offline click = ").append(System.currentTimeMillis()).toString());
                    NovelDownloadListActivity.loginAndOpen(context, bookInfo.bookId, "reader_setting");
                    return true;
                } else {
                    NovelUtils.showToast(ReaderMenuManager.appContext.getResources().getString(com.example.novelaarmerge.R.string.novel_downloading_toast_string));
                    return false;
                }
            } else if (itemType == 5) {
                // Any other free flag falls through to the final false.
                if (TextUtils.equals(bookInfo.freeFlag, "0")) {
                    ReaderMenuManager.login(this.host, context, bookInfo);
                    return true;
                }
            } else if (itemType == 9) {
                // Playback already running skips the permission lookup, and a missing permission
                // record counts as allowed.
                if (PlayerState.getInstance().isPlayingState()) {
                    VoiceEvents.playBook(bookInfo, true);
                    return true;
                }
                TtsPermission ttsPermission = NovelUtils.getBookData(bookInfo.bookId);
                if (ttsPermission == null || !ttsPermission.isTtsForbidden()) {
                    VoiceEvents.playBook(bookInfo, true);
                    return true;
                }
                VoiceEvents.showTtsForbidDialogForId(bookInfo.bookId, null);
                return true;
            }
        } else if (StatsReporter.isRapidRepeat()) {
            return true;
        }
        return false;
    }
}
