/*
 * Shows a reward result in one of two layouts, normal or recommend, chosen once by
 * RecommendManager's popup check. It decides which action row to reveal by converting the reward
 * to gold units and comparing it with a configured threshold and a per-day counter. The
 * constructor stores amount, currency, reward type and sign, and reads the threshold and daily
 * limit through loadConfig. initData looks up the views, binds one layout, applies any title or
 * description set earlier, and loads a banner ad; initViews then wires clicks to the listener, a
 * rewarded video, or a bonus claim gated by a countdown.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.lanmelor.RecommendManager;
import com.lanmelor.WithdrawEstimateHelper;
import com.lanmelor.DynamicConfigManager;

import java.math.BigDecimal;

/**
 * 收益提升提示
 * <p>
 * 该类主要功能是展示收益提升的提示对话框，它继承自AdDialog。
 * 该类主要涉及以下核心要素：
 * 1. 展示收益提升提示对话框（普通样式或推荐样式）。
 * 2. 绑定数据，包括奖励金额、货币类型、奖励类型等。
 * 3. 处理用户点击事件，如点击奖励按钮、观看视频广告、领取奖励等。
 * 4. 播放视频广告以提升收益。
 */
public class RewardInfoDialog extends AdDialog {

    /**
     * Used as the context for the explanation dialog and for starting the rewarded video.
     */
    public Activity activity;
    /**
     * 奖励金额
     */
    public String reward;
    /**
     * 1金币 2现金
     */
    public int currencyType;
    /**
     * 1可提升收益 2已提升收益
     */
    public int rewardType;

    /**
     * Receives the plain button, watch and income-up-again clicks; when null those clicks do
     * nothing beyond the double-click guard.
     */
    public OnRewardListener callback;

    public MultipleTextView rewardValueView;
    public MultipleTextView recRewardValueView;
    public TextView rewardHintText;
    public TextView incomeUpText;
    public LinearLayout rewardButtonLayout;
    public LinearLayout recButtonLayout;
    public TextView recButtonText;
    public ImageView recIconType;
    public ImageView incomeDownIcon;
    public LinearLayout incomeUpLayout;
    public LinearLayout recIncomeUpLayout;
    public LinearLayout recIncomeUpRowLayout;
    public LinearLayout incomeUpAgainLayout;
    public LinearLayout recIncomeUpAgainLayout;

    public RelativeLayout incomeUpContainer;
    public RelativeLayout incomeUpAgainContainer;
    public RelativeLayout recIncomeUpAgainContainer;
    /**
     * Gold amounts are taken as-is and yuan amounts are multiplied by 10000, so "0.25" yuan
     * becomes 2500; this is the value compared with rewardThreshold. It stays 0 for any
     * currencyType other than 1 or 2.
     */
    public int currentReward = 0; //当前奖励（按金币计）
    public TextView incomeUpAgainText;

    public MultipleTextView titleView;
    public TextView recIncomeUpText;
    public TextView incomeUpTipsText;
    public TextView watchText;
    public TextView recWatchText;
    public TextView recIncomeUpAgainText;
    public MultipleTextView moneyView;
    public MultipleTextView recGetMoneyView;
    public RoundFrameLayout bannerLayout;
    public TextView rewardButtonText;
    public LinearLayout normalLayout;
    public LinearLayout recommendLayout;

    public LinearLayout goldRateLayout;
    public TextView exchangeRateText;

    /**
     * Stays 0 when the config lacks the increase-revenue section, so any counter of 0 or more
     * already meets it.
     */
    public int dailyUpperLimit; //当天提升收益次数上限
    /**
     * Also 0 without config, in which case every non-negative currentReward reaches it and the
     * income-up offer is never shown.
     */
    public int rewardThreshold; //提升收益奖励阈值
    /**
     * Key sent to bonusReceive. The short constructors pass an empty string, which makes both
     * claim views toast instead of calling the server.
     */
    public String rewardSign;
    /**
     * Read only by the listener built in the one-argument constructor and by dismiss.
     */
    private ActionCallback actionCallback;
    /**
     * When non-null, initData replaces the bound title with it and empties both reward value
     * views. Only the three-argument showDialog sets it.
     */
    private String infoTitle;
    private String infoSubTitle;
    /**
     * When description is non-null, descriptionColor must be a string Color.parseColor accepts,
     * such as "#FF8800"; otherwise initData throws.
     */
    private String description;
    private String descriptionColor;

