package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

/**
 * Asks for WeChat real-name verification before a withdrawal: "去认证" runs the WeChat
 * authorization (HZWzLogin) and reports its result; "取消" reports a failure.
 */
public class WxRealNameDialog extends BaseDialog {

    public interface WxRealNameCallback {
        void onSuccess();

        void onFail(String message);
    }

    public WxRealNameDialog(final Activity activity, final WxRealNameCallback callback) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "微信实名认证", "提现前需要完成微信实名认证");
        Button[] buttons = DialogViews.buttons(card, "去认证", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                HZWzLogin.wechatAuth(activity, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onLoginSuccess() {
                    }

                    @Override
                    public void onAuthSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        callback.onFail("已取消");
                    }

                    @Override
                    public void onFail(String message) {
                        callback.onFail(message);
                    }
                });
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onFail("已取消");
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
