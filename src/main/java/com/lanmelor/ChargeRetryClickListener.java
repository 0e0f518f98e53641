package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * The retry button of the VIP charge page's network error view: loads the charge page again.
 */
public class ChargeRetryClickListener implements View.OnClickListener {
    public final NovelVipChargeView chargeView;

    public ChargeRetryClickListener(NovelVipChargeView chargeView) {
        this.chargeView = chargeView;
    }

    @Override
    public void onClick(View view) {
        NovelLightBrowserView browserView = NovelVipChargeView.accessBrowserView(chargeView);
        if (browserView != null) {
            browserView.reload();
        }
    }
}
