package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import novel.sdk.reader.core.service.ServiceHolder;
import android.widget.TextView;

/**
 * The overlay views the page widget lays over a chapter it cannot draw (ZLAndroidWidget.refreshPageState):
 * a title, the content area, the loading view and their container, showing the retry, loading or
 * error page of the chapter on screen with the listener that answers a tap on it.
 */
public class ReaderRenderer {
    public TextView titleView;
    public View contentView;
    public View loadingView;
    public ViewGroup container;
    /** The loading page is on screen. */
    public boolean pageVisible;
    public EventSink2 eventSink = ServiceHolder.sInstance == null ? null : ServiceHolder.sInstance.eventSink;
    /** The chapter and page the overlay stands for, and the text range the error page reloads. */
    public int chapterIndex;
    public int pageIndex;
    public String chapterId;
    public int startOffset;
    public int endOffset;

    public void showRetry(int chapterIndex, int pageIndex, View.OnClickListener listener) {
        show(chapterIndex, pageIndex, listener);
        hideLoading();
    }

    public void showLoading(String title, int chapterIndex, int pageIndex, View.OnClickListener listener) {
        show(chapterIndex, pageIndex, listener);
        if (titleView != null) {
            if (title != null) {
                titleView.setText(title);
            }
            titleView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        pageVisible = true;
    }

    /** The page of the error page: a tap on its content runs the listener. */
    public void setupPage(int pageIndex, int chapterIndex, View.OnClickListener listener) {
        this.pageIndex = pageIndex;
        this.chapterIndex = chapterIndex;
        if (contentView != null) {
            contentView.setOnClickListener(listener);
        }
    }

    /** The chapter range the error page reloads when its container is tapped. */
    public void loadPage(int chapterIndex, String chapterId, int startOffset, int endOffset, View.OnClickListener listener) {
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        if (container != null) {
            container.setOnClickListener(listener);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void show(int chapterIndex, int pageIndex, View.OnClickListener listener) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        if (container != null) {
            container.setOnClickListener(listener);
            container.setVisibility(View.VISIBLE);
        }
    }
}
