/*
 * Runs a short-video feed page that embeds one of three content sources in video_layout (a
 * KsContentPage fragment, a DPSdk draw widget or a CpuAdView) and turns views that last long
 * enough into reward prompts. The callback each source fires when an item ends or changes checks
 * that at least watchingVideoDuration seconds passed since the start stamp in lastTimeMillis, then
 * calls triggerReward. That method advances the shared counters behind the red-packet bonus, the
 * surprise icon, the count-reward dialog and the every-N-videos withdrawal progress. A one-shot
 * timer offers a time reward, a 60-second idle timer pauses the FD countdown, and TimerManager
 * drives the online box. Prompts open only while AppEventManager reports idle; otherwise their
 * event is queued.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.ErrorTipsDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardInfoDialog;
import com.hz.wzsdk.core.ui.dialog.WeChatAuthDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.core.ui.dialog.WzEveryWithDrawalDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.ui.constant.AdProviderEnum;
import com.hz.wzsdk.ui.ui.dialog.VideoOnlineBoxDialog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.lanmelor.ActivityRegistry;
import com.lanmelor.AdLogger;
import com.lanmelor.AdSdkInitializer;
import com.lanmelor.AdUserConfig;
import com.lanmelor.MoneyUtils;
import com.lanmelor.ActivityStack;
import com.lanmelor.BusSubscriber;
import com.lanmelor.MmkvStore;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FeedContract;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzNetworkInfo;
import com.lanmelor.AdCallback3;
import com.lanmelor.TimerManager;
import com.lanmelor.RewardConfig;
import com.lanmelor.UserManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.lanmelor.Task;
import com.lanmelor.VideoPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频赚页面，承载快手、穿山甲、百度短视频内容及观看奖励。
 */
public class VideoFragment extends BaseCoreFragment implements FeedContract, NetworkChangeReceiver.NetStateChangeObserver {

    /**
     * Passed as the channel argument when showBdVideo builds the CpuAdView.
     */
    private static final int CHANNEL_ID = 1094;
    /**
     * Source codes compared with RewardConfig.getVideoType() at start and on reconnect, and with
     * currentVideoType, which each show method sets first so the error dialog knows which source
     * to try next.
     */
    private static final int VIDEO_KS = 0;
    private static final int VIDEO_BD = 1;
    private static final int VIDEO_CSJ = 2;

    /**
     * Dereferenced in initView with no null check (requestConfig), so it must be set before
     * initView runs; it handles config, provider lookup, WeChat binding, reward reports and
     * balance refresh.
     */
    @FieldMarker
    VideoPresenter videoPresenter;
    /**
     * Weak reference so dialogs opened later from timers do not hold the activity; showTimeDialog
     * and showCountDialog return early when it is cleared.
     */
    private WeakReference<Activity> mActivity;
    /**
     * countTimer drives the FD countdown label, touchTimer the 60-second idle window that pauses
     * it, and surpriseTimerUtils the 10-second wait before the surprise icon folds away; initView
     * creates all three and onDestroy cancels them.
     */
    private RxTimerUtils countTimer, touchTimer, surpriseTimerUtils;
    private LottieAnimationView mLovVideoFd, mLovVideoFdCount, mLavSurprise, lav_red1, lav_red2, mLovVideoOnline;
    private LinearLayout mLlVideoTimeoutTips;
    private TextView mTvVideoFdCountdown, mTvVideoFdCount, mTvVideoFdPer, mTvVideoOnlineCountdown, mTvEveryWithDrawal;
    private RelativeLayout mRlVideoFd, mRlVideoFdCount, mRlVideoOnline, mRlSurpriseRed, mRlEveryWithDrawal;
    private NodeHeadView mNhvView;
    /**
     * Milliseconds between time-reward prompts, reloaded from RewardConfig.getIntervalTime() in
     * onSupportVisible when no timer is pending.
     */
    private long rewardIntervalTime;
    /**
     * Counted views per count reward, set from RewardConfig.getFdLimit() in onSupportVisible;
     * triggerReward replaces 0 with 10 before using it as a modulus.
     */
    private int rewardNum;
    private ImageView iv_video_logo;
    private FrameLayout video_layout;
    protected KsContentPage mKsContentPage;
    /**
     * Stays 0 when the configured min or max is not positive, which turns off feed-ad insertion
     * because every ad check is guarded by videoNum > 0.
     */
    private int videoNum;//随机间隔个数
    /**
     * Seconds for the FD countdown; initView and onResult restart countTimer with videoTimeGift *
     * 1000 ms.
     */
    private int videoTimeGift;//时间奖励间隔
    /**
     * A value of 0 turns off the red-packet popup because triggerReward checks videoGiftNum > 0
     * before the modulus.
     */
    private int videoGiftNum;//视频流奖励次数
    /**
     * Compared with watchVideoSurpriseNum in triggerReward; 0 turns off the surprise icon.
     */
    private int actionvideogiftnum;//触发奖励，惊喜红包
    private RxTimerUtils rxTimerUtils;
    private CpuAdView mCpuView;
    private FrameLayout ad;
    /**
     * Keeps startTime from scheduling a second timer; it is cleared when the timer fires or errors
     * and when the pending timer is disposed on visibility changes.
     */
    private boolean hasStartTime = false;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private boolean isDarkMode = false;
    /**
     * Seconds counted while the page is visible; stopVideoTimer adds watchTime to the per-day
     * total in MmkvStore and zeroes it.
     */
    Disposable watchTimedis;
    int watchTime;
    /**
     * 累计观看视频数量
     */
    private int watchVideoNum = 0;
    /**
     * 惊喜红包累计视频次数
     */
    private int watchVideoSurpriseNum = 0;
    /**
     * Claimable bubbles, persisted under "Video_Bubble_Size": 1 shows lav_red1 at start, a claim
     * decrements it, and the limit message sets -1, which keeps the "VideoBubble" event from
     * restoring one since that event acts only at 0.
     */
    private int videoBubbleSize;
    /**
     * Kept as a field because onSuccess of BonusCallback assigns it and the confirm callback
     * passes it to watchVideo, which dismisses it once the task succeeds.
     */
    private RewardInfoDialog rewardInfoDialog;
    /**
     * Kept so the Ks onLoadFinish, DP onDPVideoPlay and CPU onLpContentStatus callbacks can close
     * the refresh prompt once content arrives.
     */
    private ErrorTipsDialog errorTipsDialog;
    private int appScreenWidth;
    /**
     * Set at the top of showVideo, showCsjVideo and showBdVideo; read only by the error dialog's
     * refresh to choose the next source.
     */
    private int currentVideoType;
    private TextView mTvUserInfoId;
    /**
     * mIvOnlineBox and mLovVideoOnline swap visibility: the static box while counting down, the
     * animation when a box can be claimed.
     */
    private ImageView mIvVideoSurpriseRed, mIvOnlineBox;
    private WzEveryWithDrawalDialog mWithDrawalDialogDrawal;

    /**
     * 每日第N个视频提现
     */
    private WzEveryWithDrawalDialog mWithDrawalDialogWatch;
    /**
     * Sorted milestones strictly below mMaxEveryNum; reaching one in checkEveryWithdrawal requests
     * an ACTIONNUMGIFT bonus.
     */
    private List<Integer> mIntervalEveryList;
    /**
     * TodaySpUtils keys: the first holds the saved watch count, the second a flag that hides the
     * withdrawal progress and stops checkEveryWithdrawal.
     */
    private String EVERY_WITHDRAWAL_WATCH_VIDEO_NUM = "EVERY_WITHDRAWAL_WATCH_VIDEO_NUM";
    private String EVERY_WITHDRAWAL_END_OF_ACTIVITY = "EVERY_WITHDRAWAL_END_OF_ACTIVITY";
    /**
     * Target count for the withdrawal dialog, from getActionCashNum() in initDynamicConfig; 0
     * turns the milestone and dialog logic off.
     */
    private int mMaxEveryNum;
    /**
     * Current progress, loaded from TodaySpUtils in initDynamicConfig, incremented per counted
     * view and written back by the reward and WeChat callbacks.
     */
    private int mNowEveryNum;
    /**
     * Start of the 30-second pause after the withdrawal dialog closes or WeChat binding is
     * cancelled; initDynamicConfig backdates it by the full pause so the first check is not
     * blocked.
     */
    private long mCoolingTime = 0;
    /**
     * Blocks bubble clicks while true; set by WatchVideoTime's countdown and cleared when it ends
     * or a RewardInfoDialog is dismissed.
     */
    private boolean mVideoBubbleCooling;
    private long mCoolingMaxTime = 30 * 1000;//30秒冷却时间

    /**
     * Last counted position; triggerReward advances watchNum only when the incoming position is
     * greater than this value.
     */
    private int pageNum;
    /**
     * Counted views toward the count reward; showCountDialog's success resets it to 0.
     */
    private int watchNum;//视频流数量
    /**
     * Set while a time or count reward dialog is open so the other timer does not stack a second
     * one.
     */
    private boolean isDialogShow;
    /**
     * Handle for the pending one-shot time-reward timer, disposed on visibility changes so the
     * interval restarts.
     */
    private Disposable timeDis;
    /**
     * Minimum seconds an item must stay on screen before its leave counts; defaults to 5 when no
     * dynamic config is loaded.
     */
    private int watchingVideoDuration;//必须观看视频流秒数
    /**
     * Start stamp of the current item, written by each source's enter, play or impression callback
     * and compared in the leave callbacks.
     */
    private long lastTimeMillis;

    /**
     * Last position from onDPPageChange(position, map); onDPVideoOver uses it as the reward
     * position.
     */
    private int dpPosition;//穿山甲
    /**
     * Content id last counted by the CPU view; a repeat callback for the same id returns before
     * any counting.
     */
    private String lastContentId;
    /**
     * Held so a second fold can cancel a running one before starting.
     */
    private ObjectAnimator foldAnim;

