/*
 * Shows a timed bonus reward in one of two styles, a normal card or a "product income lowered"
 * card, chosen when bindBonusInfo runs. Both styles turn the reward into an integer rewardValue
 * and compare it with thresholds read from the dynamic config in the constructor. A low reward
 * swaps the claim button for an "increase income" row, which starts a rewarded video through
 * QuickManager. Button taps go to the base clickListener with a view tag that names the action.
 * The withdrawal estimate and the gold-to-yuan exchange line are filled in by updateRewardHint,
 * either at once or when the presenter delivers a withdrawal config.
 */
package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.IncomeUpTipsDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.lanmelor.FieldMarker;
import com.lanmelor.BonusPresenter;
import com.lanmelor.BonusView;
import com.lanmelor.RecommendManager;
import com.lanmelor.WithdrawEstimateHelper;
import com.lanmelor.DynamicConfigManager;

import java.math.BigDecimal;

/**
 * Acts as the BonusView for bonusPresenter, which can push button text, errors and a loaded
 * withdrawal config back into the dialog.
 */
public class BonusTimerDialog extends BonusBaseDialog implements BonusView {

    /**
     * Holds the last bound bonus, and rewardType holds the claim mode (1 normal, 2 video, 3 share)
     * after any type-5 substitution.
     */
    public BonusInfoBean bonusInfo;
    public int rewardType;

    public MultipleTextView titleText;
    public MultipleTextView rewardAmountView;
    public TextView rewardHintText;
    public TextView exchangeRateText;
    public ImageView iconType;
    public TextView buttonText;
    public RelativeLayout incomeUpLayout;
    public LinearLayout incomeUpContainer;
    public TextView incomeUpText;
    public TextView watchText;
    public TextView incomeUpTipsText;
    /**
     * Stays null until RewardNoticeDialog supplies a cached config or onWithdrawalConfigLoaded
     * receives one; updateRewardHint does nothing while it is null.
     */
    public WithdrawalConfigBean withdrawalConfig;
    public MultipleTextView getMoneyText;
    public LinearLayout normalLayout;
    public LinearLayout recommendLayout;
    public ImageView incomeDownIcon;
    public MultipleTextView recRewardValueText;
    public LinearLayout recButtonLayout;
    public ImageView recIconView;
    public TextView recButtonText;
    public LinearLayout recIncomeUpRow;
    public LinearLayout recIncomeUpContainer;
    public TextView recIncomeUpText;
    public TextView recWatchText;

    /**
     * Set from outside the dialog; showNormalView calls it whenever no cached withdrawal config
     * exists.
     */
    @FieldMarker
    public BonusPresenter bonusPresenter;
    /**
     * The reward in comparable units: the gold count for gold rewards, or yuan times 10000 for
     * cash rewards, so both can meet the same increaseRevenueReward threshold.
     */
    public int rewardValue;
    public int dailyUpperLimit;
    public int increaseRevenueReward;

    /**
     * Loads the thresholds here, before any bind, so that both view styles can compare against
     * them; if the config is absent they stay 0.
     */
    public BonusTimerDialog(@NonNull Activity context) {
        super(context, true);
        setGravityAndWidth(Gravity.CENTER, 0.85f);
        loadIncreaseConfig();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_timer_reward_dialog;
    }

