package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Offers money for binding WeChat; the button runs the caller's click listener.
 */
public class WxBindMoneyDialog extends BaseDialog {
    private WxBindClickListener clickListener;

    public interface WxBindClickListener {
        void onClick();
    }

    public WxBindMoneyDialog(Activity activity, float amount) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "绑定微信领现金", "绑定微信即可获得 " + amount + " 元");
        DialogViews.buttons(card, "去绑定")[0].setOnClickListener(new View.OnClickListener() {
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

    public void setClickListener(WxBindClickListener listener) {
        clickListener = listener;
    }
}
