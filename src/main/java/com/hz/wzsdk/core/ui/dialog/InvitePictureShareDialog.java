/*
 * Shows a full-width sheet anchored at the bottom of the screen. It draws an invite card with the
 * app icon, the app name, the current user ID and a QR code of the share URL, and lets the user
 * save the card or send it as an image to the WEIXIN or QQ target. setShareConfig must supply the
 * data before refreshContent draws the card, and refreshContent uses the views that initData
 * binds. Every button goes through requestShare into checkPermissionAndShare, which gets
 * external-storage permission first. handleShare then snapshots the card layout to a file and
 * saves or shares it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.share.ShareManager;
import com.lanmelor.DensityUtils;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionGrantListener;
import com.lanmelor.PermissionHelper;
import com.lanmelor.UserManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 邀请图片分享弹窗
 */
public class InvitePictureShareDialog extends AdDialog {

    // region 全局变量

    /**
     * 主内容区
     */
    public LinearLayout mainContent;

    /**
     * 微信分享按钮
     */
    public LinearLayout shareWxButton;

    /**
     * QQ分享按钮
     */
    public LinearLayout shareQqButton;

    /**
     * 保存按钮
     */
    public LinearLayout saveButton;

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
     * 关闭文本
     */
    public TextView cancelText;

    /**
     * 分享配置
     */
    public ShareConfigBean shareConfig;

    /**
     * 权限拒绝弹窗
     */
    public PermissionRefuseDialog permissionRefuseDialog;

    // endregion 全局变量

    public InvitePictureShareDialog(Activity activity) {
        // Back and outside touches are both disabled, so the dialog closes only through its own
        // buttons or an explicit dismiss call. A width factor of 1.0 fills the screen width at the
        // bottom.
        super(activity, 3000L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.BOTTOM, 1.0D);
    }

    /**
     * 设置分享配置
     *
     * @param shareConfig 分享配置数据
     */
    public void setShareConfig(ShareConfigBean shareConfig) {
        // The config is only stored here and nothing is drawn until refreshContent runs.
        this.shareConfig = shareConfig;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_invite_picture_share;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void refreshContent() {
        // With a null config the card views keep their layout defaults. Otherwise the icon, name
        // and QR code come from the config and the ID comes from the current user.
        if (shareConfig != null) {
            // The last argument is 8dp converted to pixels for the current screen density.
            GlideUtils.with(this.getContext(), shareConfig.getIconPath(), appIcon, DensityUtils.dp2px(this.getContext(), 8.0F));
            appNameText.setText(shareConfig.getShareAppName());
            // getUserInfo must return a non-null object or this line throws.
            userIdText.setText(UserManager.getInstance().getUserInfo().getUserId());
            // The QR bitmap is square and uses the same pixel size for width and height. For
            // example, 142dp at density 3.0 gives 426px by 426px.
            int qrcodeSize = DensityUtils.dp2px(this.getContext(), 142.0F);
            qrcodeImage.setImageBitmap(ZxingUtils.generateQrcodeBitmap(shareConfig.getShareUrl(), qrcodeSize, qrcodeSize));
        }
    }

    @Override
    public void initData() {
        // Views must be bound here before refreshContent or any click handler uses them.
        // mainContent is the region that handleShare later captures as the shared image.
        mainContent = this.findViewById(R.id.ll_main_content);
        shareWxButton = this.findViewById(R.id.ll_share_wx);
        shareQqButton = this.findViewById(R.id.ll_share_qq);
        saveButton = this.findViewById(R.id.ll_share_save);
        qrcodeImage = this.findViewById(R.id.iv_qrcode);
        appIcon = this.findViewById(R.id.iv_app_icon);
        appNameText = this.findViewById(R.id.tv_app_name);
        userIdText = this.findViewById(R.id.tv_user_id);
        cancelText = this.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitePictureShareDialog.this.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save leaves the dialog open, unlike the two share buttons.
                requestShare(0);
            }
        });
        shareWxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed as soon as the request starts, not after the share
                // completes.
                requestShare(1);
                InvitePictureShareDialog.this.dismiss();
            }
        });
        shareQqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShare(2);
                InvitePictureShareDialog.this.dismiss();
            }
        });
    }

    /**
     * 请求分享
     *
     * @param type 0保存 1微信 2QQ
     */
    private void requestShare(int type) {
        checkPermissionAndShare(type);
    }

    /**
     * 检查权限并分享
     *
     * @param type 0保存 1微信 2QQ
     */
    public final void checkPermissionAndShare(final int type) {
        // When the permissions are already held, the share runs at once in the else branch.
        // Otherwise it runs from the request callback.
        final String[] permissions = PermissionUtils.getExternalStoragePermission(this.getContext());
        if (!PermissionHelper.hasPermissions(this.getContext(), permissions)) {
            PermissionHelper.with(this.getContext()).permissions(permissions)
                    .request(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> rejectedList, boolean shouldRefuse) {
                            // handleShare runs here whatever the rejected list contains. Its toast
                            // or share call then reports the outcome.
                            handleShare(type);
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean hasRefuse) {
                            // When hasRefuse is true, a refuse dialog is shown. Its confirm action
                            // asks for the permissions again through the activity and closes the
                            // dialog once they are granted; its ignore action only closes it. The
                            // dialog is kept in a field so these nested callbacks can reach it.
                            if (hasRefuse) {
                                permissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        PermissionHelper.requestPermissions(activityRef.get(), permissions, new PermissionGrantListener() {
                                            @Override
                                            public void onGranted() {
                                                permissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onDenied() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onIgnore() {
                                        permissionRefuseDialog.dismiss();
                                    }
                                });
                                permissionRefuseDialog.show();
                            }
                        }
                    });
        } else {
            handleShare(type);
        }
    }

    /**
     * 处理分享
     *
     * @param type 0保存 1微信 2QQ
     */
    public final void handleShare(int type) {
        // The drawing cache is enabled once but rebuilt on every call, so the bitmap matches the
        // card as currently drawn, including the QR code.
        if (!mainContent.isDrawingCacheEnabled()) {
            mainContent.setDrawingCacheEnabled(true);
        }
        mainContent.buildDrawingCache();
        // An empty filePath means the write failed. Only the save branch checks for this; the
        // share branches pass the path on unchanged.
        String filePath = ImageUtils.saveBitmapFile(this.getContext(), mainContent.getDrawingCache());
        // Type 0 reports the result by toast and type 1 shares to WEIXIN. Any other value,
        // including 2, shares to QQ. The last argument is the per-target share media type taken
        // from the global ContentConfig.
        if (type == 0) {
            if (!TextUtils.isEmpty(filePath)) {
                ToastUtils.toast("图片保存成功!");
            } else {
                ToastUtils.toast("图片保存失败!!!");
            }
        } else if (type == 1) {
            ShareManager.INSTANCE.shareImage(this.activityRef.get(), filePath, SHARE_MEDIA.WEIXIN, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
        } else {
            ShareManager.INSTANCE.shareImage(this.activityRef.get(), filePath, SHARE_MEDIA.QQ, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq());
        }
    }

}