    /**
     * 构造函数。
     *
     * @param activity     上下文。
     * @param reward       奖励金额。
     * @param currencyType 货币类型（1为金币，2为现金）。
     * @param callback     奖励回调接口。
     */
    /**
     * A bonus offer (title and text given with showDialog): its button starts the bonus video through
     * the ActionCallback, which also hears every dismissal.
     */
    public RewardInfoDialog(Activity activity) {
        // Delegates with reward "0", gold and no listener. The "0" parses to currentReward 0,
        // which is then compared with the threshold like any other reward.
        this(activity, "0", 1, null);
        // The lambda reads actionCallback at click time, so setActionCallback can be called any
        // time after construction.
        this.callback = () -> {
            if (actionCallback != null) {
                actionCallback.onConfirm();
            }
        };
    }

    public RewardInfoDialog(Activity activity, String reward, int currencyType, OnRewardListener callback) {

        // Defaults to reward type 1, the raisable state, with an empty rewardSign, so the claim
        // views can only show the no-reward toast.
        this(activity, reward, currencyType, 1, "", callback);
    }

    /**
     * 构造函数。
     *
     * @param activity      上下文。
     * @param reward        奖励金额。
     * @param currencyType  货币类型（1为金币，2为现金）。
     * @param type          奖励类型（1为可提升收益，2为已提升收益）。
     * @param rewardSign    奖励标识。
     * @param callback      奖励回调接口。
     */
    public RewardInfoDialog(Activity activity, String reward, int currencyType, int type, String rewardSign, OnRewardListener callback) {

        super(activity);
        // Neither the back key nor an outside tap closes the dialog, so the buttons, a successful
        // claim and a granted video are the ways it closes here.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setWindowParams(Gravity.CENTER, 0.85f);

        this.activity = activity;
        this.currencyType = currencyType;
        this.reward = reward;
        this.callback = callback;
        this.rewardType = type;
        this.rewardSign = rewardSign;
        // Fills the threshold and daily limit that both bind methods compare against.
        this.loadConfig();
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
        // This one layout holds both the normal and the recommend variants; initData looks up the
        // views of both.
        return R.layout.dialog_reward_info;
    }

