/*
 * Previews a check-in reward from values given to the constructor: a title, an amount with its
 * unit, and the number of days needed. The dialog cannot be cancelled by back or an outside touch.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/** 打卡预览 */
public class PunchPreviewDialog extends AdDialog {
  private MultipleTextView dayToGetText;
  private ColourTextView amountText, unitText, titleText;
  private boolean consecutive;
  private int currencyType;
  private float amount;
  private int days;

  public PunchPreviewDialog(Activity context, float amount, int currencyType, int days, boolean consecutive) {
    super(context);
    this.amount = amount;
    this.days = days;
    this.consecutive = consecutive;
    this.currencyType = currencyType;
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setWindowLayout(Gravity.CENTER, 0.85f);
  }

  @Override
  public boolean isCountdownAllowed() {
    return true;
  }

  @Override
  public boolean shouldShowInterval2() {
    return true;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.dialog_punch_preview_layout;
  }

  @Override
  public void initViews() {}

  @Override
  public boolean isAnimationEnabled() {
    return true;
  }

  @Override
  public void initData() {
    titleText = findViewById(R.id.ctv_title);
    amountText = findViewById(R.id.ctv_amount);
    unitText = findViewById(R.id.ctv_unit);
    dayToGetText = findViewById(R.id.mtv_day_to_get);

    // Consecutive check-ins get the gift-pack title; others get the plain "can get" title.
    if (consecutive) {
      titleText.setText("连续打卡大礼包");
    } else {
      titleText.setText("打卡可获得");
    }
    // 2 表示以元为单位
    if (currencyType == 2) {
      unitText.setText(ResUtils.getString(R.string.hzwz_text_yuan));
    } else {
      unitText.setText(ResUtils.getString(R.string.hzwz_text_gold));
    }
    amountText.getPaint().setFakeBoldText(true);
    // An amount of zero or below shows "???". A positive float prints through String.valueOf, so
    // 10f shows "10.0" and 1.5f shows "1.5".
    if (amount > 0) {
      amountText.setText(String.valueOf(amount));
    } else {
      amountText.setText("???");
    }
    // When days is zero or below, the view is made INVISIBLE rather than GONE, so it keeps its
    // space and the layout does not shift.
    if (days > 0) {
      dayToGetText.setContentText(String.valueOf(days));
    } else {
      dayToGetText.setVisibility(View.INVISIBLE);
    }
  }
}
