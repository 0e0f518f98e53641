package com.lanmelor;

import android.text.TextUtils;

import app.novel.batchbuy.ChapterSelectListener;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * Routes pay panel clicks to PayTaskManager. Each action takes the chapter id from the label's
 * "cid" and falls back to decoder.key when that is empty.
 */
public class PayMultiViewCallback implements ChapterSelectListener {

    public final PayMultiView payView;

    public PayMultiViewCallback(PayMultiView payMultiView) {
        this.payView = payMultiView;
    }

    @Override
    public void onChapterLoading() {
        // Unlike the other handlers, this one does not check the resource spec for null first.
        String chapterId = NovelUtility.getStringField(PayMultiView.getResourceSpec(payView).label, "cid");
        if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
            chapterId = PayMultiView.getResourceSpec(payView).decoder.key;
        }
        PayTaskManager.getInstance().buy(payView.getContext(), PayMultiView.getBookId(payView), chapterId, 0, new EventForwarder(this));
    }

    @Override
    public void onLoadChapterPrice() {
        // The default bean count is used unless the view reports a positive need. For example,
        // defaultBeans 100 with a need of 30 charges 30, and a need of 0 charges 100.
        int i = PayMultiView.getPayConfig(payView).defaultBeans;
        int neededBeans = payView.getNeedChargeBeans();
        if (neededBeans > 0) {
            i = neededBeans;
        }
        NovelBaseTask request = new ChapterPriceRequest(i);
        request.cache = new NetworkErrorCallback(this, i);
        request.start();
    }

    @Override
    public void onMultiBuy(int i) {
        String chapterId;
        // The select mode is set even when there is no resource spec and nothing else happens.
        PayMultiView.setSelectMode(payView, "all");
        if (PayMultiView.getResourceSpec(payView) != null) {
            chapterId = NovelUtility.getStringField(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.key;
            }
            // The shared PayTaskManager is filled in before the dialog is shown, so the dialog
            // sees this purchase's values.
            PayTaskManager.getInstance().mode = 1;
            PayTaskManager taskManager = PayTaskManager.getInstance();
            ResourceSpec resourceSpec = PayMultiView.getResourceSpec(payView);
            long bookId = PayMultiView.getBookId(payView);
            taskManager.resourceSpec = resourceSpec;
            taskManager.payType = "chapter";
            taskManager.bookId = bookId;
            taskManager.chapterCount = i;
            PayMultiView.showBuyDialog(payView, false, "multi_purchase");
        }
    }

    @Override
    public void onSingleBuy(int i) {
        String chapterId;
        PayMultiView.setSelectMode(payView, "all");
        if (PayMultiView.getResourceSpec(payView) != null) {
            chapterId = NovelUtility.getStringField(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.key;
            }
            PayTaskManager.getInstance().purchase(payView.getContext(), PayMultiView.getBookId(payView), chapterId, PayMultiView.getResourceSpec(payView), i, 0);
        }
    }

    @Override
    public void onBuyTypeSelected(int i) {
        if (PayMultiView.getResourceSpec(payView) != null) {
            String chapterId = NovelUtility.getStringField(PayMultiView.getResourceSpec(payView).label, "cid");
            if (TextUtils.isEmpty(chapterId) && PayMultiView.getResourceSpec(payView).decoder != null) {
                chapterId = PayMultiView.getResourceSpec(payView).decoder.key;
            }
            PayTaskManager.getInstance().purchaseMulti(payView.getContext(), PayMultiView.getBookId(payView), chapterId, 0, i, new PayResultListener(this));
        }
    }

}