    /**
     * Advances the every-N-videos progress once per counted view, unless today's activity has
     * ended or the 30-second pause after the dialog is still running; it updates the label but
     * does not persist the count.
     */
    private void checkEveryWithdrawal() {
        if (TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false))
            return;
        // Example: mCoolingTime set 12 s ago gives 12000 < 30000, so this view is not counted
        // toward withdrawal.
        if (System.currentTimeMillis() - mCoolingTime < mCoolingMaxTime){
            Log.e("pgaipcVideoHome", "cooling--->"+ (System.currentTimeMillis() - mCoolingTime));
            return;
        }
        Log.e("pgaipcVideoHome", "mNowEveryNum---->"+ mNowEveryNum);
        Log.e("pgaipcVideoHome", "mMaxEveryNum---->"+ mMaxEveryNum);
        // Incremented before the UI update, which clamps it to mMaxEveryNum so the label never
        // reads past the target.
        mNowEveryNum++;
        updateEveryWithdrawalUi();
        // With a max of 20 and milestones [5, 10], counts 5 and 10 request a bonus, and 20 queues
        // the withdrawal dialog unless it is already showing.
        if (mMaxEveryNum > 0 && mIntervalEveryList.size() > 0){
            if (mMaxEveryNum > mNowEveryNum && mIntervalEveryList.contains(mNowEveryNum)){
                getBounds(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT(), false);
            }else if (mNowEveryNum >= mMaxEveryNum && !mWithDrawalDialogDrawal.isShowing()){
                DialogQueueManager.INSTANCE.addTask(getActivity(), mWithDrawalDialogDrawal, false);
            }
        }
    }

    /**
     * Returns the max interval from dynamic config, or 0 when any level of the config is missing.
     */
    private int getAdVideoMaxNum() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getShortvideoinfoadvideomaxnum();
        }
        return 0;
    }

    /**
     * Same null-guarded lookup as getAdVideoMaxNum, for the min interval.
     */
    private int getAdVideoMinNum() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getShortvideoinfoadvideominnum();
        }
        return 0;
    }

    /**
     * Handles the result of DataApi.getBonusInfo for getBounds; fromRedPacket marks an FD-bubble
     * claim, and type is compared with RewardConfig.PACKET_TYPE to reset the packet counters.
     */
    private class BonusCallback implements DataApi.BonusApiCallback {

        private boolean fromRedPacket;
        private final String type;

        public BonusCallback(VideoFragment videoFragment, boolean fromRedPacket, String type) {
            this.fromRedPacket = fromRedPacket;
            this.type = type;
        }

        @Override
        public void onFail(String msg) {
            // An FD claim failure only restarts the idle window; other failures still show a plain
            // RewardInfoDialog and move the app status to FD until it is dismissed.
            if (fromRedPacket) {
                setTouchTimer();
            } else {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.FD);
                RewardInfoDialog rewardInfoDialog = new RewardInfoDialog(_mActivity);
                rewardInfoDialog.setOnDismissListener(dialog -> {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    mVideoBubbleCooling = false;
                });
                // The hint line is added only while the "Video_Info_Show_Tips" flag is false, and
                // the flag is set right after, so it shows once.
                if (!TodaySpUtils.getBoolean("Video_Info_Show_Tips", false)) {
                    rewardInfoDialog.setDescription("奖励看完后需关注我的获取", "#FF5353");
                    TodaySpUtils.put("Video_Info_Show_Tips", true);
                }
                rewardInfoDialog.showDialog();
                // Clearing fdLimit and fdCounter means the next red-packet trigger in
                // triggerReward requests at once instead of counting up to the limit.
                if (RewardConfig.PACKET_TYPE.equals(type)) {
                    RewardConfig.fdLimit = 0;
                    RewardConfig.fdCounter = 0;
                }
            }
        }

        @Override
        public void onSuccess(BonusInfoBean bonusInfo) {
            // A bonus shows its poster dialog with status FD; dismissing returns the status to
            // IDLE and lifts the bubble pause, which lets queued AppEventManager prompts proceed.
            if (bonusInfo != null) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.FD);
                //展示奖励信息
                rewardInfoDialog = new RewardInfoDialog(_mActivity);
                rewardInfoDialog.setOnDismissListener(dialogInterface -> {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    mVideoBubbleCooling = false;
                });
                if (!TodaySpUtils.getBoolean("Video_Info_Show_Tips", false)) {
                    rewardInfoDialog.setDescription("奖励看完后需关注我的获取", "#FF5353");
                    TodaySpUtils.put("Video_Info_Show_Tips", true);
                }
                rewardInfoDialog.showDialog(bonusInfo.getPosterImg(), bonusInfo.getTitle(), bonusInfo.getSubTitle());
                rewardInfoDialog.setActionCallback(new RewardInfoDialog.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming starts the reward-video task; watchVideo dismisses this
                        // dialog when the task succeeds and reports the reward through
                        // videoPresenter.
                        watchVideo("OPERATE_WATCH_VIDEO", type, bonusInfo, rewardInfoDialog);
                        if (fromRedPacket) {
                            setTouchTimer();
                        }
                    }

                    @Override
                    public void dismiss() {
                        if (fromRedPacket) {
                            setTouchTimer();
                        }
                    }
                });
            } else {
                // A null bonus is treated as the cap being reached: a toast, and the packet
                // counters are cleared as on failure.
                ToastUtils.toast("飞豆暂约满~");
                if (RewardConfig.PACKET_TYPE.equals(type)) {
                    RewardConfig.fdLimit = 0;
                    RewardConfig.fdCounter = 0;
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return com.hz.wzsdk.ui.R.layout.fragment_video;
    }

    @Override
    public void initView() {
        // KsAdSDK is initialised only once per process, checked through its sHasInit flag.
        if (!KsAdSDK.sHasInit.get()) {
            initKsAd();
        }
        AdSdkInitializer.getInstance().initSdk();
        // Paired with removeNetworkChangeObserver in onDestroyView; onConnect then reloads the
        // content source.
        NetworkUtils.addNetworkChangeObserver(this);
        ActivityRegistry.register(_mActivity);
        // The timers must exist before setTouchTimer runs at the end of this method, because it
        // calls touchTimer.cancel() unguarded.
        countTimer = RxTimerUtils.get();
        touchTimer = RxTimerUtils.get();
        surpriseTimerUtils = RxTimerUtils.get();
        mActivity = new WeakReference<Activity>(getActivity());
        mNhvView = findViewById(com.hz.wzsdk.ui.R.id.nhv_head);
        iv_video_logo = findViewById(com.hz.wzsdk.ui.R.id.iv_video_logo);
        video_layout = findViewById(com.hz.wzsdk.ui.R.id.video_layout);
        ad = (FrameLayout) findViewById(com.hz.wzsdk.ui.R.id.ad_container);
        mRlVideoFd = findViewById(com.hz.wzsdk.ui.R.id.rl_video_fd);
        mTvVideoFdCountdown = findViewById(com.hz.wzsdk.ui.R.id.tv_video_fd_countdown);
        mLlVideoTimeoutTips = findViewById(com.hz.wzsdk.ui.R.id.ll_video_timeout_tips);
        mRlVideoFdCount = findViewById(com.hz.wzsdk.ui.R.id.rl_video_fd_count);
        mTvVideoFdCount = findViewById(com.hz.wzsdk.ui.R.id.tv_video_fd_count);
        mTvVideoFdPer = findViewById(com.hz.wzsdk.ui.R.id.tv_video_fd_per);
        mLovVideoFdCount = findViewById(com.hz.wzsdk.ui.R.id.lov_video_fd_count);
        mLovVideoFd = findViewById(com.hz.wzsdk.ui.R.id.lov_video_fd);
        mRlVideoOnline = findViewById(com.hz.wzsdk.ui.R.id.rl_video_online);
        mIvOnlineBox = findViewById(com.hz.wzsdk.ui.R.id.iv_online_box);
        mLovVideoOnline = findViewById(com.hz.wzsdk.ui.R.id.lov_video_online);
        mTvVideoOnlineCountdown = findViewById(com.hz.wzsdk.ui.R.id.tv_video_online_countdown);
        mIvVideoSurpriseRed = findViewById(com.hz.wzsdk.ui.R.id.iv_video_surprise_red);
        mRlSurpriseRed = findViewById(com.hz.wzsdk.ui.R.id.rl_surprise_red);
        mLavSurprise = findViewById(com.hz.wzsdk.ui.R.id.lav_surprise);
        lav_red1 = findViewById(com.hz.wzsdk.ui.R.id.lav_red1);
        lav_red2 = findViewById(com.hz.wzsdk.ui.R.id.lav_red2);
        mRlEveryWithDrawal = findViewById(com.hz.wzsdk.ui.R.id.rl_video_every_withdrawal);
        mTvEveryWithDrawal = findViewById(com.hz.wzsdk.ui.R.id.tv_video_every_withdrawal);
        // One dialog instance is reused, so callers check isShowing() before queueing it again.
        mWithDrawalDialogDrawal = new WzEveryWithDrawalDialog(getActivity(), 1, null, new WzEveryWithDrawalDialog.EveryWithDrawalListener() {
            @Override
            public void onDialogDismiss() {
                // Closing the dialog starts the 30-second pause in checkEveryWithdrawal.
                mCoolingTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogConfirm() {
                // A guest is sent through login; after success the user info is fetched, and an
                // unbound account gets the WeChat auth prompt.
                if (!HZWzLogin.isLoggedIn()) {
                    final String adPlaceId = "";
                    HZWzLogin.login(_mActivity, adPlaceId, new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onSuccess() {
                            UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
                                @Override
                                public void onError(String msg) {
                                    ToastUtils.toast(msg);
                                }

                                @Override
                                public void onSuccess(MineInfo userInfo) {
                                    if (null == userInfo || userInfo.getWxBind() != 1) {
                                        showAuthWechatDialog();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onVisitor() {
                        }
                    });
                } else {
                    //检查wx绑定
                    MineInfo cachedUserInfo = UserManager.getInstance().getCachedMineInfo();
                    // A logged-in user goes straight to bindWechat when getWxBind() is 1; a
                    // missing cache or any other value shows the auth prompt.
                    if (null == cachedUserInfo || cachedUserInfo.getWxBind() != 1) {
                        showAuthWechatDialog();
                    } else {
                        videoPresenter.bindWechat();
                    }
                }
            }
        });
        // The list must exist before initDynamicConfig, which appends the milestones to it.
        mIntervalEveryList = new ArrayList<>();
        initDynamicConfig();
        appScreenWidth = HzNetworkInfo.getScreenWidth(mContext);
        // Defaults to 1, so the first bubble shows on a fresh day's store.
        videoBubbleSize = TodaySpUtils.getInt("Video_Bubble_Size", 1);
        Log.e(TAG, "气泡个数0: " + videoBubbleSize);
        if (videoBubbleSize == 1) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
        }
        videoPresenter.requestConfig("10017");
        ContactServiceManager.getInstance().requestServiceConfig(1, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {

            }

            @Override
            public void onError(String msg) {
                // The logo is shown only when the service config request fails.
                iv_video_logo.setVisibility(View.VISIBLE);
            }
        });
        iv_video_logo.setOnClickListener(v -> {
        });
        int videoMinNum = RewardConfig.getMinNum();
        int videoMaxNum = RewardConfig.getMaxNum();
        videoTimeGift = RewardConfig.getTimeGift();
        videoGiftNum = RewardConfig.getGiftNum();
        actionvideogiftnum = RewardConfig.getActionGiftNum();
        // Picks videoNum uniformly between min and max, inclusive; min 3 and max 5 give 3 +
        // floor(random * 3), so 3, 4 or 5. When max is below min the two are swapped in the
        // formula.
        if (videoMaxNum > 0 && videoMinNum > 0) {
            if (videoMaxNum > videoMinNum) {
                videoNum = (int) (videoMinNum + Math.random() * (videoMaxNum - videoMinNum + 1));
            } else if (videoMaxNum == videoMinNum) {
                videoNum = videoMinNum;
            } else {
                videoNum = (int) (videoMaxNum + Math.random() * (videoMinNum - videoMaxNum + 1));
            }
            Log.e(TAG, "视频流随机间隔个数: " + videoNum);
        }
        // Read from dynamic config here, once per view creation.
        watchingVideoDuration = getWatchingVideoDuration();
        // KS asks the presenter for the provider, and getAdProviderConfigResult then opens the
        // page; CSJ builds the DP widget directly; any other value uses the CPU view.
        if (RewardConfig.getVideoType() == VIDEO_KS) {
            videoPresenter.requestAdProvider(AdProviderEnum.AD_KS.getProviderId());
        } else if (RewardConfig.getVideoType() == VIDEO_CSJ) {
            showCsjVideo();
        } else {
            showBdVideo();
        }
        // The FD bubble appears after a 10-second delay, either ready to claim or counting down
        // videoTimeGift seconds; with FD off, all three FD views are hidden.
        if (RewardConfig.isFdEnabled()) {
            postDelayed(new Task() {
                @Override
                public void work(Object... objects) {
                    //飞豆倒计时开始或倒计时结束提示
                    if (RewardConfig.isFdReady()) {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mTvVideoFdCountdown.setText("可领取");
                        mLovVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.playAnimation();
                    } else {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.setVisibility(View.GONE);
                        mLovVideoFd.cancelAnimation();
                        mTvVideoFdCountdown.setText(DateUtils.second2Time(Long.valueOf(videoTimeGift)));
                        setCountTimer(videoTimeGift * 1000L);
                    }
                }
            }, 10 * 1000);
        } else {
            mRlVideoFd.setVisibility(View.GONE);
            mRlVideoFdCount.setVisibility(View.GONE);
            mLlVideoTimeoutTips.setVisibility(View.GONE);
        }
        // Opens the first 60-second idle window, which also resumes countTimer if it exists.
        setTouchTimer();
        getLxFd();

        //页面加载完成，弹窗提示
        if (TextUtils.equals("showToast", getSupportArguments().getString("params"))
                && watchingVideoDuration > 0) {
            // Shown 2 s after load only when the arguments carry "showToast" and a positive
            // minimum duration is configured.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toastBig("至少观看" + watchingVideoDuration + "秒\n才会累计次数", Toast.LENGTH_LONG);
                }
            }, 2 * 1000);
        }
    }

    /**
     * Initialises KsAdSDK with the video appId from ContentConfig; both callbacks only log, so a
     * failure surfaces later as a load error.
     */
    private void initKsAd() {
        KsAdSDK.init(mContext, new SdkConfig.Builder()
                .appId(ContentConfig.mTTConfigBean.getVideo().getAppId())
                .showNotification(true)
                .debug(AppUtils.isAppDebug())
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        AdLogger.logError("ContentPage", "快手初始化失败----" + msg);
                    }

                    @Override
                    public void onSuccess() {
                        AdLogger.logError("ContentPage", "快手初始化成功");
                    }
                }).build());
    }

    /**
     * Sets lav_red1's left margin to dp_15; the cast needs the bubble to sit in a RelativeLayout.
     */
    private void setMargin(LottieAnimationView red) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) red.getLayoutParams();
        Random rand = new Random();
        int height = (int) ResUtils.getDimens(R.dimen.dp_50);
        int h = rand.nextInt(appScreenWidth);
        lp.leftMargin = (int) ResUtils.getDimens(R.dimen.dp_15);
        red.setLayoutParams(lp);
    }

    /**
     * Null-guarded config lookup returning 0 when the config is absent.
     */
    private int getVideoGiftNum() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getShortvideovideogiftnum();
        }
        return 0;
    }

    /**
     * Null-guarded config lookup for the FD seconds, 0 when absent.
     */
    private int getVideoTimeGift() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getShortvideotimegiftsecond();
        }
        return 0;
    }

    /**
     * Returns the configured minimum watch seconds, or 5 when any config level is missing.
     */
    private int getWatchingVideoDuration() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getWatchingVideoDuration();
        }
        return 5;
    }

    @Override
    public void getAdProviderConfigResult(AdProviderConfigBean adProviderConfigBean) {
        if (adProviderConfigBean == null || TextUtils.isEmpty(adProviderConfigBean.getContentId())) {
            showVideo(ContentConfig.mTTConfigBean.getVideo().getContentId());
        } else {
            try {
                showVideo(Long.parseLong(adProviderConfigBean.getContentId()));
            } catch (Exception e) {
                e.printStackTrace();
                showVideo(ContentConfig.mTTConfigBean.getVideo().getContentId());
            }
        }
    }

    /**
     * Builds a CpuAdView for the same layout, replacing any earlier one, and removes a DP fragment
     * left from a previous source.
     */
    private void showBdVideo() {
        currentVideoType = VIDEO_BD;
        String libraryAppKey = AdUserConfig.getLibraryAppKey();
        String userId = "";
        // The custom user id takes the first 16 characters of the library key, which therefore
        // needs at least 16 characters; without a key, 16 hex characters of a random UUID are
        // used.
        if (!TextUtils.isEmpty(libraryAppKey)) {
            userId = libraryAppKey.substring(0, 16);
        } else {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16); // 备选用户ID
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize) // 设置详情页正文字号大小
                .setLpDarkMode(isDarkMode)
                .setCustomUserId(userId) // 设置用户ID
                .addExtra("locknews", "1") // 设置自定义控制参数
                .build();
        // Stat record reused by the click and impression callbacks below for reportAdStat.
        WzAdInfo adInfoBd = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()), 7);
        adInfoBd.setHzPlaceId(AdPlaceEnum.VideoInfo.getKey());
        adInfoBd.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        adInfoBd.setNetworkType(NetworkType.BAIDU);
        // Removing and destroying the old view keeps reloads from the error dialog or onConnect
        // from stacking views in video_layout.
        if (mCpuView != null) {
            video_layout.removeView(mCpuView);
            mCpuView.onDestroy();
        }
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                Log.i(TAG, "loadDataError: " + message);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick: ");
                QuickManager.INSTANCE.reportAdStat("drawvideo", adInfoBd, "HZ_AD_STAT_NODE_CLICK");

            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.i(TAG, "onAdImpression: " + impressionAdNums);
                QuickManager.INSTANCE.reportAdStat("drawvideo", adInfoBd, "HZ_AD_STAT_NODE_SHOW");

            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.i(TAG, "onContentImpression: " + impressionContentNums);
                // Each content impression restarts the watch clock that onLpContentStatus measures
                // against.
                lastTimeMillis = System.currentTimeMillis();
            }

            @Override
            public void onExitLp() {
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                ad.setVisibility(View.GONE);
                String type = null;
                String contentId = null;
                // The prompt's timer is cancelled and the field cleared so a later check does not
                // see a stale dialog.
                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                    errorTipsDialog.dismiss();
                    errorTipsDialog.cancelTimer();
                    errorTipsDialog = null;
                }
                if (map != null) {
                    Object typeValue = map.get("type");
                    Object contentIdValue = map.get("contentId");
                    Object act = map.get("act");
                    Object videoDuration = map.get("vduration");
                    Object videoProgress = map.get("vprogress");
                    Object webContentHeight = map.get("webContentH");
                    Object webScrollY = map.get("webScroolY");
                    StringBuilder logBuilder = new StringBuilder();
                    if (typeValue instanceof String) {
                        type = (String) typeValue;
                        logBuilder.append("type = ").append(typeValue);
                    }
                    if (contentIdValue instanceof String) {
                        contentId = (String) contentIdValue;
                        logBuilder.append(",contentId = ").append(contentIdValue);
                    }
                    if (act instanceof String) {
                        logBuilder.append(",act =  ").append(act);
                    }
                    if (videoDuration instanceof Integer) {
                        logBuilder.append(",vduration =  ").append(videoDuration);
                    }
                    if (videoProgress instanceof Integer) {
                        logBuilder.append(",vprogress = ").append(videoProgress);
                    }
                    if (webContentHeight instanceof Integer) {
                        logBuilder.append(", webContentH = ").append(webContentHeight);
                    }
                    if (webScrollY instanceof Integer) {
                        logBuilder.append(",webScroolY = ").append(webScrollY);
                    }
                    Log.d(TAG, "onLpCustomEventCallBack: " + logBuilder.toString());
                }
                // A callback with neither type nor contentId is not counted, and the idle window
                // is not restarted.
                if (TextUtils.isEmpty(type) && TextUtils.isEmpty(contentId)) {
                    Log.e(TAG, "未找到type和contentId，非正常短视频内容回调");
                    return;
                } else {
                    setTouchTimer();
                }
                // The same contentId arriving twice in a row is ignored; a missing id skips the
                // check and replaces lastContentId with null.
                if (!TextUtils.isEmpty(contentId) && contentId.equals(lastContentId)) {
                    return;
                }
                lastContentId = contentId;
                // Checked before triggerReward increments watchVideoNum, so the first change
                // (count 0) already loads an ad a second later; with videoNum 3, ads load at
                // counts 0, 3, 6.
                if (videoNum > 0) {
                    if (watchVideoNum % videoNum == 0) {
                        postDelayed(new Task() {
                            @Override
                            public void work(Object... objects) {
                                Log.e(TAG, "加载信息流广告");
                                loadAd();
                            }
                        }, 1000L);
                    }
                }
                // The CPU view has no position, so watchNum + 1 is used; with watchNum 4 and
                // pageNum 4, 5 > 4 counts and pageNum becomes 5. After a count reward resets
                // watchNum to 0, the next item is skipped while pageNum drops to 0.
                if ((System.currentTimeMillis() - lastTimeMillis) >= (watchingVideoDuration * 1000L)) {
                    triggerReward(watchNum + 1);
                    pageNum = watchNum;//执行后将第一次跳过
                }

            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        video_layout.addView(mCpuView, params);
        mCpuView.requestData();
        // A DP widget from an earlier source leaves its fragment under "csjVideoFragment"; it is
        // removed here, and any error from that removal is only printed.
        if (mDpWidget != null) {
            try {
                Fragment fragment = getChildFragmentManager().findFragmentByTag("csjVideoFragment");
                getChildFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    //开始穿山甲视频相关
    private IDPWidget mDpWidget;

    /**
     * Shows the DP draw feed when DPSdk has started; otherwise it requests the Ks provider
     * instead.
     */
    private void showCsjVideo() {
        currentVideoType = VIDEO_CSJ;
        AdLogger.logDebug("穿山甲", "短视频SDK是否初始化完成----" + DPSdk.isStartSuccess());
        if (DPSdk.isStartSuccess()) {
            // Follow, channel name and close controls are hidden.
            DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                    .adOffset(0)
                    .drawContentType(1)
                    .drawChannelType(1)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .hideClose(true, null)
                    .listener(new IDPDrawListener() {
                        @Override
                        public void onChannelTabChange(int newChannelId) {
                            AdLogger.debug("onChannelTabChange, is " + newChannelId);
                        }

                        @Override
                        public void onDPClickAuthorName(Map<String, Object> map) {
                            AdLogger.debug("onDPClickAuthorName map = " + map.toString());
                        }

                        @Override
                        public void onDPClickAvatar(Map<String, Object> map) {
                            AdLogger.debug("onDPClickAvatar map = " + map.toString());
                        }

                        @Override
                        public void onDPClickComment(Map<String, Object> map) {
                            AdLogger.debug("onDPClickComment map = " + map.toString());
                        }

                        @Override
                        public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                            AdLogger.debug("onDPClickLike isLike = " + isLike + ", map = " + map.toString());
                        }

                        @Override
                        public void onDPClickShare(Map<String, Object> map) {
                            AdLogger.debug("onDPClickShare map = " + map.toString());
                        }

                        @Override
                        public void onDPClose() {
                            AdLogger.debug("onDPClose");
                        }

                        @Override
                        public void onDPPageChange(int position) {
                            AdLogger.debug("onDPPageChange: " + position);
                        }

                        @Override
                        public void onDPPageStateChanged(DPPageState pageState) {
                            AdLogger.debug("onDPPageStateChanged pageState = " + pageState.toString());
                        }

                        @Override
                        public void onDPRefreshFinish() {
                            AdLogger.debug("onDPRefreshFinish");
                        }

                        @Override
                        public void onDPReportResult(boolean isSucceed) {
                            AdLogger.debug("onDPReportResult isSucceed = " + isSucceed);
                        }

                        @Override
                        public void onDPRequestFail(int errCode, String errMsg, @Nullable Map<String, Object> map) {
                            if (map == null) {
                                AdLogger.debug("onDPRequestFail code = " + errCode + ", msg = " + errMsg);
                            } else {
                                AdLogger.debug("onDPRequestFail  code = " + errCode + ", msg = " + errMsg + ", map = " + map.toString());
                            }
                        }

                        @Override
                        public void onDPRequestStart(@Nullable Map<String, Object> map) {
                            AdLogger.debug("onDPRequestStart");
                        }

                        @Override
                        public void onDPRequestSuccess(List<Map<String, Object>> datas) {
                            if (datas == null) {
                                return;
                            }
                            for (int i = 0; i < datas.size(); i++) {
                                AdLogger.debug("onDPRequestSuccess i = " + i + ", map = " + datas.get(i).toString());
                            }
                        }

                        @Override
                        public void onDPVideoCompletion(Map<String, Object> map) {
                            AdLogger.debug("onDPVideoCompletion map = " + map.toString());
                        }

                        @Override
                        public void onDPVideoContinue(Map<String, Object> map) {
                            AdLogger.debug("onDPVideoContinue map = " + map.toString());
                        }

                        @Override
                        public void onDPVideoOver(Map<String, Object> map) {
                            AdLogger.debug("onDPVideoOver map = " + map.toString());
                            // Same flow as the Ks page leave: hide the feed ad, maybe load one,
                            // and count the item only while this fragment is visible and it played
                            // long enough.
                            ad.setVisibility(View.GONE);
                            if (videoNum > 0) {
                                if (watchVideoNum % videoNum == 0) {
                                    postDelayed(new Task() {
                                        @Override
                                        public void work(Object... objects) {
                                            Log.e(TAG, "加载信息流广告");
                                            loadAd();
                                        }
                                    }, 1000L);
                                }
                            }
                            if ((System.currentTimeMillis() - lastTimeMillis) >= (watchingVideoDuration * 1000L)) {
                                if (isSupportVisible()) {
                                    triggerReward(dpPosition);
                                    pageNum = dpPosition;
                                }
                            }
                            setTouchTimer();
                        }

                        @Override
                        public void onDPVideoPause(Map<String, Object> map) {
                            AdLogger.debug("onDPVideoPause map = " + map.toString());
                        }

                        @Override
                        public void onDPVideoPlay(Map<String, Object> map) {
                            AdLogger.debug("onDPVideoPlay map = " + map.toString());
                            // Playback start closes the error prompt and stamps the watch clock
                            // for onDPVideoOver.
                            if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                                errorTipsDialog.dismiss();
                            }
                            lastTimeMillis = System.currentTimeMillis();
                        }

                        @Override
                        public void onDPPageChange(int position, Map<String, Object> map) {
                            if (map == null) {
                                return;
                            }
                            // Only the map variant records the position; the single-argument
                            // onDPPageChange just logs.
                            dpPosition = position;
                            AdLogger.debug("onDPPageChange: " + position + ", map = " + map.toString());
                        }

                        @Override
                        public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                            AdLogger.debug("onDPReportResult isSucceed = " + isSucceed + ", map = " + map.toString());
                        }
                    });
            // The widget's fragment replaces whatever sits in video_layout under the
            // "csjVideoFragment" tag that showBdVideo looks for.
            mDpWidget = DPSdk.factory().createDraw(drawParams);
            Fragment fragment = mDpWidget.getFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(com.hz.wzsdk.ui.R.id.video_layout, fragment, "csjVideoFragment")
                    .commitAllowingStateLoss();
            // A Ks fragment left from an earlier attempt is removed by tag; a failure there is
            // printed and ignored.
            if (mDpWidget != null) {
                try {
                    Fragment ksVideoFragment = getChildFragmentManager().findFragmentByTag("ksVideoFragment");
                    getChildFragmentManager().beginTransaction()
                            .remove(ksVideoFragment)
                            .commitNowAllowingStateLoss();
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        } else {//穿山甲未初始化，则执行快手
            // When DPSdk has not started, this falls back to the Ks flow through the presenter.
            videoPresenter.requestAdProvider(AdProviderEnum.AD_KS.getProviderId());
        }
    }

    //结束穿山甲视频相关

    private void showAuthWechatDialog() {
        // Cancelling counts as a failed bind and starts the withdrawal pause; confirming asks the
        // presenter to bind. The dialog goes through DialogQueueManager rather than showing at
        // once.
        WeChatAuthDialog dialog = new WeChatAuthDialog(_mActivity, "", new WeChatAuthDialog.ActionCallback() {
            @Override
            public void cancel() {
                mCoolingTime = System.currentTimeMillis();
                ToastUtils.toastBig("微信绑定失败，已存入余额");
                updateEveryWithdrawalUi();
            }

            @Override
            public void onConfirm() {
                videoPresenter.bindWechat();
            }
        });
        DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, false);
    }

    /**
     * Builds a refresh prompt whose button shows a loading state and moves to the next source: Ks
     * goes to DP, DP to CPU. For the CPU view there is no next source, so the prompt only shows
     * loading.
     */
    private void showErrorTipsDialog() {
        errorTipsDialog = new ErrorTipsDialog(mActivity.get());
        errorTipsDialog.setErrorContent("遇到了点小问题，刷新下试试吧~", "刷新");
        errorTipsDialog.setCallback(new ErrorTipsDialog.ErrorTipsCallback() {
            @Override
            public void onConfirm() {
                if (errorTipsDialog != null) {
                    errorTipsDialog.showLoading("刷新中");
                }
                if (currentVideoType == VIDEO_KS) {
                    showCsjVideo();
                } else if (currentVideoType == VIDEO_CSJ) {
                    showBdVideo();
                }
            }
        });
        errorTipsDialog.show();
    }

    /**
     * Builds the Ks content page for the given scene id 200 ms later on video_layout; any
     * exception while building switches to the DP source.
     */
    private void showVideo(long listView) {
        currentVideoType = VIDEO_KS;
        video_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        KsScene scene = new KsScene.Builder(listView).build();
                        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                        WzAdInfo adInfo = new WzAdInfo(String.valueOf(listView),7);
                        adInfo.setHzPlaceId(AdPlaceEnum.VideoInfo.getKey());
                        adInfo.setNetworkPlacementId(String.valueOf(listView));
                        adInfo.setNetworkType(NetworkType.KS);
                        // A load error opens the refresh prompt; a finished load closes it.
                        mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                            @Override
                            public void onLoadError(KsContentPage ksContentPage, String msg) {
                                Log.d("ContentPage", "onLoadError:" + msg);
                                showErrorTipsDialog();
                            }

                            @Override
                            public void onLoadFinish(KsContentPage ksContentPage, int count) {
                                Log.d("ContentPage", "onLoadFinish:" + count);
                                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                                    errorTipsDialog.dismiss();
                                }
                            }

                            @Override
                            public void onLoadStart(KsContentPage ksContentPage, int pageIndex) {
                                Log.d("ContentPage", "onLoadStart:" + pageIndex);
                            }
                        });
                        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                            @Override
                            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "页面Enter:" + contentItem);
                                // Entering a page restarts the watch clock that onPageLeave
                                // compares against.
                                lastTimeMillis = System.currentTimeMillis();
                            }

                            @Override
                            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "页面Leave: " + contentItem);
                                // Leaving a page hides the feed ad, may schedule a new one, counts
                                // the page if it was visible and watched long enough, and restarts
                                // the idle window.
                                ad.setVisibility(View.GONE);
                                if (videoNum > 0) {
                                    if (watchVideoNum % videoNum == 0) {
                                        postDelayed(new Task() {
                                            @Override
                                            public void work(Object... objects) {
                                                Log.e(TAG, "加载信息流广告");
                                                loadAd();
                                            }
                                        }, 1000L);
                                    }
                                }
                                if ((System.currentTimeMillis() - lastTimeMillis) >= (watchingVideoDuration * 1000L)) {
                                    if (isSupportVisible()) {
                                        // Items with materialType 2 are logged as ad pages and
                                        // reported as ad impressions instead of being counted.
                                        if(contentItem.materialType != 2) {
                                            triggerReward(contentItem.position);
                                            pageNum = contentItem.position;//执行后将第一次跳过
                                        } else {
                                            Log.e(TAG, "该页面为广告页面");
                                            QuickManager.INSTANCE.reportAdStat("drawvideo", adInfo, "HZ_AD_STAT_NODE_SHOW");
                                        }
                                    }
                                }
                                setTouchTimer();
                            }

                            @Override
                            public void onPagePause(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "页面Pause" + contentItem);
                            }

                            @Override
                            public void onPageResume(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "页面Resume:" + contentItem);
                            }
                        });
                        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                            @Override
                            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                                // Completion and error events are reported as ad stats only for
                                // materialType 2 items.
                                if (contentItem.materialType == 2) {
                                    QuickManager.INSTANCE.reportAdStat("drawvideo", adInfo, "HZ_AD_STAT_NODE_PLAY_END");
                                }
                            }

                            @Override
                            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
                                Log.d("ContentPage", "视频PlayError: " + contentItem);
                                if (contentItem.materialType == 2) {
                                    QuickManager.INSTANCE.reportAdError("drawvideo", adInfo.getNetworkPlacementId(), "ks", adInfo.getHzPlaceId(), new WZAdError(String.valueOf(code), String.valueOf(extra)));
                                }
                            }

                            @Override
                            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                            }

                            @Override
                            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "视频PlayResume: " + contentItem);
                            }

                            @Override
                            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                                Log.d("ContentPage", "视频PlayStart: " + contentItem);
                            }
                        });
                        Fragment fragment = mKsContentPage.getFragment();
                        getChildFragmentManager().beginTransaction()
                                .replace(com.hz.wzsdk.ui.R.id.video_layout, fragment, "ksVideoFragment")
                                .commitAllowingStateLoss();
                    } catch (Exception e) {
                        // Any exception while building the Ks page falls back to the DP source.
                        showCsjVideo();
                    } }
            },200L);

    }

    /**
     * Pauses bubble clicks until QuickManager's interval has passed since the "VideoBubbleRed"
     * stamp; an interval of 60000 ms with 20000 ms elapsed runs a 40-second countdown. Nothing
     * starts when the interval has already passed.
     */
    public void WatchVideoTime(String odd) {
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", odd)) {
            long oldVideoTimeSpace = System.currentTimeMillis() - (long) SPUtils.get("VideoBubbleRed", 0L);
            long nowVideoTimeSpace = oldVideoTimeSpace - QuickManager.INSTANCE.getIntervalTime();
            if (nowVideoTimeSpace < 0) {
                long offset = Math.abs(nowVideoTimeSpace);
                rxTimerUtils = RxTimerUtils.get();
                rxTimerUtils.countdown(offset, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long offset) {
                        // Set on every tick so the pause holds even after a RewardInfoDialog
                        // dismissal clears it.
                        mVideoBubbleCooling = true;
                    }

                    @Override
                    public void onComplete() {
                        mVideoBubbleCooling = false;
                        rxTimerUtils.cancel();
                        rxTimerUtils = null;
                    }
                });
            }
        }
    }

    /**
     * 在线宝箱
     */
    private NewDynamicConfig.VideoOnlineBox nextBox = null;
    /**
     * Shows the time left to nextBox, or the claim animation once elapsed seconds reach its
     * threshold; it is registered only after nextBox has been set.
     */
    private TimerManager.TimerListener timeCallback = new TimerManager.TimerListener() {
        @Override
        public void onTick(long elapsedSeconds) {
            // A 300-second box with 120 seconds elapsed shows 180 seconds formatted by
            // second2Time.
            long diff = nextBox.getTimeBoxSecond() * 1L - elapsedSeconds;
            if (diff > 0) {
                mTvVideoOnlineCountdown.setText(DateUtils.second2Time(diff));
                mLovVideoOnline.setVisibility(View.GONE);
                mIvOnlineBox.setVisibility(View.VISIBLE);
            } else {
                mTvVideoOnlineCountdown.setText("可领取");
                mLovVideoOnline.setVisibility(View.VISIBLE);
                mIvOnlineBox.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Picks the next box not yet due and checks whether any box already due is unclaimed; an empty
     * or null list hides the entry.
     */
    private void initOnlineBoxUi(List<NewDynamicConfig.VideoOnlineBox> allOnlineBoxList) {
        if (allOnlineBoxList == null || allOnlineBoxList.isEmpty()) {
            mRlVideoOnline.setVisibility(View.GONE);
            return;
        }
        mRlVideoOnline.setVisibility(View.VISIBLE);
        //是否有已到时间但未领取的宝箱
        boolean needClick = false;
        // Walks the boxes in list order and stops at the first whose threshold is above the
        // current time, so the list is expected in rising time order.
        for (NewDynamicConfig.VideoOnlineBox box : allOnlineBoxList) {
            //寻找下一个未到时间的宝箱
            if (TimerManager.instance().getCurrentTime() < box.getTimeBoxSecond()) {
                nextBox = box;
                break;
            } else {
                if (!TodaySpUtils.getBoolean("sp_video_online_time_get" + box.getTimeBoxSecond(), false)) {
                    needClick = true;
                }
            }
        }
        // An unclaimed due box shows the claim state at once; the tick listener still runs when a
        // later box exists, and otherwise the label reads "已领完".
        if (needClick) {
            //需要开始领取
            mTvVideoOnlineCountdown.setText("可领取");
            mLovVideoOnline.setVisibility(View.VISIBLE);
            mIvOnlineBox.setVisibility(View.GONE);
            if (nextBox != null) {
                TimerManager.instance().addListener(timeCallback);
            }
        } else {
            //按时间倒计时
            if (nextBox != null) {
                TimerManager.instance().addListener(timeCallback);
            } else {
                mLovVideoOnline.setVisibility(View.GONE);
                mIvOnlineBox.setVisibility(View.VISIBLE);
                mTvVideoOnlineCountdown.setText("已领完");
            }
        }
    }

    /**
     * Opens the timed-reward dialog; every outcome clears isDialogShow, returns the status to IDLE
     * and schedules the next timer through startTime.
     */
    private void showTimeDialog() {
        if (mActivity == null || mActivity.get() == null) {
            AdLogger.logError("短视频定时", "页面无效，无法展示短视频定时奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        // Set before the request so a count reward that comes due meanwhile returns early.
        isDialogShow = true;
        DialogApi.getInstance().showTimerBonus(mActivity != null ? mActivity.get() : getActivity(), new DialogApi.BonusCallback() {
            @Override
            public void onSkip() {
                isDialogShow = false;
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                startTime();
            }

            @Override
            public void onSuccess() {
                isDialogShow = false;
                AdLogger.logError("短视频定时", "弹窗关闭");
                startTime();
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onFail(String msg) {
                isDialogShow = false;
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                startTime();
            }

        }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getVideoSecond() + "#" + 1, AdPlaceEnum.VideoReward.getKey(), false);
    }

    /**
     * 看视频领取奖励信息弹窗中的奖励
     *
     * @param modOpt     QuickManager任务类型
     * @param rewardType 奖励类型
     * @param bonus      BonusInfo
     * @param dialogs    弹窗
     */
    private void watchVideo(String modOpt, String rewardType, BonusInfoBean bonus, RewardInfoDialog dialogs) {
        // Runs the reward-video task for a BonusInfoBean dialog; on success it dismisses the
        // dialog, and the reward status is reported with the bonus's rewardSign.
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", modOpt, new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String successModOpt) {
                if (dialogs.isShowing()) {
                    dialogs.dismiss();
                }
            }

            @Override
            public void onFail(String modOpt, String msg) {
                AdLogger.logDebug("huwei", "失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onRewardStatus(boolean reward) {
                // Reports the reward and then one "VIDEO" watch, whether or not a reward was
                // granted.
                videoPresenter.reportWatchReward(bonus.getRewardSign(), reward, rewardType);
                videoPresenter.reportWatch("VIDEO");
            }

            @Override
            public void onAdInfo(WzAdInfo adInfo) {
            }
        });
    }

    /**
     * Reloads the withdrawal progress, target and milestones from TodaySpUtils and dynamic config,
     * and shows the entry only when a pass list exists and the activity has not ended today.
     */
    private void initDynamicConfig() {
        // Backdating by mCoolingMaxTime makes the first checkEveryWithdrawal after a reload run
        // immediately.
        mCoolingTime = System.currentTimeMillis() - mCoolingMaxTime;
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        mRlEveryWithDrawal.setVisibility(View.GONE);
        if (TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false))
            return;
        mNowEveryNum = TodaySpUtils.getInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, 0);
        if (config != null && config.getAppIn() != null && config.getAppIn().getActionCash() != null && config.getAppIn().getActionCash().getActionCashPass() != null && config.getAppIn().getActionCash().getActionCashPass().size() > 0) {
            List<NewDynamicConfig.AppIn.ActionCashBean.ActionCashPass> actionCashPass = config.getAppIn().getActionCash().getActionCashPass();
            mMaxEveryNum = config.getAppIn().getActionCash().getActionCashNum();
            // Milestones at or above the target are dropped; with target 20 and passes 5, 10 and
            // 20, the list becomes [5, 10].
            for (int i = 0; i < actionCashPass.size(); i++) {
                if (actionCashPass.get(i).getActionCashPassNum() < mMaxEveryNum)
                    mIntervalEveryList.add(actionCashPass.get(i).getActionCashPassNum());
            }
            Collections.sort(mIntervalEveryList);
            mRlEveryWithDrawal.setVisibility(View.VISIBLE);
            updateEveryWithdrawalUi();
        }
    }

    /**
     * -----------------------------------------------------------------------------------
     * 倒计时
     */
    private void setCountTimer(long time) {
        // Restarts countTimer for the given milliseconds; the label text doubles as state, since
        // the FD click claims only when it reads "可领取".
        if (countTimer == null) countTimer = RxTimerUtils.get();
        countTimer.countdown(time, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                mTvVideoFdCountdown.setText("可领取");
                countTimer.cancel();
                mLovVideoFd.setVisibility(View.VISIBLE);
                mLovVideoFd.playAnimation();
            }

            @Override
            public void doNext(long offset) {
                // The offset is divided by 1000 before formatting, so it is handled as
                // milliseconds.
                mTvVideoFdCountdown.setText(DateUtils.second2Time(offset / 1000));
            }
        });
    }

    //60秒无操作后显示超时提示并暂停倒计时
    private void setTouchTimer() {
        // Any interaction restarts the 60-second idle window, hides the timeout tip and resumes
        // the FD countdown from countTimer.getCtTime().
        touchTimer.cancel();
        mLlVideoTimeoutTips.setVisibility(View.GONE);
        if (countTimer != null)
            setCountTimer(countTimer.getCtTime());
        touchTimer.countdown(60 * 1000L, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                // After 60 seconds without a restart, the FD countdown is paused, and the tip
                // shows if FD is enabled, so the countdown advances only while the user keeps
                // watching or tapping.
                if (RewardConfig.isFdEnabled()) {
                    mLlVideoTimeoutTips.setVisibility(View.VISIBLE);
                }
                if (countTimer != null) {
                    countTimer.pauseCountDown();
                }
            }

            @Override
            public void doNext(long offset) {
            }
        });
    }

    /**
     * Requests bonus info with a 3-second double-click guard keyed by the type's hashCode, so two
     * calls of the same type within 3 s send one request.
     */
    private void getBounds(String type, boolean fromRedPacket) {
        if (ClickUtils.isFastDoubleClick(type.hashCode(), 3 * 1000L))
            return;
        DataApi.getInstance().getBonusInfo(type, fromRedPacket, new BonusCallback(VideoFragment.this, fromRedPacket, type));
    }

    /**
     * Shows the consecutive-claim badge when the streak is above 1 and FD is enabled, otherwise
     * hides it with the timeout tip.
     */
    private void getLxFd() {
        int lxFdCount = RewardConfig.getConsecutiveCount();
        Log.e(TAG, "连续领取个数：" + lxFdCount);
        if (lxFdCount > 1 && RewardConfig.isFdEnabled()) {
            mRlVideoFdCount.setVisibility(View.VISIBLE);
            mLovVideoFdCount.playAnimation();
            mTvVideoFdCount.setText(String.valueOf(lxFdCount));
            // Streak bands: 2–3 give +3%, 4–5 +5%, 6–7 +7%, 8–9 +9%, and 10 or more +10%.
            if (lxFdCount == 2 || lxFdCount == 3) {
                mTvVideoFdPer.setText("金币收益+3%");
            } else if (lxFdCount == 4 || lxFdCount == 5) {
                mTvVideoFdPer.setText("金币收益+5%");
            } else if (lxFdCount == 6 || lxFdCount == 7) {
                mTvVideoFdPer.setText("金币收益+7%");
            } else if (lxFdCount == 8 || lxFdCount == 9) {
                mTvVideoFdPer.setText("金币收益+9%");
            } else if (lxFdCount >= 10) {
                mTvVideoFdPer.setText("金币收益+10%");
            }
        } else {
            mRlVideoFdCount.setVisibility(View.GONE);
            mLovVideoFdCount.cancelAnimation();
            mLlVideoTimeoutTips.setVisibility(View.GONE);
        }
    }

    /**
     * 开启计时
     */
    private void startTime() {
        // Schedules a single time-reward prompt after rewardIntervalTime ms; each dialog outcome
        // calls back in here to schedule the next.
        if (hasStartTime) {
            AdLogger.logError("短视频定时", "已经开始计时了");
            return;
        }
        hasStartTime = true;
        //设置弹窗间隔时间
        AdLogger.logError("短视频定时", "计时开始，间隔时间为：" + rewardIntervalTime);
        if (rewardIntervalTime <= 0) {
            return;
        }
        // Observable.timer emits once; the result is delivered on the main thread so the dialog
        // can touch views.
        Observable.timer(rewardIntervalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timeDis = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Cleared first so the dialog callbacks can schedule the next timer.
                        hasStartTime = false;
                        AdLogger.logError("短视频定时", "计时中，间隔时间为：" + rewardIntervalTime);
                        if (isDialogShow) {
                            AdLogger.logError("短视频定时", "isDialogShow：" + isDialogShow);
                            return;
                        }
                        AppEventManager appEventManager = AppEventManager.INSTANCE;
                        // When not idle, the VIDEO_TIME_REWARD event is queued on AppEventManager
                        // instead of opening a dialog over another one.
                        if (appEventManager.isIdle()) {
                            AdLogger.logError("短视频定时", "当前空闲状态，展示短视频定时奖励弹窗");
                            appEventManager.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                            showTimeDialog();
                        } else {
                            AdLogger.logError("短视频定时", "当前非空闲状态---" + appEventManager.getAppStatus() + "，加入事件队列");
                            appEventManager.addEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        hasStartTime = false;
                        AdLogger.logError("短视频定时", "定时错误:" + e.getMessage());
                        // An error clears the flag and schedules the timer again.
                        startTime();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * After 10 seconds the surprise icon slides left by dp_100 over 600 ms; it stays VISIBLE, so
     * triggerReward does not restart it until a claim hides it.
     */
    private void surpriseTimerCountDown() {
        if (this.surpriseTimerUtils != null) {
            this.surpriseTimerUtils.countdown(10 * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long offset) {
                }

                @Override
                public void onComplete() {
                    if (foldAnim != null) {
                        foldAnim.cancel();
                    }
                    if (isAdded()) {
                        // Skipped when the fragment is detached, because getResources() needs a
                        // host.
                        foldAnim = ObjectAnimator.ofFloat(mRlSurpriseRed, "translationX", 0, -getResources().getDimensionPixelSize(com.hz.wzsdk.ui.R.dimen.dp_100));
                        foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                            }
                        });
                        foldAnim.setDuration(600);
                        foldAnim.start();
                    }
                    if (surpriseTimerUtils != null) {
                        surpriseTimerUtils.cancel();
                    }
                }
            });
        }
    }

    /**
     * Counts one qualifying view: withdrawal progress first, then the red packet, the surprise
     * icon and the position-gated count reward.
     */
    private void triggerReward(int position) {
        // The withdrawal step runs first, so its bonus request and the red packet below can both
        // fire for the same view.
        checkEveryWithdrawal();
        watchVideoNum++;
        watchVideoSurpriseNum++;
        Log.e(TAG, "watchVideoNum:" + watchVideoNum);
        //看视频弹窗红包
        if (videoGiftNum > 0 && (watchVideoNum % videoGiftNum == 0)
                && RewardConfig.isRedPacketEnabled()) {
            Log.e(TAG, "触发红包弹窗");
            // With fdLimit 2, the counter goes 1 and 2 without a request, then 3 > 2 requests and
            // resets it to 0; with fdLimit 0, every Nth view requests.
            if (RewardConfig.fdLimit > 0) {
                RewardConfig.fdCounter++;
                if (RewardConfig.fdLimit < RewardConfig.fdCounter) {
                    getBounds(RewardConfig.PACKET_TYPE, false);
                    RewardConfig.fdCounter = 0;
                }
            } else {
                getBounds(RewardConfig.PACKET_TYPE, false);
            }
        }
        //触发惊喜红包小图标
        if (actionvideogiftnum > 0 && watchVideoSurpriseNum >= actionvideogiftnum &&
                TodaySpUtils.getBoolean("SurpriseVideoRed", true)) {
            // Shows once the surprise count reaches actionvideogiftnum while today's
            // "SurpriseVideoRed" flag is true; an icon already showing is not restarted.
            if (mRlSurpriseRed.getVisibility() == View.GONE) {
                mRlSurpriseRed.setVisibility(View.VISIBLE);
                mRlSurpriseRed.setTranslationX(0);
                mLavSurprise.playAnimation();
                surpriseTimerCountDown();
            }
        }
        AdLogger.logError("短视频定数", "视频切换:" + position);
        // Only a position above pageNum advances watchNum; a repeated or lower position leaves the
        // count reward unchanged.
        if (position > pageNum) {
            watchNum++;
            AdLogger.logError("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
            // rewardNum 0 would make the modulus below divide by zero, so 10 is used.
            if (rewardNum == 0) {
                rewardNum = 10;
            }
            // With rewardNum 10, the 10th, 20th and later counted views offer the count reward
            // unless another reward dialog is open.
            if (watchNum % rewardNum == 0) {
                if (isDialogShow) {
                    AdLogger.logError("短视频定数", "isDialogShow:" + isDialogShow);
                    return;
                }
                AppEventManager appEventManager = AppEventManager.INSTANCE;
                if (appEventManager.isIdle()) {
                    AdLogger.logError("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                    appEventManager.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                    showCountDialog();
                } else {
                    AdLogger.logError("短视频定数", "当前非空闲状态---" + appEventManager.getAppStatus() + "，加入事件队列");
                    appEventManager.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
                }
            }
        }
    }

    /**
     * 视频次数领取奖励。
     */
    private void showCountDialog() {
        // Opens the count-reward dialog with the videoNum reward point and the running
        // watchVideoNum; every outcome returns to IDLE and starts the time timer if none is
        // pending.
        if (mActivity == null || mActivity.get() == null) {
            AdLogger.logError("短视频定数", "页面无效，无法展示短视频次数奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        isDialogShow = true;
        DialogApi.getInstance()
                .showTimerBonus(mActivity != null ? mActivity.get() : getActivity(), new DialogApi.BonusCallback() {
                    @Override
                    public void onSkip() {
                        AdLogger.logError("短视频定数", "跳过领奖");
                        isDialogShow = false;
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        if (!hasStartTime) {
                            startTime();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        AdLogger.logError("短视频定数", "弹窗关闭");
                        isDialogShow = false;
                        if (!hasStartTime) {
                            startTime();
                        }
                        // Only a successful claim restarts the count; skip or failure leaves
                        // watchNum so the next multiple triggers again.
                        watchNum = 0;
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onFail(String msg) {
                        AdLogger.logError("短视频定数", "后端请求数据失败");
                        isDialogShow = false;
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        if (!hasStartTime) {
                            startTime();
                        }
                    }

                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getVideoNum() + "#" + watchVideoNum, AdPlaceEnum.VideoReward.getKey(), false);
    }

    //每N个视频提现
    private void updateEveryWithdrawalUi() {
        // Keeps the "now/max" label in range; example: 23 views with target 20 clamp to 20 and
        // show "20/20".
        if (TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false)) {
            mRlEveryWithDrawal.setVisibility(View.GONE);
            return;
        }
        if (mNowEveryNum > mMaxEveryNum)
            mNowEveryNum = mMaxEveryNum;
        mTvEveryWithDrawal.setText(mNowEveryNum + "/" + mMaxEveryNum);
    }

    private void watchVideo(View view, String type, String bonusType) {
        // Runs a reward-video task and then claims bonusType; both the task failure and the claim
        // success save mNowEveryNum to TodaySpUtils.
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", type, new QuickManager.QuickCallback() {
            @Override
            public void onFail(String modOpt, String msg) {
                Log.e("pgaipcvideo", "modOpt--->" + modOpt + "  --- msg--->" + msg);
                TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, mNowEveryNum);
                updateEveryWithdrawalUi();
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onRewardStatus(boolean reward) {
                DataApi.getInstance().bonusReceive(bonusType, reward, new DataApi.BonusReceiveCallback() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(BonusResultBean bonusResultBean) {
                        // A detached fragment skips the save and toast.
                        if (isDetached()) {
                            return;
                        }
                        TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, mNowEveryNum);
                        updateEveryWithdrawalUi();
                        if (null != bonusResultBean) {
                            // currencyType 1 shows gold; anything else shows an amount in yuan.
                            // The red-packet icon is used only for type 2.
                            String strAmount = bonusResultBean.getCurrencyType() == 1 ? "+" + bonusResultBean.getShowRewardGold() + "金币" : "+" + bonusResultBean.getShowRewardAmount() + "元";
                            ToastUtils.toastReward(bonusResultBean.getCurrencyType() == 2 ? com.hz.wzsdk.ui.R.drawable.ic_window_red : com.hz.wzsdk.ui.R.drawable.ic_notice_dialog_gold, "看视频", strAmount);
                            videoPresenter.refreshBalance();
                        } else {
                            ToastUtils.toast("暂无奖励");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String successModOpt) {
            }

            @Override
            public void onAdInfo(WzAdInfo adInfo) {
            }
        });
    }

    private void watchVideo() {
        // Claims the surprise red packet; success hides it and restarts its count, and the limit
        // message also sets "SurpriseVideoRed" false so triggerReward stops showing it.
        DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
            @Override
            public void onSkip() {

            }

            @Override
            public void onSuccess() {
                mRlSurpriseRed.setVisibility(View.GONE);
                mLavSurprise.cancelAnimation();
                watchVideoSurpriseNum = 0;
            }

            @Override
            public void onFail(String msg) {
                if (getString(com.hz.wzsdk.ui.R.string.hzwz_text_reward_get_limit).equals(msg)) {
                    watchVideoSurpriseNum = 0;
                    TodaySpUtils.put("SurpriseVideoRed", false);
                    mRlSurpriseRed.setVisibility(View.GONE);
                    mLavSurprise.cancelAnimation();
                }
            }
        }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONVIDEOGIFT() + "#" + 1, AdPlaceEnum.VideoReward.getKey());
    }

    private void watchVideo(LottieAnimationView bubbleView) {
        // Claims a bubble reward; success hides that bubble, decrements and saves the count,
        // stamps "VideoBubbleRed" and starts the pause before the next bubble can be used.
        DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
            @Override
            public void onSkip() {

            }

            @Override
            public void onSuccess() {
                bubbleView.setVisibility(View.GONE);
                if (videoBubbleSize > 0) {
                    videoBubbleSize--;
                    Log.e(TAG, "气泡个数1: " + videoBubbleSize);
                    TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                }
                SPUtils.put("VideoBubbleRed", System.currentTimeMillis());
                WatchVideoTime("OPERATE_WATCH_VIDEO");
            }

            @Override
            public void onFail(String msg) {
                if (getString(com.hz.wzsdk.ui.R.string.hzwz_text_reward_get_limit).equals(msg)) {
                    // -1 marks the limit as reached, so the "VideoBubble" event, which acts only
                    // at 0, cannot bring a bubble back.
                    videoBubbleSize = -1;
                    TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                    lav_red1.setVisibility(View.GONE);
                    lav_red2.setVisibility(View.GONE);
                }
            }
        }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSLISTGIFT() + "#" + 1, AdPlaceEnum.VideoReward.getKey());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        super.initListener();

        iv_video_logo.setOnClickListener(v -> download());
        mRlEveryWithDrawal.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            // Below the target the tap only shows how many videos are needed; at the target it
            // queues the withdrawal dialog if it is not already showing.
            if (mNowEveryNum >= mMaxEveryNum){
                if (!mWithDrawalDialogDrawal.isShowing()) {
                    DialogQueueManager.INSTANCE.addTask(getActivity(), mWithDrawalDialogDrawal, false);
                }
            }else {
                ToastUtils.toastBig("观看"+mMaxEveryNum+"个短视频即可进行提现");
            }
        });
        mRlVideoFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                setTouchTimer();
                // The claim request is sent only when the label reads "可领取", the state
                // setCountTimer leaves on completion.
                if ("可领取".equals(mTvVideoFdCountdown.getText().toString())) {
                    getBounds(RewardConfig.FD_TYPE, true);
                }
            }
        });
        mRlVideoOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                try {
                    setTouchTimer();
                    // The config chain is read without null checks; a missing config throws and is
                    // caught, so the tap does nothing.
                    List<NewDynamicConfig.VideoOnlineBox> allOnlineBoxList = DynamicConfigManager.getInstance().getConfig().getShortvideoapp().getOnlineTimeList();
                    showOnlineBoxDialog(allOnlineBoxList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lav_red1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // Blocked while WatchVideoTime's pause is running.
                if (mVideoBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red1);
            }
        });
        lav_red2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                if (mVideoBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red2);
            }
        });
        mRlSurpriseRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                watchVideo();
            }
        });
    }

    private void showOnlineBoxDialog(List<NewDynamicConfig.VideoOnlineBox> allOnlineBoxList) {
        // When the box dialog closes, the UI is rebuilt from fresh config, since a box may have
        // been claimed inside.
        VideoOnlineBoxDialog onlineBoxDialog = new VideoOnlineBoxDialog(_mActivity, allOnlineBoxList);
        onlineBoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    List<NewDynamicConfig.VideoOnlineBox> allOnlineBoxList = DynamicConfigManager.getInstance().getConfig().getShortvideoapp().getOnlineTimeList();
                    initOnlineBoxUi(allOnlineBoxList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        onlineBoxDialog.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void loadAd() {
        // Shows an info-flow ad in the ad container; the callbacks only log, and each source's
        // change callback hides the container again.
        QuickManager.INSTANCE.showInfoFlow(ad, AdPlaceEnum.VideoInfo.getKey(), 0, new AdCallback3() {


            @Override
            public void onAdCountdown(long elapsedMillis) {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
                Log.i(TAG, "onAdLoadFailed: " + error.getPlatformMSG());
            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdProgress(long progress) {

            }

            @Override
            public void onAdShowFailed(WZAdError error) {

            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                Log.i(TAG, "onAdShown");
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void onResult(BonusResultBean bonusResultBean, String type) {
        if (bonusResultBean != null) {
            // currencyType 1 shows getRewardGold(); anything else shows getShowRewardAmount().
            String rewardValue = bonusResultBean.getCurrencyType() == 1 ? bonusResultBean.getRewardGold() + "" : bonusResultBean.getShowRewardAmount();
            GetRewardDialog dialog = new GetRewardDialog(ActivityStack.getInstance().getTopActivity(), rewardValue, bonusResultBean.getCurrencyType());
            DialogQueueManager.INSTANCE.addTask(ActivityStack.getInstance().getTopActivity(), dialog);
            if (RewardConfig.FD_TYPE.equals(type)) {
                RewardConfig.resetFdTimer();
                mTvVideoFdCountdown.setText(DateUtils.second2Time(Long.valueOf(videoTimeGift)));
                mLovVideoFd.setVisibility(View.GONE);
                mLovVideoFd.cancelAnimation();
                setCountTimer(videoTimeGift * 1000L);
                getLxFd();
            } else if (RewardConfig.PACKET_TYPE.equals(type)) {
                RewardConfig.fdLimit = 0;
                RewardConfig.fdCounter = 0;
            }
            setTouchTimer();
        }
    }

    @Override
    public void onResultFail(String msg, String type) {
        ToastUtils.toast(msg);
    }

    @Override
    public void getNoticeInfo(RewardNoticeBean rewardNoticeBean, String type) {

    }

    public void download() {
        // Opens the product detail action; wired to the logo tap in initListener.
        QuickManager.INSTANCE.startWithAndroid(mContext, "PRODUCT_DETAIL", "10017auto");
    }

    public int getVideoType() {
        // Null-guarded config lookup returning VIDEO_KS (0) when the config is absent.
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getVideoType();
        }
        return 0;
    }

    public long getRewardInterval() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getRewardIntervalTime();
        }
        // Defaults to 3 minutes in milliseconds.
        return 3 * 60 * 1000;
    }

    public int getRewardNum() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getVideo() != null) {
            return config.getAppIn().getVideo().getRewardNum();
        }
        // Defaults to 10 counted views.
        return 10;
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        starVideoTimer();
        rewardNum = RewardConfig.getFdLimit();
        // A timer still pending is dropped so startTime schedules a fresh full interval;
        // onSupportInvisible nulls timeDis, so the usual return path reloads the interval instead.
        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        } else {
            rewardIntervalTime = RewardConfig.getIntervalTime();
        }
        startTime();
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        DataApi.getInstance().addEventStartAction(24);
        //在线宝箱
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // The online box and its TimerManager run only when the config has a non-empty online time
        // list.
        if (config != null && config.getShortvideoapp() != null && config.getShortvideoapp().getOnlineTimeList() != null && !config.getShortvideoapp().getOnlineTimeList().isEmpty()) {
            TimerManager.instance().start();
            initOnlineBoxUi(config.getShortvideoapp().getOnlineTimeList());
        } else {
            mRlVideoOnline.setVisibility(View.GONE);
            TimerManager.instance().stop();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopVideoTimer();
        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        }
        if (mCpuView != null) {
            mCpuView.onPause();
        }
        DataApi.getInstance().addEventEndAction(24);
        AdLogger.debug("上报 watchVideoNum：" + watchVideoNum);
        // watchVideoNum is never reset, so each report carries the running total since the
        // fragment was created.
        if (watchVideoNum > 0) {
            DataApi.getInstance().addEventAction(25, String.valueOf(watchVideoNum));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onBackPressedSupport() {
        // With a header bound, back goes to NodeHeadView and is reported as handled.
        if (mNhvView != null) {
            mNhvView.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void getUserInfoResult(MineInfo userInfo) {
    }

    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void onEvent(Object body) {
        super.onEvent(body);
        if (body instanceof String) {
            if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog(), (String) body)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                showTimeDialog();
            } else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog(), (String) body)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                showCountDialog();
            }
            if ("VideoBubble".equals(body)) {
                if (videoBubbleSize == 0) {
                    videoBubbleSize += 1;
                    Log.e(TAG, "气泡个数2: " + videoBubbleSize);
                    TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                    if (lav_red1.getVisibility() == View.GONE) {
                        lav_red1.setVisibility(View.VISIBLE);
                        setMargin(lav_red1);
                    } else {
                        Log.e(TAG, "已存在2个气泡");
                    }
                }
            }
        }
    }

    @Override
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object body) {
        // Main-thread subscriber with the same tag handling as onEvent, without the bubble case.
        if (body instanceof String) {
            if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog(), (String) body)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                showTimeDialog();
            } else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog(), (String) body)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                showCountDialog();
            }
        }
    }

    /**
     * 节点详细信息回调，设置页面头部
     */
    @Override
    public void onProDetail(NodesInfo nodesInfo) {
        // A null node falls back to the default "DRAW_VIDEO" header; either way, close pops this
        // fragment.
        if (nodesInfo == null) {
            mNhvView.setHeadDefault("DRAW_VIDEO", getActivity(), com.hz.wzsdk.ui.R.drawable.ic_video_title_logo, "短视频赚", new NodeHeadView.NodeHeadCallback() {
                @Override
                public void onClose() {
                    VideoFragment.this.pop();
                }

                @Override
                public void onTitleClick(String prodId) {

                }

                @Override
                public void onRightClick() {

                }
            });
        } else {
            nodesInfo.setAppName("短视频赚");
            mNhvView.setNodeInfo(getActivity(), nodesInfo, new NodeHeadView.NodeHeadCallback() {
                @Override
                public void onClose() {
                    VideoFragment.this.pop();
                }

                @Override
                public void onTitleClick(String prodId) {

                }

                @Override
                public void onRightClick() {
                }
            });
        }
    }

    /**
     * Counts seconds on the main thread; any earlier subscription is disposed first, so repeated
     * visibility does not double the count.
     */
    public void starVideoTimer() {
        if (watchTimedis != null)
            watchTimedis.dispose();
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                watchTimedis = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                watchTime++;
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Adds this session's seconds to today's total in MmkvStore; when the stored day is not today,
     * the total restarts from this session.
     */
    public void stopVideoTimer() {
        if (watchTimedis != null)
            watchTimedis.dispose();
        //实现累加逻辑
        if (DateUtils.isToday(MmkvStore.getDefault().getLong("video_day_time", 0))) {
            // Example: 120 stored today plus a 30-second session stores 150.
            int hisTime = MmkvStore.getDefault().getInt("video_watch_time", 0);
            MmkvStore.getDefault().putInt("video_watch_time", hisTime + watchTime);
            watchTime = 0;
        } else {
            MmkvStore.getDefault().putLong("video_day_time", System.currentTimeMillis());
            MmkvStore.getDefault().putInt("video_watch_time", watchTime);
            watchTime = 0;
        }
    }

    @Override
    public void onConnect(boolean isWifi) {
        // On reconnect the configured source is rebuilt and the idle and streak displays
        // refreshed; it is skipped when the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (RewardConfig.getVideoType() == VIDEO_KS) {
            videoPresenter.requestAdProvider(AdProviderEnum.AD_KS.getProviderId());
        } else if (RewardConfig.getVideoType() == VIDEO_CSJ) {
            showCsjVideo();
        } else {
            showBdVideo();
        }
        setTouchTimer();
        getLxFd();
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onWechatDaily(EveryWithdrawalBean everyWithdrawalBean) {
        // Status 0 means not bound and keeps the count; other statuses reset it: 1 paid, 2 missed,
        // 3 ended for today, and anything else credited to the balance.
        if (null == everyWithdrawalBean) return;

        if (everyWithdrawalBean.getStatus() == 0) {
            //未绑定微信，提示绑定微信
            ToastUtils.toastBig("未绑定微信，请绑定后再试");
            DialogManager.getInstance().checkWxBindPrompt();
            return;
        }
        //重置本地观看计数
        mNowEveryNum = 0;
        // Cleared both in memory and in TodaySpUtils so a reload does not restore the old count.
        TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, 0);
        // For paid or missed, initDynamicConfig reloads the target and shows progress again from
        // 0.
        if (everyWithdrawalBean.getStatus() == 1) {
            //成功发奖
            initDynamicConfig();
            EarnWithdrawalSuccessDialog successDialog = new EarnWithdrawalSuccessDialog(mActivity.get(), MoneyUtils.formatAmount(everyWithdrawalBean.getAmount()), 2);
            DialogQueueManager.INSTANCE.addTask(getActivity(), successDialog, false);
        } else if (everyWithdrawalBean.getStatus() == 2) {
            //未抢到提现机会
            initDynamicConfig();
            ToastUtils.toastBig("很抱歉，没有抢到提现机会，请再接再厉");
        } else if (everyWithdrawalBean.getStatus() == 3) {
            //今日活动结束
            TodaySpUtils.putBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, true);
            updateEveryWithdrawalUi();
            ToastUtils.toastBig("今日提现机会已抢完，请明日再来");
        } else {
            //提现到余额
            WithdrawalToBalanceDialog toBalanceDialog = new WithdrawalToBalanceDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, toBalanceDialog, false);
            Log.e("pgaipcvideohome", "提现失败已存入余额：" + everyWithdrawalBean.getStatus());
        }
    }

    @Override
    public void onWechatDailyFail(String msg) {
        ToastUtils.toastBig(msg);
    }

    @Override
    public void onDestroy() {
        // Removes this page's queued reward events so AppEventManager does not replay them later,
        // then releases the CPU view, the activity registration and the real-time info flow.
        super.onDestroy();
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        ActivityRegistry.unregister(_mActivity);
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
        // The page's countdowns and the online time it started end with it.
        TimerManager.instance().removeListener(timeCallback);
        TimerManager.instance().stop();
        touchTimer.cancel();
        countTimer.cancel();
        surpriseTimerUtils.cancel();
    }

    @Override
    public void onDestroyView() {
        // Paired with the observer added in initView.
        NetworkUtils.removeNetworkChangeObserver(this);
        super.onDestroyView();

    }
}
