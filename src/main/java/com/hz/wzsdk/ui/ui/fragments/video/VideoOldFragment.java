/*
 * Hosts a short-video feed from one of two content SDKs, the KsAdSDK content page or a Baidu
 * CpuAdView, picked by dynamic config, and turns viewing into reward dialogs. Feed callbacks count
 * a view only when it lasts at least watchingVideoDuration seconds; every rewardNum-th counted
 * view opens a count-reward dialog if AppEventManager is idle, or queues that event. A separate
 * one-shot timer, armed when the page becomes visible, opens a time-reward dialog after
 * rewardIntervalTime. Both dialog paths share isDialogShow and hasStartTime, and each dialog
 * outcome re-arms the timer. Visible seconds are also summed per day in MmkvStore.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ErrorTipsDialog;
import com.hz.wzsdk.ui.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.lanmelor.BusSubscriber;
import com.lanmelor.HzLogger;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.DateUtils3;
import com.lanmelor.MmkvStore;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.AdUserConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * As a network observer, each reconnect rebuilds the feed through onConnect.
 */
public class VideoOldFragment extends BaseCoreFragment implements NetworkChangeReceiver.NetStateChangeObserver {

    private FrameLayout video_layout;
    private ImageView iv_video_logo;

    private RxTimerUtils timerUtils;


    /**
     * Disposable of the pending reward-interval timer; onSupportVisible and onSupportInvisible
     * dispose it and clear it, so a non-null value on visibility keeps the interval already
     * loaded.
     */
    private Disposable timeDis;


    /**
     * Built by showErrorTipsDialog when the Ks page fails to load; closed by a later Ks load
     * finish or by any Baidu content status callback.
     */
    private ErrorTipsDialog errorTipsDialog;
    //是否已开始定时
    private boolean hasStartTime = false;


    /**
     * Font size and dark-mode flag are passed into the Baidu request parameters each time
     * showBdVideo runs.
     */
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private boolean isDarkMode = false;

    /**
     * Channel passed to the CpuAdView constructor.
     */
    private static final int CHANNEL_ID = 1094;
    private CpuAdView mCpuView;
    /**
     * Kept so that showBdVideo can stop and remove the Ks fragment when switching to the Baidu
     * feed.
     */
    protected KsContentPage mKsContentPage;

    /**
     * Weak reference to the host activity taken in initView; the dialog methods check it before
     * showing anything.
     */
    private WeakReference<Activity> mActivity;

    //默认刷10次视频出现弹窗
    private int rewardNum;
    //观看次数，领奖后清零
    private int watchNum;
    //上一次离开的页面位置
    private int pageNum;
    //定时奖励间隔时间
    private long rewardIntervalTime;
    //是否正在展示dialog
    private boolean isDialogShow;
    //观看次数，用于上报
    private int allwatchNum;
    //上一次观看的时间，
    private long lastTimeMillis;
    //单个视频的有效观看时长（秒）
    private int watchingVideoDuration;

    /**
     * Subscription of the one-second counter; replaced by starVideoTimer and disposed by
     * stopVideoTimer.
     */
    Disposable watchTimedis;

