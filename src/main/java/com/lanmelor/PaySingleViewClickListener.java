/*
 * Toggles a PaySingleView's auto-buy state when clicked, records the new state in AdStatistics and
 * refreshes the icon. When the box ends up checked, it also reports that auto-pay was enabled.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleViewClickListener implements View.OnClickListener {
    public final PaySingleView paySingleView;

    public PaySingleViewClickListener(PaySingleView paySingleView) {
        this.paySingleView = paySingleView;
    }

    @Override
    public void onClick(View v) {
        PaySingleView.setAutoBuyChecked(paySingleView, !PaySingleView.isAutoBuyChecked(paySingleView));
        // The state is read back after the toggle, so statistics and the report below see the new
        // value, not the old one.
        AdStatistics.setAutoBuyState(PaySingleView.isAutoBuyChecked(paySingleView));
        PaySingleView.callUpdateAutoBuyIcon(paySingleView);
        if (PaySingleView.isAutoBuyChecked(paySingleView)) {
            // 开启自动购买
            TingRoleManager.getInstance().reportAutoPay();
        }
    }

}
