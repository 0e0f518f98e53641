/*
 * Shows a centered dialog at 85% width with a group image loaded from imagePath, optional custom
 * text for the fourth step, and a save button. setImagePath and setStep4Text only store values,
 * and initData reads them, so set them before it runs. Saving checks external-storage permission,
 * snapshots the image view to a PNG file and, on success, launches the messaging app so the user
 * can scan the saved image. Closing the dialog also asks DialogApi to show its follow-up dialogs
 * through showActivityChap and showChap.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionGrantListener;
import com.lanmelor.PermissionHelper;

import java.util.List;

public class JoinWxGroupDialog extends AdDialog {

    // region 全局变量

    /**
     * 微信群图片
     */
    public ImageView groupImage;
    /**
     * 微信群图片路径
     */
    public String imagePath;

    /**
     * 保存微信群图片按钮
     */
    public TextView saveButton;

    /**
     * 第四步文本说明
     */
    public TextView step4View;
    public String step4Text;

    /**
     * 权限拒绝弹窗
     */
    public PermissionRefuseDialog permissionRefuseDialog;

    // endregion 全局变量

    public JoinWxGroupDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isBannerMode() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_join_wx_group;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
        DialogApi.getInstance().showChap(activityRef.get());
    }

    @Override
    public void initData() {
        groupImage = this.findViewById(R.id.iv_join_wx_group_img);
        saveButton = this.findViewById(R.id.btn_join_wx_group_save);
        step4View = this.findViewById(R.id.tv_step_4);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSave();
            }
        });
        // A null or empty imagePath leaves the layout's own image in place. The dp_13 dimension
        // comes back in pixels as a float and is truncated to int.
        if (!TextUtils.isEmpty(imagePath)) {
            GlideUtils.with(this.getContext(), imagePath, groupImage, (int)ResUtils.getDimens(R.dimen.dp_13));
        }
        // A null or empty step4Text keeps the text defined in the layout.
        if (!TextUtils.isEmpty(step4Text)) {
            step4View.setText(step4Text);
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showChap(activityRef.get());
            }
        });
    }

    /**
     * 保存图片
     */
    private void requestSave() {
        checkPermissionAndSave();
    }

    /**
     * 检查权限并保存图片
     */
    private void checkPermissionAndSave() {
        // Follows the same flow as the share dialog. saveImage runs directly when permission is
        // held; otherwise it runs from the request callback, whatever was rejected.
        final String[] permissions = PermissionUtils.getExternalStoragePermission(this.getContext());
        if (!PermissionHelper.hasPermissions(this.getContext(), permissions)) {
            PermissionHelper.with(this.getContext()).permissions(permissions)
                    .request(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> rejectedList, boolean shouldRefuse) {
                            saveImage();
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean hasRefuse) {
                            // When hasRefuse is true, the refuse dialog is stored in a field so
                            // its callbacks can close it. Confirm asks for the permissions again
                            // through the activity and closes the dialog on grant; ignore only
                            // closes it.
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
            saveImage();
        }
    }

    /**
     * 保存图片
     */
    public final void saveImage() {
        // The drawing cache is enabled once and rebuilt on each call, so the snapshot shows the
        // image as displayed at the moment of saving.
        if (!groupImage.isDrawingCacheEnabled()) {
            groupImage.setDrawingCacheEnabled(true);
        }
        groupImage.buildDrawingCache();
        // An empty path means the write failed. The messaging app is opened only after a
        // successful save.
        final String filePath = ImageUtils.saveFilePng(this.getContext(), groupImage.getDrawingCache());
        if (!TextUtils.isEmpty(filePath)) {
            ToastUtils.toast("图片保存成功!");
            openWeChat();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    public void openWeChat() {
        try {
            // The explicit component targets that app's launcher activity, with the boolean extra
            // LauncherUI.From.Scaner.Shortcut set. NEW_TASK together with CLEAR_TOP starts it in a
            // task and brings an existing instance forward.
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            this.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }

    /**
     * Only initData reads this value.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Only initData reads this value, and null or empty keeps the layout's text.
     */
    public void setStep4Text(String step4Text) {
        this.step4Text = step4Text;
    }
}
