/*
 * Shows a reward dialog for a chained red-packet bonus and lets the user double it by watching a
 * reward video, repeating until a daily count runs out. Each dialog shown adds its bonus gold to a
 * running total and raises a show counter, both kept in the shared DoubleRedStore singleton. It
 * then either fetches the next doubling offer or switches to a plain accept button. Watching the
 * video claims the fetched offer; on success this dialog closes and a new instance opens with the
 * claimed result, so the chain continues through fresh dialogs. Dismissing any instance logs an
 * event, calls showChap and records the last show time.
 */
package com.hz.wzsdk.nodes.common.ui.doublered;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.nodes.common.R;
import com.lanmelor.AdCallback3;
import com.lanmelor.EventDispatcher;
import com.lanmelor.DoubleRedStore;
import com.lanmelor.DynamicConfigManager;

public class DoubleRedRewardDialog extends AdDialog{

    public Activity activity;
    public MultipleTextView rewardGoldView;
    public BonusResultBean bonusResult;

    public TextView doubleCountView;
    public TextView getButton;
    /**
     * Passed to each chained dialog; the value 1 labels the show stat as daily login, and any
     * other value labels it as coming from the icon.
     */
    public int rewardType;

    /**
     * Set only when the video plays to the end, and sent with the claim; it is reset to false at
     * the start of each video.
     */
    public boolean isDoubleReward;
    /**
     * Offer fetched while doubles remain; its reward sign is what the claim sends, and while it is
     * null a reward callback does nothing.
     */
    public BonusInfoBean doubleBonus;
    public ShapeTextView amountAgainView;
    /**
     * Copied from dynamic config only on the last dialog; only the value 1 has an effect, and it
     * turns on a fixed three-second countdown.
     */
    public int countdownSeconds;

