/*
 * Serves one content ad whose task is to open an installed app for a set time and then grant a
 * reward. loadAd initializes the manager when needed, loadTaskList registers a listener that picks
 * the highest-priced installed task and turns it into adData, and showAd then shows a reward
 * dialog for that adData. The fields remainingTime, rewardDialog, showListener and adData are
 * shared between these steps and the listener, and showAd reports AD_IS_NULL unless a load has set
 * adData. Bidding outcomes arrive through onBiddingResult and change the price rate used by the
 * next task list.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.content.ContentErrorCode;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.JumpAdRewardDialog;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.drabevia.sdk.mddatasdk.common.JumpTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容广告---打开类
 */
public class JumpAdController extends AdNetworkBase {
    public static final String TAG = "YYT-JUMP";

    /**
     * Seconds left as reported by progress events; showAd resets it to the ad's duration, and the
     * resume check compares against that value.
     */
    public long remainingTime; // 观看剩余时间

    /**
     * Dialog from the latest showAd call; it is built on the UI thread, so it can still be null
     * when the first progress events arrive.
     */
    public JumpAdRewardDialog rewardDialog;

    @Override
    public void loadAd(Context context, Map<String, Object> params, ContentAdListener contentAdListener) {
        BuildConfig adManager = BuildConfig.getInstance(context.getApplicationContext());
        // 判断SDK是否已经初始化
        if (adManager.isFlagSet()) {
            // When the flag is set, the init report is skipped and the listener is registered at
            // once.
            loadTaskList(context, contentAdListener);
        } else {
            // Without params there is no cid or appKey to init with, so the call ends with
            // AD_PARAMS_ERROR.
            if (params == null) {
                ContentErrorCode adParamsError = ContentErrorCode.AD_PARAMS_ERROR;
                contentAdListener.onAdAction(adParamsError.getCode(), adParamsError.getMsg());
                return;
            }
            // A missing key reads as an empty string; cid and appKey must be non-empty, while uid
            // may stay empty.
            String cid = params.containsKey("cid") ? (String) params.get("cid") : "";
            if(TextUtils.isEmpty(cid)) {
                if(contentAdListener != null) {
                    ContentErrorCode appIdEmpty = ContentErrorCode.APP_ID_EMPTY;
                    contentAdListener.onAdAction(appIdEmpty.getCode(), appIdEmpty.getMsg());
                }
                return;
            }
            String appKey = params.containsKey("appKey") ? (String) params.get("appKey") : "";
            if(TextUtils.isEmpty(appKey)) {
                if(contentAdListener != null) {
                    ContentErrorCode appKeyEmpty = ContentErrorCode.APP_KEY_EMPTY;
                    contentAdListener.onAdAction(appKeyEmpty.getCode(), appKeyEmpty.getMsg());
                }
                return;
            }
            String uid = params.containsKey("uid") ? (String) params.get("uid") : "";
            // 扩展数据
            JSONObject extra = new JSONObject();
            // A JSONException stops at the failing put, leaving the earlier fields in extra, which
            // is still sent.
            try {
                extra.put("sdkType", 1);
                extra.put("appId", WZParameterUtils.getAppid());
                extra.put("appVersionCode", "" + AppInfoUtils.getAppId());
                extra.put("appVersionName", AppInfoUtils.getCachedChannelId());
                extra.put("cid", AppInfoUtils.getChannelIdWithFallback());
                extra.put("brand", Build.BRAND); //手机品牌
                extra.put("model", DeviceUtils.getDeviceModel()); //平台机型
                extra.put("osVersionCode", "" + AppInfoUtils.getDeviceOsVersion()); //手机系统版本号
                extra.put("osVersionName", "" + AppInfoUtils.getDeviceLocaleTag()); //手机系统版本名称
                extra.put("memberId", AppInfoUtils.getPlatUid()); //用户ID
                extra.put("domainName", ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain()); //域名
                extra.put("deviceId", AppInfoUtils.getLibraryAppKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The task list listener is registered only after this report succeeds; on error the
            // caller gets SDK_INIT_FAIL with the raw message.
            BuildConfig.getInstance(context.getApplicationContext()).reportAdEvent( cid, uid, appKey, AdUserConfig.getToken(), AppInfoUtils.getDeviceModelName(),extra.toString(), new StatsCallback() {

                @Override
                public void onSuccess(String msg) {
                    JumpAdController.this.loadTaskList(context, contentAdListener);
                }

                @Override
                public void onError(String errorMsg) {
                    LogUtils.e(TAG, "SDK初始化失败：" + errorMsg);
                    if (contentAdListener != null) {
                        contentAdListener.onAdAction(ContentErrorCode.SDK_INIT_FAIL.getCode(), errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 拉取任务列表
     */
    private void loadTaskList(Context context, ContentAdListener contentAdListener) {
        // Every result of this load comes back through the listener below, and its UI work is
        // posted to the main thread through TaskExecutor2.
        BuildConfig adManager = BuildConfig.getInstance(context.getApplicationContext());
        // This callback reads showListener, adData and rewardDialog when events arrive, so
        // progress and reward events apply to whatever showAd set up later.
        adManager.setCallback(new AdListener2() {
            /**
             * 观看进度
             */
            @Override
            public void onJumpProgress(String taskName, int remainTime) {
                // Stored even when no dialog is showing, so the resume check set up in showAd sees
                // the latest value.
                remainingTime = remainTime;
                LogUtils.d(TAG, "task：" + taskName + ", 剩余时间: " + remainTime);
                TaskExecutor2.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A time of zero or less is not pushed to the dialog; the resume check
                        // handles the finished case.
                        if (rewardDialog != null && rewardDialog.isShowing() && remainTime > 0) {
                            // 更新进度
                            rewardDialog.updateRemainTime(remainTime);
                        }
                    }
                });
            }

            /**
             * 获得奖励
             */
            @Override
            public void onClaimed(int reward) {
                LogUtils.d(TAG, "获得奖励：" + reward);
                // The null check makes the reward handled once: clearing showListener below
                // makes later grants do nothing until showAd sets a new listener.
                if (showListener != null) {
                    // The toast and dismiss are posted to the main thread, while the listener
                    // calls below run right away on the current thread.
                    TaskExecutor2.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toastBig("奖励领取成功");
                            if (rewardDialog != null && rewardDialog.isShowing()) {
                                rewardDialog.dismiss();
                            }
                        }
                    });
                    // 任务完成
                    showListener.onAdLoaded(adData);
                    // Completion is signalled as onAdLoaded with the same adData followed by
                    // onAdClose.
                    showListener.onAdClose();
                    showListener = null;
                }
            }

            /**
             * 获得奖励失败
             */
            @Override
            public void onClaimFailed(int code, String errorMsg) {
                LogUtils.e(TAG, "获取奖励失败：" + code + ", " + errorMsg);
                // Claim failures reach the user only while a show is in progress; after completion
                // or give-up the listener is null and they are only logged.
                if (showListener != null) {
                    TaskExecutor2.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // errorMsg is parsed as JSON for its msg field; if it does not parse,
                            // the toast shows the fixed text with nothing appended.
                            String msg = "";
                            try {
                                JSONObject json = new JSONObject(errorMsg);
                                msg = json.optString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ToastUtils.toastBig("任务还未完成 " + msg);
                        }
                    });
                }
            }

            @Override
            public void onJumpTasksLoaded(List<JumpTask> taskList) {
                // A null or empty list goes to the else branch and reports AD_EMPTY.
                if (taskList != null && !taskList.isEmpty()) {
                    // 只保留本地已安装的应用
                    Iterator<JumpTask> iterator = taskList.iterator();
                    // The list passed in is changed in place; removing through the iterator avoids
                    // a ConcurrentModificationException during the loop.
                    while (iterator.hasNext()) {
                        JumpTask task = iterator.next();
                        // 移除未安装的应用
                        if(!AppUtils.isInstallApp(task.getPackageName())) {
                            iterator.remove();
                        }
                    }

                    // If none of the apps is installed, nothing is left to offer, so AD_EMPTY is
                    // reported.
                    if (taskList.isEmpty()) {
                        LogUtils.e(TAG, "任务列表中的应用都没用安装");
                        if (contentAdListener != null) {
                            ContentErrorCode adEmpty = ContentErrorCode.AD_EMPTY;
                            contentAdListener.onAdAction(adEmpty.getCode(), adEmpty.getMsg());
                        }
                        return;
                    }

                    LogUtils.d(TAG, "任务列表排序前：" + GsonUtils.toJson(taskList));
                    // Sorts by price, highest first, because diff > 0 returns -1. For example,
                    // prices "3.0" and "5.0" give diff -2, which returns 1, so "5.0" goes ahead. A
                    // price that fails to parse makes that pair compare as equal.
                    Collections.sort(taskList, new Comparator<JumpTask>() {
                        @Override
                        public int compare(JumpTask task, JumpTask other) {
                            double diff;
                            try {
                                diff = Double.parseDouble(task.getPurePrice()) - Double.parseDouble(other.getPurePrice());
                            } catch (NumberFormatException e) {
                                // 处理无效输入的异常情况
                                e.printStackTrace();
                                diff = 0;
                            }
                            if (diff > 0) {
                                return -1;
                            } else if (diff < 0) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    LogUtils.d("内容竞价", "打开类任务列表排序后：" + GsonUtils.toJson(taskList));
                    // The list is non-empty here, so index 0 is the highest-priced installed task.
                    JumpTask jumpTask = taskList.get(0);
                    String originPrice;
                    try {
                        // For example, a pure price of "6.5" gives an originPrice of "10.0". If
                        // the top task's price does not parse, the load ends with AD_EMPTY and the
                        // next task is not tried.
                        originPrice = String.valueOf(Double.parseDouble(jumpTask.getPurePrice())/0.65);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        if (contentAdListener != null) {
                            ContentErrorCode adEmpty = ContentErrorCode.AD_EMPTY;
                            contentAdListener.onAdAction(adEmpty.getCode(), adEmpty.getMsg());
                        }
                        return;
                    }

                    // The task now carries originPrice, which the rate step below multiplies.
                    jumpTask.setPurePrice(originPrice);
                    LogUtils.d("内容竞价", "打开类原价：" + originPrice);

                    // The default rate of 1 leaves the price unchanged. After a lost bid the
                    // configured rate applies only while the last win is still inside the bidding
                    // window; with no recorded loss it always applies.
                    double rate = 1d;
                    if(bidFailed) {
                        long currentMillis = System.currentTimeMillis();
                        // For example, with a 60000 ms window a win 40000 ms ago gives true and
                        // the configured rate, while a win 70000 ms ago gives false and the rate
                        // stays 1.
                        boolean winWithinTimeFrame = (currentMillis - lastBidSuccessTime) < AdConfigManager.getInstance().getBiddingWindow();
                        if(winWithinTimeFrame) {
                            rate = AdConfigManager.getInstance().getConvertRate(ContentNetwork.YYT_JUMP.getIndex());
                        }
                    } else {
                        rate = AdConfigManager.getInstance().getConvertRate(ContentNetwork.YYT_JUMP.getIndex());
                    }
                    LogUtils.d("内容竞价", "打开类转化率：" + rate);

                    try {
                        // Continuing the example, originPrice "10.0" with rate 0.8 sets the price
                        // to "8.0"; if this step throws, the price stays at originPrice.
                        jumpTask.setPurePrice(String.valueOf(Double.parseDouble(jumpTask.getPurePrice())*rate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 将价格最高的一个应用纳入广告展示
                    adData = ContentAdFactory.create(getSdkVersion(), jumpTask, originPrice, rate);
                    // adData, built just above, keeps the rated task along with the unrated
                    // originPrice and the rate, and showAd and the reward events use it later.
                    if (contentAdListener != null) {
                        contentAdListener.onAdLoaded(adData);
                    }
                } else {
                    LogUtils.e(TAG, "返回任务列表为空");
                    if (contentAdListener != null) {
                        ContentErrorCode adEmpty = ContentErrorCode.AD_EMPTY;
                        contentAdListener.onAdAction(adEmpty.getCode(), adEmpty.getMsg());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed task list fetch passes the raw message along with GET_AD_FAIL.
                LogUtils.e(TAG, "获取任务列表失败：" + errorMsg);
                if (contentAdListener != null) {
                    contentAdListener.onAdAction(ContentErrorCode.GET_AD_FAIL.getCode(), errorMsg);
                }
            }
        });

    }


    @Override
    public void showAd(Activity activity, ContentAdListener2 listener) {
        // The listener is stored before the adData check, so the AD_IS_NULL failure and all later
        // reward events go to this caller.
        this.showListener = listener;
        if (adData == null) {
            if (showListener != null) {
                ContentErrorCode adIsNull = ContentErrorCode.AD_IS_NULL;
                showListener.onFailure(adIsNull.getCode(), adIsNull.getMsg());
            }
            return;
        }
        if (showListener != null) {
            // onAdShow fires before the dialog exists, because the dialog is built later on the UI
            // thread.
            showListener.onAdShow(adData);
        }

        // Resetting to the full duration lets onResumed tell not started (equal) from partly
        // watched (lower).
        remainingTime = adData.getDuration();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardDialog = new JumpAdRewardDialog(activity, adData);
                rewardDialog.setOnRewardActionListener(new JumpAdRewardDialog.OnRewardActionListener() {
                    /**
                     * 放弃奖励
                     */
                    @Override
                    public void onGiveUp() {
                        // Clearing the listener makes any later reward or claim-failure event a
                        // no-op for this show.
                        if (showListener != null) {
                            ContentErrorCode giveUpReward = ContentErrorCode.GIVE_UP_REWARD;
                            showListener.onFailure(giveUpReward.getCode(), giveUpReward.getMsg());
                            showListener = null;
                        }
                        // Uses the same key as the addTask below, so giving up stops the resume
                        // checks.
                        XUtil.getActivityLifecycleHelper().removeTask("yytJump");
                    }

                    /**
                     * 开始任务
                     */
                    @Override
                    public void onStartTask() {
                        BuildConfig adManager = BuildConfig.getInstance(activity.getApplicationContext());
                        // taskId is held as a string in adData and is parsed to the int the
                        // manager takes.
                        adManager.startDownload(Integer.parseInt(adData.getTaskId()));
                    }
                });
                rewardDialog.show();
            }
        });

        // Registered under one key on each showAd call; on each resume of the activity class that
        // showed the ad it reports progress, so the user gets feedback after coming back from the
        // opened app.
        XUtil.getActivityLifecycleHelper().addTask("yytJump", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity resumedActivity) {
                // 只响应展示激励的Activity
                if (!TextUtils.equals(activity.getClass().getName(), resumedActivity.getClass().getName())) {
                    return;
                }
                // Only class names are compared, so any instance of the showing activity's class
                // reaches this point, and the manager's removeTask runs on every such resume
                // before the time check.
                BuildConfig adManager = BuildConfig.getInstance(activity.getApplicationContext());
                adManager.removeTask(Integer.parseInt(adData.getTaskId()));
                // For example, with a 30 s duration: 30 left shows the ad's description, 12 left
                // asks the user to go back for 12 more seconds, and 0 or less drops this lifecycle
                // task.
                if (remainingTime == adData.getDuration()) {
                    ToastUtils.toastBig(adData.getDesc(), 1);
                } else if (remainingTime > 0) {
                    ToastUtils.toastBig("观看剩余时间" + remainingTime + "秒，请返回继续观看");
                } else {
                    XUtil.getActivityLifecycleHelper().removeTask("yytJump");
                }
            }

            @Override
            public void onPaused(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public String getSdkVersion() {
        return "4.0.2.1";
    }


    @Override
    public String getNetworkName() {
        return ContentNetwork.YYT_JUMP.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.YYT_JUMP.getIndex();
    }

    @Override
    public void onBiddingResult(boolean biddingStatus, String bidPrice) {
        // The next onJumpTasksLoaded reads this outcome when it picks the price rate.
        if(biddingStatus) {
            // Only a win moves lastBidSuccessTime. A loss keeps the old time, which the window check
            // in onTaskListLoaded measures against.
            lastBidSuccessTime = System.currentTimeMillis();
            bidFailed = false;
        } else {
            bidFailed = true;
        }
        LogUtils.d("内容竞价", "内容广告竞价是否成功：" + biddingStatus + "，广告类型：打开类，价格：" + bidPrice);
    }
}