    @Override
    public void initViews() {
        // Every view used here is assigned in initData, so initData must run before this method.
        // Each handler first drops rapid repeat taps via isFastDoubleClick.
        rewardButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                if (callback != null) {
                    callback.onRewardClick();
                }
            }
        });

        recButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                if (callback != null) {
                    callback.onRewardClick();
                }
            }
        });

        //收益提升说明
        incomeUpTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                // Opens a separate explanation dialog on top; this dialog stays open underneath.
                IncomeUpTipsDialog incomeUpTipsDialog = new IncomeUpTipsDialog(activity);
                incomeUpTipsDialog.show();
            }

        });

        watchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                if (callback != null) {
                    callback.onRewardClick();
                }
            }
        });

        recWatchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                if (callback != null) {
                    callback.onRewardClick();
                }
            }
        });

        //普通
        incomeUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                showWatchVideoAd();
                // The stat is flushed right after the video is requested, whatever the ad's
                // outcome turns out to be.
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
            }
        });

        //推荐
        recIncomeUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                showWatchVideoAd();
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
            }
        });

        //领取
        moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Claiming is locked while the suffix is non-empty. The countdown writes text such
                // as "  2s" there, and its onComplete clears it to "", which unlocks the claim.
                if (ClickUtils.isFastDoubleClick(v)) return;

                //倒计时未结束时不可领取
                if (!TextUtils.isEmpty(moneyView.getSuffixText().trim().toString())) {
                    return;
                }

                // An empty rewardSign means there is nothing to claim: a toast is shown and no
                // request is sent.
                if (TextUtils.isEmpty(rewardSign)) {
                    ToastUtils.toast("暂无奖励");
                    return;
                }

                // On success the dialog dismisses, which also notifies actionCallback. On failure
                // the server message is toasted and the dialog stays open for another try.
                DataApi.getInstance().bonusReceive(rewardSign, true, new DataApi.BonusReceiveCallback() {
                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.toast(errMsg);
                    }

                    @Override
                    public void onSuccess(BonusResultBean againBean) {
                        ToastUtils.toast("领取成功");

                        dismiss();
                    }
                });
            }
        });

        //推荐领取
        recGetMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                // Same countdown gate and claim flow as moneyView, applied to the recommend
                // layout's claim view.
                if (!TextUtils.isEmpty(recGetMoneyView.getSuffixText().trim().toString())) {
                    return;
                }

                if (TextUtils.isEmpty(rewardSign)) {
                    ToastUtils.toast("暂无奖励");
                    return;
                }

                DataApi.getInstance().bonusReceive(rewardSign, true, new DataApi.BonusReceiveCallback() {
                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.toast(errMsg);
                    }

                    @Override
                    public void onSuccess(BonusResultBean againBean) {
                        ToastUtils.toast("领取成功");

                        dismiss();
                    }
                });
            }
        });

        incomeUpAgainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                // The stat is recorded before the listener check, so it is counted even when
                // callback is null.
                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
                if (callback != null) {
                    callback.onRewardClick();

                }

            }
        });

        //推荐
        recIncomeUpAgainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.INCREASEREVENUE_REWARD_NOTICE_CLICK.key, "", true);
                if (callback != null) {
                    callback.onRewardClick();

                }
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    /**
     * All view lookups come first, because the bind methods, the title override below and
     * initViews all dereference these fields.
     */
    @Override
    public void initData() {
        rewardValueView = (MultipleTextView) findViewById(R.id.tv_reward_value);
        rewardHintText = (TextView) findViewById(R.id.tv_reward_hint);
        rewardButtonLayout = (LinearLayout) findViewById(R.id.rl_button);
        rewardButtonText = (TextView) findViewById(R.id.tv_btn_reward);
        titleView = (MultipleTextView) findViewById(R.id.mtv_title);
        goldRateLayout = (LinearLayout) findViewById(R.id.ll_gold_rate);
        exchangeRateText = (TextView) findViewById(R.id.tv_exchange_rate);
        incomeUpTipsText = (TextView) findViewById(R.id.tv_income_up_tips);

        //revenue rising
        incomeUpContainer = (RelativeLayout) findViewById(R.id.rl_income_up);
        incomeUpLayout = (LinearLayout) findViewById(R.id.ll_income_up);
        incomeUpText = (TextView) findViewById(R.id.tv_income_up);
        watchText = (TextView) findViewById(R.id.tv_watch);

        //revenue rising again
        incomeUpAgainContainer = (RelativeLayout) findViewById(R.id.rl_income_up_agin);
        incomeUpAgainLayout = (LinearLayout) findViewById(R.id.ll_income_up_agin);
        incomeUpAgainText = (TextView) findViewById(R.id.tv_income_up_again);
        moneyView = (MultipleTextView) findViewById(R.id.mtv_get_money);

        normalLayout = (LinearLayout) findViewById(R.id.ll_normal);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        //广告
        bannerLayout = (RoundFrameLayout) findViewById(R.id.bannerLayout);

        incomeDownIcon = (ImageView) findViewById(R.id.iv_income_down);

        recRewardValueView = (MultipleTextView) findViewById(R.id.tv_rec_reward_value);
        recButtonLayout = (LinearLayout) findViewById(R.id.rl_rec_button);
        recIconType = (ImageView) findViewById(R.id.tv_rec_icon_type);
        recButtonText = (TextView) findViewById(R.id.tv_rec_btn_reward);

        //revenue rising
        recIncomeUpRowLayout = (LinearLayout) findViewById(R.id.rl_rec_income_up);
        recIncomeUpLayout = (LinearLayout) findViewById(R.id.ll_rec_income_up);
        recIncomeUpText = (TextView) findViewById(R.id.tv_rec_income_up);
        recWatchText = (TextView) findViewById(R.id.tv_rec_watch);

        //revenue rising again
        recIncomeUpAgainContainer = (RelativeLayout) findViewById(R.id.rl_rec_income_up_agin);
        recIncomeUpAgainLayout = (LinearLayout) findViewById(R.id.ll_rec_income_up_agin);
        recIncomeUpAgainText = (TextView) findViewById(R.id.tv_rec_income_up_again);
        recGetMoneyView = (MultipleTextView) findViewById(R.id.mtv_rec_get_money);


        // The popup check runs once per bind, and the chosen bind method hides the other layout.
        boolean canPopShow = RecommendManager.getInstance().canShowPopup();
        if (canPopShow) {
            bindRecommendLayout();
        } else {
            bindNormalLayout();
        }

        // A title passed to showDialog overrides what the bind method wrote, so this block must
        // stay after binding. It also clears both suffixes so the sub-title stands alone.
        if (infoTitle != null) {
            titleView.setPrefixText("");
            titleView.setContentText(infoTitle);
            for (MultipleTextView valueView : new MultipleTextView[]{rewardValueView, recRewardValueView}) {
                valueView.setContentText(infoSubTitle == null ? "" : infoSubTitle);
                valueView.setSuffixText("");
            }
        }
        // In the normal layout, getUserInfo answers asynchronously and sets rewardHintText's
        // visibility and text again when it returns. This explicit description can therefore be
        // hidden or replaced afterwards.
        if (description != null) {
            rewardHintText.setText(description);
            rewardHintText.setTextColor(Color.parseColor(descriptionColor));
            rewardHintText.setVisibility(View.VISIBLE);
        }
        // Uses the activityRef inherited from AdDialog and fills bannerLayout for the
        // dialog-center ad place.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    /** A line under the reward, in the given colour (#RRGGBB). */
    public void setDescription(String description, String color) {
        // Both values are read only in initData, so a call made after binding does not change the
        // view already shown.
        this.description = description;
        this.descriptionColor = color;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        // Stored in a field, so both the one-argument constructor's listener and dismiss pick up
        // the latest value when they run.
        this.actionCallback = actionCallback;
    }

    public void showDialog() {
        show();
    }

    /** Shows a bonus offer: its title and sub-title (the poster is not shown by this layout). */
    public void showDialog(String posterImg, String title, String subTitle) {
        // posterImg is not stored anywhere. The title and sub-title are stored before show so
        // initData can apply them.
        this.infoTitle = title;
        this.infoSubTitle = subTitle;
        show();
    }

    @Override
    public void dismiss() {
        // Calls super.dismiss first and then the ActionCallback. Every dismissal of this dialog
        // reaches the callback, including a successful claim and a granted video.
        super.dismiss();
        if (actionCallback != null) {
            actionCallback.dismiss();
        }
    }

    /**
     * Being final, it cannot be overridden, which matters because the constructor calls it. Each
     * link of the config chain is null-checked; if any link is null, both fields keep their
     * previous values, 0 on construction.
     */
    public final void loadConfig() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getIncreaserevenue() != null) {
            rewardThreshold = config.getAppIn().getIncreaserevenue().getIncreaserevenuereward();//阈值
            dailyUpperLimit = config.getAppIn().getIncreaserevenue().getIncreaserevenueDailtuUpperLimit();
        }

    }

    /**
     * Converts the reward to gold units, then uses rewardType, the threshold and today's counter
     * to decide which action area is visible. Finally it fetches user info for the exchange-rate
     * and withdraw-gap lines.
     */
    private void bindNormalLayout() {

        normalLayout.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        rewardValueView.setContentText(reward);
        if (currencyType == 1) {
            rewardValueView.setSuffixText("金币");

            // For gold, reward must be a whole-number string: "1200" gives 1200, while "1.5" makes
            // parseInt throw NumberFormatException.
            currentReward = Integer.parseInt(reward);
        } else if (currencyType == 2) {
            rewardValueView.setSuffixText("元");

            // Cash example: "0.25" becomes 0.25f, and times 10000 gives 2500. intValue drops any
            // fractional part left over from the float product.
            BigDecimal bigDecimal = new BigDecimal(reward);
            float yuan = bigDecimal.floatValue();
            currentReward = new BigDecimal(yuan * 10000).intValue();
        }

        // Read with a default of 0. It is incremented each time the income-up offer is shown, in
        // either layout.
        int currentDate = TodaySpUtils.getInt("increaserevenueLimit", 0);

        if (rewardType == 1) {
            //可提升收益

            titleView.setPrefixText("恭喜获得");
            if (currencyType == 1) {
                titleView.setContentText("金币奖励");
            } else if (currencyType == 2) {
                titleView.setContentText("现金奖励");
            }

            // Rewards at or above the threshold skip the offer. With threshold 1000, a reward of
            // 1200 gets the plain button, while 800 goes on to the daily check.
            if (currentReward >= rewardThreshold) {
                //按钮
                rewardButtonLayout.setVisibility(View.VISIBLE);
                incomeUpContainer.setVisibility(View.GONE);
                incomeUpAgainContainer.setVisibility(View.GONE);
                incomeUpTipsText.setVisibility(View.GONE);//tips gone
            } else {
                // Once the daily count reaches the limit, the plain button is shown instead. For
                // example, with limit 3 and count 3 no offer appears.
                if (currentDate >= dailyUpperLimit) {
                    //当天观看上限
                    rewardButtonLayout.setVisibility(View.VISIBLE);
                    incomeUpContainer.setVisibility(View.GONE);
                    incomeUpAgainContainer.setVisibility(View.GONE);
                    incomeUpTipsText.setVisibility(View.GONE);//tips gone
                } else {
                    //可提升收益
                    rewardButtonLayout.setVisibility(View.GONE);
                    incomeUpContainer.setVisibility(View.VISIBLE);
                    incomeUpAgainContainer.setVisibility(View.GONE);
                    // Showing the offer is what counts as one use: the counter goes up at bind
                    // time, not when a video is actually watched.
                    incomeUpTipsText.setVisibility(View.VISIBLE);//tips

                    //记录观看次数
                    TodaySpUtils.put("increaserevenueLimit", TodaySpUtils.getInt("increaserevenueLimit", 0) + 1);
                }

            }


        } else if (rewardType == 2) {
            //已提升收益
            titleView.setPrefixText("");
            titleView.setContentText("已提升收益到");

            rewardButtonLayout.setVisibility(View.GONE);
            incomeUpContainer.setVisibility(View.GONE);
            incomeUpAgainContainer.setVisibility(View.VISIBLE);
            incomeUpTipsText.setVisibility(View.VISIBLE);
            // In the raised state, the claim view appears only when the reward meets the
            // threshold; below it, only the again row and the tips are shown.
            if (currentReward >= rewardThreshold) {
                // The countdown lasts 3000 ms and writes the whole seconds left into the suffix,
                // using integer division, so 2500 ms shows "  2s". The claim handler stays locked
                // until onComplete empties the suffix.
                moneyView.setVisibility(View.VISIBLE);

                //倒计时3秒后才可领取
                RxTimerUtils.get().countdown(3000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        moneyView.setSuffixText("  " + number / 1000 + "s");

                    }

                    @Override
                    public void onComplete() {
                        moneyView.setSuffixText("");
                    }
                });
            } else {
                moneyView.setVisibility(View.GONE);
            }
        }
        // Runs on every normal bind, whatever the reward type. Its callback may arrive after all
        // the visibility set above.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String msg) {
                //金币兑换比例
                exchangeRateText.setVisibility(View.INVISIBLE);//金币兑换比例

                rewardHintText.setVisibility(View.INVISIBLE);//提现差额
            }

            @Override
            public void onUserInfo(MineInfo minInfo) {
                //金币兑换比例
                if (minInfo != null) {
                    exchangeRateText.setVisibility(View.VISIBLE);
                    //金币兑换比例
                    float rateMoney = minInfo.getGold() / 10000F;

                    if (rateMoney < 0.01) {
                        rateMoney = 0.01F;
                    }
                    exchangeRateText.setText(
                            minInfo.getShowGold() + "≈" +
                                    NumberFormatUtils.format(String.valueOf(rateMoney), 2) +
                                    ResUtils.getString(R.string.hzwz_text_yuan));

                    // The estimate is built from the gold balance, the cash amount, the withdrawal
                    // config and the currency. An empty result hides the hint with INVISIBLE, so
                    // the line keeps its space in the layout.
                    String text = WithdrawEstimateHelper.buildEstimateText(
                            minInfo.getGold(),
                            minInfo.getAmount(),
                            RewardNoticeDialog.getWithdrawalConfig(),
                            currencyType
                    );

                    if (TextUtils.isEmpty(text)) {
                        rewardHintText.setVisibility(View.INVISIBLE);//提现差额
                    } else {
                        rewardHintText.setVisibility(View.VISIBLE);//提现差额
                        rewardHintText.setText(text);
                    }
                } else {
                    exchangeRateText.setVisibility(View.INVISIBLE);//金币兑换比例
                    rewardHintText.setVisibility(View.INVISIBLE);//提现差额
                }
            }
        });

    }

    /**
     * Applies the same conversion, threshold and daily-limit logic to the recommend views, and
     * adds a down icon in the raisable state. Unlike bindNormalLayout, it does not call
     * getUserInfo.
     */
    private void bindRecommendLayout() {

        normalLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        recRewardValueView.setContentText(reward);

        if (currencyType == 1) {
            recRewardValueView.setSuffixText("金币");

            currentReward = Integer.parseInt(reward);
        } else if (currencyType == 2) {
            recRewardValueView.setSuffixText("元");

            BigDecimal bigDecimal = new BigDecimal(reward);
            float yuan = bigDecimal.floatValue();
            currentReward = new BigDecimal(yuan * 10000).intValue();
        }

        int currentDate = TodaySpUtils.getInt("increaserevenueLimit", 0);

        if (rewardType == 1) {
            //可提升收益
            incomeDownIcon.setVisibility(View.VISIBLE);
            titleView.setPrefixText("");
            titleView.setContentText("当前产品收益降低");

            if (currentReward >= rewardThreshold) {
                //按钮
                recButtonLayout.setVisibility(View.VISIBLE);
                recIncomeUpRowLayout.setVisibility(View.GONE);
                recIncomeUpAgainContainer.setVisibility(View.GONE);
                incomeUpTipsText.setVisibility(View.GONE);//tips gone
            } else {
                if (currentDate >= dailyUpperLimit) {
                    //当天观看上限
                    recButtonLayout.setVisibility(View.VISIBLE);
                    recIncomeUpRowLayout.setVisibility(View.GONE);
                    recIncomeUpAgainContainer.setVisibility(View.GONE);
                    incomeUpTipsText.setVisibility(View.GONE);//tips gone
                } else {
                    //可提升收益
                    recButtonLayout.setVisibility(View.GONE);
                    recIncomeUpRowLayout.setVisibility(View.VISIBLE);
                    recIncomeUpAgainContainer.setVisibility(View.GONE);
                    // As in the normal layout, the shared counter increments when the offer is
                    // shown, so both layouts draw on one daily budget.
                    incomeUpTipsText.setVisibility(View.VISIBLE);//tips

                    //记录观看次数
                    TodaySpUtils.put("increaserevenueLimit", TodaySpUtils.getInt("increaserevenueLimit", 0) + 1);
                }

            }
        } else if (rewardType == 2) {
            //已提升收益
            incomeDownIcon.setVisibility(View.GONE);
            titleView.setPrefixText("");
            titleView.setContentText("已提升收益到");

            recButtonLayout.setVisibility(View.GONE);
            recIncomeUpRowLayout.setVisibility(View.GONE);
            recIncomeUpAgainContainer.setVisibility(View.VISIBLE);
            incomeUpTipsText.setVisibility(View.VISIBLE);
            // Same 3-second suffix countdown as the normal layout, gating recGetMoneyView's claim.
            if (currentReward >= rewardThreshold) {
                recGetMoneyView.setVisibility(View.VISIBLE);
                //倒计时3秒后才可领取
                RxTimerUtils.get().countdown(3000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        recGetMoneyView.setSuffixText("  " + number / 1000 + "s");
                    }

                    @Override
                    public void onComplete() {
                        recGetMoneyView.setSuffixText("");
                    }
                });
            } else {
                recGetMoneyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the rewarded video for the IncreaseValue ad place through QuickManager. The dialog's
     * own views are not changed by any of the callbacks.
     */
    public void showWatchVideoAd() {

        QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO", AdPlaceEnum.IncreaseValue.getKey(), new QuickManager.QuickCallback() {
            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {
            }

            @Override
            public void onSuccess(String modOpt) {
            }

            // Dismisses and shows the toast only when isReward is true. The other callbacks do
            // nothing, so on onFail the dialog stays open.
            @Override
            public void onRewardStatus(boolean isReward) {
                if (!isReward) {
                    return;
                }
                // Dismisses before the toast. dismiss also passes the close on to actionCallback.
                dismiss();
                ToastUtils.toast("已提升收益");
            }

            @Override
            public void onFail(String modOpt, String msg) {
            }
        });
    }

    /**
     * 奖励点击回调接口。
     */
    public interface OnRewardListener {
        /**
         * 奖励点击回调。
         */
        void onRewardClick();
    }


    /** Bonus offer callbacks: the button was tapped; the dialog went away. */
    public interface ActionCallback {
        /**
         * Fired by every view whose click calls callback.onRewardClick, when the dialog was built
         * with the one-argument constructor.
         */
        void onConfirm();

        /**
         * Called after each dismissal, once super.dismiss has run.
         */
        void dismiss();
    }
}
