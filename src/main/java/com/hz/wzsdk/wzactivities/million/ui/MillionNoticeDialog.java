/*
 * Shows an ad-backed reward notice with a title, a gold amount and a banner ad. It offers either a
 * receive button or a watch button, depending on whether the reward is already claimed. The
 * constructor only stores values; initData finds the views and fills them, and initViews wires the
 * buttons to the two NoticeListener callbacks. Each button notifies the listener before
 * dismissing. Every dismissal calls DialogApi.showActivityChap with the activity held in
 * activityRef.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;

public class MillionNoticeDialog extends AdDialog {

    public String title;
    public int gold;
    public TextView receiveButton, watchButton;
    public MultipleTextView goldText;
    public TextView titleText;
    public ShapeTextView tipText;
    public boolean claimed = false;

    public NoticeListener listener;

    public RoundFrameLayout bannerLayout;

    /**
     * Only stores the values, because the views do not exist yet and initData fills them later.
     */
    public MillionNoticeDialog(Activity activity, String title, int gold, boolean claimed, NoticeListener listener) {
        super(activity, 3000);
        setWindowParams(Gravity.CENTER, 0.96f);
        this.gold = gold;
        this.title = title;
        this.listener = listener;
        this.claimed = claimed;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_million_notice_layout;
    }

    @Override
    public void initViews() {
        // Uses the buttons that initData assigns, so it must run after initData, or the buttons
        // are still null.
        receiveButton.setOnClickListener(this::onReceiveClicked);
        watchButton.setOnClickListener(this::onWatchClicked);
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void initData() {
        receiveButton = findViewById(R.id.tv_million_notice_btn);
        goldText = findViewById(R.id.tv_million_notice_gold);
        titleText = findViewById(R.id.tv_million_notice_title);
        tipText = findViewById(R.id.iv_million_notice_tips);
        watchButton = findViewById(R.id.tv_million_notice_watch_btn);
        bannerLayout = findViewById(R.id.bannerLayout);

        // Concatenating with an empty string shows a null title as the text null instead of
        // throwing.
        titleText.setText(title + "");
        goldText.setContentText("+" + gold);
        goldText.setSuffixText("金币");

        // A claimed reward shows only the receive button. An unclaimed reward hides it and shows
        // the tip and the watch button, so exactly one action is offered.
        if (claimed) {
            tipText.setVisibility(View.GONE);
            watchButton.setVisibility(View.GONE);
            receiveButton.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            watchButton.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.GONE);
        }

        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,null);
    }

    /**
     * Calls onDismiss before the toast and the dismissal, so the listener hears of the claim while
     * the dialog is still showing.
     */
    private void onReceiveClicked(View v) {
        if (listener != null) {
            listener.onDismiss();
        }

        ToastUtils.toast("领取成功");
        dismiss();
    }

    /**
     * Reports onWatchComplete as soon as the button is tapped. No ad is played inside this dialog
     * before the callback.
     */
    private void onWatchClicked(View v) {
        if (listener != null) {
            listener.onWatchComplete();
        }
        dismiss();
    }

    public interface NoticeListener {

        /**
         * 点击观看按钮
         */
        void onWatchComplete();

        /**
         * 点击领取按钮
         */
        void onDismiss();

    }
}
