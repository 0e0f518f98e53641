package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * Back from the batch view of the voice pay panel: the container shows the single-chapter view
 * again; the batch view's own back image hands the click to the listener set on it.
 */
public class BackIconClickListener implements View.OnClickListener {
    public final PayContainerView container;
    public final PayMultiView view;

    public BackIconClickListener(PayContainerView container) {
        this.container = container;
        this.view = null;
    }

    public BackIconClickListener(PayMultiView view) {
        this.container = null;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (container != null) {
            PayContainerView.getSinglePayView(container).bindActionButton(PayContainerView.getSubmitButton(container),
                    PayContainerView.getLoadingView(container)); // the panel's button buys the one chapter again
            PayContainerView.showSinglePayView(container);
            if (PayContainerView.getBackIcon(container) != null) {
                PayContainerView.getBackIcon(container).setVisibility(View.GONE);
            }
        } else if (PayMultiView.getOnBackIconClickListener(view) != null) {
            PayMultiView.getOnBackIconClickListener(view).onClick(v);
        }
    }
}