    @Override
    public void initViews() {
        // Both income-up containers start the rewarded video and report the same stat key, each
        // guarded against fast double taps.
        incomeUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                watchVideoForIncome();
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
            }
        });
        recIncomeUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                watchVideoForIncome();
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
            }
        });
        incomeUpTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                IncomeUpTipsDialog incomeUpTipsDialog = new IncomeUpTipsDialog(activityRef.get());
                incomeUpTipsDialog.show();
            }
        });
        // Tag 2 (video) tells clickListener that the plain watch link was tapped, whatever the
        // bonus's own rewardType is.
        watchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    v.setTag(2);
                    clickListener.onClick(v);
                }
            }
        });
        recWatchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    v.setTag(2);
                    clickListener.onClick(v);
                }
            }
        });
    }


    /**
     * Resolves every view of both layouts once, including the inherited rewardButton; the show
     * methods rely on all of them being non-null.
     */
    @Override
    public void initData() {
        titleText = findViewById(R.id.mtv_title);
        rewardAmountView = findViewById(R.id.mtv_reward_value);
        rewardHintText = findViewById(R.id.tv_reward_hint);
        iconType = findViewById(R.id.tv_icon_type);
        rewardButton = findViewById(R.id.rl_button);
        buttonText = findViewById(R.id.tv_btn_reward);
        exchangeRateText = findViewById(R.id.tv_exchange_rate);


        incomeUpLayout = findViewById(R.id.rl_income_up);
        incomeUpContainer = findViewById(R.id.ll_income_up);
        incomeUpText = findViewById(R.id.tv_income_up);
        watchText = findViewById(R.id.tv_watch);
        getMoneyText = findViewById(R.id.mtv_get_money);
        incomeUpTipsText = findViewById(R.id.tv_income_up_tips);

        normalLayout = findViewById(R.id.ll_normal);
        recommendLayout = findViewById(R.id.ll_recommend);
        incomeDownIcon = findViewById(R.id.iv_income_down);
        recRewardValueText = findViewById(R.id.tv_rec_reward_value);
        recButtonLayout = findViewById(R.id.rl_rec_button);
        recIconView = findViewById(R.id.iv_rec_icon_type);
        recButtonText = findViewById(R.id.tv_rec_btn_reward);
        recIncomeUpRow = findViewById(R.id.rl_rec_income_up);
        recIncomeUpContainer = findViewById(R.id.ll_rec_income_up);
        recIncomeUpText = findViewById(R.id.tv_rec_income_up);
        recWatchText = findViewById(R.id.tv_rec_watch);

    }

    /**
     * Stores the bonus, picks the display style and sets the recommend claim button; a null bonus
     * leaves the dialog unbound after the base call.
     */
    @Override
    public void bindBonusInfo(BonusInfoBean bonusInfo, int rewardType, String rewardTypeName) {
        super.bindBonusInfo(bonusInfo, rewardType, rewardTypeName);
        this.bonusInfo = bonusInfo;
        this.rewardType = rewardType;
        // Type 5 is not a claim mode of its own: the mode is read from the bonus precondition, so
        // the switches in the show methods only ever see that value.
        if (rewardType == 5) {
            // take the reward type from the bonus's precondition
            this.rewardType = bonusInfo.getPreCondType();
        }

        if (this.bonusInfo == null) {
            return;
        }

        // Only the recommend-style button is wired here; the normal rewardButton is handled
        // through the base class.
        recButtonLayout.setOnClickListener(v -> onBonusButtonClick(v));
        DialogApi.getInstance().addMistakeTask();

        // RecommendManager decides the style; exactly one of the two layouts is made visible per
        // bind.
        boolean shouldShowRecommend = com.lanmelor.RecommendManager.getInstance().canShowPopup();
        if (shouldShowRecommend) {
            showRecommendView();   // 收益降低弹框样式
        } else {
            showNormalView();      // 默认奖励弹框样式
        }
    }

    /** A task bonus (DialogApi.showTaskBonus) in this style: its title and amount, as the other styles show them. */
    @Override
    public void bindContent(String title, String rewardValue, String desc, int type, boolean isShowLight) {
        super.bindContent(title, rewardValue, desc, type, isShowLight);
        titleText.setContentText(title);
        rewardAmountView.setContentText(rewardValue);
    }

    /**
     * Fills the normal card, derives rewardValue, sets the button label and icon by rewardType,
     * then decides between the claim button and the income-up row.
     */
    private void showNormalView() {
        normalLayout.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        incomeDownIcon.setVisibility(View.GONE);
        if (bonusInfo.getCurrencyType() == 2) {//代表现金
            rewardAmountView.setContentText(bonusInfo.getShowRewardAmount());
            // Example: an amount of "0.5" yuan gives 0.5 × 10000 = 5000; intValue truncates any
            // fraction, so a float result just below a whole number drops by one.
            float rewardValueYuan = new BigDecimal(bonusInfo.getShowRewardAmount()).floatValue();

            rewardValue = new BigDecimal(rewardValueYuan * 10000).intValue();

            rewardAmountView.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
            titleText.setContentText("现金奖励");
        } else {
            rewardAmountView.setContentText(bonusInfo.getShowRewardGold());
            // Gold rewards must be a plain integer string, or parseInt throws
            // NumberFormatException.
            rewardValue = Integer.parseInt(bonusInfo.getShowRewardGold());
            rewardAmountView.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
            titleText.setContentText("金币奖励");
        }
        // Any other rewardType leaves the button text and icon as the layout set them.
        switch (rewardType) {
            case 1: //普通
                iconType.setVisibility(View.GONE);
                buttonText.setText(ResUtils.getString(R.string.hzwz_text_get_now));
                break;
            case 2://看视频
                buttonText.setText(ResUtils.getString(R.string.hzwz_text_get_now_by_video));
                iconType.setImageResource(R.drawable.ic_dialog_get_reward_paly);
                break;
            case 3://分享
                buttonText.setText("分享领取");
                iconType.setImageResource(R.drawable.ic_dialog_get_reward_share);
                break;
        }
        // With no cached config the hint is hidden until onWithdrawalConfigLoaded arrives;
        // otherwise the hint is built now.
        withdrawalConfig = RewardNoticeDialog.getWithdrawalConfig();
        if (withdrawalConfig == null) {
            rewardHintText.setVisibility(View.GONE);
            bonusPresenter.canShowPopup();
        } else {
            updateRewardHint();
        }

        // The counter under "increaserevenueLimit" is read through TodaySpUtils and counts how
        // often the income-up row has been shown.
        int usedTimes = TodaySpUtils.getInt("increaserevenueLimit", 0);
        // Example: a threshold of 1000, a limit of 3 and a reward of 500 with 1 prior use shows
        // the income-up row and raises the count to 2; a reward of 1000 or more always shows the
        // plain button. With both thresholds at 0, any non-negative reward takes the plain path.
        if (rewardValue >= increaseRevenueReward) {
            // 奖励达到阈值：显示原样式（无提示）
            rewardButton.setVisibility(View.VISIBLE);
            incomeUpLayout.setVisibility(View.GONE);
            incomeUpTipsText.setVisibility(View.GONE);
        } else {
            // 奖励低于阈值：检查当天使用次数
            if (usedTimes >= dailyUpperLimit) {
                // 当天已达上限：原样式
                rewardButton.setVisibility(View.VISIBLE);
                incomeUpLayout.setVisibility(View.GONE);
                incomeUpTipsText.setVisibility(View.GONE);
            } else {
                // 当天未达上限：显示提升收益按钮和提示
                rewardButton.setVisibility(View.GONE);
                incomeUpLayout.setVisibility(View.VISIBLE);
                incomeUpTipsText.setVisibility(View.VISIBLE);

                // 增加使用次数统计
                TodaySpUtils.put("increaserevenueLimit", TodaySpUtils.getInt("increaserevenueLimit", 0) + 1);
            }

        }
    }

    /**
     * Mirrors showNormalView on the recommend layout with its own views and icons, but it does not
     * load the withdrawal hint and gives a different title.
     */
    private void showRecommendView() {
        normalLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        incomeDownIcon.setVisibility(View.VISIBLE);
        // Clears the prefix so that only the lowered-income message shows in the shared title
        // view.
        titleText.setPrefixText("");
        titleText.setContentText("当前产品收益降低");
        if (bonusInfo.getCurrencyType() == 2) {
            recRewardValueText.setContentText(bonusInfo.getShowRewardAmount());
            float rewardValueYuan = new BigDecimal(bonusInfo.getShowRewardAmount()).floatValue();
            rewardValue = new BigDecimal(rewardValueYuan * 10000).intValue();
            recRewardValueText.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
        } else {
            recRewardValueText.setContentText(bonusInfo.getShowRewardGold());
            rewardValue = Integer.parseInt(bonusInfo.getShowRewardGold());
            recRewardValueText.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
        }
        switch (rewardType) {
            case 1:
                recIconView.setVisibility(View.GONE);
                recButtonText.setText(ResUtils.getString(R.string.hzwz_text_get_now));
                break;
            case 2:
                recButtonText.setText(ResUtils.getString(R.string.hzwz_text_get_now_by_video));
                recIconView.setImageResource(R.drawable.ic_wz_get_reward_paly);
                break;
            case 3:
                recButtonText.setText("分享领取");
                recIconView.setImageResource(R.drawable.ic_wz_get_reward_share);
                break;
        }
        // 判断是否使用recIncomeUpRow：奖励低于阈值 && 当天次数未达上限
        int usedTimes = TodaySpUtils.getInt("increaserevenueLimit", 0);
        // Uses the same threshold and counter rule as the normal view and shares the counter with
        // it, so showings of either style count toward one daily limit.
        if (rewardValue >= increaseRevenueReward) {
            recButtonLayout.setVisibility(View.VISIBLE);
            recIncomeUpRow.setVisibility(View.GONE);
            incomeUpTipsText.setVisibility(View.GONE);
        } else {
            if (usedTimes >= dailyUpperLimit) {
                recButtonLayout.setVisibility(View.VISIBLE);
                recIncomeUpRow.setVisibility(View.GONE);
                incomeUpTipsText.setVisibility(View.GONE);
            } else {
                recButtonLayout.setVisibility(View.GONE);
                recIncomeUpRow.setVisibility(View.VISIBLE);
                incomeUpTipsText.setVisibility(View.VISIBLE);
                // The count goes up only when the income-up row is actually shown, so the dialogs
                // that show the plain button leave the count unchanged.
                TodaySpUtils.put("increaserevenueLimit", TodaySpUtils.getInt("increaserevenueLimit", 0) + 1);
            }
        }
    }

    /**
     * Tags the view with the resolved rewardType so that clickListener can tell normal, video and
     * share claims apart.
     */
    public final void onBonusButtonClick(View v) {
        if (clickListener != null) {
            v.setTag(rewardType);
            clickListener.onClick(v);
        }
    }

    /**
     * Each threshold is read only when the whole config chain is present; otherwise both keep
     * their earlier values.
     */
    private void loadIncreaseConfig() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getIncreaserevenue() != null) {                         //提升收益奖励阈值
            increaseRevenueReward = config.getAppIn().getIncreaserevenue().getIncreaserevenuereward();
            dailyUpperLimit = config.getAppIn().getIncreaserevenue().getIncreaserevenueDailtuUpperLimit();
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void setButtonText(String text) {
        buttonText.setText(text);
    }


    /**
     * Stores the presenter's config and redraws the hint; with a null config updateRewardHint only
     * logs and returns.
     */
    @Override
    public void onWithdrawalConfigLoaded(WithdrawalConfigBean withdrawalConfig) {
        this.withdrawalConfig = withdrawalConfig;
        updateRewardHint();
    }

    /**
     * Uses the IncreaseValue ad place; the dialog reacts only to the reward outcome, and a failure
     * or an unrewarded play leaves it open.
     */
    public void watchVideoForIncome() {
        QuickManager.INSTANCE.start(activityRef.get(), 2, "OPERATE_WATCH_VIDEO", AdPlaceEnum.IncreaseValue.getKey(), new QuickManager.QuickCallback() {
            @Override
            public void onAdInfo(@androidx.annotation.Nullable WzAdInfo adInfo) {
            }

            @Override
            public void onSuccess(@NonNull String modOpt) {

            }

            @Override
            public void onRewardStatus(boolean rewarded) {
                // The dialog closes and the toast appears only when rewarded is true. The
                // other callbacks do nothing.
                if (!rewarded) {
                    return;
                }
                dismiss();
                ToastUtils.toast("已提升收益");
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onFail(@NonNull String modOpt, @NonNull String msg) {

            }
        });
    }


    /**
     * Needs both the bonus and the withdrawal config; it then sets the estimate text and asks
     * DataApi for the user's gold to fill the exchange line.
     */
    private void updateRewardHint() {
        if (bonusInfo == null || withdrawalConfig == null) {
            Log.e("pgaipc666", "数据异常：用户信息 --->" + bonusInfo + " -提现列表--> " + withdrawalConfig);
            return;
        }
        // The estimate is based on the raw gold and amount and the currency type, not the show
        // strings; an empty result hides the hint row.
        String hint = WithdrawEstimateHelper.buildEstimateText(bonusInfo.getGold(), bonusInfo.getAmount(), withdrawalConfig, bonusInfo.getCurrencyType());
        if (TextUtils.isEmpty(hint)) {
            rewardHintText.setVisibility(View.GONE);
        } else {
            rewardHintText.setVisibility(View.VISIBLE);
            rewardHintText.setText(hint);
        }
        // The callback may arrive after the dialog has changed; a null user or a failure makes the
        // exchange line invisible but keeps its space.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo minInfo) {
                if (minInfo != null) {
                    exchangeRateText.setVisibility(View.VISIBLE);
                    // 10000 gold makes 1 yuan; results under 0.01 are raised to 0.01, so 50 gold
                    // shows as 0.01, and 23456 gold gives 2.3456, formatted to 2 places.
                    float cashValue = minInfo.getGold() / 10000F;
                    if (cashValue < 0.01f) {
                        cashValue = 0.01f;
                    }
                    exchangeRateText.setText(minInfo.getShowGold() + "≈" + NumberFormatUtils.format(String.valueOf(cashValue), 2) + ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_text_yuan));
                } else {
                    exchangeRateText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                exchangeRateText.setVisibility(View.INVISIBLE);
            }
        });
    }

}
