/*
 * Hosts a Baidu novel view and counts today's reading time, checking it against a remotely
 * configured reward interval. While a book is open, a one-second counter adds 1000 ms to a total
 * saved under a date key ending in "b". A second timer keeps a last-reward mark under a date key
 * ending in "r" and hands off to ReadTracker. A banner and side image promote another app; once
 * the banner is closed for the day, the side image slides partly off screen after 30 s via a
 * delayed SHRINK message. A lifecycle task shows a floating notice window while a specific reader
 * activity is alive.
 */
package com.hz.wzsdk.ui.ui.fragments.novel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.novel.MessageWrap;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.NovelNoticeWindowView;
import com.hz.wzsdk.ui.R;
import com.lanmelor.AdLogger;
import com.lanmelor.AdUserConfig;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.ReadTracker;
import com.lanmelor.ReaderBook;
import com.lanmelor.ReaderHelper;
import com.lanmelor.ReaderSettings;

import java.util.Calendar;
import java.util.UUID;

public class NovelTempFragment extends BaseCoreFragment {
    private CustomToolBar mToolBar;
    private LinearLayout llSlogan;
    private ImageView ivSideSlogan;
    private ColourTextView ctvHit;
    private ImageView ivCloseSlogan;
    private FrameLayout novelContainer;
    private LinearLayout llHint;
    private TextView tvHint;
    long lastPangolinTime;
    private RxTimerUtils baiduTimer;
    /**
     * Today's accumulated reading time in milliseconds. It is loaded from preferences in
     * initBaiDuNovel and grows by 1000 on each counter tick.
     */
    private long baiduReadTime;
    private RxTimerUtils rewardTimer;
    private static final String TAG = "puppy";
    /**
     * Handler message code for the delayed shrink. closeHit, showAnim and onSupportVisible
     * schedule it, and onHandler handles it.
     */
    private static final int SHRINK = 74522;
    private static final int DELAY_TIME = 30000;//延迟30秒开始动画
    private boolean isShrink; //是否已经收缩
    /**
     * Slide distance in pixels for the side image, set in initDownloadHit.
     */
    private float offX;
    /**
     * X positions recorded by hideAnim. showAnim replays them in reverse, so it does nothing until
     * hideAnim has run with a non-zero position.
     */
    private float start, end;
    /**
     * True between the reader's enter and quit callbacks. onEvent and the reward timer both read
     * it.
     */
    private boolean isInBook = false;
    private static final int ANIM_DURATION = 800;
    /**
     * Holds the last reward interval seen, so the reward timer can tell when the remote value
     * changes.
     */
    private static final String DYNAMIC_INTERVAL_SP_KEY = "NOVEL_REWARD_INTERVAL2";
    private static final String NOVEL_PACKAGE_NAME = "com.lanvotia.novel2";
    /**
     * Holds the time the banner was last closed. It is compared with today to choose between the
     * banner and the side image.
     */
    private static final String NOVEL_HIT_SP_KEY = "todayCloseTime";
    private BaseWindow mBaseWindow; //小说页的通知悬浮窗口
    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_index;
    }

    @Override
    public void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView v) {
                pop();
            }
        });
        ivCloseSlogan.setOnClickListener(v -> closeHit());
        // Taps inside the fast double click window are ignored, here and on the side image.
        llSlogan.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            downloadNovel();
        });
        ivSideSlogan.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            // While shrunk, a tap only slides the image back in; a tap on the expanded image
            // starts the download.
            if (isShrink) {
                showAnim();
            } else {
                downloadNovel();
            }
        });
    }

    @Override
    public void initView() {
        addActivityLifeTask();
        llSlogan = findViewById(R.id.ll_slogan);
        ivSideSlogan = findViewById(R.id.iv_side_slogan);
        ctvHit = findViewById(R.id.ctv_hit);
        ivCloseSlogan = findViewById(R.id.iv_slogan_close);
        mToolBar = findViewById(R.id.tool_bar);
        novelContainer = findViewById(R.id.baidu_container);
        llHint = findViewById(R.id.ll_novel_index_hint);
        tvHint = findViewById(R.id.tv_novel_index_hint);
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        //设置奖励提示文案（以分钟为单位，向上取整）
        if (config == null ||
                ((config != null && config.getAppIn() == null)) ||
                ((config != null && config.getAppIn() != null && config.getAppIn().getNovel() == null)) ||
                ((config != null && config.getAppIn() != null && config.getAppIn().getNovel() != null && config.getAppIn().getNovel().getNotifyRewardIntervalTime() <= 0))) {
            // The hint is hidden when the config, its app-in section or its novel section is
            // missing, or when the interval is zero or negative.
            llHint.setVisibility(View.GONE);
        } else {
            try {
                // The interval arrives in milliseconds and is shown in whole minutes, rounded up.
                // For example, 90000 ms gives 90 s, and 90 % 60 = 30, so the result is 1 + 1 = 2
                // minutes; 120000 ms gives exactly 2.
                long current = config.getAppIn().getNovel().getNotifyRewardIntervalTime() / 1000;
                int minutes = current % 60 ==0? (int) current / 60 : (int) (current / 60+1);
                llHint.setVisibility(View.VISIBLE);
                tvHint.setText(String.format(getContext().getResources().getString(R.string.wz_reward_title),minutes));
            } catch (Exception e) {
                llHint.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // Loads today's saved reading time and attaches the novel view before the download prompts
        // are set up.
        initBaiDuNovel(novelContainer);
        if (ContentConfig.getWz_sdk_type() == 2) {
            View space = findViewById(R.id.space);
            if (space != null) {
                space.setVisibility(View.GONE);
            }
        }
        if (isBasic()) {
            mToolBar.setVisibility(View.GONE);
        }
        initDownloadHit();
    }

    private void addActivityLifeTask() {
        // These callbacks fire for every activity in the app. Only the reader activity whose class
        // name is checked below affects the floating window.
        XUtil.getActivityLifecycleHelper().addTask("NOVEL", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // The token refresh runs on every activity resume, not only the reader's.
                AdUserConfig.refreshToken();
                Log.e("pgaipcnovelmain"," -------- activity "+activity);
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader")) {  //打开该页面才添加
                    // The window is built once per reader session and reused on later resumes.
                    // onDestroyed clears the reference, so the next session builds a new one.
                    if (mBaseWindow == null) {
                        mBaseWindow = UiApi.getInstance().buildNovelFloat(activity);
                        mBaseWindow.show();
                    } else {
                        ((NovelNoticeWindowView) mBaseWindow).onResume();
                    }
                }
            }

            @Override
            public void onPaused(Activity activity) {
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader")) {
                    ((NovelNoticeWindowView) mBaseWindow).onPause();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                Log.e("pgaipcnovelmain"," -------- onDestroyed " +activity);
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader")) {
                    if (mBaseWindow != null) {
                        mBaseWindow.remove();
                        mBaseWindow = null;
                    }
                }
            }
        });
    }

    /**
     * 初始化下载提示
     */
    private void initDownloadHit() {
        // Uses integer math, so a 100 px wide drawable gives 100 * 3 / 5 = 60 px.
        offX = getResources().getDrawable(R.drawable.ic_novel_open_slogan).getIntrinsicWidth() * 3 / 5;//侧边标语往外平移距离
        // A close time stored today hides the banner and shows only the side image. With nothing
        // stored, the default 0 is not today, so the layout's own visibility stays.
        if (DateUtils.isToday(SPUtils.getLong(NOVEL_HIT_SP_KEY, 0))) {
            llSlogan.setVisibility(View.GONE);
            ivSideSlogan.setVisibility(View.VISIBLE);
        }
        // Inside the promoted app itself, both prompts are hidden.
        if (AppUtils.getAppPackageName().equals(NOVEL_PACKAGE_NAME)) {
            llSlogan.setVisibility(View.GONE);
            ivSideSlogan.setVisibility(View.GONE);
        }
        boolean installNovel = AppUtils.isInstallApp(NOVEL_PACKAGE_NAME);
        // When the app is already installed, the text and side image switch to their open
        // variants. A tap still goes through downloadNovel.
        if (installNovel) {
            if (ctvHit != null) {
                ctvHit.setText(R.string.wz_novel_open_hit);
            }
            if (ivSideSlogan != null) {
                ivSideSlogan.setImageResource(R.drawable.ic_novel_open_slogan);
            }
        }
    }

    @Override
    public void onHandler(Message msg) {
        super.onHandler(msg);
        if (msg.what == SHRINK) {//收缩侧边标语
            hideAnim();
        }
    }

    /**
     * 关闭提示
     */
    public void closeHit() {
        // INVISIBLE keeps the banner's layout space, unlike the GONE used in initDownloadHit.
        llSlogan.setVisibility(View.INVISIBLE);
        ivSideSlogan.setVisibility(View.VISIBLE);
        // The stored close time keeps the banner hidden for the rest of the day, via
        // initDownloadHit and onSupportVisible.
        SPUtils.putLong(NOVEL_HIT_SP_KEY, DateUtils.getNowMills());
        // After 30 s, SHRINK slides the side image partly out of view.
        sendEmptyMessageDelayed(SHRINK, DELAY_TIME);
    }

    /**
     * 下载小说
     */
    public void downloadNovel() {
        // Opens the quick-start target with fixed arguments. It is the same call whether or not
        // the app is installed.
        QuickManager.INSTANCE.startWithAndroid(mContext, "PRODUCT_DETAIL","10018auto");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A MessageWrap event restarts the read counter while a book is open; outside a book it is
        // ignored.
        if (event instanceof MessageWrap){
            if (isInBook){
                baiduNovelReadStartCount();
            }
        }
    }

    //动画向右移动
    public void hideAnim() {
        // The current X is the start, and the end is offX further right. A zero start aborts after
        // being stored, so showAnim also sees zero and aborts.
        start = ivSideSlogan.getX();
        end = start + offX;
        if (start == 0 || end == 0) {
            return;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(ANIM_DURATION);
        animator.setTarget(ivSideSlogan);
        animator.setFloatValues(start, end);//平移起点，终点
        animator.setPropertyName("x");
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isShrink changes only when the 800 ms animation ends. A tap during the slide
                // still takes the expanded branch and downloads.
                isShrink = true;
            }
        });
    }

    //动画向左移动
    public void showAnim() {
        if (start == 0 || end == 0) {
            return;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(ANIM_DURATION);
        animator.setTarget(ivSideSlogan);
        // Slides from the shrunk position back to the recorded start.
        animator.setFloatValues(end, start);//平移起点，终点
        animator.setPropertyName("x");
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Any pending shrink is replaced with a fresh 30 s one, so the image stays fully
                // out for the whole delay.
                isShrink = false;
                removeMessages(SHRINK);
                sendEmptyMessageDelayed(SHRINK, DELAY_TIME);
            }
        });
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancels a pending shrink so the image does not animate while the fragment is hidden.
        removeMessages(SHRINK);
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        // True when the banner was closed today.
        boolean isTodayFirst = DateUtils.isToday(SPUtils.getLong(NOVEL_HIT_SP_KEY, 0));
        if (isTodayFirst) {//今日已关闭过提示
            // On return, a shrunk image slides back out; otherwise the shrink countdown restarts
            // from 30 s.
            if (isShrink) {
                showAnim();
            } else {
                removeMessages(SHRINK);
                sendEmptyMessageDelayed(SHRINK, DELAY_TIME);
            }
        }
        if (novelContainer != null) {
            novelContainer.requestFocus();
        }
        // initView already ran initDownloadHit for the first show. Later shows rerun it, so an
        // install or uninstall since then updates the prompts.
        if (!isFirstVisible) {
            initDownloadHit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the counter before the total is read, so no tick lands between the report and the
        // save.
        baiduNovelStopCount();
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        // Reports only the time added during this fragment's life as event 10. For example, with
        // 60000 loaded at start and 180000 now, it reports 120000, then saves the full 180000 for
        // today.
        long readTime = baiduReadTime - lastBaiduReadTime;
        DataApi.getInstance().addEventAction(10,String.valueOf(readTime));
        SPUtils.putLong(getTodayBaiduTimeKey(),baiduReadTime);
    }

    /**
     * 百度小说
     */
    private long lastBaiduReadTime;
    private void initBaiDuNovel(ViewGroup containerView) {
        CPUNovelAd novel;
        // Today's saved total. lastBaiduReadTime keeps a copy as the baseline that onDestroy
        // subtracts.
        baiduReadTime = SPUtils.getLong(getTodayBaiduTimeKey(),0);
        lastBaiduReadTime =baiduReadTime;
        // A random 16 hex character user id, new each time the view is built.
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        // step1:构造请求参数信息
        CPUWebAdRequestParam.Builder builder  = new CPUWebAdRequestParam
                .Builder()
                .setCustomUserId(uid);
        // The sub channel is sent only when the config gives a non-empty one.
        if (!TextUtils.isEmpty(ContentConfig.mTTConfigBean.getNovel().getSubChannelId())){
            builder.setSubChannelId(ContentConfig.mTTConfigBean.getNovel().getSubChannelId());
        }
        CPUWebAdRequestParam param = builder.build();
        // The reader callbacks drive both timers: entering a book starts the reward timer and the
        // read counter, and quitting stops both.
        ReaderHelper.registerReaderListener(new ReaderSettings(){

            @Override
            public void onEnterReader(ReaderBook book) {
                AdLogger.logError(TAG,"小说模块===>enterReader");
                // startRewardTimer cancels any previous run, so re-entering a book restarts the
                // reward interval.
                startRewardTimerFor(NovelTempFragment.this);
                setInBook(NovelTempFragment.this,true);
                baiduNovelReadStartCount();//进入小说界面开始计时
            }

            @Override
            public void onProgress(float percent) {

            }

            @Override
            public void onReadTimeChanged(long millisecond) {

            }

            @Override
            public void onQuitReader(ReaderBook book) {
                AdLogger.logError(TAG,"小说模块===>quitReader");
                if (getRewardTimer(NovelTempFragment.this) != null){
                    getRewardTimer(NovelTempFragment.this).cancel();
                }
                setInBook(NovelTempFragment.this,false);
                baiduNovelStopCount();//关闭小说定时器

                // On quit, the reader's own seconds count goes to ReadTracker and is also reported
                // as event 10 in milliseconds, so 45 s becomes "45000". This is separate from the
                // fragment's own counter.
                ReadTracker.instance().recordReadTime(book.readSeconds);
                ReadTracker.instance().startRewardCheck();
                DataApi.getInstance().addEventAction(10,String.valueOf(book.readSeconds *1000L));
            }

            @Override
            public void onPageChanged(long readSeconds) {

            }
        });
        // These callbacks only log. The reading total comes from the fragment's own one-second
        // counter.
        novel = new CPUNovelAd(getActivity(), ContentConfig.mTTConfigBean.getNovel().getAppSid(), param, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onReadTime(long currentTime) {
                AdLogger.logError(TAG,"====>"+currentTime);
            }
        });


        // step2:获取小说视图
        View novelView = novel.getNovelView();
        // A null view leaves the container empty.
        if (novelView != null) {
            containerView.addView(novelView);
        }
    }

    private String getTodayBaiduTimeKey() {
        // The key joins year, zero-based month and day of month, then "b". The key changes each
        // day, so yesterday's total is not loaded and counting starts from 0.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                + String.valueOf(Calendar.getInstance().get(Calendar.MONTH))
                + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                +"b";
    }

    /**
     * Static accessors let the anonymous timer and reader callbacks reach the fragment's fields
     * through NovelTempFragment.this.
     */
    private static long getBaiduReadTime(NovelTempFragment fragment) {
       return fragment.baiduReadTime;
    }

    private static void setBaiduReadTime(NovelTempFragment fragment,long readTime) {
        fragment.baiduReadTime = readTime;
    }

    /**
     * 百度小说阅读开始计时
     */
    public void baiduNovelReadStartCount(){
        // The timer object is reused across calls. baiduNovelStopCount sets it back to null, and
        // the reward timer reads that null as "counting stopped".
        if (baiduTimer == null){
            baiduTimer = RxTimerUtils.get();
        }
        baiduTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // Adds a fixed 1000 per tick, so the total counts ticks rather than measured wall
                // time.
                setBaiduReadTime(NovelTempFragment.this,getBaiduReadTime(NovelTempFragment.this)+1000);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 百度小说阅读结束计时
     */
    public void baiduNovelStopCount(){
        if (baiduTimer != null){
            baiduTimer.cancel();
            // Setting this to null is what the reward timer checks before starting ReadTracker's
            // reward check.
            baiduTimer = null;
        }
    }


    private static RxTimerUtils getRewardTimer(NovelTempFragment fragment) {
        return fragment.rewardTimer;
    }

    private static boolean getInBook(NovelTempFragment fragment) {
        return fragment.isInBook;
    }

    private static void startRewardTimerFor(NovelTempFragment fragment) {
        fragment.startRewardTimer();
    }

    private static void setInBook(NovelTempFragment fragment,boolean inBook) {
        fragment.isInBook = inBook;
    }

    /**
     * 开始计时
     */
    private void startRewardTimer(){
        AdLogger.logError(TAG,"小说模块===>startRewardTimer");
        if (rewardTimer == null){
            rewardTimer = RxTimerUtils.get();
        }
        // Cancelled first, so each call starts a fresh one-second interval.
        rewardTimer.cancel();
        rewardTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {

                // Ticks do nothing while the app is in the background.
                if (!XUtil.getActivityLifecycleHelper().isRunningForeground()) {
                    return;
                }
                long intervalTime = getIntervalTime(NovelTempFragment.this);
                long rewardedTime = fetchAcRewardedTime(NovelTempFragment.this);
                // A zero interval, returned when the config is missing, turns the reward check
                // off.
                if (intervalTime == 0){
                    return;
                }
                // The reward mark may not exceed today's reading total; a larger stored mark is
                // lowered to the total and saved.
                if (rewardedTime > getBaiduReadTime(NovelTempFragment.this)) {
                    rewardedTime = getBaiduReadTime(NovelTempFragment.this);
                    setAcRewardedTime(NovelTempFragment.this,rewardedTime);
                }
                // When the configured interval differs from the stored one, the mark is reset to
                // the current total and the new interval is saved. Counting toward the new
                // interval then starts from now.
                if (isRewardIntervalChanged(NovelTempFragment.this,intervalTime)) {
                    AdLogger.logError(TAG,"小说模块===>动态配置改变,新的时间为"+intervalTime/1000);
                    rewardedTime = getBaiduReadTime(NovelTempFragment.this);
                    setAcRewardedTime(NovelTempFragment.this,rewardedTime);
                    SPUtils.putLong(DYNAMIC_INTERVAL_SP_KEY, intervalTime);
                }
                //打印log
                logTimes(NovelTempFragment.this,intervalTime, getBaiduReadTime(NovelTempFragment.this), rewardedTime);

                // Example: with a 300000 interval, a 900000 total and a 600000 mark, the
                // difference is 300000. That is not below the interval, so the else branch moves
                // the mark to 900000.
                if (getBaiduReadTime(NovelTempFragment.this) - rewardedTime < intervalTime) {
                    // When the read counter has stopped but the reader has not reported a quit,
                    // ReadTracker's reward check is started.
                    if (null == getBaiduTimer(NovelTempFragment.this) && getInBook(NovelTempFragment.this)) {
                        ReadTracker.instance().startRewardCheck();
                    }
                } else {
                    // Once a full interval has been read, the mark moves up to the current total,
                    // so the next interval counts from here.
                    setAcRewardedTime(NovelTempFragment.this,getBaiduReadTime(NovelTempFragment.this));
                    AdLogger.logError(TAG,"小说模块===>阅读时间清0");

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Instance wrappers around the dynamic-config and preference lookups, called from the timer
     * callback with the fragment passed in.
     */
    private boolean isRewardIntervalChanged(NovelTempFragment fragment,long intervalTime) {

        return fragment.isDynamicConfigChange(intervalTime);
    }

    private long getIntervalTime(NovelTempFragment fragment) {
        return fragment.getDynamicIntervalTime();
    }

    private long fetchAcRewardedTime(NovelTempFragment fragment) {
        return fragment.getTodayAcRewardedTime();
    }

    private static RxTimerUtils getBaiduTimer(NovelTempFragment fragment) {
        return fragment.baiduTimer;
    }

    private static void setAcRewardedTime(NovelTempFragment fragment,long readTime) {
        fragment.setToadyAcRewardedTime(readTime);
    }

    private static void logTimes(NovelTempFragment fragment,long interval, long bookTime, long rewardTime) {
        fragment.logTheTime(interval,bookTime,rewardTime);
    }

    private void logTheTime(long intervalTime, long bookTime, long rewardedTime) {

        AdLogger.logDebug(TAG, "小说模块===>baiduTime:" + bookTime / 1000);
        AdLogger.logDebug(TAG, "小说模块===>上次领奖时间:" + rewardedTime / 1000);
        AdLogger.logDebug(TAG, "小说模块===>当前阅读时间为:" + (bookTime - rewardedTime) / 1000);
        AdLogger.logDebug(TAG, "小说模块===>需要得到奖励的时间:" + intervalTime / 1000);
    }

    private void setToadyAcRewardedTime(long readTime) {
        // Saved under today's "r" key, so the mark and the reading total both start fresh each
        // day.
        SPUtils.putLong(getTodayAcKey(), readTime);
    }

    /*
     * 百度小说结束
     */

    private long getTodayAcRewardedTime() {
        return SPUtils.getLong(getTodayAcKey(), 0);
    }

    /**
     * Same format as the reading-time key but ending in "r", so the two keys never clash within a
     * day.
     */
    private String getTodayAcKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                + String.valueOf(Calendar.getInstance().get(Calendar.MONTH))
                + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                 )+"r";
    }

    private long getDynamicIntervalTime() {
        // Stays 0 when any config level is missing, and the reward timer treats 0 as off.
        long intervalTime = 0;
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();

        if (config != null && config.getAppIn() != null && config.getAppIn().getNovel() != null) {
            intervalTime = config.getAppIn().getNovel().getNotifyRewardIntervalTime();
        }
        return intervalTime;
    }

    private boolean isDynamicConfigChange(long newTime) {
        // With nothing stored, the default is 0, so any positive interval counts as changed. The
        // first tick with a config therefore sets the mark to the current total.
        long prevTime = SPUtils.getLong(DYNAMIC_INTERVAL_SP_KEY, 0);
        return prevTime != newTime;
    }


}
