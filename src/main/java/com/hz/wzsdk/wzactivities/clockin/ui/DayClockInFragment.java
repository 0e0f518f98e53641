/*
 * Shows a day of hourly clock-in slots, lets the user claim the current slot or an expired one,
 * and keeps a countdown to the next hour. The slot list lives as JSON in ClockInCache.
 * initClockInData reloads it, re-derives each slot's status from the clock, writes it back,
 * refreshes the grid and restarts the countdown, which re-runs that step at each hour boundary.
 * getData asks the presenter for the day's open state, the signed slots, the balances and a list
 * of recent rewards; each answer returns through a ClockInView callback that updates fields, the
 * cache or the views. A slot tap turns the slot status into a sign type and a 1-based slot number
 * for the presenter, and both are kept for the reward report after a rewarded video, while recent
 * rewards scroll across the screen one at a time as a looping barrage.
 */
package com.hz.wzsdk.wzactivities.clockin.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinCheckBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRecordListBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardItemBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardListBean;
import com.hz.wzsdk.wzactivities.clockin.entity.DayClockInBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.ClockInCache;
import com.lanmelor.ClockInPresenter;
import com.lanmelor.ClockInView;
import com.lanmelor.DensityUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.UserManager;
import com.lanmelor.RecommendManager;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.HzNetworkInfo;
import com.lanmelor.Task;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DayClockInFragment extends BaseCoreFragment implements ClockInView {

    @FieldMarker
    ClockInPresenter presenter;

    private ImageView mIvClockInBack;
    private RelativeLayout mRlClockInGold;
    private TextView mRtvGold;
    private TextView mTvGold;
    private RelativeLayout mRlClockInMoney;
    private TextView mRtvMoney;
    private TextView mTvClockInMinute;
    private TextView mTvClockInSecond;
    private CustomGridView mRvClockInList;
    private DayClockInAdapter clockInAdapter;
    /**
     * Slot list rebuilt from ClockInCache by initClockInData; status values as this class uses
     * them: 0 past its hour, 1 already signed, 2 inside its hour and claimable, 3 hour not yet
     * reached. Any change made here must be written to the cache before initClockInData runs,
     * because that method reloads from the cache and drops the in-memory list.
     */
    private List<DayClockInBean> clockInBeanList;
    private RxTimerUtils timerUtils;
    private LinearLayout mBarrageLayout;
    private ValueAnimator barrageAnimator;
    /**
     * Counts barrage items shown; it is taken modulo the list size to pick the next entry, so it
     * may grow past the size.
     */
    private int currentBarrageIndex;
    /**
     * 0-based grid index of the last tapped slot; sent as clickPosition + 1, and used by
     * getRewardResult to mark that slot signed.
     */
    private int clickPosition;
    private NodeHeadView mNhvHead;
    private int checkResult = 0; //0当日活动未开启 1 当日活动开始 2当日活动结束
    /**
     * Sign type for the last tap, set from the slot status (3→1, 2→2, 0→3); watchVideo reports it
     * too, so it must still hold the value from the tap that led to the video.
     */
    private int signType = 0;
    private SwipeRefreshLayout mSwiper;
    /**
     * Epoch milliseconds of the last accepted pull-to-refresh; it starts at 0, so the first pull
     * always passes.
     */
    private long lastRefreshTime;//上次刷新时间
    private LinearLayout mLlAdBanner;
    private FrameLayout mAdBanner;
    private DayClockInRewardDialog rewardDialog;

    private RewardInfoDialog rewardInfoDialog;
    /**
     * Task type passed along when watchVideo starts the rewarded video.
     */
    private String taskType = "hour_clock";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_clock_in;
    }

    public static DayClockInFragment newInstance() {
        return new DayClockInFragment();
    }

    @Override
    public void getRewardResult(ClockinRewardBean bean) {
        hideLoading();
        hideLoading(null);
        hideErrorView();


        // A null result only clears the loading and error views; the slot stays unchanged.
        if (bean != null) {
            // Marks the tapped slot signed and saves the list first, since initClockInData reloads
            // from the cache; without the save the new status would be lost and the slot would
            // still show as claimable.
            clockInBeanList.get(clickPosition).setStatus(1);
            ClockInCache.setCache(GsonUtils.toJson(clockInBeanList));
            initClockInData();
            // Then refreshes the user's reward state, queues the reward dialog and re-fetches
            // everything from the server.
            UserManager.getInstance().refreshReward();

            showRewardNoticeDialog(bean);
            getData();
        }
    }


    @Override
    public void getRewardResultFail(String msg) {
        // Failure only shows the message; slot state and cache are not touched.
        ToastUtils.toast(msg);
    }

    @Override
    public void initData() {
        initClockInData();
    }

    @Override
    public void initListener() {
        super.initListener();

        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //两次刷新间隔需大于2s
                if (System.currentTimeMillis() - lastRefreshTime > 2000) {
                    // Stamps the time before fetching, so a second pull inside the window stops
                    // the spinner at once instead of fetching again; an accepted pull's spinner is
                    // stopped by whichever result callback arrives.
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });

        mIvClockInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        mRlClockInGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick drops rapid repeat taps so the gold exchange page is not
                // opened twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //金币兑换
                QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
            }
        });

        mRlClockInMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //提现
                QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
            }
        });

        clockInAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DayClockInBean>() {
            @Override
            public void onItemClick(View view, DayClockInBean item, int pos) {
                // Gates on the day state from onCheckResult; until the first check arrives
                // checkResult is still 0, so taps are refused as not open yet.
                if (checkResult == 0) {
                    ToastUtils.toast("活动暂未开启，晚点再来吧~");
                    return;
                }
                if (checkResult == 2) {
                    ToastUtils.toast("今日活动已结束，明天再来吧~");
                    return;
                }

                if (item.getStatus() == 1) {
                    ToastUtils.toast("该时段您已经签到过了");
                    return;
                }

                // Status maps to sign type: 3 (not due) → 1, 0 (expired) → 3, 2 (current hour) →
                // 2, and any other status leaves signType at its previous value. The presenter
                // gets the 1-based slot number, e.g. tapping the third cell sends 3.
                clickPosition = pos;
                switch (item.getStatus()) {
                    case 3:
                        signType = 1;
                        break;
                    case 0:
                        //过期看视频签到
                        signType = 3;
                        break;
                    case 2:
                        //可以领取
                        signType = 2;
                        break;
                }
                presenter.signClockIn(signType, clickPosition + 1);
            }
        });
    }

    @Override
    public void initView() {
        mIvClockInBack = findViewById(R.id.iv_clock_in_back);
        mRlClockInGold = findViewById(R.id.rl_clock_in_gold);
        mRtvGold = findViewById(R.id.rtv_gold);
        mTvGold = findViewById(R.id.tv_gold);
        mRlClockInMoney = findViewById(R.id.rl_clock_in_money);
        mRtvMoney = findViewById(R.id.rtv_money);
        mTvClockInMinute = findViewById(R.id.tv_clock_in_minute);
        mTvClockInSecond = findViewById(R.id.tv_clock_in_second);
        mRvClockInList = findViewById(R.id.rv_clock_in_list);
        mBarrageLayout = findViewById(R.id.barrage_layout);
        mNhvHead = findViewById(R.id.nhv_head);
        mSwiper = findViewById(R.id.swiper);

        // initListener and initData dereference clockInAdapter, mSwiper and the views found above,
        // so they depend on this method having run first.
        clockInAdapter = new DayClockInAdapter(mContext);
        mRvClockInList.setAdapter(clockInAdapter);
        presenter.initPresenter();

        RecommendManager.getInstance().startPopupInterval(_mActivity);

        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);

        //广告
        mLlAdBanner = findViewById(R.id.ll_ad_banner);
        mAdBanner = findViewById(R.id.ad_banner);
        // The banner wrapper becomes visible only once an ad loads (see loadBannerAd).
        loadBannerAd();


        // Head view close pops the fragment; title and right clicks do nothing.
        mNhvHead.setHeadDefault("OPEN_DAY_VIDEO_SIGN_ACT", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onTitleClick(String inputCode) {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onClose() {
                pop();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the head view exists, back is handed to its performBack and the event is consumed;
        // the superclass handles back only otherwise.
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * @des 倒计时
     */
    private void countdown() {

        // Targets the next whole hour: same date, hour + 1, minute and second 0. At 23:40 the hour
        // becomes 24, which the lenient default Calendar rolls to 00:00 of the next day.
        long currentMillis = System.currentTimeMillis();

        Calendar instance = Calendar.getInstance();

        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY) + 1, 0, 0);

        long timeInMillis = instance.getTimeInMillis();

        // The difference is in milliseconds; at 14:35:20 it is about 1,480,000.
        long countdownSeconds = timeInMillis - currentMillis;

        // One timer object is reused, and the running countdown is cancelled before a new one
        // starts, since initClockInData calls this on every refresh.
        if (timerUtils == null) {
            timerUtils = new RxTimerUtils();
        } else {
            timerUtils.cancel();
        }
        timerUtils.countdown(countdownSeconds, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {

                // number is divided by 1000, so this value is whole seconds left, shown as minutes
                // in the first view and seconds in the second. Under 60 seconds the minute view
                // reads 00, e.g. 7000 → "00" and "07".
                long hours = number / 1000;
                if (hours < 60) {
                    mTvClockInMinute.setText("00");
                    if (hours != 0) {
                        if (hours < 10) {
                            mTvClockInSecond.setText("0" + hours);
                        } else {
                            mTvClockInSecond.setText("" + hours);
                        }
                    } else {
                        mTvClockInSecond.setText("00");
                    }
                } else {
                    // Sixty seconds or more splits into minutes and remaining seconds, each padded
                    // to two digits: 125000 → 125 s → "02" and "05"; 1500000 → 1500 s → "25" and
                    // "00".
                    long minute = hours / 60;
                    hours = hours % 60;

                    if (hours != 0) {
                        if (minute < 10) {
                            mTvClockInMinute.setText("0" + minute);
                        } else {
                            mTvClockInMinute.setText("" + minute);
                        }

                        if (hours < 10) {
                            mTvClockInSecond.setText("0" + hours);
                        } else {
                            mTvClockInSecond.setText("" + hours);
                        }
                    } else {

                        if (minute < 10) {
                            mTvClockInMinute.setText("0" + minute);
                        } else {
                            mTvClockInMinute.setText("" + minute);
                        }

                        mTvClockInSecond.setText("00");
                    }


                }

            }

            @Override
            public void onComplete() {

                // Once the hour is up, waits one second, re-derives slot statuses for the new
                // hour (a new day's slots after midnight), then counts down to the following hour.
                postDelayed(new Task() {
                    @Override
                    public void work(Object... args) {
                        presenter.initPresenter();
                        initClockInData();
                        countdown();
                    }
                }, 1000);


            }
        });


    }

    /**
     * @des 获取任务数据
     */
    private void getData() {
        // Four separate requests; each answer arrives through its own callback (onCheckResult,
        // onClockinRecordResult, onMineInfoResult, onClockinRewardListResult) in no order this
        // code sets, and each of them stops the refresh spinner.
        presenter.fetchClockInCheck();
        presenter.fetchClockInRecord();
        presenter.fetchMineInfo();
        presenter.fetchClockInRewardList();
    }

    private void initClockInData() {
        // Replaces the in-memory list with the cached one each time, so earlier unsaved edits are
        // dropped.
        clockInBeanList = GsonUtils.fromJson(ClockInCache.getCache(), new TypeToken<List<DayClockInBean>>() {
        }.getType());

        for (int i = 0; i < clockInBeanList.size(); i++) {
            try {
                long serverTimeStamp = DateUtils.dateToStamp(clockInBeanList.get(i).getTime());
                // Cut-off one hour and one second before now; a not-due slot whose
                // DateUtils.dateToStamp value is at or before this cut-off is marked expired.
                long dayStartTimeStamp = System.currentTimeMillis() - 3600 * 1000 - 1000;

                Date now = new Date();

                Date dateStart;

                Calendar calendarStart = Calendar.getInstance();

                // The slot time is split on a colon into hour and minute, which build a one-hour
                // window on today's date, e.g. "09:00" gives 09:00 to 10:00; an hour of 23 rolls
                // the end to the next day's 00:00.
                String[] split = clockInBeanList.get(i).getTime().split(":");

                calendarStart.set(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DATE), Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);

                dateStart = calendarStart.getTime();

                Date dateEnd;

                Calendar calendarEnd = Calendar.getInstance();

                calendarEnd.set(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DATE), Integer.parseInt(split[0]) + 1, Integer.parseInt(split[1]), 0);

                dateEnd = calendarEnd.getTime();

                // Rules in order: a claimable slot outside its window becomes expired; a not-due
                // slot inside its window becomes claimable; a not-due slot past the cut-off
                // becomes expired. Signed slots (1) are not changed here. E.g. "09:00" goes 3 → 2
                // at 09:30, and a pass at 10:05 turns it 2 → 0.
                if (clockInBeanList.get(i).getStatus() == 2 && !DateUtils.belongCalendar(now, dateStart, dateEnd)) {
                    clockInBeanList.get(i).setStatus(0);
                }
                if (clockInBeanList.get(i).getStatus() == 3 && DateUtils.belongCalendar(now, dateStart, dateEnd)) {
                    clockInBeanList.get(i).setStatus(2);
                }
                if (clockInBeanList.get(i).getStatus() == 3 && dayStartTimeStamp >= serverTimeStamp) {
                    clockInBeanList.get(i).setStatus(0);
                }

            } catch (Exception e) {
                // A bad time string or parse failure only logs; that slot keeps its cached status
                // and the loop goes on.
                e.printStackTrace();
                Log.e(TAG, "initClockInData: 时间转换异常");
            }
        }
        // Shows the derived statuses, saves them so later loads start from them, and restarts the
        // hourly countdown.
        clockInAdapter.replaceAll(clockInBeanList);

        ClockInCache.setCache(GsonUtils.toJson(clockInBeanList));

        countdown();
    }

    private void loadBannerAd() {
        // Shows a page-bottom banner into mAdBanner; only onAdLoaded acts, revealing the wrapper
        // mLlAdBanner, and every other callback does nothing.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdProgress(long startAt) {

            }

            @Override
            public void onAdReady(WzAdInfo adInfo) {

            }

            @Override
            public void onAdLoaded() {
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(WZAdError error) {

            }

            @Override
            public void onAdFailed(WZAdError error) {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The barrage pauses with the page and resumes where it stopped in onResume.
        if (barrageAnimator != null) {
            barrageAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barrageAnimator != null) {
            barrageAnimator.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // The hourly countdown and the barrage end with the page (else they re-derive the slots and
        // fetch for a page that is gone).
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        if (barrageAnimator != null) {
            barrageAnimator.removeAllListeners();
            barrageAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onCheckResult(ClockinCheckBean bean) {
        mSwiper.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        hideErrorView();

        if (bean != null) {
            // Stores the day state that gates slot taps; states 0 and 2 also toast the reason at
            // once. A null bean keeps the previous state.
            checkResult = bean.getEnable();

            if (bean.getEnable() == 0) {
                ToastUtils.toast("活动暂未开启，晚点再来吧~");
            } else if (bean.getEnable() == 2) {
                ToastUtils.toast("今日活动已结束，明天再来吧~");
            }

        }


    }

    @Override
    public void onClockinRecordResult(ClockinRecordListBean bean) {
        mSwiper.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        hideErrorView();

        if (bean != null && bean.getList() != null && clockInBeanList != null) {
            // The list holds 1-based numbers of signed slots, and each marks its slot 1. A number
            // out of range throws and is skipped while the rest still apply.
            for (Integer integer : bean.getList()) {
                try {
                    clockInBeanList.get(integer - 1).setStatus(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Saved so the next initClockInData keeps the signed marks.
            ClockInCache.setCache(GsonUtils.toJson(clockInBeanList));

            clockInAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Balance updates pushed as MineInfo events refresh the same two views as
        // onMineInfoResult.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    @Override
    public void onClockinRewardListResult(ClockinRewardListBean bean) {
        mSwiper.setRefreshing(false);
        // Restarts the barrage with the new list; a running one is replaced and the index moves on
        // by one.
        startBarrageAnima(bean.getList());
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // First load shows the spinner and fetches everything; the result callbacks hide it.
        showLoading(null);
        getData();
    }

    /**
     * des 启动弹幕
     */
    private void startBarrageAnima(List<ClockinRewardItemBean> data) {

        // A null or empty list starts nothing and leaves any running barrage as it is.
        if (data == null || data.size() == 0) {
            return;
        }

        // A running barrage is paused and its view cleared so only one item is on screen, and the
        // index moves past the interrupted entry.
        if (barrageAnimator != null && barrageAnimator.isRunning()) {
            barrageAnimator.pause();
            mBarrageLayout.removeAllViews();
            currentBarrageIndex += 1;
        }
        Log.d(TAG, "startBarrageAnima  启动弹幕");
        View view = View.inflate(mContext, R.layout.layout_barrage_item, null);
        MultipleTextView multipleTextView = view.findViewById(R.id.tv_content);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mContext.getResources().getDimensionPixelSize(R.dimen.dp_23));
        Random random = new Random();
        // A random top margin of 0 to 79 dp spreads the items vertically.
        int margin = random.nextInt(80);
        layoutParams.topMargin = DensityUtils.dp2px(mContext, margin);

        // Modulo keeps the index in range, e.g. index 7 on a 5-item list shows item 2.
        ClockinRewardItemBean clockinRewardItemBean = data.get(currentBarrageIndex % data.size());
        multipleTextView.setPrefixText(clockinRewardItemBean.getUserName() + "(" + clockinRewardItemBean.getUserId() + ")" + "通过签到红包领取了");
        multipleTextView.setContentText("" + clockinRewardItemBean.getGold());
        mBarrageLayout.addView(view, layoutParams);


        // x slides from 30 px inside the screen's right edge to 30 px right of -230 dp, over 8
        // seconds at constant speed.
        barrageAnimator = ValueAnimator.ofFloat(HzNetworkInfo.getScreenWidth(mContext) - 30, DensityUtils.dp2px(mContext, -230.0F) + 30);
        barrageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setX((float) animation.getAnimatedValue());
            }
        });

        barrageAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each end starts the next entry at once, giving a loop. When the counter equals
                // this list's size a full pass is done and a fresh list is requested, and its
                // result restarts the barrage through onClockinRewardListResult.
                barrageAnimator = null;
                mBarrageLayout.removeAllViews();
                currentBarrageIndex += 1;
                startBarrageAnima(data);

                if (currentBarrageIndex == data.size()) {
                    presenter.fetchClockInRewardList();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        barrageAnimator.setInterpolator(new LinearInterpolator());
        barrageAnimator.setDuration(8000);

        barrageAnimator.start();
    }

    /**
     * des 显示奖励弹框
     */
    private void showRewardNoticeDialog(ClockinRewardBean rewardBean) {
        // The dialog is added to DialogQueueManager rather than shown directly.
        GetRewardDialog dialog = new GetRewardDialog(_mActivity, rewardBean.getGold() + "", rewardBean.getCurrencyType());
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    /**
     * @des 更新用户资产信息
     */
    private void updateMineInfo(MineInfo mineInfo) {

        // Null info leaves the shown balances as they were; amount goes to the money view and gold
        // to the gold view.
        if (mineInfo == null) {
            return;
        }

        mRtvMoney.setText(String.valueOf(mineInfo.getAmount()));
        mRtvGold.setText(String.valueOf(mineInfo.getGold()));
    }

    @Override
    public void onError(String mes) {
        // Any failed request stops the spinners and shows the error view; a later successful
        // callback hides it again.
        mSwiper.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void onMineInfoResult(MineInfo response) {
        mSwiper.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        hideErrorView();

        updateMineInfo(response);
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        // Fetches everything again when called with visible false, then in either case shows any
        // dialog CoreGroupManager holds pending.
        if (!visible) {
            getData();
        }

        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public void rewardInfoSuccess(RewardSignBean signBean) {
        // Needs a non-null result with a non-empty reward; otherwise no dialog appears.
        if (signBean == null || TextUtils.isEmpty(signBean.getReward())) {
            return;
        }

        rewardInfoDialog = new RewardInfoDialog(_mActivity, signBean.getGold() + "", signBean.getCurrencyType(), new RewardInfoDialog.OnRewardListener() {
            @Override
            public void onRewardClick() {
                // The dialog button starts a rewarded video, passing the MiniEvent ad place key
                // and the result's reward sign through to the report.
                watchVideo(AdPlaceEnum.MiniEvent.getKey(), signBean.getRewardSign(), rewardInfoDialog);
            }
        });
        rewardInfoDialog.show();
    }

    public void watchVideo(String token, String reward, RewardInfoDialog dialog) {
        // Starts the video flow with type 2 and taskType; only onRewardStatus acts, and a failure
        // is only logged.
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", token, taskType, new QuickManager.QuickCallback() {
            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onSuccess(String placementId) {

            }

            @Override
            public void onFail(String placementId, String error) {
                Log.e("TAG", "onFail: "+error);
            }

            @Override
            public void onAdInfo(WzAdInfo adInfo) {

            }

            @Override
            public void onRewardStatus(boolean isVerify) {
                // Closes the dialog and reports the reward with QuickManager's ecpm, adp and
                // segment name, the tapped 1-based slot number, the stored signType, 1 or 0 for
                // whether the reward was verified, and the reward sign.
                dialog.dismiss();
                presenter.reportReward(QuickManager.INSTANCE.ecpm, clickPosition + 1, signType,QuickManager.INSTANCE.adp,QuickManager.INSTANCE.segmentName,isVerify?1:0,reward
                );
            }
        });
    }
}
