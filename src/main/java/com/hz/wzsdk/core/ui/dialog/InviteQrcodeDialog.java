/*
 * Shows a centered dialog at 85% width with the same invite card as the picture-share sheet: app
 * icon, app name, current user ID and a QR code of the share URL. The data comes from the
 * ShareConfigBean given to setShareConfig. The save button hands that config to a new
 * InvitePictureShareDialog and closes this one, so saving and sharing both happen in that second
 * dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.lanmelor.DensityUtils;
import com.lanmelor.UserManager;

/**
 * 邀请二维码弹窗
 */
public class InviteQrcodeDialog extends AdDialog {

    // region 全局变量

    /**
     * 二维码图片
     */
    public ImageView qrcodeImage;

    /**
     * App图标
     */
    public ImageView appIcon;

    /**
     * App名字
     */
    public TextView appNameText;

    /**
     * 用户ID
     */
    public TextView userIdText;

    /**
     * 保存图片
     */
    public TextView saveButton;

    /**
     * 分享配置
     */
    public ShareConfigBean shareConfig;

    // endregion 全局变量

    public InviteQrcodeDialog(Activity activity) {
        super(activity, 3000L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    /**
     * 设置分享配置
     *
     * @param shareConfig 分享配置数据
     */
    public void setShareConfig(ShareConfigBean shareConfig) {
        // The config is kept so showSharePictureDialog can pass it on. Set it before
        // refreshContent runs, because a null config leaves the card views unset.
        this.shareConfig = shareConfig;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_invite_qrcode;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public void refreshContent() {
        if (shareConfig != null) {
            GlideUtils.with(this.getContext(), shareConfig.getIconPath(), appIcon, DensityUtils.dp2px(this.getContext(), 8.0F));
            appNameText.setText(shareConfig.getShareAppName());
            userIdText.setText(UserManager.getInstance().getUserInfo().getUserId());
            // Uses the same 142dp square size as the share sheet, so both dialogs draw the QR code
            // at the same scale.
            int qrcodeSize = DensityUtils.dp2px(this.getContext(), 142.0F);
            qrcodeImage.setImageBitmap(ZxingUtils.generateQrcodeBitmap(shareConfig.getShareUrl(), qrcodeSize, qrcodeSize));
        }
    }

    @Override
    public void initData() {
        qrcodeImage = this.findViewById(R.id.iv_qrcode);
        appIcon = this.findViewById(R.id.iv_app_icon);
        appNameText = this.findViewById(R.id.tv_app_name);
        userIdText = this.findViewById(R.id.tv_user_id);
        saveButton = this.findViewById(R.id.tv_save_picture);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new dialog is shown first and this one is dismissed afterwards.
                showSharePictureDialog();
                InviteQrcodeDialog.this.dismiss();
            }
        });
    }

    /**
     * 显示分享图片弹窗
     */
    public final void showSharePictureDialog() {
        // activityRef.get() must still return a live activity here. The same config reference is
        // handed over unchanged.
        InvitePictureShareDialog sharePictureDialog = new InvitePictureShareDialog(activityRef.get());
        sharePictureDialog.setShareConfig(shareConfig);
        sharePictureDialog.show();
    }

}
