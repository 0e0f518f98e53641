package com.lanmelor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import org.json.JSONObject;

import java.util.HashMap;

import reader.controller.ReaderController;
import reader.sdk.open.api.PayState;
import novel.reader.data.model.BookInfo;

/**
 * What the reader asks of its host besides AdProvider: reading flow and time, menus and panels,
 * pirated books, speech, notifications and the reader's lifecycle. The host registers one
 * implementation with the reader manager (ConfigReader.readerCallback).
 */
public abstract class BaseReaderCallback implements AdProvider {
    public abstract void openDetailPage(BookInfo bookInfo);
    public abstract void init(Context context, Bundle bundle);
    public abstract String getThemeName();
    public abstract View createPanelView(boolean isPanelVisible);
    public abstract int getBackgroundColor();
    public abstract View.OnClickListener createClickListener(Context context, PayState actionHandler, BookInfo book, ResourceSpec resource);
    public abstract boolean needShowPay(Context context, BookInfo bookInfo);
    public abstract boolean handleReaderTail(String url);
    public abstract void onStatistics(String appId, String eb, String content, String error, String errorCode, String retry, HashMap<String, String> params);
    public abstract ReaderMenu getReaderMenu(BookInfo bookInfo);
    public abstract void startReadFlow(long flowInfo, boolean allowLogin, String flowType);
    public abstract JSONObject getReadFlowJson();
    public abstract boolean isFeatureEnabled(String cgi, String params);
    public abstract void sendCommand(String settings, BookDetail novel);
    public abstract String getRuntimeFlag(String key);
    public abstract void sendStatisticLog(String loggerId, long flags, String content);
    public abstract void onReadingStop();
    public abstract void onReadingPause();
    public abstract String buildPiratedId(String title, String author);
    public abstract boolean showAddToShelfGuide(Context context, BookInfo info, boolean init);
    public abstract void onOpenHome(Context context);

    @Override
    public void attach(Context context) {
        onOpenHome(context);
    }

    /** The main menu's introduction item opens the reader's book in the detail page, as the "more" menu's does (MoreMarkClickListener). */
    @Override
    public void onMenuClick(String bookId) {
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        if (reader != null && reader.currentBook != null) {
            openDetailPage(reader.currentBook.createBookInfo());
        }
    }
    public abstract boolean checkEmpty(String chapterText);
    public abstract boolean isFeatureEnabled();
    public abstract void pullCloudProgress(boolean autoBuy, BookInfo info);
    public abstract void onCloseReader(boolean hasError, boolean isFinish, String hostChapterId, BookInfo info);
    public abstract View createView(String type, String token);

    @Override
    public View getCachedView(String command, String key) {
        return createView(command, key);
    }

    public abstract void onAdViewAttached(String type, View view);
    public abstract void showRewardAdSuccessDialog(Context context);
    public abstract void onNoticeChanged(String type, String data);
    public abstract void onTypeSelected(String type);
    public abstract void onBookLoaded(BookInfo info);
    public abstract void forwardReaderAction(BookInfo bookInfo, HijackCallback callback);
    public abstract boolean shouldBlockChapter(int position, BookInfo bookInfo);
    public abstract void onDetach(Context context);
    public abstract void attachBookView(Context context, BookInfo bookInfo, LinearLayout layout);
    public abstract void onBookEntered(BookInfo bookInfo);
    public abstract void updateEnterDetailTime(BookInfo bookInfo);
    public abstract void refreshPlayNotification();
    public abstract View getPayPreviewView(Context context, ResourceSpec spec);
    public abstract boolean isFeatureDisabled();
    public abstract PayAdStatus getAdStatus();
    public abstract void onResume();
    public abstract long getBookId();
    public abstract boolean canDownload(BookInfo info);
    public abstract void sendErrorReport(BookInfo info, ResourceSpec spec);
    public abstract int handleBack();
    public abstract void onOpenLink(Context context, String url, JSONObject extra);
    public abstract void onReaderClose();
    public abstract void onViewAttached(String tag, View view);
    public abstract void openTtsRoles(int bundleType, TtsListener listener, boolean supportLock);
    public abstract String pollNextUrl();
    public abstract void launchTtsGuide(int state, TtsListener listener);
    public abstract BookInfo resolveBookEntry(BookInfo entry);
    public abstract ImageView createImageView(Context context);
    public abstract void submitEvent(Object cmd);
    public abstract boolean hasChapter(long id);
    public abstract boolean isTagged(String tag);
    public abstract int getChapterCount(int page);
    public abstract void setReadPosition(long chapterId);
    public abstract String lookupById(long id);
    public abstract void onAction(String command, String payload);
    public abstract void addReadTime(long duration, long timeout);
    public abstract void reportAdShow(String adKey);
    public abstract void endReadFlow(long readTime, boolean isUserLogout);
    public abstract void openShareMenu(Context context, String shareBookInfo);
    public abstract void openViewContent(String sourceName, String content, int action);
    public abstract void onViewStateChanged(View view, int state);
    public abstract void onPluginStateChanged(boolean enable, boolean refreshUI);
    public abstract void showToast(String tag, String content);
    public abstract String getBookKey();
    public abstract long getReaderStartTime();
    public abstract void refreshFooter();
    public abstract boolean isSupported();
    public abstract int getFontLevel();
    public abstract boolean isPopupShowing();
    public abstract void showNoNetTip(int needUpdate);
    public abstract boolean isRunning();
}
