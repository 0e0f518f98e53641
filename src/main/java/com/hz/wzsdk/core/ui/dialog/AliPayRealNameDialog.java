package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;
import com.lanmelor.RealNameCallback;
import com.lanmelor.RealNamePresenter;

/**
 * Alipay withdrawal account real-name check (shown for an account error before a withdrawal):
 * the user fills in name, ID number and Alipay account, "提交" sends them through
 * RealNamePresenter.bindAlipayAccount and the result goes to the callback; "取消" reports a failure.
 */
public class AliPayRealNameDialog extends BaseDialog implements RealNameCallback {

    public interface AliPayRealNameCallback {
        void onSuccess();

        void onFail(String message);
    }

    private final AliPayRealNameCallback callback;
    private final RealNamePresenter presenter = new RealNamePresenter();

    public AliPayRealNameDialog(final Activity activity, final AliPayRealNameCallback callback) {
        super(activity);
        this.callback = callback;
        presenter.attachView(this);
        LinearLayout card = DialogViews.card(activity, "支付宝实名认证", "提现前需要完成支付宝实名认证");
        final EditText name = new EditText(activity);
        name.setHint("真实姓名");
        card.addView(name);
        final EditText idNo = new EditText(activity);
        idNo.setHint("身份证号");
        card.addView(idNo);
        final EditText account = new EditText(activity);
        account.setHint("支付宝账号");
        card.addView(account);
        Button[] buttons = DialogViews.buttons(card, "提交", "取消");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(idNo.getText())
                        || TextUtils.isEmpty(account.getText())) {
                    callback.onFail("请填写姓名、身份证号和支付宝账号");
                    return;
                }
                presenter.bindAlipayAccount(idNo.getText().toString().trim(), name.getText().toString().trim(),
                        account.getText().toString().trim());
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

    @Override
    public void dismiss() {
        presenter.detachView();
        super.dismiss();
    }

    @Override
    public void onSubmitSuccess() {
        dismiss();
        callback.onSuccess();
    }

    @Override
    public void onSubmitFailed(String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onRealNameResult(WxRealNameBean result) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onRealNameInfoFailed(String msg) {
    }
}
