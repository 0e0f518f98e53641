package com.hz.wzsdk.ui.ui.fragments.wxread;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ConfigPresenter;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.WanJiaView;

/**
 * 玩家群: the players' WeChat group (contact type 9, as the main page's group prompt): its QR code,
 * and the join button that opens the group link in WeChat.
 */
public class WanjiaGroupFragment extends BaseCoreFragment implements WanJiaView {
    @FieldMarker
    private ConfigPresenter mPresenter;

    private ImageView qrcodeImage;
    private ContactServiceBean groupBean;

    public static WanjiaGroupFragment newInstance(String params) {
        WanjiaGroupFragment fragment = new WanjiaGroupFragment();
        Bundle args = new Bundle();
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wjgroup;
    }

    @Override
    public void initView() {
        qrcodeImage = findViewById(R.id.iv_wjgroup_qrcode);
        findViewById(R.id.iv_wjgroup_back).setOnClickListener(v -> pop());
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.fetchConfigByType(9);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_wjgroup_join).setOnClickListener(v -> {
            if (groupBean != null && !TextUtils.isEmpty(groupBean.getUrl())) {
                ContactServiceManager.getInstance().openWeChatUrl(groupBean.getUrl());
            } else {
                ToastUtils.toast("请保存二维码后用微信扫码加入");
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void onWanJiaDataSuccess(ContactServiceBean bean) {
        hideLoading();
        groupBean = bean;
        GlideUtils.with(getContext(), bean.getQrCode(), qrcodeImage);
    }

    @Override
    public void onWanJiaDataFail(String msg) {
        hideLoading();
        showErrorView(true);
    }
}