    /**
     * Outside taps and cancel are disabled, and the key listener consumes back-key events, so
     * neither closes the dialog.
     */
    public DoubleRedRewardDialog(Activity context, BonusResultBean bonusResult, int rewardType) {
        super(context);
        this.bonusResult = bonusResult;
        this.rewardType = rewardType;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 1);
        activity = context;
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_double_red_after;
    }

    @Override
    public void initViews() {
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so that one tap cannot start two videos.
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Only the exact label without a countdown suffix closes the dialog. A label with
                // the countdown suffix does nothing; the double-collect one starts a reward video.
                if ("开心收下".equals(getButton.getText())){
                    dismiss();
                } else if (!getButton.getText().toString().startsWith("开心收下")) {
                    watchRewardVideo();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            // Set on every instance, so it also runs on the dismiss that comes before a chained
            // dialog opens; the event and showChap therefore fire once for each link in the chain.
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventDispatcher.getInstance().trackEvent("reset_double_red");
                DialogApi.getInstance().showChap(activity);
                DoubleRedStore.getInstance().setLastShowTime(System.currentTimeMillis());
            }
        });
    }

    /**
     * Opens a fresh dialog instead of reusing this one, so the new instance runs updateRewardView
     * again and adds the new result to the stored total.
     */
    public final void showAgainDialog(BonusResultBean bonusResult){
        DoubleRedRewardDialog doubleRewardDialog = new DoubleRedRewardDialog(activityRef.get(),  bonusResult, rewardType);
        doubleRewardDialog.show();
    }

    @Override
    public void initData() {
        // updateRewardView uses these views, so it must run after these lookups.
        rewardGoldView = findViewById(R.id.tv_reward_gold);
        getButton = findViewById(R.id.btn_get);
        doubleCountView = findViewById(R.id.tv_double_count);
        amountAgainView = findViewById(R.id.stv_amount_again);
        AnimationUtils.startBreathAnimation(getButton, 1f, 1.1f, 1f);
        updateRewardView(bonusResult);
    }

    public final void updateRewardView(BonusResultBean bonusResult){
        // The counter rises on every dialog shown, before the remaining count is worked out.
        // Example: with a daily limit of 3 and a count starting at 0, the first dialog leaves
        // showCount 1 and remainCount 2, and the third leaves 0 and shows the accept button.
        DoubleRedStore.getInstance().setLastShowTime(System.currentTimeMillis());
        DoubleRedStore.getInstance().showCount++;
        if (bonusResult != null){
            // A null result still counts as a show but adds no gold and leaves the gold text as it
            // was.
            DoubleRedStore.getInstance().totalGold += bonusResult.getRewardGold();
            rewardGoldView.setContentText(String.valueOf(DoubleRedStore.getInstance().totalGold));
        }
        int remainCount = DoubleRedStore.getInstance().getDailyLimit() - DoubleRedStore.getInstance().showCount;
        if (remainCount <= 0){
            doubleCountView.setVisibility(View.GONE);
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            if (config != null
                    && config.getAppIn() != null
                    && config.getAppIn().getHongbaoIDouble() != null
                    && config.getAppIn().getHongbaoIDouble().getHongbaoICountdown() != null){
                // Each link of the config chain is null-checked; if any link is missing, the field
                // keeps its earlier value, which starts at 0 and leads to the plain button.
                countdownSeconds = config.getAppIn().getHongbaoIDouble().getHongbaoICountdown();
            }
            if (countdownSeconds == 1){//倒计时
                getButton.setText("开心收下(3)");
                // The duration is fixed at 3000 ms whatever the config says. Each tick shows the
                // number divided by 1000, so a tick of 2000 shows (2). The plain label, the only
                // one a tap can close with, appears only on completion.
                RxTimerUtils.get().countdown(3 * 1000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        getButton.setText("开心收下(" + (number / 1000) + ")");
                        getButton.setTextColor(ResUtils.getColor(R.color.hzwz_color_99a04511));
                    }

                    @Override
                    public void onComplete() {
                        getButton.setText("开心收下");
                        getButton.setTextColor(ResUtils.getColor(R.color.hzwz_color_a04511));
                    }
                });
            } else {
                getButton.setText("开心收下");
                getButton.setTextColor(ResUtils.getColor(R.color.hzwz_color_a04511));
            }
            amountAgainView.setVisibility(View.INVISIBLE);
            // Logs the final accept-button show and flushes it at once, tagged by rewardType.
            DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.DOUBLE_RED_HAPPY_GET_SHOW.key,rewardType == 1 ? "每日登录" :"翻倍红包icon" ,true);
        } else {
            // The request key joins the configured double-ad reward point and 1 with a '#'. The
            // reply arrives later, so the count label and button text below are set before the
            // offer amount is known.
            DataApi.getInstance().getBonusInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoIDoubleAD() + "#" + 1,
                    true,
                    new DataApi.BonusInfoCallback() {
                        @Override
                        public void onFail(String fail, String errorCode, String errorMsg) {
                            amountAgainView.setVisibility(View.INVISIBLE);
                            // Error code 1001 shows a reward-forbidden tip in place of a toast; in
                            // both cases the offer line stays hidden and doubleBonus stays unset.
                            if("1001".equals(errorCode)){
                                DialogManager.getInstance().showAdTip(activityRef.get(), 1, 1, null, BlackManager.BanTypeModule.FORBID_REWARD.getCode(), errorMsg);
                            }else{
                                ToastUtils.toast(errorMsg);
                            }
                        }

                        @Override
                        public void onSuccess(BonusInfoBean data) {
                            if (data !=null){
                                doubleBonus = data;
                                amountAgainView.setVisibility(View.VISIBLE);
                                // Shows the amount the next double would add, taken from the
                                // fetched offer.
                                amountAgainView.setText("再领" + doubleBonus.getRewardGold() + "金币");
                            } else {
                                amountAgainView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
            // With remainCount 2, the label says two more doubles are possible.
            doubleCountView.setText("可连续翻倍" + remainCount + "次");
            getButton.setText("翻倍领取");
        }
    }

    private void watchRewardVideo(){
        isDoubleReward = false;
        QuickManager.INSTANCE.watchRewardVideo(activityRef.get(), AdPlaceEnum.RedGroupReward.getKey(), true, 0, new AdCallback3() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdReady(WzAdInfo data) {

            }

            @Override
            public void onAdFailed(WZAdError error) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdError(WZAdError error) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onVideoComplete() {
                // Only a fully watched video marks the claim as doubled; the claim itself is sent
                // from onReward.
                isDoubleReward = true;
            }

            @Override
            public void onReward(long adId) {
                // With no fetched offer, for example after the info request failed, the reward is
                // ignored and the dialog stays open.
                if (doubleBonus == null){
                    return;
                }
                // The progress dialog is closed on both the failure and the success path of the
                // claim.
                CustomProgressDialog.show(activityRef.get(), "奖励领取中");
                DataApi.getInstance().bonusReceive(doubleBonus.getRewardSign(), isDoubleReward, new DataApi.BonusReceiveCallback() {
                    @Override
                    public void onFail(String message) {
                        CustomProgressDialog.disMissDialog();
                        com.hz.lib.xutil.tip.ToastUtils.toast(message);
                    }

                    @Override
                    public void onSuccess(BonusResultBean bonusResultBean) {
                        CustomProgressDialog.disMissDialog();
                        // Dismissing first runs the dismiss listener; the next dialog then opens
                        // with the claimed result, which its updateRewardView adds to the running
                        // total.
                        dismiss();
                        showAgainDialog(bonusResultBean);
                    }
                });
            }
        });
    }

    @Override
    public boolean isBannerMode() {
        return true;
    }
}
