/*
 * Shows a modal reward notice that animates a balance rising from its pre-reward value to the new
 * total. It also offers a follow-up action chosen by the notice's precondition type: a rewarded
 * video (2), a share (3), or just closing. initData finds the views and binds either a recommend
 * layout or a normal layout, depending on RecommendManager. It then loads a banner ad and sets up
 * the coin sound and animation that onStart plays. A video or share result goes to the presenter's
 * submitReward, and the presenter answers through onBonusResult, which closes this dialog and
 * opens a GetRewardDialog. The withdrawal config behind the cash-out estimate lives in a static
 * field shared by every instance.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.lanmelor.AdCallback3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.LintSuppress;
import com.lanmelor.RecommendManager;
import com.lanmelor.RewardPresenter2;
import com.lanmelor.RewardView;
import com.lanmelor.WithdrawEstimateHelper;

public class RewardNoticeDialog extends AdDialog implements RewardView {
    /**
     * Kept separately from the base dialog's context so onDismiss can pass it to
     * DialogApi.showChap and onBonusResult can open GetRewardDialog on it.
     */
    public Activity hostActivity;

    public TextView estimatePriceText;
    public TextView titleText;
    public RollingMultipleTextView assetsText;
    public TextView earnAgainText;
    public RelativeLayout guideLayout;
    public MultipleTextView rewardText;
    public LinearLayout rewardLayout;
    public RelativeLayout recommendLayout;
    public MultipleTextView recRewardText;
    public TextView recEarnAgainText;
    public LinearLayout recRewardLayout;
    public LinearLayout recVideoLayout;
    public ImageView recVideoIcon;
    public RelativeLayout normalLayout;
    public MultipleTextView descText;
    public LinearLayout watchVideoLayout;
    public ImageView videoIcon;
    public RoundFrameLayout bannerLayout;
    public LinearLayout rewardInfoLayout;
    public ImageView incomeDownIcon;
    public MultipleTextView recDescText;
    public RollingMultipleTextView recAssetsText;

    /**
     * 金币汇率
     */
    public LinearLayout goldRateLayout;
    public TextView exchangeRateText;

    /**
     * Created in whichever bind method runs, started when the coin animation starts, and released
     * and nulled in onDismiss. The null checks in the animation listener cover a start after
     * release.
     */
    public MediaPlayer coinPlayer;

    /**
     * Read by every bind and click path. The bind methods may overwrite its precondition type with
     * 0, which changes what the action buttons do later.
     */
    public RewardNoticeBean rewardNotice;

    /**
     * Static, so a config loaded by one dialog is reused by later dialogs. An absent config or an
     * empty list makes initData ask the presenter for a fresh one.
     */
    public static WithdrawalConfigBean withdrawalConfig;

    public TextView tipsText;

    /**
     * Set only by the ad's onReward and reset at the start of each watchRewardVideo call. It is
     * sent with submitReward so the presenter knows whether the ad itself reported a reward.
     */
    public boolean videoRewarded;

    @FieldMarker
    public RewardPresenter2 presenter;

    /**
     * SharedPreferences key holding how many times the swipe guide has been shown. Together with
     * showCount it caps the guide at three showings across app runs.
     */
    public final String rewardIndexKey = "REWARD_NOTICE_DIALOG_INDEX";

    /**
     * In-memory copy of the persisted guide count. It is reloaded from SPUtils only while it is 0,
     * so within one process the static value wins over the stored one.
     */
    public static int showCount;



    public RewardNoticeDialog(Activity activity, RewardNoticeBean bean) {
        // Delegates with a null callback, so onDismiss skips both the callback and the close
        // statistic.
        this(activity,bean,null);
    }

    public interface RewardCallback {
        void onReward(BonusResultBean bonus);
        void onDismiss();
        void onClose();
    }

    public RewardCallback callback;

    public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, RewardCallback callback) {
        // Defaults the delay handed to AdDialog to 3000 ms.
        this(activity, bean, callback, 3000L);
    }

    public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, RewardCallback callback, boolean isAutoDialog) {
        // Unlike the long-delay constructor, this one forwards isAutoDialog to AdDialog along with
        // a fixed 3000. The rest of the setup matches the other constructor.
        super(activity, 3000, isAutoDialog);
        this.callback = callback;
        rewardNotice = bean;
        hostActivity=activity;
        // Back press and outside taps cannot close the dialog, so it ends only through dismiss()
        // calls in this class or in AdDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidthRatio(Gravity.CENTER, 0.85f);
    }

    public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, RewardCallback callback, long afterTime) {
        super(activity, afterTime);
        this.callback = callback;
        rewardNotice = bean;
        hostActivity=activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidthRatio(Gravity.CENTER, 0.85f);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.layout_coin_get_new_dialog;
    }

    @Override
    public void initViews() {
        addOnDialogListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The REWARD_NOTICE_CLOSE statistic is recorded only when a callback exists. The
                // follow-up showChap and the player release always run.
                if (callback != null) {
                    callback.onDismiss();
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLOSE.key,"");
                }

                DialogApi.getInstance().showChap(hostActivity);
                if (coinPlayer != null) {
                    // Releasing here frees the native player once the dialog closes. Nulling it
                    // stops the animation listener from starting a released player.
                    coinPlayer.release();
                    coinPlayer = null;
                }
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {

            }
        });
        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 3000 ms of the previous one on this view are ignored, so an ad or
                // share cannot be launched twice.
                if(ClickUtils.isFastDoubleClick(v,3000)){
                    return;
                }
                // Type 2 launches a rewarded video at the notice's ad location, falling back to
                // the Others placement when that location is empty. Type 3 starts a share. Any
                // other type, including the 0 forced by a bind method when no button text exists,
                // just closes the dialog.
                if (rewardNotice.getPreCondType() == 2) {
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLICK.key, "");
                    watchRewardVideo(TextUtils.isEmpty(rewardNotice.getHzAdLocation()) ? AdPlaceEnum.Others.getKey() : rewardNotice.getHzAdLocation());
                } else if (rewardNotice.getPreCondType() == 3) {
                    share();
                } else {
                    RewardNoticeDialog.this.dismiss();
                }
            }
        });
        // Same dispatch as the normal layout's button, for the recommend layout's button. Only one
        // of the two layouts is visible at a time.
        recVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastDoubleClick(v,3000)){
                    return;
                }
                if (rewardNotice.getPreCondType() == 2) {
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLICK.key, "");
                    watchRewardVideo(TextUtils.isEmpty(rewardNotice.getHzAdLocation()) ? AdPlaceEnum.Others.getKey() : rewardNotice.getHzAdLocation());
                } else if (rewardNotice.getPreCondType() == 3) {
                    share();
                }else {
                    RewardNoticeDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @LintSuppress("MissingPermission")
    private void watchRewardVideo(String location) {
        // Cleared before each ad so a reward flag from an earlier ad cannot leak into this
        // submission.
        videoRewarded = false;
        QuickManager.INSTANCE.watchRewardVideo(context.get(), location, true, 0, new AdCallback3() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClosed(long showTime) {
                // The threshold comes from dynamic config when present. For example, a configured
                // vt of 8000 with a showTime of 6000 gives the "no reward yet" toast and submits
                // nothing.
                NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                long vt = 0;
                if(config != null && config.getAppIn() != null){
                    vt = config.getAppIn().getVt();
                }
                // minimum watch time before a reward is granted, 5 s unless configured
                vt = vt > 0 ? vt : 5000;
                if(showTime < vt){
                    ToastUtils.toast("暂无奖励！");
                } else {
                    // This passes whether onReward fired before the ad closed. Submission
                    // happens either way once the time threshold is met.
                    presenter.submitReward(rewardNotice.getRewardSign(), videoRewarded);
                    // After the submit, the presenter is asked to query the "VIDEO" task as well.
                    presenter.queryTask("VIDEO");
                }
            }

            @Override
            public void onReward(long rewardTime) {
                videoRewarded = true;
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {

            }

            @Override
            public void onAdError(WZAdError error) {
                // Any ad failure, shown or loading, closes the notice without submitting a reward.
                RewardNoticeDialog.this.dismiss();
            }

            @Override
            public void onAdLoadError(WZAdError adError) {
                RewardNoticeDialog.this.dismiss();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public void initData() {
        if (showCount == 0) {
            // SPUtils.get returns an Object, so it is concatenated into a String and parsed back
            // to an int.
            showCount = Integer.parseInt("" + SPUtils.get(rewardIndexKey, 0));
        }

        // Runs before any views are bound, on every initData call.
        DialogApi.getInstance().addMistakeTask();

        guideLayout = findViewById(R.id.rl_guide_reward_dialog);
        estimatePriceText = findViewById(R.id.tv_task_estimate_price);
        titleText = findViewById(R.id.ctv_title);
        descText = findViewById(R.id.tv_desc);
        assetsText = findViewById(R.id.mtv_assets);
        goldRateLayout = findViewById(R.id.ll_gold_rate);
        exchangeRateText = findViewById(R.id.tv_exchange_rate);
        earnAgainText = findViewById(R.id.tv_earn_again);
        watchVideoLayout = findViewById(R.id.ll_witch_video);
        tipsText = findViewById(R.id.tv_tips);
        rewardLayout = findViewById(R.id.ll_reward);
        videoIcon = findViewById(R.id.iv_video);
        rewardText = findViewById(R.id.tv_reward);
        rewardInfoLayout = findViewById(R.id.ll_reward_info);
        normalLayout = findViewById(R.id.rl_normal);
        recommendLayout = findViewById(R.id.rl_recommend);
        bannerLayout = findViewById(R.id.bannerLayout);
        recDescText = findViewById(R.id.tv_rec_desc);
        recAssetsText = findViewById(R.id.mtv_rec_assets);
        incomeDownIcon = findViewById(R.id.iv_income_down);
        recRewardLayout = findViewById(R.id.ll_rec_reward);
        recRewardText = findViewById(R.id.tv_rec_reward);
        recVideoLayout = findViewById(R.id.ll_rec_witch_video);
        recVideoIcon = findViewById(R.id.iv_rec_video);
        recEarnAgainText = findViewById(R.id.tv_rec_earn_again);

        // Exactly one of the two layouts is bound. Each bind method sets the other layout to GONE,
        // creates the coin player and registers its own animation listener.
        if (RecommendManager.getInstance().canShowPopup()) {
            bindRecommendLayout();
        } else {
            bindNormalLayout();
        }
        // The banner goes into bannerLayout at the DialogCenter placement, whichever layout was
        // bound.
        QuickManager.INSTANCE.showBannerAd(context.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }



    @Override
    public void onStart() {
        super.onStart();

        // animationView comes from the superclass. Its start and end callbacks, registered by the
        // bind methods, drive the sound and the balance count-up.
        animationView.playAnimation();
    }

    private void bindNormalLayout() {
        // Normal layout: the white rounded background, and assetsText set to number index 1.
        rewardInfoLayout.setBackgroundResource(R.drawable.shape_common_button_r30_bg_fff);
        normalLayout.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        assetsText.setNumberIndex(1);
        guideLayout.setVisibility(View.GONE);
    if (rewardNotice.getPreCondType() == 2) {
        videoIcon.setVisibility(View.VISIBLE);
        videoIcon.setBackground(ResUtils.getDrawable(R.drawable.ic_watch_video));
        // The guide appears only while fewer than three have been shown. showCount is incremented
        // and persisted in one step, so the fourth and later video notices skip it.
        if (showCount < 3) {
            guideLayout.setVisibility(View.VISIBLE);
            SPUtils.putInt(rewardIndexKey, ++showCount);
        }
        } else if (rewardNotice.getPreCondType() == 3) {
            videoIcon.setVisibility(View.VISIBLE);
            videoIcon.setBackground(ResUtils.getDrawable(R.drawable.ic_share_wx_circle));
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        titleText.setText(rewardNotice.getRewardTitle());
        descText.setContentText(rewardNotice.getShowRewardGold());

        // With no button text, the precondition type is forced to 0. The buttons' click handlers
        // then just dismiss instead of starting a video or share, whatever type the notice
        // carried.
        if (TextUtils.isEmpty(rewardNotice.getBtnDesc())) {
            earnAgainText.setText("直接领取");
            rewardNotice.setPreCondType(0);
            rewardLayout.setVisibility(View.GONE);
        } else {
            if (rewardNotice.getPreCondType() == 0) {
                earnAgainText.setText("直接领取");
                rewardLayout.setVisibility(View.GONE);
            } else {
                // Non-zero types with button text show "watch video to earn more" and the
                // extra-reward row. Type 0 shows "claim directly" and hides that row.
                earnAgainText.setText("看视频再赚");
                rewardLayout.setVisibility(View.VISIBLE);
            }
        }

        rewardText.setContentText(rewardNotice.getBtnAmount());
        // Currency type 1 is gold; every other value is shown as yuan.
        if (rewardNotice.getCurrencyType() == 1) {
            rewardText.setSuffixText("金币");
        } else {
            rewardText.setSuffixText("元");
        }

        coinPlayer = MediaPlayer.create(getContext(), R.raw.m_coin);
        coinPlayer.setLooping(false);
        // Any exception from prepare is printed and ignored, and the player is kept.
        try {
            coinPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }
        animationView.setImageAssetsFolder("anim/gold_coin/images/");
        animationView.setAnimation("anim/gold_coin/data.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (coinPlayer != null) coinPlayer.start();
                // The animation starts by showing the balance before this reward. For example,
                // gold 1200 with rewardGold 200 shows 1000.
                int cData = rewardNotice.getGold() - rewardNotice.getRewardGold();
                assetsText.setContentText(String.valueOf(cData));

                if (rewardNotice.getCurrencyType() == 1) {
                    assetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
                } else {
                    assetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // For gold, the count-up starts again from the pre-reward value and rolls to the
                // full gold total with unit 0. For yuan, it rolls from amount minus rewardAmount
                // to amount with unit 2.
                if (rewardNotice.getCurrencyType() == 1) {
                    assetsText.setUnit(0);
                    int cData = rewardNotice.getGold() - rewardNotice.getRewardGold();
                    assetsText.setContentText(String.valueOf(cData));
                    assetsText.runWithAnimation(String.valueOf(rewardNotice.getGold()));
                    assetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
                    goldRateLayout.setVisibility(View.VISIBLE);
                    // Rate shown as gold divided by 10000. For example, 25000 gold gives 2.5,
                    // formatted to two decimals as 2.50. 50 gold gives 0.005, which is raised to
                    // the 0.01 floor.
                    float yuan = rewardNotice.getGold()/10000f;
                    if (yuan < 0.01f) {
                        yuan = 0.01f;
                    }
                    exchangeRateText.setText(rewardNotice.getShowGold()+"≈"+NumberFormatUtils.format(String.valueOf(yuan), 2)+ResUtils.getString(R.string.hzwz_text_yuan));
                } else {
                    assetsText.setUnit(2);
                    float cData = rewardNotice.getAmount() - rewardNotice.getRewardAmount();
                    assetsText.setContentText(String.valueOf(cData));
                    assetsText.runWithAnimation(String.valueOf(rewardNotice.getAmount()));
                    assetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
                    goldRateLayout.setVisibility(View.GONE);
                }

                // INVISIBLE rather than GONE, so the animation's space in the layout is kept once
                // it finishes.
                animationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // With a presenter and no usable config, the estimate is hidden and a fetch is requested.
        // onWithdrawalConfigLoaded later refreshes it. The return only skips the refresh below,
        // since that is the last step.
        if (presenter != null) {
            if (withdrawalConfig == null || withdrawalConfig.getList().size() == 0) {
                estimatePriceText.setVisibility(View.GONE);
                presenter.queryWithdrawConfig();
                return;
            }
        }
        // Reached with a cached config, or with no presenter; in the latter case
        // refreshEstimatePrice may only log the missing config.
        refreshEstimatePrice();


    }

    /**
     * A completed share submits the reward with the rewarded flag set to true. Cancel or error
     * only shows a toast and leaves the dialog open for another try.
     */
    public final void share() {
        ShareManager.INSTANCE.share(context.get(), ShareLoc.UNKNOWN, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                presenter.submitReward(rewardNotice.getRewardSign(), true);
            }

            @Override
            public void onCancel() {
                ToastUtils.toast(R.string.hzwz_tips_share_cancel);
            }

            @Override
            public void onError(String err) {
                ToastUtils.toast(R.string.hzwz_tips_share_failed);
            }
        });
    }

    private void bindRecommendLayout() {
        // Recommend layout: a differently tinted background, and the guide pushed down to the
        // dp_130 top margin.
        rewardInfoLayout.setBackgroundResource(R.drawable.shape_common_button_r30_bg_fff8f5);
        normalLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        recAssetsText.setNumberIndex(1);
        guideLayout.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams)guideLayout.getLayoutParams()).topMargin = context.get().getResources().getDimensionPixelOffset(R.dimen.dp_130);
        // Same guide and icon rules as the normal layout, with this layout's own play and share
        // icons.
        if (rewardNotice.getPreCondType() == 2) {
            recVideoIcon.setVisibility(View.VISIBLE);
            recVideoIcon.setBackground(ResUtils.getDrawable(R.drawable.ic_wz_get_reward_paly));
            if (showCount < 3) {
                guideLayout.setVisibility(View.VISIBLE);
                SPUtils.putInt(rewardIndexKey, ++showCount);
            }
        } else if (rewardNotice.getPreCondType() == 3) {
            recVideoIcon.setVisibility(View.VISIBLE);
            recVideoIcon.setBackground(ResUtils.getDrawable(R.drawable.ic_wz_get_reward_share));
        } else {
            recVideoIcon.setVisibility(View.GONE);
        }
        // The title is fixed ("current product earnings reduced") instead of the notice's own
        // title.
        titleText.setText("当前产品收益降低");
        recDescText.setContentText(rewardNotice.getShowRewardGold());

        // Same rule as the normal layout: empty button text forces type 0, so the buttons only
        // dismiss.
        if (TextUtils.isEmpty(rewardNotice.getBtnDesc())) {
            recEarnAgainText.setText("直接领取");
            rewardNotice.setPreCondType(0);
            recRewardLayout.setVisibility(View.GONE);
        } else {
            if (rewardNotice.getPreCondType() == 0) {
                recEarnAgainText.setText("直接领取");
                recRewardLayout.setVisibility(View.GONE);
            } else {
                recEarnAgainText.setText("看视频再赚");
                recRewardLayout.setVisibility(View.VISIBLE);
            }
        }

        recRewardText.setContentText(rewardNotice.getBtnAmount());
        if (rewardNotice.getCurrencyType() == 1) {
            recRewardText.setSuffixText("金币");
        } else {
            recRewardText.setSuffixText("元");
        }

        coinPlayer = MediaPlayer.create(getContext(), R.raw.m_coin);
        coinPlayer.setLooping(false);
        try {
            coinPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }
        animationView.setImageAssetsFolder("anim/gold_coin/images/");
        animationView.setAnimation("anim/gold_coin/data.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (coinPlayer != null) coinPlayer.start();
                int cData = rewardNotice.getGold() - rewardNotice.getRewardGold();
                recAssetsText.setContentText(String.valueOf(cData));

                if (rewardNotice.getCurrencyType() == 1) {
                    recAssetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
                } else {
                    recAssetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Same count-up as the normal layout. This path sets no exchange-rate row, since
                // that row is in the normal layout.
                if (rewardNotice.getCurrencyType() == 1) {
                    recAssetsText.setUnit(0);
                    int cData = rewardNotice.getGold() - rewardNotice.getRewardGold();
                    recAssetsText.setContentText(String.valueOf(cData));
                    recAssetsText.runWithAnimation(String.valueOf(rewardNotice.getGold()));
                    recAssetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
                } else {
                    recAssetsText.setUnit(2);
                    float cData = rewardNotice.getAmount() - rewardNotice.getRewardAmount();
                    recAssetsText.setContentText(String.valueOf(cData));
                    recAssetsText.runWithAnimation(String.valueOf(rewardNotice.getAmount()));
                    recAssetsText.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
                }

                animationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onBonusResult(BonusResultBean bonus) {
        // The callback, when set, is told of the bonus result before the dialog closes.
        if (callback != null) {
            // Called even when bonus is null, so the receiver must handle a null result.
            callback.onReward(bonus);
        }
        dismiss();
        if (bonus != null) {
            String showReward;
            // The reward text passed to GetRewardDialog follows the bonus's own currency: gold
            // text for type 1, amount text otherwise.
            if (bonus.getCurrencyType() == 1) {
                showReward = bonus.getShowRewardGold();
            } else {
                showReward = bonus.getShowRewardAmount();
            }
            new GetRewardDialog(hostActivity, showReward, bonus.getCurrencyType()).show();
        } else {
            ToastUtils.toast("暂无奖励");
        }
    }

    @Override
    public void onWithdrawalConfigLoaded(WithdrawalConfigBean mConfigBean) {
        // The loaded config argument is not used. The refresh reads the static withdrawalConfig,
        // so the estimate appears only if that field has been set, for example through
        // setWithdrawalConfig.
        refreshEstimatePrice();
    }

    public boolean isCountdownAllowed1() {
        return true;
    }

    public final void refreshEstimatePrice() {
        // Either value missing only logs, and the estimate view keeps its current visibility.
        if (rewardNotice == null || withdrawalConfig == null) {
            Log.e("pgaipc666", "数据异常：用户信息 --->" + rewardNotice + " -提现列表--> " + withdrawalConfig);
        } else {
            // Builds the estimate from both balances, the config and the currency type. An empty
            // result hides the view instead of showing blank text.
            String text = WithdrawEstimateHelper.buildEstimateText(rewardNotice.getGold(),rewardNotice.getAmount(), withdrawalConfig,rewardNotice.getCurrencyType());
            if (TextUtils.isEmpty(text)) {
                estimatePriceText.setVisibility(View.GONE);
            } else {
                estimatePriceText.setVisibility(View.VISIBLE);
                estimatePriceText.setText(text);
            }
        }
    }

    public static WithdrawalConfigBean getWithdrawalConfig() {
        return withdrawalConfig;
    }

    public static void setWithdrawalConfig(WithdrawalConfigBean mConfigBean) {
        // Replaces the config shared by all instances. A dialog already open picks it up only on
        // its next refreshEstimatePrice call.
        withdrawalConfig = mConfigBean;
    }
}
