package com.hz.wzsdk.ui.ui.fragments.fission;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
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
 * A fission member's contact card (params: the member id, as the other-team page passes it): name,
 * phone, QQ and WeChat to copy, and the WeChat QR code to save.
 */
public class FissionsInviteContactInfoFragment extends BaseCoreFragment {
    private TextView mTvIdentity, mTvMemberId, mTvNickName, mTvName, mTvPhone, mTvQq, mTvWx;
    private ImageView mIvQrcode;

    public static FissionsInviteContactInfoFragment newInstance() {
        FissionsInviteContactInfoFragment fragment = new FissionsInviteContactInfoFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_contact_info;
    }

    @Override
    public void initView() {
        mTvIdentity = findViewById(R.id.tv_identity);
        mTvMemberId = findViewById(R.id.tv_member_id);
        mTvNickName = findViewById(R.id.tv_nickName);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvQq = findViewById(R.id.tv_qq);
        mTvWx = findViewById(R.id.tv_wx);
        mIvQrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_contact_service).setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
        findViewById(R.id.tv_copy_phone).setOnClickListener(v -> copy(mTvPhone));
        findViewById(R.id.tv_copy_qq).setOnClickListener(v -> copy(mTvQq));
        findViewById(R.id.tv_copy_wx).setOnClickListener(v -> copy(mTvWx));
        findViewById(R.id.tv_save_image).setOnClickListener(v -> {
            Bitmap bitmap = mIvQrcode.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) mIvQrcode.getDrawable()).getBitmap() : null;
            ToastUtils.toast(bitmap != null && ImageUtils.saveFile(getContext(), bitmap) ? "已保存到相册" : "保存失败");
        });
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("queryMemberId", getSupportArguments().getString("params"));
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).contactFission(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (!isAdded()) return;
                        if (resultBean.getError()) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        MultiFissionContactBean bean = resultBean.getJavaBean(MultiFissionContactBean.class);
                        mTvIdentity.setText(bean.identityName);
                        mTvMemberId.setText(bean.memberId);
                        mTvNickName.setText(bean.nickName);
                        mTvName.setText(bean.name);
                        mTvPhone.setText(bean.phone);
                        mTvQq.setText(bean.qq);
                        mTvWx.setText(bean.wechat);
                        GlideUtils.with(getContext(), bean.qrcode, mIvQrcode);
                    }

                    @Override
                    public void onFail(String message) {
                        if (isAdded()) ToastUtils.toast(message);
                    }
                });
    }

    private void copy(TextView text) {
        if (!TextUtils.isEmpty(text.getText())) {
            ClipboardUtils.copyText(text.getText());
            ToastUtils.toast("复制成功");
        }
    }
}