    /**
     * Seconds counted since the last stopVideoTimer, which adds them to the stored daily total and
     * sets this back to 0.
     */
    int watchTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_old;
    }

    /**
     * Unregisters the network observer, drops any queued video reward events so they are not
     * delivered to a destroyed page, and releases the Baidu view if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.removeNetworkChangeObserver(this);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
        if (mCpuView != null){
            mCpuView.onDestroy();
        }
    }

    /**
     * Only String events are handled; each is compared against the two tags from ContentConfig.
     * The matching status is set before the dialog is shown, because every dialog outcome later
     * sets the status back to IDLE.
     */
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    @Override
    public final void onEventCallback(Object event) {
        if (event instanceof String) {
            String show_video_time_reward_dialog = ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog();
            //展示短视频定时提示
            if (TextUtils.equals(show_video_time_reward_dialog, (String) event)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                showTimeDialog();
            } else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog(), (String) event)) {
                //展示短视频次数奖励提示
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                showCountDialog();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * mActivity and watchingVideoDuration are set before the feed is built because the feed
     * callbacks and dialogs read them. Registering as a network observer here means each later
     * reconnect calls onConnect.
     */
    @Override
    public void initView() {
        mActivity = new WeakReference<>(getActivity());
        NetworkUtils.addNetworkChangeObserver(this);
        timerUtils = RxTimerUtils.get();

        iv_video_logo = findViewById(R.id.iv_video_logo);
        video_layout = findViewById(R.id.video_layout);
        watchingVideoDuration = getWatchingVideoDuration();
        if (getVideoType() == 0){
            //0为快手 1为百度
            showVideo();
        }else {
            showBdVideo();
        }

        // The logo is shown only when the contact-service config request fails; on success it
        // keeps the visibility set by the layout.
        ContactServiceManager.getInstance().requestServiceConfig(1, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {

            }

            @Override
            public void onError(String msg) {
                iv_video_logo.setVisibility(View.VISIBLE);
            }
        });
        iv_video_logo.setOnClickListener(v -> {
            download();
        });
    }

    /**
     * Opens a product detail page through QuickManager with fixed arguments; bound to the logo
     * click.
     */
    public void download(){
        QuickManager.INSTANCE.startWithAndroid(mContext,"PRODUCT_DETAIL", "10017auto");
    }

    /**
     * Returns 0 when any link in the config chain is null, so the Ks feed is the default; any
     * non-zero value selects the Baidu feed in initView and onConnect.
     */
    public int getVideoType() {
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        int type = 0;
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getVideo() != null) {
            type = newDynamicConfig.getAppIn().getVideo().getVideoType();
        }
        return type;
    }

    /**
     * Builds the Ks feed 150 ms later on the main thread via postDelayed: it loads a content page
     * for the configured content id, prepares ad-report info, attaches load, page and video
     * listeners, then swaps the page's fragment into video_layout.
     */
    private void showVideo() {
        video_layout.postDelayed(new Runnable() {
            @Override
            public void run() {

                final KsScene scene = new KsScene.Builder(ContentConfig.mTTConfigBean.getVideo().getContentId()).build();
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

                // Ad-report descriptor for this feed; 7 is passed unchanged to the WzAdInfo
                // constructor, and the same content id is used as the platform placement.
                WzAdInfo wzAdInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
                wzAdInfo.setHzPlaceId(AdPlaceEnum.VideoInfo.getKey());//当前广告的占位id
                wzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));//该广告对应的平台自身广告位
                wzAdInfo.setNetworkType(NetworkType.KS);//广告来源的平台
                final WzAdInfo adInfo = wzAdInfo;

                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {

                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String msg) {
                        Log.d("ContentPage", "onLoadError:" + msg);
                        // A load error opens a dialog whose confirm button calls showBdVideo.
                        showErrorTipsDialog();
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int count) {
                        Log.d("ContentPage", "onLoadFinish:" + count);
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()){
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
                        // Entering a page records the start time that onPageLeave uses to decide
                        // whether this was a valid view.
                        lastTimeMillis = System.currentTimeMillis();

                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem contentItem) {


                        Log.d("ContentPage", "页面Leave: " + contentItem);
                        // Short views are ignored. Example: with watchingVideoDuration 5, leaving
                        // 3200 ms after entering is below 5000 ms, so nothing is counted and
                        // pageNum is not updated either.
                        if (System.currentTimeMillis() - lastTimeMillis < watchingVideoDuration * 1000L){
                            return;
                        }
                        // Leaving pages while the fragment is not visible to the user is not
                        // counted and also leaves pageNum unchanged.
                        if (!isSupportVisible()){
                            return;
                        }
                        //广告页面只上报展示，不计入观看次数
                        if (contentItem.materialType == 2){
                            Log.e(TAG,"该页面为广告页面");
                            QuickManager.INSTANCE.reportAdStat("drawvideo",wzAdInfo,"HZ_AD_STAT_NODE_SHOW");
                            return;
                        }
                        int position = contentItem.position;
                        HzLogger.logError("短视频定数", "onDPPageChange:" + position);
                        //翻页了
                        if (position > pageNum) {
                            allwatchNum++;
                            watchNum++;
                            HzLogger.logError("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                            // A reward count of 0 from config becomes 10 here, which also keeps
                            // the modulo below from dividing by zero.
                            if (rewardNum == 0){
                                rewardNum = 10;
                            }
                            // Fires on each multiple of rewardNum. Example with rewardNum 10:
                            // watchNum 10 triggers; if the reward is claimed, onSuccess resets
                            // watchNum to 0 and the next trigger is again 10 views away, but after
                            // a skip or failure it stays at 10 and the next trigger is at 20.
                            if (watchNum % rewardNum == 0) {
                                // While a dialog is open this multiple is passed over, since
                                // watchNum was already incremented, and the early return also
                                // leaves pageNum at its old value.
                                if (isDialogShow) {
                                    HzLogger.logError("短视频定数", "isDialogShow:" + isDialogShow);
                                    return;
                                }
                                // When another app status is active the reward is queued in
                                // AppEventManager instead; the dialog is then shown through
                                // onEventCallback when the count-reward tag arrives.
                                if (AppEventManager.INSTANCE.isIdle()) {
                                    HzLogger.logError("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                                    showCountDialog();
                                } else {
                                    HzLogger.logError("短视频定数", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                                    AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
                                }

                            }
                        }
                        // Stores the position of every counted or uncounted page that got this
                        // far, including backward moves.
                        pageNum = position;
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
                // Only ad items (material type 2) are reported: completion as a play-end stat,
                // errors with the SDK code and extra as a WZAdError.
                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                        if (contentItem.materialType == 2){
                            QuickManager.INSTANCE.reportAdStat("drawvideo",adInfo,"HZ_AD_STAT_NODE_PLAY_END");
                        }
                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
                        Log.d("ContentPage", "视频PlayError: " + contentItem);
                        if (contentItem.materialType == 2){
                            QuickManager.INSTANCE.reportAdError("drawvideo",adInfo.getNetworkPlacementId(),"ks",adInfo.getHzPlaceId(),new WZAdError(String.valueOf(code),String.valueOf(extra)));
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
                    }
                });

                Fragment fragment = mKsContentPage.getFragment();
                // State loss is allowed because this runs from a delayed post that can come after
                // the fragment state has been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.video_layout, fragment).commitAllowingStateLoss();
            }
        },150);
    }

    /**
     * Builds the Baidu feed: creates request parameters with a 16-character custom user id,
     * replaces any earlier CpuAdView in video_layout, requests data, and then removes the Ks
     * fragment if one was shown.
     */
    private void showBdVideo() {
        String customeUserId = AdUserConfig.getLibraryAppKey();
        // A non-empty library key is cut to its first 16 characters; otherwise the 32 hex digits
        // of a random UUID with the dashes removed are cut to 16, so in that case the id changes
        // on every call.
        if (!TextUtils.isEmpty(customeUserId)){
            customeUserId = customeUserId.substring(0,16);
        }else {
            customeUserId = UUID.randomUUID().toString().replace("-", "").substring(0,16);
        }
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(isDarkMode)
                .setCustomUserId(customeUserId)
                .addExtra("locknews", "1")
                .build();
        WzAdInfo wzAdInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
        wzAdInfo.setHzPlaceId(AdPlaceEnum.VideoInfo.getKey());//当前广告的占位id
        // The platform placement reported is the novel app sid, the same value passed to CpuAdView
        // below.
        wzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));//该广告对应的平台自身广告位
        wzAdInfo.setNetworkType(NetworkType.BAIDU);//广告来源的平台
        final WzAdInfo adInfo = wzAdInfo;
        // The previous view is destroyed and removed first, so repeated calls from refresh or
        // reconnect do not stack views in the layout.
        if (mCpuView != null){
            mCpuView.onDestroy();
            video_layout.removeView(mCpuView);
        }
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, param, new CpuAdView.CpuAdViewInternalStatusListener() {


            /**
             * 页面加载失败回调
             */

            @Override
            public void loadDataError(String message) {
                Log.i(TAG,"loadDataError: " + message );
            }
            /**
             * 点击广告回调
             */
            @Override
            public void onAdClick() {
                Log.i(TAG,"onAdClick: " );

                QuickManager.INSTANCE.reportAdStat("drawvideo",adInfo,"HZ_AD_STAT_NODE_CLICK");
            }

            /**
             * 广告展示回调
             */
            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.i(TAG,"onAdImpression: " + impressionAdNums);
                QuickManager.INSTANCE.reportAdStat("drawvideo",adInfo,"HZ_AD_STAT_NODE_SHOW");
            }

            /**
             * 点击详情页中的内容卡片回调
             */
            @Override
            public void onContentClick() {
                Log.i(TAG,"onContentClick: ");
            }
            /**
             * 展示详情页中的内容卡片回调
             */
            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.i(TAG,"onContentImpression: " + impressionContentNums);
                // Each content impression restarts the valid-view window that onLpContentStatus
                // checks.
                lastTimeMillis = System.currentTimeMillis();
            }
            /**
             * 退出详情页回调
             */
            @Override
            public void onExitLp() {
                Log.d(TAG,"onExitLp: 退出sdk详情页");
            }

            // Any status callback means content loaded, so an open error dialog is closed, its
            // timer cancelled and the reference dropped.
            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                if (errorTipsDialog != null && errorTipsDialog.isShowing()){
                    errorTipsDialog.dismiss();
                    errorTipsDialog.cancelTimer();
                    errorTipsDialog = null;
                }
                // The map is only logged; each key is appended only when it holds the expected
                // type, so missing or differently typed entries are left out.
                if (map != null){
                    Object typeObject = map.get("type");
                    Object contentIdObject = map.get("contentId");
                    Object actObject = map.get("act");
                    Object vdurationObject = map.get("vduration");
                    Object vprogressObject = map.get("vprogress");
                    Object webContentHObject = map.get("webContentH");
                    Object webScroolYObject = map.get("webScroolY");
                    StringBuilder builder = new StringBuilder();
                    if (typeObject instanceof String) {
                        String type = "type = " + (String) typeObject;
                        builder.append(type);
                    }
                    if (contentIdObject instanceof String) {
                        String contentId = ",contentId = " + (String) contentIdObject;
                        builder.append(contentId);
                    }
                    if (actObject instanceof String) {
                        String act = ",act =  " + (String) actObject;
                        builder.append(act);
                    }
                    if (vdurationObject instanceof Integer) {
                        String vduration = ",vduration =  " + (Integer) vdurationObject;
                        builder.append(vduration);
                    }
                    if (vprogressObject instanceof Integer) {
                        String vprogress = ",vprogress = " + (Integer) vprogressObject;
                        builder.append(vprogress);
                    }
                    if (webContentHObject instanceof Integer) {
                        String webContentH = ", webContentH = " + (Integer) webContentHObject;
                        builder.append(webContentH);
                    }
                    if (webScroolYObject instanceof Integer) {
                        String webScroolY = ",webScroolY = " + (Integer) webScroolYObject;
                        builder.append(webScroolY);
                    }

                    Log.d(TAG,"onLpCustomEventCallBack: " + builder.toString());
                }

                // lastTimeMillis is moved only by onContentImpression, so every status callback
                // that arrives at least watchingVideoDuration seconds after the last impression
                // adds to the counts. Unlike the Ks path there is no visibility check or ad filter
                // here.
                if (System.currentTimeMillis() - lastTimeMillis < watchingVideoDuration * 1000L){
                    return;
                }

                allwatchNum++;
                watchNum++;
                HzLogger.logError("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                // Same guard as the Ks path: a reward count of 0 becomes 10 so the modulo never
                // divides by zero.
                if (rewardNum == 0){
                    rewardNum = 10;
                }
                // Same trigger rule as the Ks path: every rewardNum-th counted view, with an open
                // dialog skipping that multiple and a busy app status queueing the reward.
                if (watchNum % rewardNum == 0) {
                    if (isDialogShow) {
                        HzLogger.logError("短视频定数", "isDialogShow:" + isDialogShow);
                        return;
                    }
                    if (AppEventManager.INSTANCE.isIdle()) {
                        HzLogger.logError("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                        showCountDialog();
                    } else {
                        HzLogger.logError("短视频定数", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                        AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
                    }

                }
            }
        });
        // The view fills video_layout; data is requested only after it has been attached.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        video_layout.addView(mCpuView, lp);
        mCpuView.requestData();
        // When a Ks page exists, its fragment is paused, stopped and removed at once with
        // commitNow, so both feeds never play together. Any error is caught so the Baidu feed
        // still shows.
        if (mKsContentPage != null){
            try {
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();
                getChildFragmentManager().beginTransaction().remove(mKsContentPage.getFragment()).commitNowAllowingStateLoss();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Defaults to 10 when config is missing; a configured 0 is replaced by 10 where the count is
     * checked.
     */
    public int getRewardNum (){
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        int num = 10;
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getVideo() != null) {
            num = newDynamicConfig.getAppIn().getVideo().getRewardNum();
        }
        return num;
    }

    /**
     * Value in milliseconds, since startTime schedules with TimeUnit.MILLISECONDS; the default
     * 180000 ms is 3 minutes.
     */
    public long getRewardInterval() {
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        long interval = 180000L;
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getVideo() != null) {
            interval = newDynamicConfig.getAppIn().getVideo().getRewardIntervalTime();
        }
        return interval;
    }

    /**
     * Value in seconds; callers multiply by 1000L before comparing with elapsed milliseconds, so
     * the default 5 means 5000 ms.
     */
    private int getWatchingVideoDuration (){
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        int duration = 5;
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getVideo() != null) {
            duration = newDynamicConfig.getAppIn().getVideo().getWatchingVideoDuration();
        }
        return duration;
    }


    /**
     * The caller has already set status VIDEO_COUNT_REWARD, so an unusable activity sets it back
     * to IDLE; otherwise queued events could not run. Every outcome clears isDialogShow, returns
     * to IDLE and starts the interval timer if none is running, but only onSuccess resets
     * watchNum.
     */
    private void showCountDialog() {
        if (mActivity == null || mActivity.get() == null) {
            HzLogger.logError("短视频定数", "页面无效，无法展示短视频次数奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        } else {
            isDialogShow = true;
            DialogApi.getInstance().showTimerBonus(mActivity != null ? mActivity.get() : getActivity(), new DialogApi.BonusCallback() {
                @Override
                public void onSkip() {
                    HzLogger.logError("短视频定数", "跳过领奖");
                    isDialogShow = false;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    if (!hasStartTime) {
                        startTime();
                    }
                }

                @Override
                public void onSuccess() {
                    HzLogger.logError("短视频定数", "弹窗关闭");
                    isDialogShow = false;
                    if (!hasStartTime) {
                        startTime();
                    }
                    watchNum = 0;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                @Override
                public void onFail(String msg) {
                    HzLogger.logError("短视频定数", "后端请求数据失败");
                    isDialogShow = false;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    if (!hasStartTime) {
                        startTime();
                    }
                }
            }, 5, String.valueOf(ContentConfig.mBaseFinalBean.getRewardpoints().getVideoNum()) + "#" + allwatchNum, AdPlaceEnum.VideoReward.getKey(),false);

        }
    }

    /**
     * Needs mActivity, which initView sets. Confirming shows a loading state and rebuilds the feed
     * with showBdVideo; the dialog itself is closed by the next Baidu status callback or Ks load
     * finish.
     */
    private void showErrorTipsDialog(){
        errorTipsDialog = new ErrorTipsDialog(mActivity.get());
        errorTipsDialog.setErrorContent("遇到了点小问题，刷新下试试吧~","刷新");
        errorTipsDialog.setCallback(new ErrorTipsDialog.ErrorTipsCallback() {
            @Override
            public void onConfirm() {
                errorTipsDialog.showLoading("刷新中");
                showBdVideo();
            }
        });
        errorTipsDialog.show();

    }


    /**
     * Mirrors showCountDialog for the time reward: an invalid activity restores IDLE, and every
     * outcome clears isDialogShow and calls startTime, which itself returns early if a timer is
     * already armed.
     */
    private void showTimeDialog() {
        if (mActivity == null || mActivity.get() == null) {
            HzLogger.logError("短视频定时", "页面无效，无法展示短视频定时奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        } else {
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
                    HzLogger.logError("短视频定时", "弹窗关闭");
                    startTime();
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                @Override
                public void onFail(String msg) {
                    isDialogShow = false;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    startTime();
                }
            }, 5, String.valueOf(ContentConfig.mBaseFinalBean.getRewardpoints().getVideoSecond()) + "#1", AdPlaceEnum.VideoReward.getKey(),false);

        }
    }

    /**
     * Arms a single timer that fires once, after rewardIntervalTime, on the main thread.
     * hasStartTime is set before the interval check, so with an interval of 0 or below it stays
     * true and later calls return early until a visibility change clears it.
     */
    private void startTime() {
        if (hasStartTime) {
            HzLogger.logError("短视频定时", "已经开始计时了");
            return;
        }
        hasStartTime = true;
        HzLogger.logError("短视频定时", "计时开始，间隔时间为：" + rewardIntervalTime);
        if (rewardIntervalTime <= 0) {
            return;
        }
        Observable.timer(rewardIntervalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        timeDis = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Cleared on firing so that the dialog callbacks can arm the next
                        // interval.
                        hasStartTime = false;
                        HzLogger.logError("短视频定时", "计时中，间隔时间为：" + rewardIntervalTime);
                        // With a dialog already open, no new timer is armed here; that dialog's
                        // own callbacks call startTime when it closes.
                        if (isDialogShow) {
                            HzLogger.logError("短视频定时", "isDialogShow：" + isDialogShow);
                            return;
                        }
                        // When the app is busy the event is queued and nothing is re-armed until
                        // showTimeDialog runs from onEventCallback and one of its callbacks calls
                        // startTime.
                        if (AppEventManager.INSTANCE.isIdle()) {
                            HzLogger.logError("短视频定时", "当前空闲状态，展示短视频定时奖励弹窗");
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                            showTimeDialog();
                        } else {
                            HzLogger.logError("短视频定时", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                            AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On error the flag is cleared and a new timer is armed at once.
                        hasStartTime = false;
                        HzLogger.logError("短视频定时", "定时错误:" + e.getMessage());
                        startTime();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts the seconds counter, reloads the reward count, and re-arms the interval timer. The
     * interval is read from config only when no timer subscription is held; otherwise the old one
     * is disposed and the loaded value kept. allwatchNum restarts at 0 for each visible period.
     */
    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        starVideoTimer();
        rewardNum = getRewardNum();

        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        }else {
            rewardIntervalTime = getRewardInterval();
        }
        startTime();
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        // Action 24 is opened here and closed in onSupportInvisible.
        DataApi.getInstance().addEventStartAction(24);

        allwatchNum = 0;
    }

    /**
     * Saves the counted seconds, cancels the pending reward timer so no dialog fires while hidden,
     * and pauses the Baidu view. Action 25 reports the views counted in this visible period only
     * when there was at least one.
     */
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
        if (allwatchNum > 0) {
            DataApi.getInstance().addEventAction(25, String.valueOf(allwatchNum));
        }

    }


    /**
     * Each reconnect rebuilds the feed chosen by config; for Ks a new content page replaces the
     * fragment after the posted delay, and for Baidu the old view is destroyed first.
     */
    @Override
    public void onConnect(boolean isWiFi) {
        if (getVideoType() == 0){
            //0为快手 1为百度
            showVideo();
        }else {
            showBdVideo();
        }
    }

    @Override
    public void onDisconnect() {

    }




    /**
     * Counts the seconds the page is visible. The ticks are observed on the main thread, where
     * stopVideoTimer reads and resets watchTime. Any earlier subscription is disposed first so
     * seconds are not counted twice.
     */
    public void starVideoTimer(){
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        Observable.interval(1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        watchTimedis = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        watchTime ++;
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
     * Adds the seconds counted since the last save to the stored daily total. Example: a stored
     * total of 120 on the same day plus watchTime 30 saves 150. When the stored day timestamp is
     * not today according to DateUtils3.isSameDay, the day is reset to now and only the new
     * seconds are stored. Either way watchTime returns to 0.
     */
    public void stopVideoTimer(){
        if (watchTimedis != null){
            watchTimedis.dispose();
        }
        if (DateUtils3.isSameDay(MmkvStore.getDefault().getLong("video_day_time",0L))){
            int time = MmkvStore.getDefault().getInt("video_watch_time",0) + watchTime;
            MmkvStore.getDefault().putInt("video_watch_time",time);
            watchTime = 0;
        }else {
            MmkvStore.getDefault().putLong("video_day_time",System.currentTimeMillis());
            MmkvStore.getDefault().putInt("video_watch_time",watchTime);
            watchTime = 0;

        }
    }

}
