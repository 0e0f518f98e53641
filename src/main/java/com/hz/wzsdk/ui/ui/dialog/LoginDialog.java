package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * Asks the user to sign in before an invite action; a successful sign-in (HZWzLogin) is reported
 * with onLoginSuccess, a failure is shown.
 */
public class LoginDialog extends BaseDialog {

    public interface LoginCallback {
        void onLoginSuccess();
    }

    public LoginDialog(final Activity activity, final LoginCallback callback) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "登录", "登录后即可邀请好友领取奖励");
        Button[] buttons = DialogViews.buttons(card, "手机号登录", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HZWzLogin.login(activity, "", new HZWzLogin.OnUserLoginListener() {
                    @Override
                    public void onSuccess() {
                        dismiss();
                        callback.onLoginSuccess();
                    }

                    @Override
                    public void onVisitor() {
                        dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFail(String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        buttons[1].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
