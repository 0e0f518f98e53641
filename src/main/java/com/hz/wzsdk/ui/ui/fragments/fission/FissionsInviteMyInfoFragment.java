package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.lanmelor.ApiService2;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's own fission contact card (the one other members see on the contact page): loaded from
 * /multiFission/contact, saved with /multiFission/updateInfo.
 */
public class FissionsInviteMyInfoFragment extends BaseCoreFragment {
    private EditText mEtName, mEtNickname, mEtPhone, mEtQq, mEtWechat;

    public static FissionsInviteMyInfoFragment newInstance() {
        FissionsInviteMyInfoFragment fragment = new FissionsInviteMyInfoFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_info;
    }

    @Override
    public void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtNickname = findViewById(R.id.et_nickname);
        mEtPhone = findViewById(R.id.et_phone);
        mEtQq = findViewById(R.id.et_qq);
        mEtWechat = findViewById(R.id.et_wechat);
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_contact_service).setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
        findViewById(R.id.iv_avatar_problem).setOnClickListener(v -> ToastUtils.toast("头像与微信头像一致"));
        findViewById(R.id.iv_nickname_problem).setOnClickListener(v -> ToastUtils.toast("昵称将展示给团队成员"));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        HttpClient.INSTANCE.execute(service().contactFission(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (!isAdded() || resultBean.getError()) return;
                MultiFissionContactBean bean = resultBean.getJavaBean(MultiFissionContactBean.class);
                mEtName.setText(bean.name);
                mEtNickname.setText(bean.nickName);
                mEtPhone.setText(bean.phone);
                mEtQq.setText(bean.qq);
                mEtWechat.setText(bean.wechat);
                GlideUtils.with(getContext(), bean.avatar, (ImageView) findViewById(R.id.iv_avatar));
                GlideUtils.with(getContext(), bean.qrcode, (ImageView) findViewById(R.id.iv_qrcode));
            }
        });
    }

    private void save() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", mEtName.getText().toString().trim());
        params.put("nickName", mEtNickname.getText().toString().trim());
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("qq", mEtQq.getText().toString().trim());
        params.put("wechat", mEtWechat.getText().toString().trim());
        HttpClient.INSTANCE.execute(service().updateFissionInfo(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (isAdded()) {
                    ToastUtils.toast("保存成功");
                    pop();
                }
            }

            @Override
            public void onFail(String message) {
                if (isAdded()) ToastUtils.toast(message);
            }
        });
    }

    private static ApiService2 service() {
        return HttpClient.INSTANCE.getService(ApiService2.class);
    }
}
