/*
 * Routes in-app function requests, H5 pages, React pages and ad placements through one enum
 * singleton that holds the registered page processors, a stack of host fragments and a single ad
 * processor. The start overloads choose a branch by modType. Android operations go to
 * toAndroidPage, which handles the built-in operations itself and passes the rest to the
 * registered processors, priority ones first. Video tasks keep persisted play counters and
 * last-close timestamps in SPUtils, and their per-cycle limits come from resetDynamic. Host
 * fragments must be pushed with addBasisFragment before page operations can reach a processor,
 * because updateProcessor copies the top fragment and the base activity class into every
 * processor. The ad methods forward to mAdProcessor, relay callbacks only when a listener is
 * given, and several of them report a segment request to FlowPolicyManager when an ad is shown.
 */
package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.base.QuickFragment;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.lanmelor.IncentiveAdListener;
import com.lanmelor.PrefStore;
import com.lanmelor.HttpCallback;
import com.lanmelor.HzLogger;
import com.lanmelor.AdFilterBase;
import com.lanmelor.AdListener3;
import com.lanmelor.ActivityStack;
import com.lanmelor.PermissionGuide;
import com.lanmelor.UserManager;
import com.lanmelor.FlowPolicyManager;
import com.lanmelor.ApiService;
import com.lanmelor.LintSuppress;
import com.lanmelor.AdCallback3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.TaskRunner;
import com.lanmelor.AdUserConfig;
import com.lanmelor.RequestParams;
import com.lanmelor.SdkConfigManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * An enum with one constant, used as a process-wide singleton. All mutable state lives on
 * INSTANCE, except mineInfo and USERID, which are static and shared the same way.
 */
public enum QuickManager {

    INSTANCE;

    private static MineInfo mineInfo;
    /**
     * Raw user ID as passed to setUserID. getUSERID rewrites this field in place once it has
     * removed the label prefix.
     */
    private static String USERID;
    /**
     * SPUtils keys for the two persisted play counters of the video cycle and for the close
     * timestamps of the fixed task types. Unlike LOOP_WATCH_REWARD_TIME, these keys are used as
     * they are, with no suffix.
     */
    private final String LOOP_WATCH_REWARD_NUM = "loop_watch_reward_num";
    private final String LOOP_WATCH_FULL_NUM = "loop_watch_full_num";
    private final String LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME = "loop_watch_cooling_daily_tasks_reward_time";
    private final String LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME = "loop_watch_achievement_tasks_reward_time";
    private final String LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME = "loop_watch_newcomer_tasks_reward_time";
    private final String LOOP_WATCH_VIDEO_RED_REWARD_TIME = "loop_watch_video_red_reward_time";
    private final String LOOP_WATCH_FUll_TIME = "loop_watch_full_time";
    private final String LOOP_WATCH_VOICE_TIME = "loop_watch_voice_time";
    /**
     * Read once, when INSTANCE is built on first use of the enum, so SdkConfigManager must already
     * hold its config at that point, and later changes to the video interval are not seen. It is
     * the cooldown that watchVideo and watchVoiceVideo compare against differences of
     * System.currentTimeMillis, so it is in milliseconds.
     */
    private final long IntervalTime = SdkConfigManager.getInstance().getConfig().getVideoIntervalTime(); // 配置时间
    /**
     * Cached dynamic config, plus the three values resetDynamic copies out of it: the reward and
     * full-screen play limits for one cycle, and the minimum watch time that closes are compared
     * against.
     */
    private NewDynamicConfig dynamicConfig;
    private int rewardVideoNum;
    private int fullVideoNum;
    private long videoTime;
    /**
     * Set by the onReward callbacks and reset to false before each show in watchVideo and
     * watchGameVideo. It is one flag for every show started from those methods, and onAdClosed
     * reads it through onRewardStatus.
     */
    private boolean isReward = false;
    private boolean isShowEmpVideo;
    /**
     * Reward flag used only by watchVoiceVideo, so that its result stays apart from isReward.
     */
    private boolean isVoiceReward = false;
    /**
     * Raw channel remark that needToSingleVideo last read from ChannelTypeBean. It is not the
     * mapped value 0 or 2 that the method passes to its callback.
     */
    public int chRemark = 0;
    private Class<? extends Activity> mActivityCls;
    private Class<? extends Activity> mSingleActivityCls;
    /**
     * Processors in registration order. toAndroidPage and findAndroidPage scan them in this order,
     * so within a priority group the first processor that handles an operation wins.
     */
    private List<BaseQuickProcessor> mQuickProcessores = new ArrayList<>();
    private ReactProcessor mReactProcessor;
    /**
     * Host fragments with the newest on top. updateProcessor gives the top entry to every
     * processor as mainFragment, or null once the stack is empty.
     */
    private Stack<QuickMainFragment> mQuickMainStack = new Stack<>();
    /**
     * Weak reference to the callback of the latest toAndroidPage, toH5 or toReactPage call, which
     * onResume also reads. Callers must keep their own strong reference to the callback, or
     * results are silently dropped once it has been collected.
     */
    private WeakReference<QuickCallback> mListener;
    /**
     * Blocks a second setBaseActivity call until setDefaultBaseActivity clears it.
     */
    private boolean hasBaseActivity;
    private AdFilterBase mAdProcessor;
    /**
     * Details of the last ad passed to saveAdInfo. Each show overwrites them, and adProviderKey
     * keeps its old value when the ad has no network type.
     */
    public String ecpm;
    public int adType;
    public String adp;
    public String segmentName;
    public String uuid;
    public String requestId;
    public String placeId;
    public String adProviderKey;
    private LevelHideBean levelHideBean;
    private ChannelTypeBean mChannelTypeBean;
    /**
     * Intent extra keys that startWz and startWzSingle use for the operation and its parameter.
     */
    public static final String KEY_FUNC_OPT = "key_func_opt";
    public static final String KEY_FUNC_PARAM = "key_func_param";
    public static final String KEY_PATH = "path";
    public static final String KEY_PARAMS = "params";

    /**
     * Values for the jumpToType argument of start, which toAndroidPage receives as isFromRed. Only
     * the value 1 skips the video cooldown, so neither of these values skips it.
     */
    public static final int JUMP_TO_NORMAL = 0;
    public static final int JUMP_TO_VIDEO = 2;

    /**
     * Prefix for per-task close timestamps. Any task type that getWatchVideoTime and watchVideo do
     * not match by name is stored under this prefix followed by the task type, for example
     * loop_watch_reward_time_READING.
     */
    public static final String LOOP_WATCH_REWARD_TIME = "loop_watch_reward_time_";
    /**
     * Public because it is one of the fixed keys, used for SIGN_IN_TASKS both when the close time
     * is stored and when it is read.
     */
    public static final String LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME = "loop_watch_sign_in_tasks_reward_time";
    public static final String KEY_ICON_CLICK = "key_icon_click";

    QuickManager() {

    }

    /**
     * 获取我的页面信息
     *
     * @return
     */
    public static MineInfo getMineInfo() {
        return mineInfo;
    }

    /**
     * 设置我的页面数据
     */
    public static void setMineInfo(MineInfo info) {
        mineInfo = info;
    }

