/*
 * Forwards each click to the buy-more listener that PaySingleView's static accessor returns for
 * the held view, and does nothing when that listener is null.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public PaySingleClickListener(final PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        if (PaySingleView.getBuyMoreListener(this.view) != null) {
            PaySingleView.getBuyMoreListener(this.view).onClick(clickedView);
        }

    }
}
