/*
 * Shows the newcomer task screen: a header with gold and cash balances, a task list, a
 * locked-reward panel with a progress bar, and a bottom banner ad. Data is requested through the
 * presenter, and results come back through the NoviceView callbacks. The user-info, config and
 * error results each clear the loading and pull-to-refresh covers before redrawing. A tap on a
 * task branches on its status: unlock it, run it (possibly after a teaching dialog), or claim its
 * reward. Finished actions schedule delayed reloads on a shared delay timer, while a second timer
 * hides the guide and red-bag animations after five seconds.
 */
package com.hz.wzsdk.ui.ui.fragments.novice;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.core.entity.assets.TaskInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.novice.NoviceTaskAdapter;
import com.hz.wzsdk.ui.ui.dialog.NoviceEndDialog;
import com.hz.wzsdk.ui.ui.dialog.NoviceRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.NoviceTeachDialog;
import com.lanmelor.AdCallback3;
import com.lanmelor.MoneyUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.MmkvStore;
import com.lanmelor.NovicePresenter;
import com.lanmelor.NoviceView;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;
import com.lanmelor.UserManager;

/**
 * Screen for the newcomer task flow; it acts as the view for the presenter and redraws itself
 * whenever a result callback arrives.
 */
public class NoviceFragment extends BaseCoreFragment implements NoviceView {
    private SwipeRefreshLayout swNovice;
    private ImageView mIvBack;
    private LinearLayout mLlMoneyGold;
    private TextView mTvGold;
    private ShapeTextView mMtvExchange;
    private LinearLayout mLlMoneyAmount;
    private TextView mTvAmount;
    private ShapeTextView mMtvWithdraw;
    private LottieAnimationView mLavAnimGold;
    private LottieAnimationView mLavAnimAmount;
    private TextView mTvNewerTime;
    private TextView mTvNewerAmount;
    private RecyclerView mRecycler;
    private LinearLayout mLlTaskLock;
    private TextView mTvNewerAmountLeft;
    private MultipleTextView mMtvNewerTaskMoney;
    private TextView mTvNewerTaskProgress;
    private ProgressBar mProgressBar;
    private LinearLayout mLlLeftTask;
    private TextView mTvLeftTask;
    private ImageView mIvRedBag;
    private LottieAnimationView mLavAnimRedBag;
    private LinearLayout mLlAd;
    private FrameLayout mAdContainer;

    // 数据
    private NoviceCfgBean mNoviceCfgBean;
    /**
     * Last user info received; kept after a non-null result and never read again in this class.
     */
    private MineInfo mMineInfo;
    private NoviceTaskAdapter mNoviceTaskAdapter;
    /**
     * Drives the single five-second hide of the guide and red-bag animations. Restarting it
     * through startCountDown replaces any pending hide.
     */
    private RxTimerUtils timer = RxTimerUtils.get();
    /**
     * Drives the two-second delayed refreshes after a bind or a video report. Both paths cancel it
     * first, so a newer request drops an older pending one.
     */
    private RxTimerUtils delayTimer = RxTimerUtils.get();
    /**
     * End-of-program dialog; together with isFinished it keeps a repeated null config from queuing
     * a second end dialog.
     */
    private NoviceEndDialog dialog;
    private boolean isFinished = false;
    private NoviceRewardDialog rewardDialog;
    private NoviceTeachDialog teachDialog;

