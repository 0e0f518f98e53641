/*
 * A countdown jackpot page: a nine-digit money counter shrinks once a second over a 30-minute
 * window, beside a task list, a reward-record list and a banner ad. getData queues three presenter
 * requests, and the overridden view callbacks handle their results. onCheckJackPot sets isEnable
 * from the remaining time, then initJackPot either resumes a countdown whose start time was stored
 * earlier today or queues a loading dialog whose finish starts one. A reward runs
 * requestRewardSign, then onRewardInfoJackPot's dialog, then watchVideo, then requestFakeJackPot,
 * then onFakeJackPot's gold dialog, whose dismissal reloads or resets the page. Between videos, a
 * per-view cool-down timer in mTimeCountDownMap rewrites the tapped text view until the interval
 * has passed.
 */
package com.hz.wzsdk.wzactivities.million.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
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
import com.hz.wzsdk.wzactivities.million.entity.MillionRewardBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionTaskBean;
import com.lanmelor.AdListener3;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MillionRewardView;
import com.lanmelor.MillionRewardPresenter;
import com.lanmelor.RecommendManager;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MillionJackPotFragment extends BaseCoreFragment implements MillionRewardView {
    @FieldMarker
    private MillionRewardPresenter mPresenter;
    private CustomGridView mCgvMoney;
    private MillionMoneyAdapter mMoneyAdapter;
    private RxTimerUtils mMoneyRxTimerUtils;
    private LottieAnimationView mLavAnim;
    private TextView mTvTime;
    private ImageView mIvBack;
    private NodeHeadView mNhvHead;
    private RecyclerView mTaskRecyclerView;
    private MillionTaskAdapter mTaskAdapter;
    private LinearLayout mLlRecord;
    private RecyclerView mRecordRecyclerView;
    private MillionRecordAdapter mRecordAdapter;
    private SwipeRefreshLayout mSwiper;
    private Random mRandom;
    /**
     * Set from the stored start time or the full window, and lowered by 1000 on each tick of
     * startJackPot.
     */
    private long mNowRemainTime; //毫秒
    private long mDefultTime; //毫秒
    /**
     * Starts at 100000000 and loses 50000 to 54999 per tick; setMoney shows it as nine digits.
     */
    private int mNowRemainMoney; //金额
    /**
     * True only between onResume and onPause; endJackPot re-runs initJackPot only while it is
     * true.
     */
    private boolean mInNowFragment; //是否在当前页面
    /**
     * Set by endJackPot and cleared by initJackPot; onResume and the gold dialog's dismissal use
     * it to reset a window that ran out while the page was away or a video was playing.
     */
    private boolean mIsEndNowJackPot;//当前活动状态
    /**
     * Set just before a video starts and cleared when the reward fails or the gold dialog closes,
     * so onResume does not reset the page while the video returns.
     */
    private boolean mIsWatchVideo;//是否看过视频
    /**
     * True once onCheckJackPot gets a remaining time of zero or less; it blocks starting the
     * countdown, the loading dialog and task clicks, and shows "明日再来" instead of the animation.
     */
    private boolean isEnable;
    /**
     * Held in a field so the listener built inside the constructor call can reach the dialog after
     * it is assigned.
     */
    private RewardInfoDialog rewardInfoDialog;

    /**
     * One countdown per text view it writes to; an entry is removed when its countdown completes,
     * and an entry for mTvCool stops updateTodayLimit from changing that view.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap;
    private RxTimerUtils mCountDownRxTimerUtils;
    private TextView mTvCool;
    /**
     * Recreated on every initJackPot, so each call has its own finish listener.
     */
    private MillionLoadingDialog mLoadingDialog;
    private FrameLayout mAdBanner;
    private LinearLayout mLlAdBanner;

    /**
     * 结束活动
     */
    private void endJackPot() {
        // Stops the per-second ticker before the values are reset, so no tick lowers the reset
        // amount.
        if (mMoneyRxTimerUtils != null) {
            mMoneyRxTimerUtils.cancel();
        }
        // 30 * 60 * 1000 = 1,800,000 ms, the same window as mDefultTime.
        mNowRemainTime = 30 * 60 * 1000;
        mTvTime.setText("");
        mNowRemainMoney = 100000000;
        setMoney();
        mIsEndNowJackPot = true;
        // Restarts at once only while the page is shown; otherwise onResume or the gold dialog's
        // dismissal does it later.
        if (mInNowFragment) {
            initJackPot();
        }
    }

    private void getData() {
        // The three requests run one after another on a serial IO task; this runs on start, on
        // pull-to-refresh, when a cool-down ends and when a gold dialog closes.
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... datas) {
                mPresenter.requestJackPotCheck();
                mPresenter.requestRewardList();
                mPresenter.requestTaskList();
            }
        });
    }

    /**
     * 获取随机值
     */
    private int getRandNumber() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // nextInt(5000) gives 0 to 4999, so the result is 50000 to 54999.
        return mRandom.nextInt(5000) + 50000;
    }

    private void initJackPot() {
        mIsEndNowJackPot = false;
        //初始化开始时间
        long timeLong = TodaySpUtils.getLong("OPEN_MILLION_JACKPOTlong", 0L);
        // Runs after isEnable is set by onCheckJackPot and uses it to choose between the animation
        // and the "明日再来" text.
        updateTodayLimit();
        mDefultTime = 30 * 60 * 1000;
        mNowRemainMoney = 100000000;
        mLoadingDialog = new MillionLoadingDialog(getActivity(), new MillionLoadingDialog.OnFinishListener() {
            @Override
            public void onFinished() {
                // The start time is recorded only when the dialog finishes while the activity is
                // still open, which begins a new 30-minute window.
                if (!isEnable) {
                    TodaySpUtils.putLong("OPEN_MILLION_JACKPOTlong", System.currentTimeMillis());
                    startJackPot();
                }
                Log.e("pgaipcmillionfragment", "dialog cancle ");
            }
        });
        long passedTime = System.currentTimeMillis() - timeLong;
        // Resumes a window started less than 30 minutes ago. For example, 90 s in: remaining time
        // is 1,800,000 − 90,000 = 1,710,000 ms, and money is 100,000,000 − 55,000 × 90 =
        // 95,050,000.
        if (!isEnable && passedTime < mDefultTime) {
            mNowRemainTime = mDefultTime - passedTime;
            int minus = (int)(passedTime / 1000);
            if (minus > 0) {
                mNowRemainMoney = mNowRemainMoney - (int)(5000 * 11 * minus);
            } else {
                // Under one second in, the money is 80 draws instead, which is 4,000,000 to
                // 4,399,920.
                mNowRemainMoney = 80 * getRandNumber();
            }
            startJackPot();
        } else {
            // No running window: the counter shows the full 30 minutes and waits for the loading
            // dialog to start it.
            mNowRemainTime = mDefultTime;
            if (!isEnable) {
                DialogQueueManager.INSTANCE.addTask(_mActivity, mLoadingDialog);
            }
        }
        setMoney();
    }

    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdListener3() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onAdError(WZAdError error) {

            }

            @Override
            public void onAdTick(long leftTime) {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdLoaded() {
                // The banner wrapper is made visible only once an ad has loaded; no other callback
                // changes it.
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDuration(long duration) {

            }

            @Override
            public void onAdRenderError(WZAdError error) {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    public static MillionJackPotFragment newInstance() {
        Bundle args = new Bundle();
        MillionJackPotFragment fragment = new MillionJackPotFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_million_main;
    }

    @Override
    public void initData() {
        // Closing from the header pops this fragment; the title and right-button callbacks do
        // nothing.
        mNhvHead.setHeadDefault("OPEN_MILLION_JACKPOT", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {

            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onTitleClick(String ptitle) {

            }

            @Override
            public void onRightClick() {

            }
        });
        mPresenter.reportJackPot();
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mTaskAdapter.setOnItemClickListener((itemView, bean, position) -> {
            if (!isEnable) {
                // Status 2 is done and status 1 can be claimed; the claim passes the item's status
                // text view so its cool-down is shown there.
                if (bean.getStatus() == 2) {
                    ToastUtils.toast("当前任务已完成");
                } else if (bean.getStatus() == 1) {
                    TextView tv = itemView.findViewById(R.id.tv_million_task_item_status_receive);
                    mPresenter.requestRewardSign(tv, bean.getActionType(), AdPlaceEnum.MiniEvent.getKey());
                } else {
                    ToastUtils.toast("快去瓜分奖池吧~");
                }
            } else {
                ToastUtils.toast("活动今日已结束，请明日再来");
            }
        });
        mIvBack.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            pop();
        });
        mLavAnim.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // Type 2 with mTvCool makes the cool-down replace the animation with text.
            mPresenter.requestRewardSign(mTvCool, 2, AdPlaceEnum.MiniEvent.getKey());

        });

    }

    @Override
    public void initView() {

        // Must exist before initJackPot calls updateTodayLimit, which reads this map.
        mTimeCountDownMap = new HashMap<>();
        mTvTime = findViewById(R.id.tv_million_main_time);
        mTvCool = findViewById(R.id.tv_million_main_cool);

        mNhvHead = findViewById(R.id.nhv_head);
        mIvBack = findViewById(R.id.iv_million_main_back);
        mCgvMoney = findViewById(R.id.cgv_million_main_money);
        mMoneyAdapter = new MillionMoneyAdapter(getActivity());
        mCgvMoney.setAdapter(mMoneyAdapter);
        mLavAnim = findViewById(R.id.lav_million_main_animbg);
        mLavAnim.playAnimation();
        mSwiper = findViewById(R.id.swipe_million_main);
        mTaskRecyclerView = findViewById(R.id.rcv_million_main_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mTaskRecyclerView.setLayoutManager(layoutManager);
        mTaskAdapter = new MillionTaskAdapter();
        mTaskRecyclerView.setAdapter(mTaskAdapter);
        mTaskRecyclerView.setNestedScrollingEnabled(false);
        mLlRecord = findViewById(R.id.ll_million_main_reward_record);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        mRecordRecyclerView = findViewById(R.id.rcv_million_main_reward_record_list);
        mRecordRecyclerView.setLayoutManager(layoutManager1);
        mRecordAdapter = new MillionRecordAdapter();
        mRecordRecyclerView.setAdapter(mRecordAdapter);
        //活动结束标志
        mIsEndNowJackPot = false;
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);
        RecommendManager.getInstance().startPopupInterval(_mActivity);
        mLlAdBanner = findViewById(R.id.ll_ad_banner);
        mAdBanner = findViewById(R.id.ad_banner);
        loadBannerAd();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mNhvHead != null) {
            // Back is handed to the header and always reported as handled while the header exists.
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onCheckJackPot(int remainTime) {
        // Ends the pull-to-refresh indicator, since this is the one callback that clears it.
        mSwiper.setRefreshing(false);
        // isEnable is set before endJackPot, so the reset it makes starts no countdown for an
        // activity that is over.
        if (remainTime <= 0) {
            isEnable = true;
            endJackPot();
        } else {
            isEnable = false;
        }
        initJackPot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker and every cool-down so none keeps writing to views or reloading data
        // after the page is gone.
        if (mMoneyRxTimerUtils != null) {
            mMoneyRxTimerUtils.cancel();
        }
        if (mTimeCountDownMap != null) { // the cool-down countdowns end with the page (their end reloads its data)
            for (RxTimerUtils timer : mTimeCountDownMap.values()) {
                timer.cancel();
            }
        }
        if (mLavAnim != null) {
            mLavAnim.cancelAnimation();
        }
        mIsWatchVideo = false;
        mIsEndNowJackPot = false;
        mInNowFragment = false;
        RecommendManager.getInstance().cancelTimer();
    }

    @Override
    public void onFakeJackPot(int type, int gold) {
        // A gold of zero or less shows no dialog and only clears the video flag.
        if (gold <= 0) {
            mIsWatchVideo = false;
            Log.e("pgaipcmillion", "获取奖励失败--->" + gold);
        } else {
            GetRewardDialog dialog = new GetRewardDialog(_mActivity, "" + gold, 1);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mIsWatchVideo = false;
                    // If the window ended during the video and the page is shown, the page resets;
                    // otherwise the data reloads to refresh tasks and records.
                    if (mIsEndNowJackPot && mInNowFragment) {
                        endJackPot();
                    } else {
                        getData();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mInNowFragment = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mInNowFragment = true;
        // Catches up on a window that ended while the page was paused, unless a video is still
        // being handled.
        if (mIsEndNowJackPot && !mIsWatchVideo) {
            endJackPot();
        }
    }

    @Override
    public void onRewardInfoJackPot(TextView view, int type, RewardSignBean bean, String adPlace) {
        // Needs a non-empty reward sign and positive gold before the reward dialog is offered.
        if (bean == null || TextUtils.isEmpty(bean.getRewardSign()) || bean.getGold() <= 0) {
            ToastUtils.toast("数据异常，请重试");
            return;
        }
        rewardInfoDialog = new RewardInfoDialog(getActivity(), "" + bean.getGold(), 1, new RewardInfoDialog.OnRewardListener() {
            @Override
            public void onRewardClick() {
                // Hands the dialog to watchVideo so it can be dismissed once the video reports its
                // reward status.
                watchVideo(view, type, adPlace, bean.getRewardSign(), rewardInfoDialog);
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, rewardInfoDialog);

    }

    @Override
    public void onRewardList(MillionRewardBean bean) {
        // A null bean, null list or empty list hides the whole record section.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mLlRecord.setVisibility(View.GONE);
        } else {
            mLlRecord.setVisibility(View.VISIBLE);
            mRecordAdapter.replaceAll(bean.getList());
        }
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public void onTaskList(MillionTaskBean bean) {
        // A null bean leaves the current task list unchanged.
        if (bean == null) {
            return;
        }
        mTaskAdapter.replaceAll(bean.getList());
    }

    /**
     * 开启计时器计时
     */
    private void startJackPot() {
        // One ticker is kept and reused across starts.
        if (mMoneyRxTimerUtils == null) {
            mMoneyRxTimerUtils = RxTimerUtils.get();
        }
        mMoneyRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // Time drops before it is shown, so a full window's first tick shows 29:59; once
                // time or money reaches zero, endJackPot resets the page.
                mNowRemainTime -= 1000;
                if (mNowRemainTime > 0 && mNowRemainMoney > 0) {
                    mTvTime.setText("剩余时间: " + DateUtils.millis2String(mNowRemainTime, "mm:ss"));
                    mNowRemainMoney -= getRandNumber();
                    setMoney();
                } else {
                    endJackPot();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置金额显示
     */
    private void setMoney() {
        List<String> dataList = new ArrayList<>();
        // Digits are taken lowest first, padded to nine with zeros and reversed. For example,
        // 95,050,000 gives 0,0,0,0,5,0,5,9,0, which reversed shows 095050000; zero or negative
        // money shows all zeros.
        int len = mNowRemainMoney;
        for (int i = 0; i < 9; i++) {
            if (len > 0) {
                dataList.add(i, "" + len % 10);
                len = len / 10;
            } else {
                dataList.add(i, "0");
            }
        }
        Collections.reverse(dataList);
        mMoneyAdapter.replaceAll(dataList);
    }

    private void updateTodayLimit() {
        // Skipped while a cool-down countdown is writing into mTvCool.
        if (mTimeCountDownMap.get(mTvCool) == null) {
            if (isEnable) {
                mLavAnim.setVisibility(View.GONE);
                mTvCool.setVisibility(View.VISIBLE);
                mTvCool.setText("明日再来");
            } else {
                mLavAnim.setVisibility(View.VISIBLE);
                mTvCool.setVisibility(View.GONE);
            }
        }
    }

    public void watchVideo(TextView view, int type, String adPlace, String rewardSign, RewardInfoDialog dialog) {
        // Reads the last video time stored for this ad place. For example, with a 30,000 ms
        // interval and a video 10,000 ms ago, subTime is −20,000 and a 20 s cool-down is shown
        // instead of a video.
        Long timeLong = (Long) SPUtils.get(adPlace, 0L);
        long subTime = System.currentTimeMillis() - timeLong - QuickManager.INSTANCE.getIntervalTime();
        if (subTime < 0) {
            WatchVideoTime(view, type, adPlace);
            return;
        }
        // Set before the video starts so onResume does not reset the page while the video is in
        // front.
        mIsWatchVideo = true;
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", adPlace, new QuickManager.QuickCallback() {

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardStatus(boolean isPrize) {
                // Closes the reward dialog, reports the result with isPrize as 1 or 0, stores now
                // as this place's last video time, then starts the cool-down from it.
                dialog.dismiss();
                mPresenter.requestFakeJackPot(QuickManager.INSTANCE.ecpm
                        , type, isPrize ? 1 : 0, QuickManager.INSTANCE
                                .segmentName, rewardSign);
                SPUtils.put(adPlace, System.currentTimeMillis());
                WatchVideoTime(view, type, adPlace);
            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onSuccess(String aaHandler) {

            }

        });
    }

    public void WatchVideoTime(TextView view, int type, String adPlace) {
        // Same interval arithmetic as watchVideo; nothing happens once the interval has passed.
        Long timeLong = (Long) SPUtils.get(adPlace, 0L);
        long subTime = System.currentTimeMillis() - timeLong - QuickManager.INSTANCE.getIntervalTime();
        if (subTime < 0) {
            long number = Math.abs(subTime);
            // Cancels any running countdown for this view, so each view has one countdown at most.
            if (mTimeCountDownMap.get(view) != null) {
                mCountDownRxTimerUtils = mTimeCountDownMap.get(view);
                mCountDownRxTimerUtils.cancel();
            }
            mCountDownRxTimerUtils = RxTimerUtils.get();
            mCountDownRxTimerUtils.countdown(number, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Type 2 is the animation's reward, so its countdown hides the animation and
                    // shows the cool-down text.
                    if (type == 2) {
                        mLavAnim.setVisibility(View.GONE);
                        mTvCool.setVisibility(View.VISIBLE);
                        view.setText(DateUtils.millis2String(number, "ss秒后再次瓜分"));
                    } else {
                        view.setText(DateUtils.millis2String(number, "ss"));
                    }
                }

                @Override
                public void onComplete() {
                    // Drops the entry so updateTodayLimit can manage the view again, sets the
                    // final text, then reloads the data.
                    mTimeCountDownMap.remove(view);
                    if (type == 2) {
                        view.setText("明日再来");
                    } else {
                        view.setText("去领取");
                    }
                    getData();
                }
            });
            // Stored under the view so a later tap or onDestroy can cancel it.
            mTimeCountDownMap.put(view, mCountDownRxTimerUtils);
        }
    }

}
