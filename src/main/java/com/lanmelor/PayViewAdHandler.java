/*
 * Passes chapter-purchase events from a batch-buy selector to one PaySingleView, reading its state
 * through PaySingleView's static accessors. A single buy starts a purchase with the view's current
 * buy type. A chapter load fetches buy info for the current chapter id, and a price load requests
 * a chapter price. Multi-buy and buy-type selection do nothing.
 */
package com.lanmelor;

import android.text.TextUtils;

import app.novel.batchbuy.ChapterSelectListener;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/**
 * @Description: payView 购买操作回调
 */
public class PayViewAdHandler implements ChapterSelectListener {
    public final PaySingleView paySingleView;

    public PayViewAdHandler(PaySingleView paySingleView) {
        this.paySingleView = paySingleView;
    }

    @Override
    public void onMultiBuy(int chapterIndex) {

    }

    @Override
    public void onSingleBuy(int chapterIndex) {
        // the recharge panel's 购买: the chapter is bought with the beans held (refused when they are too few)
        PaySingleView.callStartPurchase(paySingleView, PaySingleView.getBuyInfo(paySingleView).buyType);
    }

    @Override
    public void onChapterLoading() {
        if (PaySingleView.getPayCallback(paySingleView) != null) {
            // The chapter id comes from the callback label's cid parameter. If that is empty and a
            // decoder exists, the decoder's cid is used instead. Auto-buy is sent as 1 or 0.
            String cidValue = NovelUtility.getParamValue(PaySingleView.getPayCallback(paySingleView).label, "cid");
            String value = TextUtils.isEmpty(cidValue) && PaySingleView.getPayCallback(paySingleView).decoder != null ? PaySingleView.getPayCallback(paySingleView).decoder.cid : cidValue;
            NovelPayManager.getInstance().fetchBuyInfo(paySingleView.getContext(),
                    PaySingleView.getBookId(paySingleView),
                    value,
                    PaySingleView.isAutoBuyChecked(paySingleView) ? 1 : 0,
                    new BuyCallback(this));
        }
    }

    @Override
    public void onBuyTypeSelected(int selectedCount) {

    }

    @Override
    public void onLoadChapterPrice() {
        int buySecond = PaySingleView.getBuyInfo(paySingleView).needPayBeans;
        // The value sent defaults to the beans needed. In an opened half-buy dialog, a non-zero
        // selected index replaces it, so index 3 sends 3.
        if (PaySingleView.getPayDialog(paySingleView) != null && PaySingleView.getPayDialog(paySingleView).halfBuyOpened && PaySingleView.getPayDialog(paySingleView).selectedIndex != 0) {
            buySecond = PaySingleView.getPayDialog(paySingleView).selectedIndex;
        }

        NovelBaseTask request = new ChapterPriceRequest(buySecond);
        request.cache = new ChapterPriceCallback(this, buySecond);
        request.runNow();
    }
}
