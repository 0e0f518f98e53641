package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.lanmelor.ApiService3;
import com.lanmelor.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name verification: the user enters name and ID number, which are sent to the backend
 * (ApiService3.submitRealName); the result goes to the callback, closing to onClose.
 */
public class AuthRealNameDialog extends BaseDialog {

    public interface AuthRealNameCallback {
        void onSuccess();

        void onFail(String message);

        void onClose();
    }

    public AuthRealNameDialog(Activity activity, final AuthRealNameCallback callback) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "实名认证", "根据相关规定，提现需完成实名认证");
        final EditText name = new EditText(activity);
        name.setHint("真实姓名");
        card.addView(name);
        final EditText idNo = new EditText(activity);
        idNo.setHint("身份证号");
        card.addView(idNo);
        Button[] buttons = DialogViews.buttons(card, "提交", "关闭");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(idNo.getText())) {
                    callback.onFail("请填写姓名和身份证号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("name", name.getText().toString().trim());
                params.put("idCard", idNo.getText().toString().trim());
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).submitRealName(RequestParams.build(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                if (resultBean.getError()) {
                                    callback.onFail(resultBean.getMsg());
                                } else {
                                    dismiss();
                                    callback.onSuccess();
                                }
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
                callback.onClose();
            }
        });
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.9);
    }
}
