package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.ui.R;

/**
 * Says that the newcomer tasks are over, and offers more earning or the withdrawal.
 */
public class NoviceEndDialog extends BaseDialog {

    public interface EndListener {
        void onEarnClick();

        void onWithdrawClick();
    }

    public NoviceEndDialog(Activity activity, final EndListener listener) {
        super(activity);
        setContentView(R.layout.dialog_novice_end);
        setWindowLayout(Gravity.CENTER, 0.85);
        findViewById(R.id.tv_go_earn).setOnClickListener(v -> {
            dismiss();
            listener.onEarnClick();
        });
        findViewById(R.id.tv_go_withdrawal).setOnClickListener(v -> {
            dismiss();
            listener.onWithdrawClick();
        });
    }
}
