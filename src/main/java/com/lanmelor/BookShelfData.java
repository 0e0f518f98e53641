package com.lanmelor;

import android.text.TextUtils;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Result of the shelf's welfare request (WelfareTask): stores the sign-in link and shows it in the
 * shelf header; with showToast, the notice is also shown as a toast.
 */
public class BookShelfData implements AdSource, ResultCallback<String> {
    public final NovelBookShelfTab tab;
    public final boolean showToast;

    public BookShelfData(NovelBookShelfTab tab, boolean showToast) {
        this.tab = tab;
        this.showToast = showToast;
    }

    @Override
    public void onResult(final String link) {
        NovelUtility.saveSignInLink(link);
        BookDeleteRecorder.getInstance().mResultConfig = null;
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                tab.updateListHeader(true);
                BookItem2 config = BookDeleteRecorder.getInstance().loadConfig(tab.getContext());
                if (showToast && config != null && config.label != null && !TextUtils.isEmpty(config.label.text)) {
                    ToastHelper.makeText(tab.getContext(), config.label.text).show(false);
                }
            }
        });
    }
}
