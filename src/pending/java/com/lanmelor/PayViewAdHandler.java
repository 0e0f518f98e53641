package com.lanmelor;

import android.text.TextUtils;

import app.novel.batchbuy.ChapterSelectListener;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/**
 * @Description: payView 购买操作回调
 */
public class PayViewAdHandler implements ChapterSelectListener {
    public final PaySingleView paySingleView;

    /**
     * The view is kept so purchase calls can read its callback, book id, auto-buy state and
     * context.
     */
    public PayViewAdHandler(PaySingleView paySingleView) {
        this.paySingleView = paySingleView;
    }

    @Override
    public void onMultiBuy(int chapterIndex) {

    }

    @Override
    public void onSingleBuy(int chapterIndex) {

    }

    @Override
    public void onChapterLoading() {
        if (PaySingleView.getPayCallback(paySingleView) != null) {
            String cidValue = NovelUtility.getStringValue(PaySingleView.getPayCallback(paySingleView).bookId, "cid");
            // An empty or null "cid" lookup falls back to fallbackParam's value when that exists;
            // otherwise cidValue passes on, even if empty.
            String value = TextUtils.isEmpty(cidValue) && PaySingleView.getPayCallback(paySingleView).fallbackParam != null ? PaySingleView.getPayCallback(paySingleView).fallbackParam.value : cidValue;
            BatchBuyManager.getInstance().startBuy(paySingleView.getContext(),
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
        int buySecond = PaySingleView.getPriceConfig(paySingleView).defaultPrice;
        // A nonzero velocityPageIndex from an opened half-buy dialog replaces the default price;
        // zero keeps the default.
        if (PaySingleView.getPayDialog(paySingleView) != null && PaySingleView.getPayDialog(paySingleView).halfBuyOpened && PaySingleView.getPayDialog(paySingleView).selectedIndex != 0) {
            buySecond = PaySingleView.getPayDialog(paySingleView).selectedIndex;
        }

        ReqRequestWrap request = new ChapterPriceRequest(buySecond);
        request.cache = new ChapterPriceCallback(this, buySecond);
        request.runNow();
    }
}
