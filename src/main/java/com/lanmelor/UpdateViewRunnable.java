package com.lanmelor;

import android.view.View;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/** The voice pay view after a purchase that did not go through: loading ends, the price text is shown again and the user is told (购买失败). */
public class UpdateViewRunnable implements Runnable {
    public final PaySingleView view;

    public UpdateViewRunnable(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (PaySingleView.getLoadingView(view) != null) {
            PaySingleView.getLoadingView(view).setVisibility(View.GONE);
        }
        view.updateTotalPayText();
        ToastHelper.makeText(view.getContext(), com.example.novelaarmerge.R.string.novel_pay_preview_buy_failed).show(false);
    }
}
