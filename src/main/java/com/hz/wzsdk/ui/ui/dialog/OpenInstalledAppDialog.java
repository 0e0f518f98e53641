/*
 * Shows a brief, non-cancelable dialog pairing this app's name with the target app's icon and
 * name. After a 2500 ms timer it launches the target app by its package name and dismisses itself.
 * Countdown, the second interval and the animation are all turned off.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.lanmelor.AppInfoUtils;

/** 打开已安装的app提示 */
public class OpenInstalledAppDialog extends AdDialog {
  private ImageView sourceIcon, targetIcon;
  private TextView sourceAppName, targetAppName;
  private AppDetailBean appDetail;

  public OpenInstalledAppDialog(Activity context, AppDetailBean appDetailBean) {
    super(context, 3000L);
    appDetail = appDetailBean;
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setWindowLayout(Gravity.CENTER, 0.85f);
  }

  @Override
  public boolean isCountdownAllowed() {
    return false;
  }

  @Override
  public boolean shouldShowInterval2() {
    return false;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.dialog_open_installed;
  }

  @Override
  public void initViews() {}

  @Override
  public boolean isAnimationEnabled() {
    return false;
  }

  @Override
  public void initData() {
    sourceIcon = findViewById(R.id.iv_dialog_open_installed_srcimg);
    sourceAppName = findViewById(R.id.tv_dialog_open_installed_srcappname);
    targetIcon = findViewById(R.id.iv_dialog_open_installed_tarimg);
    targetAppName = findViewById(R.id.tv_dialog_open_installed_tarappname);

    // The source side always shows this app's own app_name resource, not anything from
    // AppDetailBean.
    sourceAppName.setText(getContext().getString(R.string.app_name));
    GlideUtils.with(getContext(),
        appDetail.getAppIcon(), targetIcon,
            30, R.drawable.ic_setting_avatar);
    targetAppName.setText(appDetail.getAppName());


    // No click handlers are set, so this timer is the only path that closes the dialog. launchApp
    // runs before dismiss, while the dialog's context is still in use.
    RxTimerUtils.get().timer(2500L, new RxTimerUtils.OnRxTimer() {
      @Override
      public void doNext(long number) {
        AppInfoUtils.launchApp(appDetail.getPackageName(), getContext());
        dismiss();
      }

      @Override
      public void onComplete() {

      }
    });
  }
}
