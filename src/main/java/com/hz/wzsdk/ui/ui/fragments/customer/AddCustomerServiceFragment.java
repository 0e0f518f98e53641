package com.hz.wzsdk.ui.ui.fragments.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.lanmelor.FieldMarker;
import com.lanmelor.UserManager;
import com.lanmelor.ValidationPresenter;
import com.lanmelor.ValidationView;

/**
 * 添加客服领口令: the service's WeChat QR code (contact type 1); the user adds the service, gets a
 * red-packet password from it and enters it here to claim the reward (red command type
 * {@link #packetType()}).
 */
public class AddCustomerServiceFragment extends BaseCoreFragment implements ValidationView {
    @FieldMarker
    protected ValidationPresenter mPresenter;

    protected EditText passwordInput;
    protected ImageView qrcodeImage;
    protected ContactServiceBean serviceBean;

    public static AddCustomerServiceFragment newInstance() {
        return new AddCustomerServiceFragment();
    }

    /** The red command type the password is checked as. */
    protected int packetType() {
        return 1;
    }

    protected String title() {
        return "添加客服";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_customer_service;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(title());
        toolBar.setOnBackClickListener(v -> pop());
        passwordInput = findViewById(R.id.et_password);
        qrcodeImage = findViewById(R.id.iv_qrcode);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.requestCustomerService(1);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_get).setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.toast("请输入口令");
                return;
            }
            mPresenter.validatePassword(packetType(), password);
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void customerServiceSuccess(ContactServiceBean bean) {
        hideLoading();
        serviceBean = bean;
        showEntrance(bean);
    }

    /** Shows how to reach the service: its QR code. */
    protected void showEntrance(ContactServiceBean bean) {
        findViewById(R.id.frame_qrcode).setVisibility(View.VISIBLE);
        GlideUtils.with(getContext(), bean.getQrCode(), qrcodeImage);
    }

    @Override
    public void customerServiceFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
        showErrorView(true);
    }

    @Override
    public void validatePasswordSuccess() {
        passwordInput.setText("");
        UserManager.getInstance().refreshUserInfo();
        new CommonSuccessTipsDialog(_mActivity, "领取成功", "口令奖励已发放到您的账户").show();
    }

    @Override
    public void validatePasswordFail(String msg) {
        ToastUtils.toast(TextUtils.isEmpty(msg) ? "口令错误" : msg);
    }
}
