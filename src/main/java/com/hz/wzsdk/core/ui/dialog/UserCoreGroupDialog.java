package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.lanmelor.ContactServiceManager;

/**
 * Invites a user whose income reached the core line into the core group: joining opens the group's
 * entrance (QR code or link, contact type 3) and asks for the description on return; closing keeps
 * the invitation away for the rest of the day.
 */
public class UserCoreGroupDialog extends BaseDialog {
    /** Today's flag of a closed invitation (TodaySpUtils). */
    public static final String SP_KEY_CLOSED = "core_group_dialog_closed";

    public UserCoreGroupDialog(Activity activity, Callback callback) {
        super(activity);
        setContentView(R.layout.dialog_wz_act_notice);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        TextView cancel = findViewById(R.id.tv_notice_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(R.string.hzwz_cws_close);
        cancel.setOnClickListener(v -> {
            TodaySpUtils.putBoolean(SP_KEY_CLOSED, true);
            dismiss();
        });
        findViewById(R.id.tv_notice_confirm).setOnClickListener(v -> {
            ContactServiceManager.getInstance().openServiceEntrance(activity, 3);
            if (callback != null) {
                callback.onShowDesc();
            }
            dismiss();
        });
    }

    /** The group's invitation: its text and button come from the contact config. */
    public void setContactService(ContactServiceBean contactService) {
        ((TextView) findViewById(R.id.tv_notice_title)).setText(contactService.getIdentityName());
        ((TextView) findViewById(R.id.tv_notice_content)).setText(contactService.getDesce());
        ((TextView) findViewById(R.id.tv_notice_confirm)).setText(contactService.getBtnName());
    }

    public interface Callback {
        void onShowDesc();
    }
}
