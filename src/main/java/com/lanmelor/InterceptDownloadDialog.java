/*
 * Shows a modal dialog that intercepts a download, with an app's icon, its name and a download
 * button, plus an optional continue action and an optional back button. The constructor builds the
 * dialog, binds the views and then wires the click listeners; callers register an
 * OnContinueListener and call show(). Whether the user can close it is fixed at construction:
 * canClose controls cancelling with back, cancelling on an outside touch and whether the back
 * button is visible.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;

/**
 * @Desc： 下载拦截弹窗
 */
public class InterceptDownloadDialog {

    public BaseDialog dialog;
    public OnContinueListener listener;
    public Activity activity;
    public int type;
    public boolean canClose;
    public VersionBean.RecBean recBean;

    public View rootView;
    public ImageView appLogoView;
    public TextView appNameView;
    public AppDownloadButton downloadButton;
    public TextView continueView;
    public ImageView backView;

    public InterceptDownloadDialog(Activity activity, int downloadInterceptType,boolean canClose, VersionBean.RecBean recBean){
        this.activity = activity;
        this.type = downloadInterceptType;
        this.recBean = recBean;
        this.canClose = canClose;
        dialog = new BaseDialog(this.activity, R.style.ActionSheetDialogStyle);

        rootView = View.inflate(activity, R.layout.dialog_intercept_download, null);
        dialog.setContentView(rootView);
        dialog.setupWindow();

        dialog.setCancelable(canClose);//设置Dialog是否可以取消
        dialog.setCanceledOnTouchOutside(canClose);//设置点击Dialog外部是否可以取消

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        // Views must be bound before listeners are set, because initListeners dereferences
        // continueView and backView.
        bindViews();
        initListeners();

        // When closing is not allowed, the back key is also consumed here, so only dismiss(),
        // including the one done by the continue button, removes the dialog.
        if(!canClose){
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                        // 按返回键不起作用
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    public final void bindViews() {
        appLogoView = rootView.findViewById(R.id.iv_app_logo);
        appNameView = rootView.findViewById(R.id.tv_app_name);
        downloadButton = rootView.findViewById(R.id.tv_app_download);
        continueView = rootView.findViewById(R.id.tv_continue);
        backView = rootView.findViewById(R.id.iv_back);

        // The continue action is offered only when the intercept type is 3.
        if(type == 3){
            continueView.setVisibility(View.VISIBLE);
        } else {
            continueView.setVisibility(View.GONE);
        }

        // With no app info, the logo, the name and the download button keep their layout defaults.
        if(recBean != null){
            GlideUtils.with(activity, recBean.getIconPath(), appLogoView, ScreenUtils.dp2px(activity,7));
            appNameView.setText(recBean.getAppName());

            // 设置下载按钮信息
            downloadButton.setAppInfo(1,
                    recBean.getAppId(), recBean.getPackageName(), recBean.getVersionCode(),
                    recBean.getAppName(), recBean.getIconPath(), recBean.getAppDownUrl(), 0);

        }

        backView.setVisibility(canClose ? View.VISIBLE : View.GONE);

    }


    public final void initListeners() {
        // Fast repeated taps are ignored. The dialog is dismissed before the listener runs, and
        // the listener is read at click time, so setListener may be called after construction.
        continueView.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            dismiss();
            if(listener != null){
                listener.onContinue();
            }
        });

        backView.setOnClickListener(this::onBackClick);

    }

    /**
     * Only closes the dialog; no continue callback is made.
     */
    public final void onBackClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        dismiss();
    }


    public void dismiss() {
        // Dismissing only a showing dialog makes any repeated call do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void addOnDialogListener(BaseDialog.DialogEventListener listener) {
        // Null listeners are dropped instead of being registered.
        if (listener == null) {
            return;
        }

        if (dialog != null) {
            dialog.addOnDialogListener(listener);
        }
    }

    public void show(){
        if(dialog != null){
            dialog.show();
        }
    }


    public interface OnContinueListener {
        void onContinue();
    }

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }
}
