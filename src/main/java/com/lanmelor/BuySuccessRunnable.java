/*
 * Runs after a purchase succeeds. It hides the loading view and closes whichever pay panels are
 * present. If the voice popup is showing, it dismisses the popup, resumes listening, stores the
 * flag for the book and schedules a reader refresh. Whether or not the popup was showing, it
 * always sets result -1 on the reader config and sends the refresh event.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.example.novelaarmerge.R;

import app.novel.batchbuy.PayPreviewPanel;

import novel.sdk.core.config.ConfigReader;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class BuySuccessRunnable implements Runnable {

    public final PaySingleView view;

    public BuySuccessRunnable(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (PaySingleView.getLoadingView(view) != null) {
            PaySingleView.getLoadingView(view).setVisibility(View.GONE);
        }
        // The recharge panel the buy went through (the chapter's, or the batch's) leaves too.
        PayMultiView multi = view.getRootView().findViewById(R.id.tts_pay_psv_multi);
        // Either entry may be null, for example when there is no chapter dialog, no multi view in
        // the root, or no panel on that view; null entries are skipped.
        for (PayPreviewPanel panel : new PayPreviewPanel[] {PaySingleView.getPayDialog(view), multi == null ? null : PayMultiView.getPayPanel(multi)}) {
            if (panel != null) {
                panel.closePanel();
            }
        }
        long bookId = PaySingleView.getBookId(view);
        Popup entity = VoiceEvents.currentEntity;
        // Only the listening flow, with its popup on screen, gets the toast, the voice refresh and
        // the chapter dispatch.
        if (entity != null && entity.isShowing()) {
            VoiceEvents.currentEntity.dismiss();
            ToastHelper.makeText(AppContext.getAppContext(), "购买完成，继续听书").show();
            ReaderVoiceManager.getInstance().postRefresh();
            if (bookId > 0) {
                // Stores "1" or "0" according to the flag, and only for positive book ids, so an
                // id of 0 skips the database write.
                String localPath = AdStatistics.isFlagEnabled() ? "1" : "0";
                BookDatabase.getInstance().updateLocalPath(bookId, localPath);
            }
            NovelUtility.addAccountGuide(AppContext.getAppContext(), String.valueOf(bookId));
            CursorUtils.postDelayedOnMain(new ReaderRefreshTask(), 1000L);
            // Dispatches code 3 with the chapter index from the pay callback, so the view's pay
            // callback must be set by this point.
            ConfigReader.getInstance(view.getContext()).dispatch(3, PaySingleView.getPayCallback(view).chapterIndex);
        }
        // Runs even when no popup was showing, so the reader refreshes after any purchase.
        ConfigReader.getInstance(view.getContext()).setResult(-1);
        ConfigReader.getInstance(view.getContext()).sendEvent("buy_success_to_refresh_reader", "");
    }
}