    /**
     * Presenter through which all loading, unlocking, reporting and reward claims go; its results
     * arrive through the overridden NoviceView methods.
     */
    @FieldMarker
    private NovicePresenter mNovicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novice;
    }

    @Override
    public void initView() {
        swNovice = findViewById(R.id.sw_novice);
        mIvBack = findViewById(R.id.iv_back);
        mLlMoneyGold = findViewById(R.id.ll_money_gold);
        mTvGold = findViewById(R.id.tv_gold);
        mMtvExchange = findViewById(R.id.mtv_exchange);
        mLlMoneyAmount = findViewById(R.id.ll_money_amount);
        mTvAmount = findViewById(R.id.tv_amount);
        mMtvWithdraw = findViewById(R.id.mtv_withdraw);
        mLavAnimGold = findViewById(R.id.lav_anim_gold);
        mLavAnimAmount = findViewById(R.id.lav_anim_amount);
        mTvNewerTime = findViewById(R.id.tv_newer_time);
        mTvNewerAmount = findViewById(R.id.tv_newer_amount);
        mRecycler = findViewById(R.id.recycler);
        mNoviceTaskAdapter = new NoviceTaskAdapter();
        mRecycler.setAdapter(mNoviceTaskAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLlTaskLock = findViewById(R.id.ll_task_lock);
        mTvNewerAmountLeft = findViewById(R.id.tv_newer_amount_left);
        mMtvNewerTaskMoney = findViewById(R.id.mtv_newer_task_money);
        mTvNewerTaskProgress = findViewById(R.id.tv_newer_task_progress);
        mProgressBar = findViewById(R.id.progress_bar);
        mLlLeftTask = findViewById(R.id.ll_left_task);
        mTvLeftTask = findViewById(R.id.tv_left_task);
        mIvRedBag = findViewById(R.id.iv_red_bag);
        mLavAnimRedBag = findViewById(R.id.lav_anim_red_bag);
        mLlAd = findViewById(R.id.ll_ad);
        mAdContainer = findViewById(R.id.ad_container);

        // The banner needs mAdContainer, so it is requested only after that view has been looked
        // up.
        loadBannerAd();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });

        // Pull-to-refresh reloads only the task data; the spinner is stopped by hideAllCover when
        // a result or error arrives.
        swNovice.setOnRefreshListener(() -> {
            getData();
        });

        // Tapping a balance opens its page and hides that balance's guide animation at once,
        // without waiting for the countdown.
        mLlMoneyGold.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
            mLavAnimGold.setVisibility(View.GONE);
        });

        mLlMoneyAmount.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
            mLavAnimAmount.setVisibility(View.GONE);
        });

        mNoviceTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, (view, info, position) -> {
            if (info != null) {
                int status = info.getStatus();
                // 0 - 待解锁；1 - 待完成；2 - 待领取
                if (status == 0) {
                    // A locked task is sent to the presenter with the current list; the outcome
                    // returns in onUnlockReport, which then starts the task.
                    mNovicePresenter.startTask(info, mNoviceTaskAdapter.getData());
                } else if (status == 1) {
                    // Tasks with no graphic or video material run directly, and any other task
                    // first shows the teaching dialog. Unknown statuses in the else branch follow
                    // the same path.
                    if (TextUtils.isEmpty(info.getMaterialGraphicContent()) &&
                            TextUtils.isEmpty(info.getMaterialVideoContent())) {
                        handleTaskAction(info);
                    } else {
                        showTeachDialog(info);
                    }
                } else if (status == 2) {
                    // When allowNewerTask() returns true, the claim is refused with a toast and
                    // the reward dialog is not opened.
                    if (RiskControlManager.getInstance().allowNewerTask()) {
                        ToastUtils.toast("此设备异常，不允许操作");
                        return;
                    }
                    showRewardDialog(info);
                } else {
                    if (TextUtils.isEmpty(info.getMaterialGraphicContent()) &&
                            TextUtils.isEmpty(info.getMaterialVideoContent())) {
                        handleTaskAction(info);
                    } else {
                        showTeachDialog(info);
                    }
                }
            }
        });
    }

    /**
     * Runs a task's action through QuickManager, except that a product-detail task whose target
     * package is installed just launches that app and returns.
     */
    private void handleTaskAction(TaskInfo info) {
        if (TextUtils.equals(info.getFuncOpt(), "PRODUCT_DETAIL") && !TextUtils.isEmpty(info.getTargetAppPackageName())) {
            if (AppUtils.isInstallApp(info.getTargetAppPackageName())) {
                AppUtils.launchApp(info.getTargetAppPackageName());
                return;
            }
        }
        // Reaches here for product detail when the package is empty or not installed. funcParam
        // must parse as an int id for the entry stat; a non-numeric value is only logged, and the
        // task still starts.
        if (TextUtils.equals(info.getFuncOpt(), "PRODUCT_DETAIL")) {
            try {
                int id = Integer.parseInt(info.getFuncParam());
                PutStatHelper.getInstance().enterWithLoc(id, PutStatHelper.PutStatLocationEnumNew.LOC_NEW_REDENVELOPES.index);
            } catch (Exception exception) {
                Log.e("JChan", "新人任务，参数异常：funcParam--" + info.getFuncParam());
                exception.printStackTrace();
            }
        }
        // Video-style tasks have funcParam overwritten with the task-video ad place key, and
        // draw-video tasks with "showToast". The TaskInfo object is changed in place, so the new
        // value persists on that object.
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", info.getFuncOpt()) ||
                TextUtils.equals("OPERATE_VOICE_RED_POCKET", info.getFuncOpt()) ||
                TextUtils.equals("OPERATE_NOVEL_VIDEO", info.getFuncOpt())) {
            info.setFuncParam(AdPlaceEnum.TaskVideo.getKey());
        } else if (TextUtils.equals("DRAW_VIDEO", info.getFuncOpt())) {
            info.setFuncParam("showToast");
        }
        // Only onSuccess acts. Video completions are reported so the presenter can answer through
        // onVideoReport, and enabling notifications reloads at once.
        QuickManager.QuickCallback callback = new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String operate) {
                if (TextUtils.equals(operate, "OPERATE_WATCH_VIDEO") ||
                        TextUtils.equals(operate, "OPERATE_NOVEL_VIDEO")) {
                    // 完成视频任务后，上报服务侧
                    mNovicePresenter.reportTaskComplete(info.getTaskKey());
                } else if (TextUtils.equals(operate, "OPERATE_BIND_WECHAT") || TextUtils.equals(operate, "OPERATE_BIND_PHONE")) {
                    // 绑定微信或手机号后，延迟刷新用户信息
                    delayTimer.cancel();
                    // Waits two seconds before refreshing the user info after a bind. This shares
                    // delayTimer with onVideoReport, so a bind cancels a pending post-video
                    // reload, and the reverse also holds.
                    delayTimer.timer(2000, new RxTimerUtils.OnRxTimer() {
                        @Override
                        public void doNext(long number) {
                            UserManager.getInstance().refreshUserInfo();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else if (TextUtils.equals("OPEN_NOTIFICATION", operate)) {
                    getData();
                }
            }

            @Override
            public void onAdInfo(WzAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardStatus(boolean isReward) {

            }

            @Override
            public void onFail(String operate, String msg) {

            }
        };
        QuickManager.INSTANCE.start(getActivity(), info.getFuncType(), info.getFuncOpt(),
                info.getFuncParam(), callback, 1, "NEWCOMER_TASKS");
    }

    private void loadBannerAd() {
        // The ad row stays hidden unless onAdLoaded fires. A failed load leaves it hidden, and the
        // other callbacks do nothing.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdContainer, AdPlaceEnum.ScreenBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdLoaded() {
                mLlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(WZAdError error) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }

            @Override
            public void onAdRenderSuccess(WzAdInfo adInfo) {

            }

            @Override
            public void onAdRenderFailed(WZAdError error) {

            }

            @Override
            public void onAdCountdown(long remainTime) {

            }
        });
    }

    @Override
    public void onUserInfoResult(MineInfo mineInfo) {
        // Covers are cleared first, so a null result still stops the loading view and the refresh
        // spinner.
        hideAllCover();
        if (mineInfo == null) {
            return;
        }
        this.mMineInfo = mineInfo;
        // Only the cash balance is formatted here; the gold text is set at the end of this method.
        mTvAmount.setText(MoneyUtils.formatAmount(String.valueOf(mineInfo.getAmount())) + "元");
        // 判断金币是否可兑换或者红包是否可提现
        int mGoldNum = MmkvStore.getDefault().getInt("newer_gold_guide_count", 0);
        // Each guide counter is read at its persisted value and increased by one each time its
        // animation shows. For example, a stored value of 2 shows the guide and stores 3, and
        // after that the guide no longer appears.
        int mMoneyNum = MmkvStore.getDefault().getInt("newer_money_guide_count", 0);
        // A gold balance of 1000 or more counts as exchangeable. Both guides can show in one pass,
        // and the second startCountDown restarts the shared five-second hide.
        if (mineInfo.getGold() >= 1000) {
            // 可兑换
            if (mGoldNum < 3) {
                // 需要显示引导动画
                mLavAnimGold.setVisibility(View.VISIBLE);
                MmkvStore.getDefault().putInt3("newer_gold_guide_count", mGoldNum + 1);
                startCountDown();
            }
        }

        WithdrawalConfigBean.WithdrawalModeBean withdrawalConfig = null;
        // The withdraw threshold is the amount of the first entry in the withdrawal config list. A
        // missing or empty list leaves withdrawalConfig null, so the cash guide never shows.
        if (RewardNoticeDialog.getWithdrawalConfig() != null &&
                RewardNoticeDialog.getWithdrawalConfig().getList() != null &&
                !RewardNoticeDialog.getWithdrawalConfig().getList().isEmpty()) {
            withdrawalConfig = RewardNoticeDialog.getWithdrawalConfig().getList().get(0);
        }

        if (withdrawalConfig != null && mineInfo.getAmount() >= withdrawalConfig.getAmount()) {
            // 可提现
            if (mMoneyNum < 3) {
                // 需要显示引导动画
                mLavAnimAmount.setVisibility(View.VISIBLE);
                MmkvStore.getDefault().putInt3("newer_money_guide_count", mMoneyNum + 1);
                startCountDown();
            }
        }

        // Balances above 10000 are shown as gold / 10000 followed by "w+", while exactly 10000 is
        // still shown in full.
        if (mineInfo.getGold() > 10000) {
            // 金币大于1w
            mTvGold.setText(mineInfo.getGold() / 10000 + "w+");
        } else {
            mTvGold.setText(String.valueOf(mineInfo.getGold()));
        }
    }

    @Override
    public void onNoviceCfgResult(NoviceCfgBean noviceCfgBean) {
        hideAllCover();
        if (noviceCfgBean == null) {
            // A null config is treated as the end of the newcomer program. The check reads (dialog
            // showing) || isFinished, so only one end dialog is queued until a non-null config
            // resets isFinished.
            if (dialog != null && dialog.isShowing() || isFinished) {
                return;
            }
            isFinished = true;
            dialog = new NoviceEndDialog(getActivity(), new NoviceEndDialog.EndListener() {
                @Override
                public void onEarnClick() {
                    // Each end-dialog button closes this screen before opening its target page.
                    pop();
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "TO_EARN");
                }

                @Override
                public void onWithdrawClick() {
                    pop();
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
                }
            });
            DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
        } else {
            isFinished = false;
            this.mNoviceCfgBean = noviceCfgBean;
            mTvNewerTime.setText("轻松任务" + mNoviceCfgBean.getTotalTime() + "分钟");
            mTvNewerAmount.setText(MoneyUtils.formatAmount(String.valueOf(mNoviceCfgBean.getTotalAmt())) + "元红包快速领到手");

            // The whole task list is replaced on each result, so the adapter always mirrors the
            // latest config.
            mNoviceTaskAdapter.replaceAll(noviceCfgBean.getNewbieTask());
            // The lock panel shows when any reward is still locked, and the count row shows only
            // from two upward. For example, surplusNum 1 shows the panel without the count, and
            // surplusNum 3 also shows "还有3个待解锁奖励".
            if (noviceCfgBean.getSurplusNum() > 0) {
                mLlTaskLock.setVisibility(View.VISIBLE);
                mTvNewerAmountLeft.setText("还剩" + MoneyUtils.formatAmount(String.valueOf(noviceCfgBean.getSurplusAmt())) + "元");
                if (noviceCfgBean.getSurplusNum() > 1) {
                    mLlLeftTask.setVisibility(View.VISIBLE);
                    mTvLeftTask.setText("还有" + noviceCfgBean.getSurplusNum() + "个待解锁奖励");
                } else {
                    mLlLeftTask.setVisibility(View.GONE);
                }
            } else {
                mLlTaskLock.setVisibility(View.GONE);
            }
            mMtvNewerTaskMoney.setContentText(MoneyUtils.formatAmount(String.valueOf(mNoviceCfgBean.getTotalAmt())));
            mTvNewerTaskProgress.setText(noviceCfgBean.getFinishNum() + "/" + noviceCfgBean.getShowNum());
            // The bar's maximum is showNum and its progress is finishNum, matching the text; for
            // example, 2 of 5 fills two fifths.
            mProgressBar.setMax(noviceCfgBean.getShowNum());
            mProgressBar.setProgress(noviceCfgBean.getFinishNum());
        }
    }

    public void progressBarAnim(int duration) {
        ObjectAnimator progressAnimator = new ObjectAnimator();
        progressAnimator.setTarget(mProgressBar);
        progressAnimator.setPropertyName("progress");
        progressAnimator.setIntValues(0, 4);
        progressAnimator.setDuration(duration);
        progressAnimator.setRepeatCount(0);
        postDelayed(new Task() {
            @Override
            public void work(Object... args) {
                progressAnimator.start();
            }
        }, 300);
    }

    @Override
    public void onError(String error) {
        hideAllCover();
    }

    public void getData() {
        mNovicePresenter.loadData();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading cover shown here is removed by hideAllCover when the user, config or error
        // callback arrives.
        showLoading(null);
        mNovicePresenter.preloadData();
        getData();
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // Only later visits reload here; the first load is started by onFirstLoadRemoteData.
        if (!isFirst) {
            getData();
        }

        postDelayed(new Task() {
            @Override
            public void work(Object... args) {
                // The newcomer-gift show stat is sent 500 ms after each visibility, through the
                // throttled helper.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.NEW_GIFT_SHOW.key, "");
            }
        }, 500);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        Log.d("Novice", "---onEvent---" + event);
        // A MineInfo event updates the header directly and also reloads the tasks. A String event
        // reloads only if it equals the configured refresh tag.
        if (event instanceof MineInfo) {
            onUserInfoResult((MineInfo) event);
            getData();
        } else if (event instanceof String && TextUtils.equals(
                ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_newer_red_data(),
                (String) event)) {
            HzLogger.logError(TAG, "通知弹窗定时===>REFRESH_NEWER_RED_DATA");
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that pending callbacks cannot touch views or reload after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        DialogApi.getInstance().showChap(_mActivity);
        // The banner is released with the same container it was shown in.
        QuickManager.INSTANCE.destroyBanner(mAdContainer);
    }

    @Override
    public void onUnlockReport(TaskInfo taskInfo, boolean isSuccess) {
        // After a successful unlock, the list reloads and the task starts right away, with the
        // same material check as a tap on a pending task.
        if (isSuccess) {
            getData();
            if (TextUtils.isEmpty(taskInfo.getMaterialGraphicContent()) &&
                    TextUtils.isEmpty(taskInfo.getMaterialVideoContent())) {
                handleTaskAction(taskInfo);
            } else {
                showTeachDialog(taskInfo);
            }
        } else {
            ToastUtils.toast("任务解锁失败，请重试");
        }
    }

    @Override
    public void onVideoReport(boolean isSuccess) {
        if (isSuccess) {
            // 延迟刷新任务数据
            delayTimer.cancel();
            // Reloads two seconds after a successful video report; a failed report leaves the list
            // as it is.
            delayTimer.timer(2000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    getData();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onNoviceRewardReceiveSuccess() {
        ToastUtils.toast("奖励领取成功");
        // 刷新用户信息
        UserManager.getInstance().refreshUserInfo();
        // 展示红包动画
        showRedBagAnim();
        // The reward dialog closes only on success; on failure it stays open and the error is
        // shown as a toast.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    @Override
    public void onNoviceRewardReceiveFailed(String error) {
        ToastUtils.toast(error);
    }

    private void showTeachDialog(TaskInfo item) {
        // The listener reads the teachDialog field when it closes, so it dismisses the dialog most
        // recently created here before running the task.
        teachDialog = new NoviceTeachDialog(_mActivity, item, new NoviceTeachDialog.CloseListener() {
            @Override
            public void onClose() {
                teachDialog.dismiss();
                // 根据配置开启不同的任务
                handleTaskAction(item);
            }
        });
        teachDialog.show();
    }

    private void showRedBagAnim() {
        // The still red-bag image is hidden while its animation plays, and startCountDown swaps
        // them back after five seconds.
        mLavAnimRedBag.setVisibility(View.VISIBLE);
        mIvRedBag.setVisibility(View.INVISIBLE);
        startCountDown();
    }

    /**
     * One five-second hide serves every animation. Restarting it resets the delay for all of them,
     * and when it fires it hides the three animations and restores the red-bag image.
     */
    private void startCountDown() {
        timer.cancel();
        timer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // 5S后自动关闭动画
                if (mLavAnimGold != null) {
                    mLavAnimGold.setVisibility(View.GONE);
                }

                if (mLavAnimAmount != null) {
                    mLavAnimAmount.setVisibility(View.GONE);
                }

                if (mLavAnimRedBag != null) {
                    mLavAnimRedBag.setVisibility(View.GONE);
                }

                if (mIvRedBag != null) {
                    mIvRedBag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 展示红包领取弹窗
     */
    private void showRewardDialog(TaskInfo item) {
        // The claim sends the task id and the adapter's current list; success or failure comes
        // back through the reward-receive callbacks.
        rewardDialog = new NoviceRewardDialog(_mActivity, item.getRewardAmount(), item.getCurrencyType(), new NoviceRewardDialog.RewardClaimListener() {
            @Override
            public void onClaim() {
                mNovicePresenter.receiveReward(item.getTaskId(), mNoviceTaskAdapter.getData());
            }
        });
        rewardDialog.show();
    }

    private void showWithdrawToBalanceDialog() {
        WithdrawalToBalanceDialog dialog = new WithdrawalToBalanceDialog(_mActivity);
        dialog.show();
    }

    /**
     * Removes every loading state, including the pull-to-refresh spinner, so it can be called
     * after any result.
     */
    public void hideAllCover() {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        swNovice.setRefreshing(false);
    }
}
