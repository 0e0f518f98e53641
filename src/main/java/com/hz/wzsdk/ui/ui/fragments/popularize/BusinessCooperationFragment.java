package com.hz.wzsdk.ui.ui.fragments.popularize;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ContactServiceManager;

/**
 * 商务合作: the contact configured for business partners (contact type {@link #contactType()}):
 * its description, QR code and a button (btnName) that copies the contact link.
 */
public class BusinessCooperationFragment extends BaseCoreFragment {
    private ImageView qrcodeImage;
    private TextView descText;
    private TextView actionButton;

    public static BusinessCooperationFragment newInstance() {
        return new BusinessCooperationFragment();
    }

    protected int contactType() {
        return 4;
    }

    protected String title() {
        return "商务合作";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_qrcode;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(title());
        toolBar.setOnBackClickListener(v -> pop());
        qrcodeImage = findViewById(R.id.iv_qrcode);
        descText = findViewById(R.id.tv_desc);
        actionButton = findViewById(R.id.tv_action);
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        showLoading();
        ContactServiceManager.getInstance().requestServiceConfig(contactType(), new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {
                hideLoading();
                show(bean);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showErrorView(true);
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    private void show(ContactServiceBean bean) {
        descText.setText(bean.getDesce());
        GlideUtils.with(getContext(), bean.getQrCode(), qrcodeImage);
        if (!TextUtils.isEmpty(bean.getUrl())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(TextUtils.isEmpty(bean.getBtnName()) ? "复制联系方式" : bean.getBtnName());
            actionButton.setOnClickListener(v -> {
                ClipboardUtils.copyText(bean.getUrl());
                ToastUtils.toast("复制成功");
            });
        }
    }
}
