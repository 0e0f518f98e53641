/*
 * Asks the user to confirm unregistering the account, using confirm and cancel buttons above a
 * banner ad. The choice is reported through an UnregisterListener given by setListener. The dialog
 * cannot be dismissed by back or an outside touch, so a button is the only way to close it.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/** 注销账户确认 */
public class UnregisterConfirmDialog extends AdDialog {

  private TextView applyButton, cancelButton;
  private RoundFrameLayout bannerLayout;
  private UnregisterListener listener;

  public UnregisterConfirmDialog(Activity context) {
    super(context);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setWindowLayout(Gravity.CENTER, 0.85);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.dialog_unregister_confirm;
  }

  @Override
  public void initViews() {
    cancelButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A fast second tap is ignored, so one choice cannot fire the callback twice.
            if (ClickUtils.isFastDoubleClick(v)) {
              return;
            }
            // The dialog closes before the callback runs; with no listener set, a tap only closes
            // it.
            dismiss();
            if (listener != null) listener.onCancel();
          }
        });

    applyButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickUtils.isFastDoubleClick(v)) {
              return;
            }
            dismiss();
            if (listener != null) listener.onConfirm();
          }
        });
  }

  public interface UnregisterListener {
    void onCancel();

    void onConfirm();
  }

  /**
   * The listener is read at click time, so it can be set any time before the user taps.
   */
  public void setListener(UnregisterListener listener) {
    this.listener = listener;
  }

  @Override
  public void initData() {
    applyButton = findViewById(R.id.btn_apply);
    cancelButton = findViewById(R.id.btn_cancel);
    bannerLayout = findViewById(R.id.bannerLayout);

    // The banner is placed at the same DialogCenter ad slot as the other dialogs.
    QuickManager.INSTANCE.showBannerAd(context.get(), bannerLayout,
        AdPlaceEnum.DialogCenter.getKey(), 0, null);
  }
}
