package com.hz.wzsdk.ui.ui.fragments.fission;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.DensityUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.InvitePresenter;
import com.lanmelor.InviteView;
import com.lanmelor.ShareParams;
import com.lanmelor.ShareUtils;
import com.lanmelor.UserManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The fission invite of one app (params: its app id): the app, the user's id and the invite QR code,
 * shared to WeChat or QQ, copied as a link or saved as an image.
 */
public class FissionsInviteShareFragment extends BaseCoreFragment implements InviteView {
    @FieldMarker
    InvitePresenter presenter;

    private ShareConfigBean mShareConfig;

    public static FissionsInviteShareFragment newInstance() {
        FissionsInviteShareFragment fragment = new FissionsInviteShareFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_share;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_wx_share).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_qq_share).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        findViewById(R.id.tv_url_share).setOnClickListener(v -> {
            if (mShareConfig != null) ShareManager.INSTANCE.setClipboardData(_mActivity, mShareConfig.getDesc(), mShareConfig.getShareUrl());
        });
        findViewById(R.id.tv_save_image).setOnClickListener(v -> {
            View content = findViewById(R.id.rl_content);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bitmap));
            ToastUtils.toast(ImageUtils.saveFile(getContext(), bitmap) ? "已保存到相册" : "保存失败");
        });
        MineInfo mineInfo = UserManager.getInstance().getMineInfo();
        if (mineInfo != null) ((MultipleTextView) findViewById(R.id.tv_id)).setContentText(mineInfo.getMemberId());
    }

    @Override
    public void initData() {
        presenter.loadShareConfig(getSupportArguments().getString("params"), true);
    }

    @Override
    public void getShareConfig(ShareConfigBean bean) {
        mShareConfig = bean;
        if (bean == null) {
            ToastUtils.toast("获取分享信息失败，请稍后重试");
            return;
        }
        GlideUtils.with(mContext, bean.getIconPath(), (ImageView) findViewById(R.id.iv_app_icon), DensityUtils.dpToPx(mContext, 8.0F));
        ((TextView) findViewById(R.id.tv_app_name)).setText(bean.getShareAppName());
        int size = DensityUtils.dpToPx(mContext, 135.0F);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(ZxingUtils.generateQrcodeBitmap(bean.getShareUrl(), size, size));
    }

    private void share(SHARE_MEDIA media) {
        if (mShareConfig == null) return;
        ShareManager.INSTANCE.shareStat(ShareLoc.Fission, mShareConfig.getAppId());
        ShareParams params = new ShareParams();
        params.title = mShareConfig.getTitle();
        params.iconPath = mShareConfig.getIconPath();
        params.desc = mShareConfig.getDesc();
        params.shareUrl = mShareConfig.getShareUrl();
        ShareUtils.share(_mActivity, media, params, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toast("分享成功!");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.toast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }
}
