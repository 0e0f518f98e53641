package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/** "Buy more" of the voice pay panel: the batch view takes the panel's button, is bound with the chapter's pay data and slides in. */
public class BuyMoreClickListener implements View.OnClickListener {
    public final PayContainerView container;

    public BuyMoreClickListener(PayContainerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        PayContainerView.getMultiPayView(container).setConfirmButton(PayContainerView.getSubmitButton(container),
                PayContainerView.getLoadingView(container)); // the panel's button buys the batch now
        PayContainerView.getMultiPayView(container).bind(PayContainerView.getParentView(container),
                PayContainerView.getPayData(container), PayContainerView.getBuyInfo(container),
                PayContainerView.getGoodsId(container));
        PayContainerView.showMultiView(container);
        if (PayContainerView.getBackIcon(container) != null) {
            PayContainerView.getBackIcon(container).setVisibility(View.VISIBLE);
        }
    }
}
