/*
 * Drives a money-tree reward screen. The presenter loads a reward list and a detail record on an
 * IO thread. The detail fills six threshold progress bars, the totals and the fertilize button's
 * label, and it checks the cooldown. A tap on the button while its label reads "施肥" asks the
 * presenter for reward info and shows a dialog. Confirming that dialog plays a rewarded video
 * through QuickManager, stores the play time in SPUtils and claims the reward; success reloads the
 * data and shows a reward dialog followed by an animation. Tapping one of six amount tiles opens a
 * withdrawal dialog only when the unwithdrawn balance covers that amount.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeDetailBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeListBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeRewardBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MoneyTreePresenter;
import com.lanmelor.MoneyTreeView;
import com.lanmelor.RecommendManager;
import com.lanmelor.MoneyUtils;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.AdListener3;
import com.lanmelor.TaskExecutor;

/**
 * Receives the presenter's result callbacks. The text of mTvWatchAd doubles as state: the reward
 * flow starts only while it equals "施肥", so a countdown label or "明日再来" blocks it.
 */
public class MoneyTreeFragment extends BaseCoreFragment implements MoneyTreeView {
    /**
     * Latest detail from detailSuccess. It stays null until the first load, and showWithdrawDialog
     * treats null as a balance too low to withdraw.
     */
    private MoneyTreeDetailBean moneyTreeDetailBean;
    private RecyclerView mRvList;
    private MultipleTextView mTvMoney, mTvTotal;
    private TextView mTvHistory, mTvToday;
    private MoneyTreeRewardAdapter adapter;
    /**
     * Single countdown timer, reused by watchVideoTime. It is cancelled before each restart and in
     * onDestroy so old ticks stop.
     */
    private RxTimerUtils rxTimerUtils;
    private TextView mTvWatchAd;
    private ProgressBar mProgress1, mProgress2, mProgress3, mProgress4, mProgress5, mProgress6;
    private View mView1, mView2, mView3, mView4, mView5, mView6;
    /**
     * Rebuilt on every detailSuccess and null before the first one, so the three history click
     * handlers do nothing until detail data arrives.
     */
    private MoneyTreeUserHistoryDialog historyDialog;
    private GetRewardDialog rewardDialog;
    private RewardInfoDialog rewardInfoDialog;
    /**
     * Most recently created withdrawal dialog; detailSuccess pushes the fresh enable flag into it.
     */
    private MoneyTreeWithdrawalDialog withdrawalDialog;
    private NodeHeadView mNhvHead;
    private RelativeLayout mRlMoneyTreeBtn;
    private LinearLayout mLlAdBanner;
    private FrameLayout mAdBanner;
    private LottieAnimationView mLavSf, mLavProgress1, mLavProgress2, mLavProgress3, mLavProgress4, mLavProgress5, mLavProgress6;
    private ImageView mIvSf, mIvWatchAd;
    /**
     * True while the cooldown countdown is ticking. The fertilize animation's end listener reads
     * it so the fertilize icon stays hidden during a cooldown.
     */
    private boolean isCountDown = false;
    /**
     * Never assigned in this class. It must already be populated when initData, the click handlers
     * and getData run, because they call it without a null check.
     */
    @FieldMarker
    MoneyTreePresenter presenter;

    /**
     * Builds the fragment with an empty argument bundle; no state is passed in.
     */
    public static MoneyTreeFragment newInstance() {
        Bundle bundle = new Bundle();
        MoneyTreeFragment fragment = new MoneyTreeFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_tree;
    }

