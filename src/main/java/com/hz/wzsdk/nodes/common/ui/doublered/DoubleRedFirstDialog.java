/*
 * Shows a non-cancelable reward dialog whose claim button plays a rewarded video and, once the
 * video grants its reward, claims the bonus from the server. initData binds the views, picks the
 * background and shows the amount from bonusInfo; initViews wires the claim click and a dismiss
 * listener. requestRewardVideo clears adRewarded, onVideoComplete sets it, and onReward sends it
 * with the bonus sign to bonusReceive. On success the store counters are cleared,
 * DoubleRedRewardDialog opens and this dialog closes, and every dismissal asks DialogApi to
 * showChap on the stored activity.
 */
package com.hz.wzsdk.nodes.common.ui.doublered;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.nodes.common.R;
import com.lanmelor.EventDispatcher;
import com.lanmelor.AdCallback3;
import com.lanmelor.DoubleRedStore;

/**
 * @Description 翻倍红包新手弹窗
 */
public class DoubleRedFirstDialog extends AdDialog {

    public TextView claimButton; // 领取按钮
    public MultipleTextView rewardGoldText; // 获得的金额
    public LinearLayout rootLayout;

    public BonusInfoBean bonusInfo;
    /**
     * 1 marks the daily-login case; any other value is treated as the first-claim case for the
     * background and the stat labels.
     */
    public int rewardType;
    public Activity activity;
    /**
     * True only when onVideoComplete fired for the current video before onReward; the value is
     * passed to bonusReceive.
     */
    public boolean adRewarded; //激励视频观看完成

    public DoubleRedFirstDialog(Activity activity, int rewardType, BonusInfoBean bonusInfo) {
        super(activity);
        this.rewardType = rewardType;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 1.0);
        this.activity = activity;
        this.bonusInfo = bonusInfo;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_double_red_first;
    }

    @Override
    public void initViews() {

        // Uses claimButton, so it must already be bound by initData when this runs.
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                requestRewardVideo();
                // Sent after the video request starts; the label is the daily-login one when
                // rewardType is 1 and the icon one otherwise.
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.DOUBLE_RED_GET_NOW_CLICK.key, rewardType == 1 ? "每日登录" : "翻倍红包icon", true);
            }
        });
        // Fires on every dismissal, whether it follows a successful claim or not.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showChap(activity);
            }
        });
    }

    @Override
    public void initData() {
        rootLayout = findViewById(R.id.ll_root);
        claimButton = findViewById(R.id.btn_get);
        rewardGoldText = findViewById(R.id.tv_reward_gold);

        if (rewardType == 1) {//登录奖励
            rootLayout.setBackgroundResource(R.drawable.ic_double_day_login);
        } else {//首次领取
            rootLayout.setBackgroundResource(R.drawable.ic_double_first_get);
        }

        AnimationUtils.startBreathAnimation(claimButton, new float[]{1.0f, 1.1f, 1.0f});
        DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.DOUBLE_RED_GET_NOW_SHOW.key, rewardType == 1 ? "每日登录" : "翻倍红包icon", true);
        if (bonusInfo != null) {
            // currencyType 1 shows the whole gold count, e.g. rewardGold 500 shows 500 with the
            // gold suffix; any other type shows the preformatted showRewardAmount string with the
            // yuan suffix. Nothing is set when bonusInfo is null.
            if (bonusInfo.getCurrencyType() == 1) {
                rewardGoldText.setContentText("" + bonusInfo.getRewardGold());
                rewardGoldText.setSuffixText("金币");
            } else {
                rewardGoldText.setContentText(bonusInfo.getShowRewardAmount());
                rewardGoldText.setSuffixText("元");
            }
        }
    }

    /**
     * 请求激励广告
     */
    private void requestRewardVideo() {
        adRewarded = false;
        QuickManager.INSTANCE.watchRewardVideo(activityRef.get(), AdPlaceEnum.RedGroupReward.getKey(), true,
                0, new AdCallback3() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdReady(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onAdError(WZAdError wzAdError) {
                        // Only the exact error code "0000" triggers the reset_double_red event;
                        // other errors and show failures are ignored here.
                        if ("0000".equals(wzAdError.getErrorCode())) {
                            EventDispatcher.getInstance().track("reset_double_red");
                        }
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {

                    }

                    @Override
                    public void onReward(long showTime) {
                        // With no bonusInfo there is no reward sign, so nothing is claimed and the
                        // dialog stays open.
                        if (bonusInfo != null) {
                            CustomProgressDialog.show(activityRef.get(), "奖励领取中");
                            // adRewarded is read at this moment, so a video whose complete
                            // callback has not yet arrived is claimed with false.
                            DataApi.getInstance().bonusReceive(bonusInfo.getRewardSign(), adRewarded, new DataApi.BonusReceiveCallback() {
                                @Override
                                public void onFail(String msg) {
                                    // On failure the dialog stays open, so the user can tap claim
                                    // again and watch a new video.
                                    CustomProgressDialog.disMissDialog();
                                    ToastUtils.toast(msg);
                                }

                                @Override
                                public void onSuccess(BonusResultBean bean) {
                                    CustomProgressDialog.disMissDialog();
                                    // The reward dialog is shown before dismiss, so the dismiss
                                    // listener's showChap runs after it has opened.
                                    showRewardDialog(bean);
                                    dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Reset before each new video request, so it reflects only the current video.
                        adRewarded = true;
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
    }


    /**
     * Clears the chain's count and gold in DoubleRedStore before the result dialog opens.
     */
    public final void showRewardDialog(BonusResultBean bean) {
        DoubleRedStore.getInstance().showCount = 0;
        DoubleRedStore.getInstance().totalGold = 0;
        DoubleRedRewardDialog rewardDialog = new DoubleRedRewardDialog(activityRef.get(), bean, rewardType);
        rewardDialog.show();
    }

    /**
     * Returns true to AdDialog's back-key check.
     */
    @Override
    public boolean canDismissOnBack() {
        return true;
    }
}
