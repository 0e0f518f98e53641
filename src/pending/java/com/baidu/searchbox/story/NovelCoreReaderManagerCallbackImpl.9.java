package com.baidu.searchbox.story;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Context;
import android.text.TextUtils;
import com.lanmelor.AdDataModel;
import com.lanmelor.PopupHelper;
import com.lanmelor.FooterRefreshRunnable;
import com.lanmelor.ReaderCallbackHost;
import com.lanmelor.ReaderBottomView;
import com.lanmelor.AdProvider;
import com.lanmelor.ReaderStats;
import com.lanmelor.SpManager;
import com.lanmelor.NovelUtils2;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.NovelUtility;
import com.lanmelor.SaveBookRunnable;
import novel.reader.data.model.BookInfo;

public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements AdProvider {

    /**
     * Static, so the flag is shared by every instance and isRunning() reports it.
     */
    public static boolean isRunning = false;
    public BookInfo footerView = null;
    public Context appContext;
    public ReaderBottomView bottomView;


    @Override
    public void showToast(String tag, String content) {
        // Tags other than these three, including null, show no toast.
        if (TextUtils.equals(tag, "normal")) {
            ToastHelper.makeText(appContext, content).show(false);
        } else if (TextUtils.equals(tag, "highlight")) {
            ToastHelper.makeText(appContext, content).showHighlight();
        } else if (TextUtils.equals(tag, "bottom_normal")) {
            ToastHelper.makeText(appContext, content).showBottom();
        }
        
    }

    @Override
    public void setNightMode(boolean isNightMode) {
        SpManager.getInstance("NOVEL_SP_APP").putBoolean3("key_night_mode", isNightMode);
    }

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        // Keep only the application context, so this callback never holds the caller's Activity
        // alive; toasts are shown with it.
        appContext = context.getApplicationContext();
        bottomView = new ReaderBottomView();
    }

    @Override
    public String getBookKey() {
        return NovelUtility.buildBookKey();
    }

    @Override
    public long getReaderStartTime() {
        return ReaderStats.readerStartTime;
    }

    @Override
    public void refreshFooter() {
        // Read the field once so the null check and the calls below use the same object even if
        // footerView is reassigned meanwhile; with no footer, nothing is updated or posted.
        BookInfo footer = footerView;
        if (footer != null) {
            updateBookStatus(footer, 1);
            NovelUtils2.postToMainThread(new FooterRefreshRunnable(this));
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public int getFontLevel() {
        return NovelUtility.getFontLevel();
    }

    @Override
    public boolean isPopupShowing() {
        return PopupHelper.isShowing();
    }

    @Override
    public void showNoNetTip(int needUpdate) {
        String tip = getNoNetTip(needUpdate);
        // The tip is built on the calling thread; only the posted work runs on the main thread.
        NovelUtils2.postToMainThread(new SaveBookRunnable(this, tip));
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    public static class EmptyReaderCallback implements AdDataModel {

        public EmptyReaderCallback(ReaderCallbackHost host) {
        }
    }


}
