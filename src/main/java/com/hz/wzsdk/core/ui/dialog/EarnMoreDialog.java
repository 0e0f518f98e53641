package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.EarnMoreBean;

/**
 * Offers ways to earn more after a withdrawal; "去赚钱" picks the offer (onItemSelected),
 * closing goes to onDismiss.
 */
public class EarnMoreDialog extends BaseDialog {

    public interface EarnMoreCallback {
        void onItemSelected(EarnMoreBean bean);

        void onDismiss();

        void onFail(String message);
    }

    public EarnMoreDialog(Activity activity, final EarnMoreBean bean, final EarnMoreCallback callback) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, bean == null || bean.getTitle() == null ? "赚更多" : bean.getTitle(), "完成更多任务，赚取更多奖励");
        Button[] buttons = DialogViews.buttons(card, "去赚钱", "关闭");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onItemSelected(bean);
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onDismiss();
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
