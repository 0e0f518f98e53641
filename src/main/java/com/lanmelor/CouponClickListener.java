package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/** The coupon tip or arrow of the voice pay view: the discount details panel opens. */
public class CouponClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public CouponClickListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PaySingleView.callShowDiscountDialog(view);
    }
}
