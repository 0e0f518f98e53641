package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ApiService2;
import com.lanmelor.FieldMarker;
import com.lanmelor.LoginView;
import com.lanmelor.ProfileSmsActivityPresenter;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号: shows the bound number; the user asks an SMS code for the new number (60 s before the
 * next one) and changes the binding with it. On success the user info is fetched again and the
 * page closes.
 */
public class ModifyPhoneFragment extends BaseCoreFragment implements LoginView {
    @FieldMarker
    private ProfileSmsActivityPresenter mPresenter;

    private EditText phoneInput;
    private EditText smsInput;
    private TextView sendSmsButton;
    private View loadingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_phone_layout;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.ctb_modify_bar);
        toolBar.setTitle("修改手机号");
        toolBar.setOnBackClickListener(v -> pop());
        phoneInput = findViewById(R.id.et_input_phone);
        smsInput = findViewById(R.id.et_input_sms);
        sendSmsButton = findViewById(R.id.tv_send_sms);
        loadingLayout = findViewById(R.id.rl_loading);
        loadingLayout.setVisibility(View.GONE);
        MineInfo info = UserManager.getInstance().getMineInfo();
        ((MultipleTextView) findViewById(R.id.mtv_phone_number)).setContentText(info == null ? "" : info.getMobile());
    }

    @Override
    public void initListener() {
        sendSmsButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            String phone = phoneInput.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.toast("请输入正确的手机号");
                return;
            }
            sendSmsButton.setEnabled(false);
            mPresenter.requestSmsCode(phone);
        });
        findViewById(R.id.tv_modify).setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            String phone = phoneInput.getText().toString().trim();
            String code = smsInput.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.toast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toast("请输入验证码");
                return;
            }
            changeMobile(phone, code);
        });
    }

    private void changeMobile(String phone, String code) {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).changeMobile(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        loadingLayout.setVisibility(View.GONE);
                        if (resultBean.getError()) {
                            ToastUtils.toast(resultBean.getMsg());
                            return;
                        }
                        ToastUtils.toast("手机号修改成功");
                        UserManager.getInstance().refreshUserInfo();
                        pop();
                    }

                    @Override
                    public void onFail(String message) {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtils.toast(message);
                    }
                });
    }

    @Override
    public void getSmsCodeSuccess() {
        mPresenter.startCountDown(60 * 1000L, new ProfileSmsActivityPresenter.CountDownListener() {
            @Override
            public void onTick2(int seconds) {
                sendSmsButton.setText(seconds + "s后重新获取");
            }

            @Override
            public void onFinish() {
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText("重新获取");
            }
        });
    }

    @Override
    public void onAccountChecked() {
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void showError(String error) {
        sendSmsButton.setEnabled(true);
        ToastUtils.toast(error);
    }

    @Override
    public void onDestroyView() {
        mPresenter.cancelCountDown();
        super.onDestroyView();
    }
}
