package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** The coupon tip or arrow of the voice pay view: the discount details panel opens. */
public class CouponDetailClickListener implements View.OnClickListener {
    public final PayMultiView view;

    public CouponDetailClickListener(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PayMultiView.callShowDiscountPanel(view, PayMultiView.getBuyInfo(view));
    }
}