    public static String getUSERID() {
        // Strips the visitor-ID label and writes the result back, so later calls return the bare
        // ID directly. A null or empty ID, or one without the label, is returned as stored.
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
            USERID = USERID.replace("游客ID：", "");
        }
        return USERID;
    }

    public static void setUserID(String userID) {
        QuickManager.USERID = userID;
    }

    private void openWebActivity(Context context, String url, String title) {
        // Starts WebViewActivity on the given context, with the url and title extras and no extra
        // flags.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 保存广告数据
     *
     * @param adInfo 广告数据
     */
    private void saveAdInfo(WzAdInfo adInfo) {
        // A null ad leaves the previous values in place. watchVideo and the reward wrappers call
        // this right before FlowPolicyManager.requestSegment reads adProviderKey and adType, so
        // the call must stay first.
        if (adInfo != null) {
            this.ecpm = adInfo.getEcpm();
            this.adType = adInfo.getAdType();
            this.adp = adInfo.getNetworkPlacementId();
            this.segmentName = adInfo.getSegmentName();
            this.uuid = adInfo.getUuid();
            this.requestId = adInfo.getRequestId();
            this.placeId = adInfo.getHzPlaceId();
            if (adInfo.getNetworkType() != null) {
                this.adProviderKey = adInfo.getNetworkType().getName();
            }
        }
    }

    private void share(Activity activity, final QuickCallback listener) {
        // Maps the share result onto OPERATE_SHARE: a result counts as success, while cancel and
        // error show a toast and fail with a resource string. A null listener also skips the
        // toasts, because the null check comes first.
        ShareManager.INSTANCE.share(activity, ShareLoc.FUNC, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                if (listener == null) {
                    return;
                }
                listener.onSuccess("OPERATE_SHARE");
            }

            @Override
            public void onCancel() {
                if (listener == null) {
                    return;
                }
                ToastUtils.toast("取消分享！", Toast.LENGTH_SHORT);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_cancel));
            }

            @Override
            public void onError(String err) {
                if (listener == null) {
                    return;
                }
                ToastUtils.toast("分享失败！", Toast.LENGTH_SHORT);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_failed));
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param activity 宿主页面
     * @param listener 回调
     */
    private void bindWechat(Activity activity, final QuickCallback listener) {
        // Success is reported from onAuthSuccess. onLoginSuccess only refreshes the user info and
        // never calls the listener.
        HZWzLogin.bindWechat(activity, new HZWzLogin.OnLoginAuthListener() {

            @Override
            public void onLoginSuccess() {
                // 刷新用户数据
                UserManager.getInstance().refreshUserInfo();
            }

            @Override
            public void onAuthSuccess() {
                if (listener == null) {
                    return;
                }
                listener.onSuccess("OPERATE_BIND_WECHAT");
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener == null) {
                    return;
                }
                listener.onFail("OPERATE_BIND_WECHAT", errorMsg);
            }

            @Override
            public void onCancel() {
                if (listener == null) {
                    return;
                }
                listener.onFail("OPERATE_BIND_WECHAT", ResUtils.getString(R.string.hzwz_text_bind_fail));
            }
        });
    }

    /**
     * 绑定手机
     *
     * @param activity  宿主页面
     * @param modParams 参数
     * @param listener  回调
     */
    private void bindPhone(Activity activity, String modParams, final QuickCallback listener) {
        // Visitor and cancel both fail with the cancel text. On success the user info is refreshed
        // only when no listener is given; with a listener, only onSuccess is called.
        HZWzLogin.bindPhone(activity, modParams, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onVisitor() {
                if (listener == null) {
                    return;
                }
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }

            @Override
            public void onSuccess() {
                if (listener == null) {
                    UserManager.getInstance().refreshUserInfo();
                    return;
                }
                listener.onSuccess("OPERATE_BIND_PHONE");
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener == null) {
                    return;
                }
                listener.onFail("OPERATE_BIND_PHONE", errorMsg);
            }

            @Override
            public void onCancel() {
                if (listener == null) {
                    return;
                }
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }


        });
    }

    /**
     * 执行原生功能操作
     *
     * @param context   上下文
     * @param modOpt    功能操作
     * @param modParams 参数
     * @param listener  回调
     * @param isFromRed 是否是红包点击的
     * @param taskType  任务类型
     */
    @LintSuppress(value = "MissingPermission")
    private void toAndroidPage(Context context, String modOpt, String modParams, final QuickCallback listener, final int isFromRed, String taskType) {
        // Stored before any check, so every failure below, and a later onResume, report to this
        // caller.
        mListener = new WeakReference<>(listener);
        // An empty or null operation fails with an empty message and does nothing else.
        if (TextUtils.isEmpty(modOpt)) {
            HzLogger.debug("modOpt is empty");
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(modOpt, "");
            }
            return;
        }

        // Every operation, including the ones that only open settings, stops here when there is no
        // network, after a fail callback and a toast.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(modOpt, "无网络链接");
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }

        // Video operations need an Activity to show the ad on, and they are moved onto its UI
        // thread. The listener is read from the weak reference when the runnable runs, so it can
        // already be null by then.
        if (TextUtils.equals(modOpt, "OPERATE_WATCH_VIDEO")) { 
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【看视频】需要传入一个Activity对象。");
                }
                return;
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isFromRed and taskType travel only down this path; they drive the cooldown
                    // bypass and the per-task close timestamp in watchVideo.
                    watchVideo((Activity) context, modParams, mListener == null ? null : mListener.get(), isFromRed, taskType);
                }
            });
            return;

        } else if (TextUtils.equals(modOpt, "OPERATE_WATCH_GAME_VIDEO")) { // 看视频
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【看视频】需要传入一个Activity对象。");
                }
                return;
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watchGameVideo((Activity) context, modParams, mListener.get());
                }
            });
            return;
        } else if (TextUtils.equals(modOpt, "OPERATE_VOICE_RED_POCKET")) { // 语音视频
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【语音红包】需要传入一个Activity对象。");
                }
                return;
            }
            // Checked before the hop to the UI thread. A banned device fails the listener and also
            // shows the ban dialog on the top activity of ActivityStack, which need not be the
            // given context.
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.VOICE_RED_POCKET)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "此设备存在异常，禁止使用该功能！");
                }
                DialogManager.getInstance().showAdTip(ActivityStack.getInstance().getTopActivity(), 1, 1, modOpt, BlackManager.BanTypeModule.FORBID_VOICE_RED_PACKET.getCode(), "此设备存在异常，禁止使用该功能！");
                return;
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watchVoiceVideo((Activity) context, modParams, mListener.get());
                }
            });
            return;

        } else if ("OPERATE_SHARE".equals(modOpt)) { // 分享
            // Share and bind wechat need an Activity and fail the listener when they get any other
            // context.
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【分享/转发】需要传入一个Activity对象。");
                }
                return;
            }

            share((Activity) context, mListener.get());
            return;
        } else if ("OPERATE_BIND_WECHAT".equals(modOpt)) { // 绑定微信
            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【绑定微信】需要传入一个Activity对象。");
                }
                return;
            }

            bindWechat((Activity) context, mListener.get());
            return;
        } else if ("OPERATE_BIND_PHONE".equals(modOpt)) { // 绑定手机

            // Logs which context type arrived before the Activity check, since the bind flow needs
            // an Activity for HZWzLogin.
            if (context != null) {
                HzLogger.debug("【绑定手机】 context is  " + context.getClass().getCanonicalName());
            } else {
                HzLogger.debug("【绑定手机】 context is null");
            }

            if (!(context instanceof Activity)) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(modOpt, "功能操作【绑定手机】需要传入一个Activity对象。");
                }
                return;
            }

            bindPhone((Activity) context, modParams, mListener.get());
            return;
        } else if ("OPEN_NOTIFICATION".equals(modOpt)) {//消息通知
            PermissionGuide.openAppNotificationSettings(context);
            return;
        } else if ("OPEN_ALERT_WINDOW".equals(modOpt)) {//悬浮窗
            // Needs a FragmentActivity. Any other context is ignored, with no callback.
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            PermissionGuide.requestAlertWindowPermission((FragmentActivity) context);
            return;

        } else if ("CLOSE_POWER_OPTIMIZE".equals(modOpt)) {//电池优化
            PermissionGuide.openIgnoreBatteryOptimizationSettings(context);
            return;
        } else if ("JOIN_QQ_GROUP".equals(modOpt)) {  //加入QQ群
            // modParams is the group key. The boolean result is ignored, and failures show only a
            // toast.
            joinQQGroup(context, modParams);
            return;
        } else if ("OPERATE_OPEN_QQ".equals(modOpt)) {
            startQQ(context, modParams);
            return;
        } else if ("USER_SERVICE_AGREEMENT".equals(modOpt)) {  //服务协议
            // Records a throttled statistic, then opens the page at the configured URL with
            // navHidden=true appended as a query string. The three pages below use the same
            // pattern.
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, "");
            openWebActivity(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url() + "?navHidden=true", "用户服务协议");
            return;
        } else if ("PRIVACY_POLICY".equals(modOpt)) {  //隐私政策
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, "");
            openWebActivity(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url() + "?navHidden=true", "隐私政策");
            return;
        } else if ("USER_INFO_COLLECT".equals(modOpt)) {//个人信息收集清单
            openWebActivity(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_info_collect_url() + "?navHidden=true", "个人信息收集清单");
            return;
        } else if ("THIRD_INFO_SHARE".equals(modOpt)) {//第三方信息共享清单
            openWebActivity(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getThird_info_share_url() + "?navHidden=true", "第三方信息共享清单");
            return;
        } else if ("COMMON_PROBLEM".equals(modOpt)) { //常见问题
            // Goes through toH5 with hasSpace=1 as the fragment parameter, so like any H5 page it
            // needs a host fragment. toH5 stores the same listener in mListener again.
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getProblem(), "hasSpace=1", mListener.get());
            return;
        } else if ("Open_ad_collection".equals(modOpt)) { //收藏
            // Passes a null callback, so toReactPage replaces mListener with an empty reference,
            // and a missing React processor produces no failure callback.
            toReactPage("Open_ad_collection", "", null);
            return;
        }

        // Reached only for operations not handled above; these are delegated to the registered
        // processors.
        if (mQuickProcessores == null) {
            HzLogger.logError("JChan", " ______> mQuickProcessores = null");
            return;
        }

        // When wz_sdk_type is not 0, having no processor, or no host fragment on the first one, is
        // a failure with an empty message.
        if (ContentConfig.getWz_sdk_type() != 0 && (mQuickProcessores.size() == 0 || mQuickProcessores.get(0).mainFragment == null)) {
            HzLogger.logDebug("JChan", "mQuickProcessores is null or mMainFragment is null");
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(modOpt, "");
            }

            return;
        }

        // When wz_sdk_type is 0, the same situation launches the standalone activity instead. Only
        // the first processor is checked, because updateProcessor gives every processor the same
        // fragment.
        if (ContentConfig.getWz_sdk_type() == 0 && (mQuickProcessores.size() == 0 || mQuickProcessores.get(0).mainFragment == null)) {
            startWzSingle(context, modOpt, modParams, mListener.get());
            return;
        }

        // 优先命中
        for (BaseQuickProcessor item : mQuickProcessores) {
            if (item.mainFragment == null) {
                continue;
            }

            if (item.isPriority()) {
                if (item.handle(context, modOpt, modParams, mListener.get())) {
                    return;
                }
            }
        }

        // 最后尝试
        for (BaseQuickProcessor item : mQuickProcessores) {
            if (item.mainFragment == null) {
                continue;
            }

            if (!item.isPriority()) {
                if (item.handle(context, modOpt, modParams, mListener.get())) {
                    break;
                }
            }
        }

    }

    private static void startQQ(Context context, String qqNum) {
        // Input that is not numeric is ignored with no feedback. If no app handles the chat deep
        // link, startActivity throws ActivityNotFoundException, and a not-installed toast is shown
        // instead.
        if (!RegexUtils.isNumeric(qqNum)) {
            return;

        }
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    private void toH5(Context context, String murl, String modParams, QuickCallback listener) {
        // Replaces the shared callback reference, so a later onResume reports to this listener.
        mListener = new WeakReference<>(listener);

        // Rejects anything RegexUtils.isURL does not accept, with an empty failure message.
        if (!RegexUtils.isURL(murl)) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(murl, "");
            }
            return;
        }

        // The page is pushed onto the first processor's host fragment, so with no processors, or
        // with no fragment pushed yet, the request fails.
        if (mQuickProcessores == null || mQuickProcessores.size() <= 0 || mQuickProcessores.get(0).mainFragment == null) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(murl, "");
            }
            return;
        }

        // modParams is handed to WebViewFragment.newInstance unchanged, for example hasSpace=1
        // from COMMON_PROBLEM.
        mQuickProcessores.get(0).mainFragment.start(WebViewFragment.newInstance(murl, modParams));
    }

    private void toReactPage(String reactType, String modParams, QuickCallback listener) {
        mListener = new WeakReference<>(listener);

        // Two React types are blocked by BlackInfo flags with only a toast; the listener is not
        // told. Without BlackInfo, every type passes.
        BlackInfo blackInfo = BlackManager.getInstance().getBlackInfo();
        if (blackInfo != null && blackInfo.getBanQuickApp() == 1 && "Open_Quick_application_earning".equals(reactType)) {
            ToastUtils.toast("此设备存在异常，禁止使用该功能！");
            return;
        }
        if (blackInfo != null && blackInfo.getBanLivePromotion() == 1 && "Open_Live_Promotion".equals(reactType)) {
            ToastUtils.toast("此设备存在异常，禁止使用该功能！");
            return;
        }

        // With a React processor, no callback is made here; without one, the listener gets a
        // failure with an empty message.
        if(mReactProcessor != null){
            mReactProcessor.openReactPage(reactType, modParams);
        }else{
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(reactType, "");
            }
        }
    }

    /**
     * 获取对应任务类型上一次激励视频关闭的时间
     *
     * @param taskType 任务类型
     * @return 上一次关闭时间
     */
    public long getWatchVideoTime(String taskType) {
        // Known task types read fixed keys through the generic SPUtils.get with a Long default.
        // Other types read the prefixed key, so SIGN_IN_TASKS reads
        // loop_watch_sign_in_tasks_reward_time, while a type X reads loop_watch_reward_time_X. A
        // null or empty taskType returns 0, so the cooldown in watchVideo never blocks it.
        long lastTime = 0L;
        Long defaultTime = 0L;
        if (!TextUtils.isEmpty(taskType)) {
            if ("COOLING_DAILY_TASKS".equals(taskType)) {
                HzLogger.logDebug("wzsdk db", "COOLING_DAILY_TASKS");
                lastTime = (Long) SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, defaultTime);
            } else if ("ACHIEVEMENT_TASKS".equals(taskType)) {
                HzLogger.logDebug("wzsdk db", "ACHIEVEMENT_TASKS");
                lastTime = (Long) SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, defaultTime);
            } else if ("SIGN_IN_TASKS".equals(taskType)) {
                HzLogger.logDebug("wzsdk db", "SIGN_IN_TASKS");
                lastTime = (Long) SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, defaultTime);
            } else if ("NEWCOMER_TASKS".equals(taskType)) {
                HzLogger.logDebug("wzsdk db", "NEWCOMER_TASKS");
                lastTime = (Long) SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, defaultTime);
            } else if ("OPERATE_VOICE_RED_POCKET".equals(taskType)) {
                lastTime = (Long) SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, defaultTime);
            } else {
                lastTime = SPUtils.getLong(LOOP_WATCH_REWARD_TIME + taskType, 0L);
            }
        }
        // Debug output of the stored close times of the fixed task types, logged on every call
        // whatever the taskType.
        HzLogger.logDebug("wzsdk db", "COOLING_DAILY_TASKS:" + SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, defaultTime));
        HzLogger.logDebug("wzsdk db", "ACHIEVEMENT_TASKS:" + SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, defaultTime));
        HzLogger.logDebug("wzsdk db", "SIGN_IN_TASKS:" + SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, defaultTime));
        HzLogger.logDebug("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, defaultTime));
        HzLogger.logDebug("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, defaultTime));
        return lastTime;
    }

    /**
     * 观看激励视频
     *
     * @param activity      activity
     * @param modParams     参数
     * @param listener      回调
     * @param isFromRed     是否是红包点击的
     * @param taskType      任务类型
     */
    private void watchVideo(final Activity activity, String modParams,
                            final QuickCallback listener,
                            int isFromRed,
                            String taskType) {

        DataApi.getInstance().openBarrierFree(activity, 120000L);

        // Loads the limits lazily on first use. If the config is still unavailable afterwards, the
        // check below fails the listener.
        if (dynamicConfig == null) {
            resetDynamic();
        }

        // 入口拦截
        if (this.dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "动态配置为空");
            }

            return;
        }
        // Limits of 0 and 0 leave no video to choose. This check also stops the reset branch at
        // the end from recursing forever when a fresh config still gives two zero limits.
        if (rewardVideoNum == 0 && fullVideoNum == 0) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "动态配置错误");
            }

            return;
        }

        // activity 悬空
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "activity已销毁");
            }
            return;
        }

        // 流量策略来源场景
        int segmentScene = 0;
        if (AdPlaceEnum.MiniEvent.getKey().equals(modParams)) {
            segmentScene = 1;
        } else if ("SIGN_IN_TASKS".equals(taskType)) {
            segmentScene = 2;
        } else if ("OPEN_VIDEO_ACTIVITIE".equals(taskType)) {
            segmentScene = 3;
        }

        // 已播放的视频数
        int curRewardNum = (int) SPUtils.get(LOOP_WATCH_REWARD_NUM, 0);
        int curFullNum = (int) SPUtils.get(LOOP_WATCH_FULL_NUM, 0);

        HzLogger.logDebug("wzsdk db", "当前激励视频播放数：" + rewardVideoNum +
                "\n" + "当前全屏视频播放数：" + fullVideoNum +
                "\n" + "当前已播放激励视频数：" + curRewardNum +
                "\n" + "当前已播放全屏视频数：" + curFullNum +
                "\n");

        // Cleared before either branch shows an ad, so onRewardStatus reports only the reward of
        // this show.
        isReward = false;

        // Reward videos come first until their limit is reached, then full-screen videos. With
        // limits 3 and 2 the order is reward, reward, reward, full, full; then both counters
        // reset, and the next call plays a reward video again.
        if (curRewardNum < rewardVideoNum) { // 激励视频未超限
            HzLogger.debug("wzsdk db " + "这是激励视频");

            long loopWatchReward = getWatchVideoTime(taskType); // 按任务类型取上一次关闭时间
            HzLogger.logDebug("wzsdk db", "冷却时间：" + IntervalTime +
                    "====上一次任务激励视频关闭时间：" + loopWatchReward);

            // isFromRed：是否是红包类型的，1：红包  0: 非红包
            if (isFromRed != 1 && System.currentTimeMillis() - loopWatchReward < IntervalTime) {
                ToastUtils.toast("视频准备中，请稍后再试");
                HzLogger.logDebug("wzsdk db", "视频准备中，请稍后再试");
                return;
            }

            if (mAdProcessor != null) {
                int finalSegmentScene = segmentScene;
                mAdProcessor.showRewardVideo(activity, modParams, true, new AdCallback3() {
                    @Override
                    public void onAdError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                        // A load error also uses up a slot. The captured count plus one is
                        // written, not a fresh read, so two shows started from the same count
                        // store the same value.
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, curRewardNum + 1);
                    }

                    @Override
                    public void onAdShown(WzAdInfo ad) {
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, curRewardNum + 1);
                        // Appends this ecpm and a semicolon to the TodaySpUtils string, so after
                        // two shows with ecpm 12.5 and 8.0 it reads 12.5;8.0;.
                        TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + ad.getEcpm() + ";");
                        saveAdInfo(ad);
                        if (listener != null) {
                            listener.onAdInfo(ad);
                        }
                        // saveAdInfo runs first, so adProviderKey and adType describe this ad when
                        // the segment is requested.
                        FlowPolicyManager.getInstance().requestSegment(finalSegmentScene, adProviderKey, adType);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdEnd() {

                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                        }

                    }

                    @Override
                    public void onReward(long showTime) {
                        isReward = true;
                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        HzLogger.logDebug("wzsdk db", "onRewardVideoClosed");
                        // Starts the cooldown for this task type, using the same key mapping that
                        // getWatchVideoTime reads. An empty taskType stores nothing, and a failed
                        // load stores nothing either.
                        if (!TextUtils.isEmpty(taskType)) {
                            if ("COOLING_DAILY_TASKS".equals(taskType)) {
                                SPUtils.put(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("ACHIEVEMENT_TASKS".equals(taskType)) {
                                SPUtils.put(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("SIGN_IN_TASKS".equals(taskType)) {
                                SPUtils.put(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("NEWCOMER_TASKS".equals(taskType)) {
                                SPUtils.put(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("OPERATE_VOICE_RED_POCKET".equals(taskType)) {
                                SPUtils.put(LOOP_WATCH_VIDEO_RED_REWARD_TIME, System.currentTimeMillis());
                            } else {
                                SPUtils.putLong(LOOP_WATCH_REWARD_TIME + taskType, System.currentTimeMillis());
                            }
                        }

                        if (listener != null) {

                            // Falls back to 5000 when the config gave no positive minimum, and
                            // keeps that value for later shows. With 5000, a close at showTime
                            // 4200 fails, and one at 7000 succeeds.
                            if (videoTime <= 0) { // 兜底
                                videoTime = 5000;
                            }

                            if (showTime < videoTime) { // 判断视频时间
                                listener.onFail("OPERATE_WATCH_VIDEO", "观看时长要超过6秒才有奖励哦～");
                                ToastUtils.toast("观看时长要超过6秒才有奖励哦～");
                                return;
                            }

                            // Success comes before the reward flag. A short view ends with onFail
                            // alone, and no onRewardStatus.
                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                            listener.onRewardStatus(isReward);
                        }


                    }
                });

            } else {
                if (listener != null) {
                    listener.onFail("OPERATE_WATCH_VIDEO", "未集成广告SDK");

                }
            }


        } else if (curFullNum < fullVideoNum) { // 全屏视频未超限
            // The full-screen branch uses one shared close-time key, whatever the task type.
            HzLogger.debug("wzsdk db " + "这是全屏视频");

            long loopWatchFull = (long) SPUtils.get(LOOP_WATCH_FUll_TIME, 0L);
            // Same cooldown rule as the reward branch, with the full-screen close time.
            if (isFromRed != 1 && System.currentTimeMillis() - loopWatchFull < IntervalTime) {
                ToastUtils.toast("视频准备中，请稍后再试");
                return;
            }

            if (mAdProcessor != null) {
                int finalSegmentScene = segmentScene;
                mAdProcessor.showFullVideo(activity, modParams, true, new AdCallback3() {
                    @Override
                    public void onAdShown(WzAdInfo ad) {
                        // Counts the show, records ecpm and ad details, then requests the segment
                        // with the fields just saved.
                        SPUtils.put(LOOP_WATCH_FULL_NUM, curFullNum + 1);
                        TodaySpUtils.putString("fullEcpm", TodaySpUtils.getString("fullEcpm", "") + ad.getEcpm() + ";");
                        saveAdInfo(ad);
                        FlowPolicyManager.getInstance().requestSegment(finalSegmentScene, adProviderKey, adType);
                    }

                    @Override
                    public void onAdError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                    }

                    // Closing reports only the reward flag. Success was already sent from
                    // onVideoComplete, so an ad closed before completing yields onRewardStatus
                    // with no onSuccess.
                    @Override
                    public void onAdClosed(long showTime) {
                        if (listener != null) {
                            listener.onRewardStatus(isReward);
                        }

                        SPUtils.put(LOOP_WATCH_FUll_TIME, System.currentTimeMillis());

                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                        }
                    }

                    @Override
                    public void onReward(long showTime) {
                        isReward = true;
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdEnd() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    // A failed load uses up a full-screen slot, but the listener is not told.
                    @Override
                    public void onAdLoadError(WZAdError adError) {
                        SPUtils.put(LOOP_WATCH_FULL_NUM, curFullNum + 1); // 失败也算一次
                    }
                });

            } else {

                if (listener != null) {
                    listener.onFail("OPERATE_WATCH_VIDEO", "未集成广告SDK");

                }
            }


        } else { // 重置
            // Both limits are used up, so the counters are cleared, the limits reloaded, and the
            // call repeated once with the same arguments. The guards at the top of the method keep
            // the repeat from looping.
            HzLogger.debug("wzsdk db " + "重置视频");
            SPUtils.put(LOOP_WATCH_REWARD_NUM, 0);
            SPUtils.put(LOOP_WATCH_FULL_NUM, 0);
            resetDynamic();

            watchVideo(activity, modParams, listener, isFromRed, taskType);
        }

    }


    /**
     * 观看视频
     *
     * @param activity      activity
     * @param modParams     参数
     * @param listener      回调
     */
    public void watchGameVideo(final Activity activity, String modParams,
                            final QuickCallback listener) {

        // Follows the same cycle as watchVideo and shares its persisted counters, but has no
        // cooldown, stores no close timestamps and requests no segment. The show calls get false
        // where watchVideo passes true; watchRewardVideo fills that argument from isShowLoading.
        DataApi.getInstance().openBarrierFree(activity, 120000L);

        if (dynamicConfig == null) {
            resetDynamic();
        }

        // 入口拦截
        if (this.dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_GAME_VIDEO", "动态配置为空");
            }

            return;
        }
        // Same guard as watchVideo: zero limits fail here, which also bounds the reset recursion
        // below.
        if (rewardVideoNum == 0 && fullVideoNum == 0) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_GAME_VIDEO", "动态配置错误");
            }

            return;
        }

        // activity 悬空
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_GAME_VIDEO", "activity已销毁");
            }
            return;
        }


        // 已播放的视频数
        int curRewardNum = (int) SPUtils.get(LOOP_WATCH_REWARD_NUM, 0);
        int curFullNum = (int) SPUtils.get(LOOP_WATCH_FULL_NUM, 0);

        HzLogger.logDebug("wzsdk db", "当前激励视频播放数：" + rewardVideoNum +
                "\n" + "当前全屏视频播放数：" + fullVideoNum +
                "\n" + "当前已播放激励视频数：" + curRewardNum +
                "\n" + "当前已播放全屏视频数：" + curFullNum +
                "\n");

        // Cleared per show, as in watchVideo, because the flag is shared with it.
        isReward = false;

        if (curRewardNum < rewardVideoNum) { // 激励视频未超限
            HzLogger.debug("wzsdk db " + "这是激励视频");

            if (mAdProcessor != null) {
                mAdProcessor.showRewardVideo(activity, modParams, false, new AdCallback3() {
                    @Override
                    public void onAdError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                        // Failed loads use up a reward slot here as well, so the two methods
                        // advance the same cycle.
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, curRewardNum + 1);
                    }

                    @Override
                    public void onAdShown(WzAdInfo ad) {
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, curRewardNum + 1);
                        TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + ad.getEcpm() + ";");
                        saveAdInfo(ad);
                        if (listener != null) {
                            listener.onAdInfo(ad);
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdEnd() {

                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                        }

                    }

                    @Override
                    public void onReward(long showTime) {
                        isReward = true;
                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        HzLogger.logDebug("wzsdk db", "onRewardVideoClosed");

                        if (listener != null) {

                            // Same minimum-watch rule as watchVideo, with the same fallback of
                            // 5000 stored into videoTime.
                            if (videoTime <= 0) { // 兜底
                                videoTime = 5000;
                            }

                            if (showTime < videoTime) { // 判断视频时间
                                listener.onFail("OPERATE_WATCH_VIDEO", "观看时长要超过6秒才有奖励哦～");
                                ToastUtils.toast("观看时长要超过6秒才有奖励哦～");
                                return;
                            }

                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                            listener.onRewardStatus(isReward);
                        }


                    }
                });

            } else {
                if (listener != null) {
                    listener.onFail("OPERATE_WATCH_VIDEO", "未集成广告SDK");

                }
            }


        } else if (curFullNum < fullVideoNum) { // 全屏视频未超限
            HzLogger.debug("wzsdk db " + "这是全屏视频");

            if (mAdProcessor != null) {
                mAdProcessor.showFullVideo(activity, modParams, false, new AdCallback3() {
                    @Override
                    public void onAdShown(WzAdInfo ad) {
                        // Counts and records the ad, but sends no segment request, unlike the
                        // full-screen branch of watchVideo.
                        SPUtils.put(LOOP_WATCH_FULL_NUM, curFullNum + 1);
                        TodaySpUtils.putString("fullEcpm", TodaySpUtils.getString("fullEcpm", "") + ad.getEcpm() + ";");
                        saveAdInfo(ad);
                    }

                    @Override
                    public void onAdError(WZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        if (listener != null) {
                            listener.onRewardStatus(isReward);
                        }

                        SPUtils.put(LOOP_WATCH_FUll_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                        }
                    }

                    @Override
                    public void onReward(long showTime) {
                        isReward = true;
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdEnd() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError adError) {
                        // A failed full-screen load uses up a slot without notifying the listener.
                        SPUtils.put(LOOP_WATCH_FULL_NUM, curFullNum + 1); // 失败也算一次
                    }
                });

            } else {
                if (listener != null) {
                    listener.onFail("OPERATE_WATCH_VIDEO", "未集成广告SDK");

                }
            }


        } else { // 重置
            // Clears both shared counters and reloads the limits before repeating once.
            HzLogger.debug("wzsdk db " + "重置视频");
            SPUtils.put(LOOP_WATCH_REWARD_NUM, 0);
            SPUtils.put(LOOP_WATCH_FULL_NUM, 0);
            resetDynamic();

            watchGameVideo(activity, modParams, listener);
        }

    }


    /**
     * 语音红包解锁
     *
     * @param activity
     */
    private void watchVoiceVideo(final Activity activity, String modParams, final QuickCallback listener) {

        // Voice video has no play-count cycle. Only the config, a live activity and its own
        // cooldown key are checked, so zero limits do not block it.
        if (dynamicConfig == null) {
            resetDynamic();
        }
        // 入口拦截
        if (this.dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "动态配置为空");
            }

            return;
        }

        // activity 悬空
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "activity已销毁");
            }
            return;
        }

        // Unlike watchVideo, the cooldown here also fails the listener. Example: IntervalTime
        // 30000 and a close 10000 ms ago give a toast and onFail.
        long loopWatchReward = (long) SPUtils.get(LOOP_WATCH_VOICE_TIME, 0L);
        if (System.currentTimeMillis() - loopWatchReward < IntervalTime) {
            ToastUtils.toast("视频准备中，请稍后再试");
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "视频准备中，请稍后再试");

            }
            return;
        }

        // Uses its own flag, so a video cycle running at the same time cannot change it.
        isVoiceReward = false;
        if (mAdProcessor != null) {
            // Success is reported from onReward, before the close. The close then reports the
            // reward flag and starts the cooldown. Errors pass the error code, not the message,
            // and load errors are not reported.
            mAdProcessor.showVoiceRewardVideo(activity, modParams, new AdCallback3() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (listener != null) {
                        listener.onFail("OPERATE_VOICE_RED_POCKET", adError.getErrorCode());
                    }
                }

                @Override
                public void onAdShown(WzAdInfo ad) {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed(long showTime) {
                    if (listener != null) {
                        listener.onRewardStatus(isVoiceReward);
                    }
                    SPUtils.put(LOOP_WATCH_VOICE_TIME, System.currentTimeMillis());
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onReward(long showTime) {
                    isVoiceReward = true;
                    if (listener != null) {
                        listener.onSuccess("OPERATE_VOICE_RED_POCKET");
                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {

                }

                @Override
                public void onAdEnd() {

                }

            });
        } else {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "未集成广告SDK");

            }
        }
    }

    /**
     * 设置基础页面
     *
     * @param activity
     */
    public synchronized void setBaseActivity(Class<? extends Activity> activity) {

        // The first call wins; later calls return early until setDefaultBaseActivity clears the
        // flag. synchronized orders only calls to this method, and setDefaultBaseActivity is not
        // synchronized.
        if (hasBaseActivity) {
            return;
        }

        hasBaseActivity = true;

        mActivityCls = activity;

        // Pushes the class to the processors already registered. Ones registered later get it when
        // updateProcessor next runs.
        for (BaseQuickProcessor item : mQuickProcessores) {
            if (item == null) {
                continue;
            }

            item.activityCls = mActivityCls;
        }

        if (mReactProcessor != null) {
            mReactProcessor.activityCls = mActivityCls;
        }

    }

    /**
     * 设置默认基础页面，之后仍可通过setBaseActivity重新设置
     *
     * @param activity 基础页面
     */
    public void setDefaultBaseActivity(Class<? extends Activity> activity) {
        // Stores the class without pushing it to the processors, and reopens setBaseActivity.
        // updateProcessor or setBaseActivity hands the class out later.
        mActivityCls = activity;
        hasBaseActivity = false;
    }


    public void start(Context context, int modType, String murl, String query) {
        // Overloads fill in a null listener and jumpToType 0. The startWith variants pick modType
        // from the configured constants: H5 uses the mine-url type.
        start(context, modType, murl, query, null, 0);
    }

    public void startWithH5(Context context, String murl, String query) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), murl, query, null, 0);
    }

    public void startWithAndroid(Context context, String modOpt) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, "", null, 0);
    }

    public void startWithReact(Context context, String murl, String query) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react(), murl, query, null, 0);
    }

    public void startWithAndroid(Context context, String modOpt, String modParams) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, modParams, null, 0);
    }

    public void startWithH5(Context context, String murl, String query, QuickCallback listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), murl, query, listener, 0);
    }

    public void startWithAndroid(Context context, String modOpt, String modParams, QuickCallback listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, modParams, listener, 0);
    }

    public void start(Context context, int modType, String murl, String query, QuickCallback listener) {
        start(context, modType, murl, query, listener, 0);
    }

    public void start(Context context, int modType, String murl, String query, String taskTypeNo, QuickCallback listener) {
        start(context, modType, murl, query, listener, 0, taskTypeNo);
    }

    public void start(Context context, int modType, String modOpt, String modParams, QuickCallback listener, int jumpToType, String taskTypeNo) {
        // modOpt must be non-null, because its hash is taken as the throttle key before anything
        // else. A repeat of the same operation within 300 ms is dropped without a callback.
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300L)) { // 防重复点击
            return;
        }

        // Passes taskTypeNo on to toAndroidPage for the per-task cooldown. Both URL types go to
        // toH5, and the show type only toasts modParams.
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, modParams, listener, jumpToType, taskTypeNo);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, modParams, listener);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(modParams);
        }

    }

    public void start(Context context, int modType, String modOpt, String modParams, QuickCallback listener, int jumpToType) {
        // Same throttle as above, keyed on the operation hash.
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300L)) { // 防重复点击
            return;
        }

        HzLogger.logDebug("QuickManager","点击跳转----" + modOpt);

        // Android operations get an empty task type here, so watchVideo uses no per-task cooldown
        // key. The React type goes to toReactPage.
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, modParams, listener, jumpToType, "");
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, modParams, listener);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(modParams);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react()) { //rn跳转
            toReactPage(modOpt, modParams, listener);
        }

    }

    /**
     * 初始化内容互调管理类。
     */
    public void init(BaseQuickProcessor processor) {
        // Appends; null is ignored and duplicates are not checked. A processor added after host
        // fragments were pushed gets no mainFragment until the next addBasisFragment or
        // removeBasisFragment.
        if (processor != null) {
            mQuickProcessores.add(processor);
        }
    }

    public void initReactProcessor(ReactProcessor processor) {
        // Replaces any earlier React processor. It gets mainFragment and activityCls only on the
        // next updateProcessor or setBaseActivity.
        mReactProcessor = processor;
    }

    /**
     * 广告功能的初始化
     *
     * @param processor 广告功能管理类
     */
    public void initAdProcessor(AdFilterBase processor) {
        mAdProcessor = processor;
    }

    public QuickFragment getReactFragment(String pageReactTag, Bundle bundle) {

        // Returns null when no React processor is registered, so callers must handle a missing
        // fragment.
        if (mReactProcessor != null) {
            return mReactProcessor.createFragment(pageReactTag, bundle);
        }
        return null;
    }


    /**
     * 批量尝试命中QuickFragment
     *
     * @return QuickFragment
     */
    public BaseCoreFragment findAndroidPage(Context context, String modOpt, String modParams) {

        // Asks each processor in registration order and returns the first fragment found. The
        // callback passed is null, so processors cannot report through it here.
        if (mQuickProcessores == null || mQuickProcessores.size() <= 0) {
            return null;
        }

        for (BaseQuickProcessor item : mQuickProcessores) {
            BaseCoreFragment mainFragment = item.findFragment(context, modOpt, modParams, null);
            if (mainFragment != null) {
                return mainFragment;
            }
        }

        return null;
    }

    /**
     * 注册基础页面
     *
     * @param fragment
     */
    public void addBasisFragment(QuickMainFragment fragment) {
        HzLogger.logError("mMainFragment", "addBasisFragment ______> " + fragment);

        // A null fragment is ignored. Otherwise it becomes the new top, and every processor is
        // repointed to it.
        if (fragment == null) {
            return;
        }
        mQuickMainStack.push(fragment);
        updateProcessor();
    }

    /**
     * 销毁基础页面
     *
     * @param fragment
     */
    public void removeBasisFragment(QuickMainFragment fragment) {
        HzLogger.logError("mMainFragment", "removeBasisFragment ______> " + fragment);

        // The fragment argument is only checked for null; the top entry is what gets popped. Calls
        // must therefore mirror addBasisFragment in reverse order, and Stack.pop throws
        // EmptyStackException on an empty stack.
        if (fragment == null) {// 非空判断
            return;
        }
        mQuickMainStack.pop();
        updateProcessor();
    }


    /**
     * 判断是否为栈底Fragment
     *
     * @param fragment
     */
    public boolean isBasisStackBottom(QuickMainFragment fragment) {
        // Stack.search counts from the top starting at 1, so the bottom entry returns the size.
        // With A, B, C pushed in that order, search(A) is 3, which equals size 3, giving true. An
        // absent fragment returns -1 and gives false.
        int result = mQuickMainStack.search(fragment);
        return !mQuickMainStack.empty() &&
                result == mQuickMainStack.size();
    }

    public List<BaseQuickProcessor> getQuickProcessores() {
        return mQuickProcessores;
    }

    /**
     * Gives every processor, and the React processor, the current top fragment and base activity
     * class. An empty stack sets mainFragment to null, which makes toAndroidPage and toH5 fall
     * back or fail. init never adds null, so the loop needs no null check.
     */
    private void updateProcessor() {
        HzLogger.logError("mMainFragment", "updateProcessor ______> " + mQuickMainStack.size());

        for (BaseQuickProcessor item : mQuickProcessores) {
            item.mainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            item.activityCls = mActivityCls;
        }

        if (mReactProcessor != null) {
            mReactProcessor.mainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            mReactProcessor.activityCls = mActivityCls;
        }

    }

    /**
     * 设置广告位的自定义参数
     *
     * @param adPlacmentIdKey 广告位ID
     * @param adPlacmentId    自定义参数
     */
    public void initCustomMap(String adPlacmentIdKey, Map<String, Object> adPlacmentId) {
        // Calls before initAdProcessor are dropped silently; these parameters are not kept for
        // later.
        if (mAdProcessor != null) {
            mAdProcessor.initCustomMap(adPlacmentIdKey, adPlacmentId);
        }

    }

    /**
     * 设置集成方入参广告流量策略场景ID
     *
     * @param segmentName 广告类型
     * @param segmentId   集成方传入流量策略场景id
     */
    public void setSegmentIdMap(int segmentName, int segmentId) {
        // Same as initCustomMap: nothing is stored when no ad processor is set.
        if (mAdProcessor != null) {
            mAdProcessor.setSegmentId(segmentName, segmentId);
        }
    }

    public void getAppChanel() {
        // Fetches the channel type in a task on TaskRunner's IO executor and caches it in
        // mChannelTypeBean for needToSingleVideo. A non-empty new channel ID also updates
        // AdUserConfig. Failures only go to the base observer.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).fetchChannelType(RequestParams.build(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    mChannelTypeBean = response.getJavaBean(ChannelTypeBean.class);
                                    if (mChannelTypeBean != null && !TextUtils.isEmpty(mChannelTypeBean.getNewCId())) {
                                        AdUserConfig.setChannelId(mChannelTypeBean.getNewCId());
                                    }
                                }
                            }
                        });
            }
        });

    }

    public void needToSingleVideo(ChRemarkCallback chRemarkCallback) {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resolution order: a stored chRemark string wins, with 2 mapping to 2 and any
                    // other non-empty value to 0. Next comes the cached ChannelTypeBean, then a
                    // network fetch. An exception while reading the store falls through to the
                    // later steps.
                    String chRemark = PrefStore.getString(XUtil.getContext(), "chRemark");
                    if (!TextUtils.isEmpty(chRemark)) {
                        if ("2".equals(chRemark)) {
                            if (chRemarkCallback != null) {
                                chRemarkCallback.onChRemark(2);
                            }
                        } else {
                            chRemarkCallback.onChRemark(0);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A cached bean maps a remark of 4 to 2 and any other remark to 0, and it also
                // applies the new channel ID. The raw remark is kept in the chRemark field.
                if (mChannelTypeBean != null) {
                    chRemark = mChannelTypeBean.getChRemark();
                    if (!TextUtils.isEmpty(mChannelTypeBean.getNewCId())) {
                        AdUserConfig.setChannelId(mChannelTypeBean.getNewCId());
                    }
                    if (mChannelTypeBean.getChRemark() == 4) {
                        if (chRemarkCallback != null) {
                            chRemarkCallback.onChRemark(2);
                        }
                    } else {
                        if (chRemarkCallback != null) {
                            chRemarkCallback.onChRemark(0);
                        }
                    }
                    return;
                }
                // The last resort is a fresh request. Failure, an error response or a missing bean
                // all give 0; success applies the same mapping as the cached path and caches the
                // bean.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getCustomService(5, 10, ApiService.class).fetchChannelType(RequestParams.build(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                if (chRemarkCallback != null) {
                                    chRemarkCallback.onChRemark(0);
                                }
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    mChannelTypeBean = response.getJavaBean(ChannelTypeBean.class);
                                    if (mChannelTypeBean != null) {
                                        chRemark = mChannelTypeBean.getChRemark();
                                        if (!TextUtils.isEmpty(mChannelTypeBean.getNewCId())) {
                                            AdUserConfig.setChannelId(mChannelTypeBean.getNewCId());
                                        }
                                    }

                                    if (mChannelTypeBean != null && mChannelTypeBean.getChRemark() == 4) {
                                        if (chRemarkCallback != null) {
                                            chRemarkCallback.onChRemark(2);
                                        }
                                    } else {
                                        if (chRemarkCallback != null) {
                                            chRemarkCallback.onChRemark(0);
                                        }
                                    }
                                } else {
                                    if (chRemarkCallback != null) {
                                        chRemarkCallback.onChRemark(0);
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Receives only 2 or 0, as mapped by needToSingleVideo from the stored or fetched remark.
     */
    public interface ChRemarkCallback {
        void onChRemark(int chRemark);
    }

    /**
     * 界面点击功能入口回调接口。
     */
    public interface QuickCallback {
        /**
         * operate is the operation or URL being handled, for example OPERATE_WATCH_VIDEO. onFail
         * may carry an empty message, and video flows can call several of these methods for one
         * show.
         */
        void onSuccess(String operate);

        void onFail(String operate, String msg);

        void onVideoPlayComplete(); // 视频播放完成 都会回调

        void onRewardStatus(boolean isReward); // 返回激励性的发励状态

        void onAdInfo(WzAdInfo adInfo);// 广告信息
    }

    /**
     * 加入QQ群
     *
     * @param key qq密钥
     * @return 是否加群
     */
    public boolean joinQQGroup(Context context, String key) {
        // key is appended as the last part of the encoded deep link. The method returns true once
        // startActivity does not throw, and false, after a toast, when no app handles it.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }

        return false;
    }

    public void onResume() {
        // 开启通知权限了，则发奖
        if (PermissionGuide.isOpenNotification()) {
            PermissionGuide.setOpenNotification(false);
            NotificationManagerCompat notification = NotificationManagerCompat.from(XUtil.getContext());
            boolean isEnableNotification = notification.areNotificationsEnabled();// 是否开启通知
            if (!isEnableNotification) { // 没开启权限时
                return;
            }
            // Reports the event with type 11. On success, the caller that last went through
            // toAndroidPage, toH5 or toReactPage gets onSuccess for OPEN_NOTIFICATION, if it is
            // still reachable.
            DataApi.getInstance().addEventAction(11, "PLAT_NOTICE_POWER", new HttpCallback() {
                @Override
                public void onFail(String message) {
                    PermissionGuide.setOpenNotification(false);
                }

                @Override
                public void onSuccess(String response) {
                    if (mListener != null && mListener.get() != null) {
                        mListener.get().onSuccess("OPEN_NOTIFICATION");
                        PermissionGuide.setOpenNotification(false);
                    }
                }
            });
            // 任务上报
            PermissionGuide.submitTask("PLAT_NOTICE_POWER", new CommonObserver<ResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(ResultBean response) {
                    super.onSuccess(response);
                    if (!response.getError()) {
                        SPUtils.putBoolean("notification_key", true);
                    }
                }

                @Override
                public void onFail(String message) {

                }
            });
        }
    }

    /**
     * 设置是否展示空视频
     */
    public void setShowEmpVideo(boolean isShow) {
        // Only stored here; this file never reads it outside the getter.
        isShowEmpVideo = isShow;
    }

    /**
     * 是否展示空视频
     */
    public boolean isShowEmpVideo() {
        return isShowEmpVideo;
    }

    public void resetDynamic() {
        // dynamicConfig is overwritten even with null, but the limits keep their previous values
        // then. watchVideo therefore treats a null result as a missing config, whatever numbers
        // remain.
        dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null) {
            rewardVideoNum = dynamicConfig.getAppIn().getWatchAndClickRVideoTaskNum();
            fullVideoNum = dynamicConfig.getAppIn().getWatchAndClickFVideoTaskNum();
            videoTime = dynamicConfig.getAppIn().getVt();
        }
    }

    public long getIntervalTime() {
        return IntervalTime;
    }

    /**
     * 设置主页的 等级的数据类型
     */
    public void setLevelHideBean(LevelHideBean bean) {
        // Holder for level-hiding data set by other parts of the app; it is stored and returned
        // without changes.
        levelHideBean = bean;
    }

    public LevelHideBean getLevelHideBean() {
        return levelHideBean;
    }

    public void setSingleActivity(Class<? extends Activity> singleActivityCls) {
        // Must be set before toAndroidPage falls back to startWzSingle, because that method builds
        // its Intent from this class.
        this.mSingleActivityCls = singleActivityCls;
    }

    public void startWzSingle(Context context, String funcOpt, String funcParam, final QuickCallback listener) {
        // Bind wechat runs in place and casts the context to Activity, so a non-Activity context
        // throws ClassCastException. Every other operation launches the standalone activity in a
        // new task, with the operation and parameter as extras, and only logs a launch failure.
        if ("OPERATE_BIND_WECHAT".equals(funcOpt)) {
            bindWechat((Activity) context, listener);
            return;
        }
        Intent intent = new Intent(context, mSingleActivityCls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FUNC_OPT, funcOpt);
        intent.putExtra(KEY_FUNC_PARAM, funcParam);
        try {
            HzLogger.logError("JChan", funcOpt + " ______> " + funcParam);
            context.startActivity(intent);
        } catch (Throwable e) {
            HzLogger.logException("启动玩赚模块失败", e);
        }
    }


    public void startWz(Context context, String funcOpt, String funcParam) {
        // Launches the base activity only when it is set and is not already the current activity.
        // Otherwise the request runs in place through startWithAndroid, with no listener, which
        // needs the host fragments to be registered.
        HzLogger.logError("JChan", funcOpt + " ______> " + funcParam + "_______> class: " + mActivityCls);

        if (mActivityCls != null && !(XUtil.getActivityLifecycleHelper().isActivityExist(mActivityCls)
                && XUtil.getActivityLifecycleHelper().getCurrentActivity() != null
                && mActivityCls.equals(XUtil.getActivityLifecycleHelper().getCurrentActivity().getClass()))) {
            Intent intent = new Intent(context, mActivityCls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_FUNC_OPT, funcOpt);
            intent.putExtra(KEY_FUNC_PARAM, funcParam);
            try {

                HzLogger.logError("JChan", funcOpt + " ______> " + funcParam);

                context.startActivity(intent);
            } catch (Throwable e) {
                HzLogger.logException("启动玩赚模块失败", e);
            }
        } else {
            // 基础页面已在前台时直接内部跳转
            HzLogger.logError("JChan", funcOpt + " ______> " + "startWithAndroid");
            startWithAndroid(context, funcOpt, funcParam);
        }
    }

    /* -----------------------------------------------------------------------
     * 广告执行函数
     ------------------------------------------------------------------------*/

    /**
     * 广告预加载。
     */
    public void preloadAd(Activity activity) {
        // Does nothing until initAdProcessor has been called.
        if (mAdProcessor != null) {
            mAdProcessor.preloadAd(activity);
        }
    }

    /**
     * 混合广告方法
     *
     * @param mActivity        跳转Activity
     * @param param            记录key
     * @param hzAdLocation     广告位ID
     * @param rewardNum        激励视频播放次数
     * @param fullNum          全屏视频播放次数
     * @param interstitialNum  插屏视频播放次数
     * @param incentiveAdListener 混合广告回调
     */
    public void showMixAd(Activity mActivity, String param, String hzAdLocation, int rewardNum, int fullNum, int interstitialNum, final IncentiveAdListener incentiveAdListener) {
        // Forwards every event to the caller. On ad info, mix types 0, 1 and 2 are reported to
        // requestSegment with scene 0 and the codes 2, 5 and 1; other types send no request.
        if (mAdProcessor != null) {

            mAdProcessor.showMix(mActivity, param, hzAdLocation, rewardNum, fullNum, interstitialNum, new IncentiveAdListener() {
                @Override
                public void onAdShow(int adType) {
                    if (incentiveAdListener != null) {
                        incentiveAdListener.onAdShow(adType);
                    }
                }

                @Override
                public void onAdClose(int adType) {
                    if (incentiveAdListener != null) {
                        incentiveAdListener.onAdClose(adType);
                    }
                }

                @Override
                public void onAdFailed(int adType, String message) {
                    if (incentiveAdListener != null) {
                        incentiveAdListener.onAdFailed(adType, message);
                    }
                }

                @Override
                public void onAdInfo(int adType, WzAdInfo adInfo) {
                    if (adType == 0) {
                        FlowPolicyManager.getInstance().requestSegment(0, adInfo.getNetworkType().getName(), 2);
                    } else if (adType == 1) {
                        FlowPolicyManager.getInstance().requestSegment(0, adInfo.getNetworkType().getName(), 5);
                    } else if (adType == 2) {
                        FlowPolicyManager.getInstance().requestSegment(0, adInfo.getNetworkType().getName(), 1);

                    }
                    if (incentiveAdListener != null) {
                        incentiveAdListener.onAdInfo(adType, adInfo);
                    }

                }
            });

        } else {
            if (incentiveAdListener != null) {
                // Without an ad processor, a failure with type 0 is reported.
                incentiveAdListener.onAdFailed(0, "未集成广告SDK");
            }
        }
    }


    /**
     * 显示焦点banner
     *
     * @param mActivity      当前页面 防止广告高光显示异常
     * @param containerView  容器
     * @param hzAdLocation   广告ID
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void showBannerAd(Activity mActivity, ViewGroup containerView, String hzAdLocation, int segmentId,
                             final AdCallback3 adListener) {
        // Each callback is relayed only when a listener is given, but the segment request on show
        // with code 4 is sent either way. Without an ad processor, the listener gets error -1.
        if (mAdProcessor != null) {
            mAdProcessor.showBanner(mActivity, containerView, hzAdLocation, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 4);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);

                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);

                    }
                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 显示新Banner
     *
     * @param mActivity      当前页面 防止广告高光显示异常
     * @param containerView  容器
     * @param hzAdLocation   广告ID
     * @param size           广告尺寸
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void showBannerAd(Activity mActivity, ViewGroup containerView, String hzAdLocation, Size size,
                             int segmentId, final AdCallback3 adListener) {
        // Same forwarding as the unsized banner, with size passed on to showBannerSized and the
        // same segment code 4.
        if (mAdProcessor != null) {
            mAdProcessor.showBannerSized(mActivity, containerView, hzAdLocation, size, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 4);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);

                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);

                    }
                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 按指定广告位显示Banner
     *
     * @param mActivity      当前页面
     * @param containerView  容器
     * @param placeId        指定广告位
     * @param hzAdLocation   广告ID
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void showPlaceIdBannerAd(Activity mActivity, ViewGroup containerView, String placeId, String hzAdLocation,
                                    int segmentId, final AdCallback3 adListener) {
        // Same forwarding for a banner bound to a given placeId, again with segment code 4 on
        // show.
        if (mAdProcessor != null) {
            mAdProcessor.showPlaceIdBanner(mActivity, containerView, placeId, hzAdLocation, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 4);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);

                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);

                    }
                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 显示插屏视频
     *
     * @param mActivity      当前页面 防止广告高光显示异常
     * @param hzAdLocation   广告ID
     * @param isShowLoading  是否显示加载中
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void watchInterstitialVideo(Activity mActivity, String hzAdLocation, boolean isShowLoading, int segmentId,
                                       final AdCallback3 adListener) {

        // Delegates with showTips set to false.
        watchInterstitialVideo(mActivity, hzAdLocation, isShowLoading, false, segmentId, adListener);
    }

    /**
     * 展示插屏视频
     *
     * @param mActivity      当前页面 防止广告高光显示异常
     * @param hzAdLocation   广告ID
     * @param isShowLoading  是否显示加载中
     * @param showTips       是否显示提示
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void watchInterstitialVideo(Activity mActivity, String hzAdLocation, boolean isShowLoading, boolean showTips, int segmentId,
                                       final AdCallback3 adListener) {
        // Unlike the banner methods, this checks for a network first and reports the shared
        // network error before the ad processor is even considered. A shown ad sends segment code
        // 5.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (adListener != null) {
                adListener.onAdError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }

        if (mAdProcessor != null) {
            mAdProcessor.showInterstitial(mActivity, hzAdLocation, isShowLoading, showTips, new AdCallback3() {

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 5);
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);

                    }
                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdError(adError);

                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);

                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);

                    }
                }

                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }

                }
            });
        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 展示信息流广告
     *
     * @param containerView  容器
     * @param hzAdLocation   广告ID
     * @param segmentId      流量策略场景id
     * @param adListener     广告回调
     */
    public void showInfoFlow(ViewGroup containerView, String hzAdLocation, int segmentId, final AdCallback3 adListener) {
        // Same forwarding pattern. A shown info-flow ad sends segment code 6; there is no network
        // check.
        if (mAdProcessor != null) {
            mAdProcessor.showInfoFlow(containerView, hzAdLocation, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 6);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);
                    }

                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);
                    }

                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 展示实时信息流
     *
     * @param mActivity        当前页面
     * @param containerView    容器
     * @param hzAdLocation     广告ID
     * @param loadNum          请求广告数量
     * @param size             大小类型
     * @param segmentId        流量策略场景id
     * @param adListener       广告回调
     */
    public void showRealTimeInfoFlow(Activity mActivity, ViewGroup containerView, String hzAdLocation, int loadNum,
                                     Size size, int segmentId, final AdCallback3 adListener) {
        // Real-time info flow, with loadNum and size passed through unchanged and segment code 6
        // on show.
        if (mAdProcessor != null) {
            mAdProcessor.showRealTimeInfoFlow(mActivity, containerView, hzAdLocation, loadNum, size, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 6);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);
                    }

                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);
                    }

                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 按指定广告位展示实时信息流
     *
     * @param mActivity        当前页面
     * @param containerView    容器
     * @param placeId          指定广告位
     * @param hzAdLocation     广告ID
     * @param loadNum          请求广告数量
     * @param size             大小类型
     * @param segmentId        流量策略场景id
     * @param adListener       广告回调
     */
    public void showRtPlaceIdInfoFlow(Activity mActivity, ViewGroup containerView, String placeId, String hzAdLocation,
                                      int loadNum, Size size, int segmentId, final AdCallback3 adListener) {
        // Like showRealTimeInfoFlow, but bound to a given placeId.
        if (mAdProcessor != null) {
            mAdProcessor.showRtPlaceIdInfoFlow(mActivity, containerView, placeId, hzAdLocation, loadNum, size, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (adListener != null) {
                        adListener.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 6);
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdError(wzAdError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (adListener != null) {
                        adListener.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdEnd() {
                    if (adListener != null) {
                        adListener.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (adListener != null) {
                        adListener.onReward(currentPlayTime);
                    }

                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (adListener != null) {
                        adListener.onAdLoadError(adError);
                    }

                }
            });


        } else {
            if (adListener != null) {
                adListener.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * False until an ad processor is set; otherwise the processor's own cache answer.
     */
    public boolean hasDrawVideoCache() {
        // 没有初始化 返回false
        if (mAdProcessor != null) {
            return mAdProcessor.hasDrawVideoCache();
        } else {
            return false;
        }
    }

    /**
     * 刷新全部广告限制
     */
    public void updateLimitAd() {
        // These refresh methods only forward to the ad processor and do nothing before
        // initAdProcessor.
        if (mAdProcessor != null) {
            mAdProcessor.updateAllLimits();
        }

    }

    /**
     * Banner广告位刷新
     */
    public void updateLimitBannerAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitBanner();
        }

    }

    /**
     * 刷新激励视频缓存
     */
    public void updateLimitRewardAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitReward();
        }

    }

    /**
     * 刷新全屏视频
     */
    public void updateLimitFullAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitFull();
        }

    }

    /**
     * 刷新插屏视频
     */
    public void updateLimitInterstitialAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitInterstitial();
        }

    }

    /**
     * 刷新draw广告缓存
     */
    public void updateLimitDrawAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitDraw();
        }

    }

    /**
     * 刷新信息流缓存
     */
    public void updateLimitInfoAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitInfo();
        }

    }

    /**
     * 刷新贴片广告
     */
    public void updateLimitPatchAd() {
        if (mAdProcessor != null) {
            mAdProcessor.updateLimitPatch();
        }

    }

    // 激励视频
    public void watchRewardVideo(Activity mActivity, final String slotId, boolean isShowLoading, int segmentId, AdCallback3 videoCallback) {
        // With no network, the shared network error is reported and a toast shown, before the ad
        // processor is checked.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (videoCallback != null) {
                videoCallback.onAdError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }

        if (mAdProcessor != null) {
            // isShowLoading fills the third argument, the same one watchVideo sets to true and
            // watchGameVideo to false.
            mAdProcessor.showRewardVideo(mActivity, slotId, isShowLoading, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (videoCallback != null) {
                        videoCallback.onVideoComplete();
                    }

                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (videoCallback != null) {
                        videoCallback.onAdShown(adInfo);
                    }
                    // Records ecpm and ad details, then requests segment code 1 with the caller's
                    // segmentId, using the fields just saved.
                    TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + adInfo.getEcpm() + ";");
                    saveAdInfo(adInfo);
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 1);
                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdError(adError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    // A close shorter than videoTime is reported as onAdLoadError with
                    // AD_LOAD_TIMEOUT, not onAdClosed. Example: videoTime 0 becomes 5000, so
                    // showTime 4000 is reported as a load error and 6000 as a close.
                    if (videoCallback != null) {
                        if (videoTime <= 0) { // 兜底
                            videoTime = 5000;
                        }

                        if (showTime < videoTime) { // 判断视频时间
                            videoCallback.onAdLoadError(WZAdError.AD_LOAD_TIMEOUT);
                            ToastUtils.toast("观看时长要超过6秒才有奖励哦～");
                            return;
                        }

                        videoCallback.onAdClosed(showTime);

                    }
                }

                @Override
                public void onAdEnd() {
                    if (videoCallback != null) {
                        videoCallback.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (videoCallback != null) {
                        videoCallback.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (videoCallback != null) {
                        videoCallback.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (videoCallback != null) {
                        videoCallback.onReward(currentPlayTime);

                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdLoadError(adError);
                    }
                }
            });
        } else {

            if (videoCallback != null) {
                videoCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    // 瞬时奖励视频
    public void watchSingleRewardVideo(Activity mActivity, String slotId, boolean isShowLoading, int segmentId, AdCallback3 videoCallback) {
        // Same flow as watchRewardVideo, through showSingleReward, including the ecpm record,
        // segment code 1 and the minimum-watch rule.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (videoCallback != null) {
                videoCallback.onAdError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }

        if (mAdProcessor != null) {
            mAdProcessor.showSingleReward(mActivity, slotId, isShowLoading, new AdCallback3() {

                @Override
                public void onAdLoaded() {
                    if (videoCallback != null) {
                        videoCallback.onAdLoaded();
                    }
                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (videoCallback != null) {
                        videoCallback.onAdShown(adInfo);
                    }
                    TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + adInfo.getEcpm() + ";");
                    saveAdInfo(adInfo);
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 1);
                }

                @Override
                public void onAdClicked() {
                    if (videoCallback != null) {
                        videoCallback.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (videoCallback != null) {
                        if (videoTime <= 0) { // 兜底
                            videoTime = 5000;
                        }

                        if (showTime < videoTime) { // 判断视频时间
                            videoCallback.onAdLoadError(WZAdError.AD_LOAD_TIMEOUT);
                            ToastUtils.toast("观看时长要超过6秒才有奖励哦～");
                            return;
                        }

                        videoCallback.onAdClosed(showTime);
                    }
                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdError(adError);
                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdLoadError(adError);
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (videoCallback != null) {
                        videoCallback.onReward(currentPlayTime);
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (videoCallback != null) {
                        videoCallback.onVideoComplete();
                    }
                }

                @Override
                public void onAdEnd() {
                    if (videoCallback != null) {
                        videoCallback.onAdEnd();
                    }
                }
            });
        } else {

            if (videoCallback != null) {
                videoCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 展示贴片广告
     *
     * @param mActivity         当前页面
     * @param containerView     容器
     * @param hzAdLocation      广告ID
     * @param adCallback        广告回调
     */
    public void showPatchAd(Activity mActivity, ViewGroup containerView, String hzAdLocation, final AdCallback3 adCallback) {
        // Hands the caller's callback straight to the processor, so no segment request is made.
        if (mAdProcessor != null) {
            mAdProcessor.showPatch(mActivity, containerView, hzAdLocation, adCallback);
        } else {

            if (adCallback != null) {
                adCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 激励视频 章节奖励系统专用
     *
     * @param mActivity         当前页面
     * @param hzAdLocation      广告ID
     * @param isShowLoading     是否显示加载中
     * @param segmentId         流量策略场景id
     * @param videoCallback     广告回调
     */
    public void watchChapRewardVideo(Activity mActivity, final String hzAdLocation, boolean isShowLoading, int segmentId, final AdCallback3 videoCallback) {
        // Reward video through showChapReward. It records ecpm and segment code 1 like
        // watchRewardVideo, but forwards every close with no minimum-watch check.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {

            if (videoCallback != null) {
                videoCallback.onAdError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            mAdProcessor.showChapReward(mActivity, hzAdLocation, isShowLoading, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (videoCallback != null) {
                        videoCallback.onVideoComplete();
                    }
                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (videoCallback != null) {
                        videoCallback.onAdShown(adInfo);
                    }
                    TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + adInfo.getEcpm() + ";");
                    saveAdInfo(adInfo);
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 1);
                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdError(adError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (videoCallback != null) {
                        videoCallback.onAdClosed(showTime);

                    }
                }

                @Override
                public void onAdEnd() {
                    if (videoCallback != null) {
                        videoCallback.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (videoCallback != null) {
                        videoCallback.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (videoCallback != null) {
                        videoCallback.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (videoCallback != null) {
                        videoCallback.onReward(currentPlayTime);
                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdLoadError(adError);
                    }

                }
            });
        } else {
            if (videoCallback != null) {
                videoCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 全屏视频
     *
     * @param mActivity         当前页面
     * @param hzAdLocation      广告ID
     * @param isShowLoading     是否显示加载中
     * @param segmentId         流量策略场景id
     * @param videoCallback     广告回调
     */
    public void watchFullVideo(Activity mActivity, final String hzAdLocation, boolean isShowLoading, int segmentId, final AdCallback3 videoCallback) {
        // Full-screen video with segment code 2 on show. No ecpm is recorded and saveAdInfo is not
        // called, so the public ad fields keep the previous ad.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {

            if (videoCallback != null) {
                videoCallback.onAdError(WZAdError.VOICE_AD_NETWORK_ERROR);
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            mAdProcessor.showFullVideo(mActivity, hzAdLocation, isShowLoading, new AdCallback3() {
                @Override
                public void onVideoComplete() {
                    if (videoCallback != null) {
                        videoCallback.onVideoComplete();
                    }
                }

                @Override
                public void onAdShown(WzAdInfo adInfo) {
                    if (videoCallback != null) {
                        videoCallback.onAdShown(adInfo);
                    }
                    FlowPolicyManager.getInstance().requestSegment(segmentId, adInfo.getNetworkType().getName(), 2);
                }

                @Override
                public void onAdError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdError(adError);
                    }
                }

                @Override
                public void onAdClosed(long showTime) {
                    if (videoCallback != null) {
                        videoCallback.onAdClosed(showTime);

                    }
                }

                @Override
                public void onAdEnd() {
                    if (videoCallback != null) {
                        videoCallback.onAdEnd();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (videoCallback != null) {
                        videoCallback.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (videoCallback != null) {
                        videoCallback.onAdLoaded();
                    }
                }

                @Override
                public void onReward(long currentPlayTime) {
                    if (videoCallback != null) {
                        videoCallback.onReward(currentPlayTime);
                    }
                }

                @Override
                public void onAdLoadError(WZAdError adError) {
                    if (videoCallback != null) {
                        videoCallback.onAdLoadError(adError);
                    }

                }
            });
        } else {
            if (videoCallback != null) {
                videoCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }


    /**
     * 展示draw
     *
     * @param mActivity         当前页面
     * @param containerView     容器
     * @param hzAdLocation      广告ID
     * @param adCallback        广告回调
     */
    public void showDrawVideo(Activity mActivity, ViewGroup containerView, String hzAdLocation, final AdCallback3 adCallback) {
        // Hands the callback straight to the processor, like showPatchAd, with no segment request.
        if (mAdProcessor != null) {
            mAdProcessor.showDraw(mActivity, containerView, hzAdLocation, adCallback);
        } else {

            if (adCallback != null) {
                adCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 加载draw
     */
    public void loadDrawVideo() {
        // The load and destroy methods below only forward when an ad processor is set.
        if (mAdProcessor != null) {
            mAdProcessor.loadDrawVideo();
        }
    }

    /**
     * 销毁draw
     *
     * @param containerView 容器
     */
    public void destroyDrawVideo(ViewGroup containerView) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyDrawVideo(containerView);
        }
    }

    /**
     * 销毁新信息流
     *
     */
    public void destroyRealTimeInfoFlow() {
        if (mAdProcessor != null) {
            mAdProcessor.destroyRealTimeInfoFlow();
        }
    }

    /**
     * 销毁信息流
     *
     * @param containerView 容器
     */
    public void destroyInfoFlow(ViewGroup containerView) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyInfoFlow(containerView);
        }
    }

    /**
     * 销毁Banner
     *
     * @param containerView 容器
     */
    public void destroyBanner(ViewGroup containerView) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyBanner(containerView);
        }
    }

    public void destroyPatchAd(ViewGroup containerView) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyPatchAd(containerView);
        }
    }

    /**
     * 显示闪屏广告
     *
     * @param mActivity         当前页面
     * @param hzAdLocation      广告ID
     * @param containerView     容器
     * @param adCallback        广告回调
     */
    public void loadAndShowSplash(final Activity mActivity, final String hzAdLocation, ViewGroup containerView, final AdCallback3 adCallback) {

        // Load and show in one call. The callback goes straight to the processor, or gets error -1
        // when none is set.
        if (mAdProcessor != null) {
            mAdProcessor.loadAndShowSplash(mActivity, hzAdLocation, containerView, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onAdError(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 加载闪屏广告1
     *
     * @param mActivity         当前页面
     * @param hzAdLocation      广告ID
     * @param adCallback        广告回调
     */
    public void loadSplash1(final Activity mActivity, final String hzAdLocation, final AdListener3 adCallback) {

        // Split splash flow: load first, then showSplash1 with the container. isSplash1Loaded
        // tells whether the load finished. A missing processor reports onSplashLoadFailed.
        if (mAdProcessor != null) {
            mAdProcessor.loadSplash1(mActivity, hzAdLocation, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onSplashLoadFailed(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 展示闪屏广告1
     *
     * @param containerView 容器
     */
    public void showSplash1(ViewGroup containerView) {

        // Does nothing without an ad processor, and no callback is made.
        if (mAdProcessor != null) {
            mAdProcessor.showSplash1(containerView);
        }
    }

    /**
     * 加载闪屏广告2
     *
     * @param mActivity         当前页面
     * @param hzAdLocation      广告ID
     * @param adCallback        广告回调
     */
    public void loadSplash2(final Activity mActivity, final String hzAdLocation, final AdListener3 adCallback) {

        // Second splash slot, following the same load, show and check pattern as slot 1.
        if (mAdProcessor != null) {
            mAdProcessor.loadSplash2(mActivity, hzAdLocation, adCallback);
        } else {
            if (adCallback != null) {
                adCallback.onSplashLoadFailed(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * 展示闪屏广告2
     */
    public void showSplash2(ViewGroup containerView) {

        if (mAdProcessor != null) {
            mAdProcessor.showSplash2(containerView);
        }
    }

    /**
     * 闪屏1加载成功
     */
    public boolean isSplash1Loaded() {
        // False without an ad processor.
        if (mAdProcessor != null) {
            return mAdProcessor.isSplash1Loaded();
        }
        return false;
    }

    /**
     * 闪屏2加载成功
     */
    public boolean isSplash2Loaded() {
        if (mAdProcessor != null) {
            return mAdProcessor.isSplash2Loaded();
        }
        return false;
    }

    /**
     * 对广告参数进行上报
     *
     * @param adType   广告类型
     * @param adInfo   广告数据
     * @param scenario 节点类型
     */
    public void reportAdStat(String adType, WzAdInfo adInfo, String scenario) {

        // Statistics calls are dropped when no ad processor is set.
        if (mAdProcessor != null) {
            mAdProcessor.reportAdStat(adType, adInfo, scenario);
        }
    }

    /**
     * 对广告报错进行上报
     *
     * @param adType         广告类型
     * @param placementId    广告位ID
     * @param adProviderName 渠道名称
     * @param adPlacmentId   广告ID
     * @param adError        广告错误
     */
    public void reportAdError(String adType, String placementId, String adProviderName, String adPlacmentId, WZAdError adError) {

        if (mAdProcessor != null) {
            mAdProcessor.reportAdError(adType, placementId, adProviderName, adPlacmentId, adError);
        }
    }

    /** The outcome of a video ad watched for a page (startVideoAd): closed after playTime ms, or failed. */
    public interface VideoWatchListener {
        /**
         * playTime is the showTime that watchRewardVideo passes on with onAdClosed.
         */
        void onSuccess(long playTime);

        void onFail(WZAdError error);
    }

    /** A reward video for a page that only needs to know it was watched (the drama player's patch and reward videos). */
    public void startVideoAd(Activity activity, String hzAdLocation, boolean isShowLoading, final VideoWatchListener listener) {
        // Uses segment 0. Success arrives only through onAdClosed, which watchRewardVideo sends
        // just for views of at least videoTime; shorter views arrive as onAdLoadError and so
        // become onFail, like real load errors and the network error.
        watchRewardVideo(activity, hzAdLocation, isShowLoading, 0, new AdCallback3() {
            @Override
            public void onAdClosed(long playTime) {
                if (listener != null) {
                    listener.onSuccess(playTime);
                }
            }

            @Override
            public void onAdError(WZAdError error) {
                if (listener != null) {
                    listener.onFail(error);
                }
            }

            @Override
            public void onAdLoadError(WZAdError error) {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
        });
    }
}
