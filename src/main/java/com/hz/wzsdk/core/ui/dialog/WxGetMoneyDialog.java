package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Offers money to withdraw to WeChat; the button runs the caller's click listener.
 */
public class WxGetMoneyDialog extends BaseDialog {
    private WxGetMoneyClickListener clickListener;

    public interface WxGetMoneyClickListener {
        void onClick();
    }

    public WxGetMoneyDialog(Activity activity, float amount) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "微信领现金", "可提现到微信 " + amount + " 元");
        DialogViews.buttons(card, "去领取")[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }

    public void setClickListener(WxGetMoneyClickListener listener) {
        clickListener = listener;
    }
}
