package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayClickListener implements View.OnClickListener {

    public final PayContainerView view;

    public PayClickListener(PayContainerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The click is forwarded only when this lookup on the view is not null.
        if (PayContainerView.getClickListener(view) != null) {
            PayContainerView.getClickListener(view).onClick(v);
        }
    }
    
}