    @Override
    public void initData() {
        // Sets up the header under the key "OPEN_FACAI_TREE"; closing it pops this fragment, and
        // title and right clicks are ignored.
        mNhvHead.setHeadDefault("OPEN_FACAI_TREE", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onTitleClick(String targetStr) {

            }

            @Override
            public void onRightClick() {

            }
        });
        // 上报金树活动
        if (!TodaySpUtils.getBoolean("MoneyTreeReport", false)) {
            presenter.markReported();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlMoneyTreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so a double tap cannot request reward info twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                String content = mTvWatchAd.getText().toString();
                // The countdown text ("NN秒后施肥") and "明日再来" both fail this equality, so taps during
                // a cooldown or after the daily limit do nothing.
                if ("施肥".equals(content)) {
                    presenter.requestRewardInfo();
                }
            }
        });

        mTvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same guard is used by all three history entry points: skip when detail has
                // not loaded yet, the dialog is already up or the activity is finishing. Otherwise
                // queue the dialog through DialogQueueManager.
                if (historyDialog != null && !historyDialog.isShowing() && !_mActivity.isFinishing()) {
                    DialogQueueManager.INSTANCE.addTask(_mActivity, historyDialog);
                }
            }
        });

        mTvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyDialog != null && !historyDialog.isShowing() && !_mActivity.isFinishing()) {
                    DialogQueueManager.INSTANCE.addTask(_mActivity, historyDialog);
                }
            }
        });

        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyDialog != null && !historyDialog.isShowing() && !_mActivity.isFinishing()) {
                    DialogQueueManager.INSTANCE.addTask(_mActivity, historyDialog);
                }
            }
        });

        // Tiles 1 to 6 ask for 10, 5, 2, 1, 0.5 and 0.2. These are the same thresholds
        // detailSuccess uses for progress bars 1 to 6.
        mView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(10);
            }
        });
        mView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(5);
            }
        });
        mView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(2);
            }
        });
        mView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(1);
            }
        });
        mView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(0.5F);
            }
        });
        mView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawDialog(0.2F);
            }
        });
    }

    /**
     * Example: with an unwithdrawn balance of 1.3, the tile for 2 only toasts, while the tile for
     * 1 opens the dialog. The enable flag is passed so the dialog knows whether fertilizing is
     * still allowed today.
     */
    private void showWithdrawDialog(float needMoney) {
        if (moneyTreeDetailBean == null || moneyTreeDetailBean.getNotWithdrawReward() < needMoney) {
            ToastUtils.toast("快去施肥吧~");
            return;
        }
        withdrawalDialog = new MoneyTreeWithdrawalDialog(_mActivity, needMoney, moneyTreeDetailBean.getEnable());
        DialogQueueManager.INSTANCE.addTask(_mActivity, withdrawalDialog);
        // The listener is attached right after queuing. Confirm re-enters the reward flow only
        // when the label allows it, and dismissal reloads list and detail so the balance and bars
        // reflect the withdrawal.
        withdrawalDialog.setWithdrawListener(new MoneyTreeWithdrawalDialog.WithdrawListener() {
            @Override
            public void onConfirm() {
                if ("施肥".equals(mTvWatchAd.getText().toString())) {
                    presenter.requestRewardInfo();
                }
            }

            @Override
            public void onDismiss2() {
                getData();
            }
        });
    }

    /**
     * Binds every view field that the other methods dereference and attaches the reward list
     * adapter. It also starts the popup interval, which onDestroy cancels.
     */
    @Override
    public void initView() {
        // The timer is created up front; watchVideoTime creates another only if this field is
        // null.
        rxTimerUtils = RxTimerUtils.get();
        mNhvHead = findViewById(R.id.nhv_head);
        mRlMoneyTreeBtn = findViewById(R.id.rl_money_tree_btn);
        mRvList = findViewById(R.id.rv_list);
        mProgress1 = findViewById(R.id.progress1);
        mProgress2 = findViewById(R.id.progress2);
        mProgress3 = findViewById(R.id.progress3);
        mProgress4 = findViewById(R.id.progress4);
        mProgress5 = findViewById(R.id.progress5);
        mProgress6 = findViewById(R.id.progress6);
        mTvMoney = findViewById(R.id.tv_money);
        mIvSf = findViewById(R.id.iv_sf);
        mLavSf = findViewById(R.id.lav_sf);
        mTvWatchAd = findViewById(R.id.tv_watch_ad);
        mIvWatchAd = findViewById(R.id.iv_watch_ad);
        mTvTotal = findViewById(R.id.tv_total);
        mTvHistory = findViewById(R.id.tv_history);
        mLavProgress1 = findViewById(R.id.lav_progress1);
        mLavProgress2 = findViewById(R.id.lav_progress2);
        mLavProgress3 = findViewById(R.id.lav_progress3);
        mLavProgress4 = findViewById(R.id.lav_progress4);
        mLavProgress5 = findViewById(R.id.lav_progress5);
        mLavProgress6 = findViewById(R.id.lav_progress6);
        mView1 = findViewById(R.id.view1);
        mView2 = findViewById(R.id.view2);
        mView3 = findViewById(R.id.view3);
        mView4 = findViewById(R.id.view4);
        mView5 = findViewById(R.id.view5);
        mView6 = findViewById(R.id.view6);
        mTvToday = findViewById(R.id.tv_today);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoneyTreeRewardAdapter();
        mRvList.setAdapter(adapter);
        RecommendManager.getInstance().startPopupInterval(_mActivity);
        // Asks CoreGroupManager to check and show with argument 1; onSupportVisible later flushes
        // any pending dialog.
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);
        mLlAdBanner = findViewById(R.id.ll_ad_banner);
        mAdBanner = findViewById(R.id.ad_banner);
        loadBannerAd();
    }

    /**
     * Requests a bottom-page banner into mAdBanner. Only onAdLoaded acts, by revealing the
     * container, so a failed load leaves the container in whatever visibility the layout gives it.
     */
    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdListener3() {
            @Override
            public void onAdReady(WzAdInfo adInfo) {

            }

            @Override
            public void onAdLoaded() {
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(WZAdError error) {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdError(WZAdError error) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdProgress(long currentProgress) {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }

        });
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    /**
     * Both loads run on TaskExecutor's IO pool. This is also the refresh path after a reward claim
     * succeeds and after a withdrawal dialog is dismissed.
     */
    private void getData() {
        TaskExecutor.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                presenter.loadUserRewardList();
                presenter.loadDetail();
            }
        });
    }


    @Override
    public void onSupportVisible(boolean isOpenPage) {
        super.onSupportVisible(isOpenPage);
        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecommendManager.getInstance().cancelTimer();
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
        }
    }

    @Override
    public void userRewardListSuccess(MoneyTreeListBean listBean) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        adapter.replaceAll(listBean.getList());
    }

    @Override
    public void userRewardListFail(String error) {
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void detailSuccess(MoneyTreeDetailBean detailBean) {
        moneyTreeDetailBean = detailBean;
        // Keeps an already created withdrawal dialog in step with the latest enable flag.
        if (withdrawalDialog != null) {
            withdrawalDialog.setRewardType(detailBean.getEnable());
        }
        // Runs before the enable check below. A disabled record therefore shows "明日再来" at once,
        // and when a countdown is active, its ticks and completion set the label later.
        watchVideoTime();
        // Recreated so the history dialog always shows this detail rather than an older one.
        historyDialog = new MoneyTreeUserHistoryDialog(_mActivity, detailBean);
        mTvMoney.setContentText(MoneyUtils.format(detailBean.getTodayReward()));
        mTvTotal.setContentText(MoneyUtils.format(detailBean.getTotalReward()));

        // Enable 0 locks the button by changing its label. There is no else branch, so an enabled
        // record changes the label only through the countdown.
        if (detailBean.getEnable() == 0) {
            mTvWatchAd.setText("明日再来");
            mIvSf.setVisibility(View.GONE);
            mIvWatchAd.setVisibility(View.GONE);
        }

        // Each bar shows balance divided by its threshold, times 100, truncated to int. For
        // example, 1.5 gives 15 on the 10 bar, 30 on the 5 bar, 75 on the 2 bar and full on the
        // rest. A reached threshold hides the bar (GONE) and shows its Lottie view instead; below
        // it, the Lottie view is INVISIBLE.
        float notWithdrawReward = detailBean.getNotWithdrawReward();

        if (notWithdrawReward >= 10) {
            mProgress1.setProgress(100);
            mLavProgress1.setVisibility(View.VISIBLE);
            mProgress1.setVisibility(View.GONE);
        } else {
            mProgress1.setVisibility(View.VISIBLE);
            mLavProgress1.setVisibility(View.INVISIBLE);
            mProgress1.setProgress((int) (notWithdrawReward / 10 * 100));
        }

        if (notWithdrawReward >= 5) {
            mProgress2.setProgress(100);
            mLavProgress2.setVisibility(View.VISIBLE);
            mProgress2.setVisibility(View.GONE);
        } else {
            mProgress2.setVisibility(View.VISIBLE);
            mLavProgress2.setVisibility(View.INVISIBLE);
            mProgress2.setProgress((int) (notWithdrawReward / 5 * 100));
        }

        if (notWithdrawReward >= 2) {
            mLavProgress3.setVisibility(View.VISIBLE);
            mProgress3.setProgress(100);
            mProgress3.setVisibility(View.GONE);
        } else {
            mProgress3.setVisibility(View.VISIBLE);
            mLavProgress3.setVisibility(View.INVISIBLE);
            mProgress3.setProgress((int) (notWithdrawReward / 2 * 100));
        }

        if (notWithdrawReward >= 1) {
            mProgress4.setVisibility(View.GONE);
            mLavProgress4.setVisibility(View.VISIBLE);
            mProgress4.setProgress(100);
        } else {
            mProgress4.setVisibility(View.VISIBLE);
            mLavProgress4.setVisibility(View.INVISIBLE);
            mProgress4.setProgress((int) (notWithdrawReward * 100));
        }
        // The 1 bar needs no division; 0.5 and 0.2 follow the same formula, e.g. 0.1 gives 20 and
        // 50.
        if (notWithdrawReward >= 0.5F) {
            mProgress5.setVisibility(View.GONE);
            mLavProgress5.setVisibility(View.VISIBLE);
            mProgress5.setProgress(100);
        } else {
            mProgress5.setVisibility(View.VISIBLE);
            mLavProgress5.setVisibility(View.INVISIBLE);
            mProgress5.setProgress((int) (notWithdrawReward / 0.5F * 100));
        }
        if (notWithdrawReward >= 0.2F) {
            mProgress6.setVisibility(View.GONE);
            mLavProgress6.setVisibility(View.VISIBLE);
            mProgress6.setProgress(100);
        } else {
            mProgress6.setVisibility(View.VISIBLE);
            mLavProgress6.setVisibility(View.INVISIBLE);
            mProgress6.setProgress((int) (notWithdrawReward / 0.2F * 100));
        }
    }

    @Override
    public void detailFail(String error) {
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void rewardInfoSuccess(RewardSignBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getReward())) {
            return;
        }
        // Assigned to the field before any click can occur, so the callback can pass this same
        // dialog to watchVideo for dismissal.
        rewardInfoDialog = new RewardInfoDialog(_mActivity, bean.getReward(), bean.getCurrencyType(), new RewardInfoDialog.OnRewardListener() {
            @Override
            public void onRewardClick() {
                String content = mTvWatchAd.getText().toString();
                if ("施肥".equals(content)) {
                    // 看视频领取奖励
                    watchVideo(AdPlaceEnum.MiniEvent.getKey(), bean.getRewardSign(), rewardInfoDialog);
                }
            }
        });
        rewardInfoDialog.show();
    }

    @Override
    public void rewardFail(String error) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(error);
    }

    @Override
    public void rewardSuccess(MoneyTreeRewardBean rewardBean) {
        CustomProgressDialog.disMissDialog();
        if (rewardBean != null) {
            getData();
            rewardDialog = new GetRewardDialog(_mActivity, rewardBean.getReward() + "", rewardBean.getCurrencyType());
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardDialog);
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mIvSf.setVisibility(View.GONE);
                    mLavSf.setVisibility(View.VISIBLE);
                    mLavSf.playAnimation();
                    //添加播放动画监听
                    mLavSf.removeAllAnimatorListeners();
                    mLavSf.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLavSf.setVisibility(View.GONE);
                            // Brings the static icon back only for an enabled record with no
                            // countdown running. Because the claim stored a fresh timestamp, a
                            // countdown started by the refresh keeps the icon hidden.
                            if (moneyTreeDetailBean != null && moneyTreeDetailBean.getEnable() == 1 && !isCountDown) {
                                mIvSf.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                }
            });


        }
    }

    /**
     * Plays a rewarded video; only onRewardStatus acts. A failure callback does nothing, so no
     * claim is made and the reward info dialog stays open.
     */
    public void watchVideo(String action, String rewardSign, RewardInfoDialog rewardInfoDialog) {
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", action, new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String operate) {

            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardStatus(boolean success) {
                rewardInfoDialog.dismiss();
                CustomProgressDialog.show(_mActivity, "奖励领取中");
                // Stored before the claim and whatever the success flag is, so the cooldown starts
                // even for an unsuccessful view. The claim passes QuickManager's current ecpm and
                // uuid, 1 or 0 for success, and the sign from the reward info.
                SPUtils.put("loop_watch_reward_time_moneytree", System.currentTimeMillis());
                presenter.claimReward(QuickManager.INSTANCE.ecpm, QuickManager.INSTANCE.uuid, success ? 1 : 0, rewardSign);

            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * duration = now − last play − interval, where a negative value is the time left. Example:
     * with a 60000 ms interval and a play 20000 ms ago, 20000 − 60000 = −40000, so a 40 s
     * countdown runs. With no stored time the default 0 makes the duration large and positive, and
     * nothing changes.
     */
    public void watchVideoTime() {
        long lastTime = (long) SPUtils.get("loop_watch_reward_time_moneytree", 0L);
        long duration = System.currentTimeMillis() - lastTime - QuickManager.INSTANCE.getIntervalTime();
        isCountDown = false;
        // A running countdown is cancelled first so two timers cannot write the label alternately.
        if (duration < 0) {
            duration = Math.abs(duration);
            if (rxTimerUtils != null) {
                rxTimerUtils.cancel();
            }
            if (rxTimerUtils == null) {
                rxTimerUtils = RxTimerUtils.get();
            }
            rxTimerUtils.countdown(duration, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long millisecond) {
                    isCountDown = true;
                    // The countdown text no longer equals "施肥", which is what blocks the button
                    // and the dialog clicks until completion.
                    mTvWatchAd.setText(DateUtils.millis2String(millisecond, "ss") + "秒后施肥");
                    mIvSf.setVisibility(View.GONE);
                    mIvWatchAd.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    // Completion restores the label according to the stored enable flag: "明日再来"
                    // with both icons hidden for 0, and "施肥" with both icons shown otherwise.
                    isCountDown = false;
                    if (moneyTreeDetailBean.getEnable() == 0) {
                        mTvWatchAd.setText("明日再来");
                        mIvSf.setVisibility(View.GONE);
                        mIvWatchAd.setVisibility(View.GONE);
                    } else {
                        mTvWatchAd.setText("施肥");
                        mIvSf.setVisibility(View.VISIBLE);
                        mIvWatchAd.setVisibility(View.VISIBLE);
                    }

                }
            });

        }
    }
}
