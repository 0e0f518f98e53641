package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.R;

/**
 * Asked after the core group's entrance was opened: the user confirms the join (kept for good,
 * SP_KEY_CONFIRMED) or goes back to the invitation.
 */
public class UserCoreGroupDescDialog extends BaseDialog {
    /** Set once the user confirmed joining (SPUtils). */
    public static final String SP_KEY_CONFIRMED = "core_group_join_confirmed";

    public UserCoreGroupDescDialog(Activity activity, Callback callback) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((TextView) findViewById(R.id.tv_notice_title)).setText(R.string.hzwz_core_group_desc_title);
        ((TextView) findViewById(R.id.tv_notice_content)).setText(R.string.hzwz_core_group_desc_content);
        TextView confirm = findViewById(R.id.tv_notice_confirm);
        confirm.setText(R.string.hzwz_core_group_desc_join);
        confirm.setOnClickListener(v -> {
            SPUtils.putBoolean(SP_KEY_CONFIRMED, true);
            dismiss();
            if (callback != null) {
                callback.onJoin();
            }
        });
        TextView back = findViewById(R.id.tv_notice_cancel);
        back.setVisibility(View.VISIBLE);
        back.setText(R.string.hzwz_core_group_desc_back);
        back.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onBack();
            }
        });
    }

    public interface Callback {
        void onBack();

        void onJoin();
    }
}
