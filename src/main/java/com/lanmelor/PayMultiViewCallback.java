/*
 * Each handler reads the book id, resource spec or buy info kept by its PayMultiView and passes
 * them to the shared NovelPayManager. onChapterLoading and onBuyTypeSelected pass this object,
 * wrapped in EventForwarder or PayResultListener, as the callback for the result. Those results
 * come back through onSuccess, which binds the buy info into the view, and onError, which hides
 * the loading view. onLoadChapterPrice works differently: it starts a ChapterPriceRequest and
 * attaches a NetworkErrorCallback that also wraps this object.
 */
package com.lanmelor;

import android.text.TextUtils;
import app.reader.chapter.BuyInfo;

import app.novel.batchbuy.ChapterSelectListener;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * Routes pay panel clicks to NovelPayManager. Each action takes the chapter id from the label's
 * "cid" and falls back to decoder.cid when that is empty.
 */
public class PayMultiViewCallback implements ChapterSelectListener {

    /**
     * The view whose state every handler reads and whose UI the result methods update.
     */
    public final PayMultiView payView;

    public PayMultiViewCallback(PayMultiView payMultiView) {
        this.payView = payMultiView;
    }

    @Override
    public void onChapterLoading() {
        // Like the other handlers, nothing is done when there is no resource spec.
        if (PayMultiView.getResourceSpec(payView) == null) {
            return;
        }
        String chapterId = NovelUtility.getJsonString(PayMultiView.getResourceSpec(payView).label, "cid");
        if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
            chapterId = PayMultiView.getResourceSpec(payView).decoder.cid;
        }
        // The 0 is passed as is. The EventForwarder wraps this object, so the result reaches
        // onSuccess or onError.
        NovelPayManager.getInstance().fetchBuyInfo(payView.getContext(), PayMultiView.getBookId(payView), chapterId, 0, new EventForwarder(this));
    }

    @Override
    public void onLoadChapterPrice() {
        // The view's buy info is read without a null check, so it must be set before this handler
        // runs.
        int i = PayMultiView.getBuyInfo(payView).needPayBeans;
        int neededBeans = payView.getNeedChargeBeans();
        // A positive charge count from the view overrides the buy info's count. Example:
        // needPayBeans 30 and getNeedChargeBeans 12 gives 12; with 0 it stays 30.
        if (neededBeans > 0) {
            i = neededBeans;
        }
        NovelBaseTask request = new ChapterPriceRequest(i);
        // The callback is assigned before start() so the request has it from the moment it begins.
        // It receives the same bean count.
        request.cache = new NetworkErrorCallback(this, i);
        request.start();
    }

    @Override
    public void onMultiBuy(int i) {
        String chapterId;
        // The select mode is set to "all" even when there is no resource spec and nothing else
        // happens.
        PayMultiView.setSelectMode(payView, "all");
        if (PayMultiView.getResourceSpec(payView) != null) {
            chapterId = NovelUtility.getJsonString(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.cid;
            }
            // The shared NovelPayManager is filled in before the dialog is shown, so the dialog
            // sees this purchase's values.
            NovelPayManager.getInstance().purchaseMode = 1;
            NovelPayManager taskManager = NovelPayManager.getInstance();
            ResourceSpec resourceSpec = PayMultiView.getResourceSpec(payView);
            long bookId = PayMultiView.getBookId(payView);
            taskManager.payInfo = resourceSpec;
            taskManager.buyType = "chapter";
            taskManager.bookId = bookId;
            // The selected position is stored with the other purchase values so the half-buy panel
            // opened next can read them from the manager.
            taskManager.position = i;
            // The panel is opened with false and the "multi_purchase" tag, after all the manager
            // fields above are set.
            PayMultiView.showHalfBuyPanel(payView, false, "multi_purchase");
        }
    }

    @Override
    public void onSingleBuy(int i) {
        String chapterId;
        // As in onMultiBuy, the mode changes before the null check on the resource spec.
        PayMultiView.setSelectMode(payView, "all");
        if (PayMultiView.getResourceSpec(payView) != null) {
            chapterId = NovelUtility.getJsonString(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.cid;
            }
            // The purchase is started directly, with the chosen position i and a trailing 0,
            // without opening the half-buy panel.
            NovelPayManager.getInstance().startBuy(payView.getContext(), PayMultiView.getBookId(payView), chapterId, PayMultiView.getResourceSpec(payView), i, 0);
        }
    }

    @Override
    public void onBuyTypeSelected(int i) {
        if (PayMultiView.getResourceSpec(payView) != null) {
            String chapterId = NovelUtility.getJsonString(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.cid;
            }
            // Here i is passed as the buy type; the answer comes back through a PayResultListener
            // that wraps this object.
            NovelPayManager.getInstance().requestBuyInfo(payView.getContext(), PayMultiView.getBookId(payView), chapterId, 0, i, new PayResultListener(this));
        }
    }


    /** The chapter's buy info arrived (EventForwarder, on the main thread): the view's rows are bound. */
    public void onSuccess(BuyInfo info) {
        // The bound buy info replaces what the view showed before for this chapter.
        PayMultiView.callBindBuyInfo(payView, info);
    }

    /** Loading the buy info failed: the loading view goes away. */
    public void onError(String message) {
        // The loading view may be null; in that case a failure changes nothing on screen.
        if (PayMultiView.getLoadingView(payView) != null) {
            PayMultiView.getLoadingView(payView).setVisibility(android.view.View.GONE);
        }
    }
}
