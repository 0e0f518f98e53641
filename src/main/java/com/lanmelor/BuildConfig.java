package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drabevia.sdk.mddatasdk.AdStore;
import com.drabevia.sdk.mddatasdk.AsoWebViewActivitySys;
import com.drabevia.sdk.mduisdk.PackageChangeReceiver;
import com.drabevia.sdk.mddatasdk.TaskMonitor;
import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;
import com.lanmelor.TaskInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BuildConfig {

    public static volatile BuildConfig instance;
    public Context context;
    public AdService adService;

    public static String sdkVersion= "4.0.2.5";

    public static Handler mainHandler;
    public static boolean initialized = false;

    public static boolean isDebug;
    public static boolean isReady = false;

    public AdListener2 callback;
    public TaskListener taskListener;
    public StatsListener statsListener;
    public final Map<String, AppData> adsByName = new HashMap<>();
    public final Map<String, AppData> dataMap = new HashMap<>();
    public AdStore adStore;
    public PackageChangeReceiver packageReceiver;


    public BuildConfig(Context context) {
        if (context == null) {
            Log.e("AdManager", "AdManager: context == null");
            return;
        }

        this.context = context.getApplicationContext();
        DebugLog.appContext = this.context;

        adStore = new AdStore(this.context);
        adService = new AdService();

        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.ensureInit(BuildConfig.this.context);
            }
        });

        registerPackageReceiver();
    }

    public static BuildConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (BuildConfig.class) {
                if (instance == null) {
                    instance = new BuildConfig(context);
                }
            }
        }
        return instance;
    }


    public AppData getAppData(String adId) {
       return adsByName.get(adId);
    }


    public void setCallback(AdListener2 callback) {
        if (callback == null) {
            ToastUtil.showSafe(context, "回调为空");
            return;
        }
        this.callback = callback;
        adService.loadJumpTasks(context, callback);
    }

    public AdListener2 getCallback() {
        return callback;
    }

    public void loadAd(AdListener2 request) {
        if (request == null) {
            ToastUtil.showSafe(context, "回调为空");
            return;
        }
        adService.loadAdList(context, request, 1);
    }

    public void openAd(Activity activity, int position, boolean showDialog){
        OutsideLinkInfo taskInfo = adService.getOutlinkTask(position + "");
        if (taskInfo == null) {
            ToastUtil.showSafe(context, "数据为空");
        } else {
            HttpsManager.postApply(context, taskInfo.id, taskInfo.packageName, "sosiy", null);
            HttpsManager.startOutsideTask(context, taskInfo.id, null);
            AsoWebViewActivitySys.openNewOutsideLink(activity, taskInfo, taskInfo.getUrl(), showDialog);
        }
    }

    public void setTaskListener(TaskListener callback){
        if (callback == null) {
            ToastUtil.showSafe(context, "回调为空");
            return;
        }
        this.taskListener = callback;
        adService.loadOutlinkTasks(context, callback);
    }

    public void removeTask(int position){
        adService.claimTaskReward(context, position);
    }

    public void setTaskListenerLocal(TaskListener callback){
        this.taskListener = callback;
    }

    public void refresh(){
        flushStore();
    }

    public void clearInitFlag() {
        TaskMonitor.submitPending = false;
    }


    public void startAppTask(AppData data) {
        // Usage access is needed to track the app being tried out
        if (!AppUtils3.checkUsageAccess(context)) {
            AppUtils3.openUsageAccessSettings(context);
            return;
        }

        try {
            TaskInfo2 taskInfo = new TaskInfo2();

            String apkId = data.getApkId();
            Log.i("AdManager", "dataMap:" + dataMap);
            if (dataMap != null) {
                AppData adData = dataMap.get(apkId);
                Log.i("AdManager", "adData:" + adData);
                if (adData != null) {
                    taskInfo.setPackageName(adData.getPkg());
                    taskInfo.setId(adData.getApkId());
                    taskInfo.setDuration(adData.getDuration());
                    taskInfo.setEnabled(true);
                    taskInfo.setType(data.getType());
                    taskInfo.setFrom(adData.getFrom());

                    if (!TextUtils.isEmpty(adData.getActivities())) {
                        String[] acts = adData.getActivities().split(",");
                        ArrayList<String> acs = new ArrayList<String>();
                        for (int i = 0; i < acts.length; i++) {
                            acs.add(acts[i]);
                        }

                        taskInfo.setActivities(acs);
                    }
                    taskInfo.setSignTask(data.isSign() ? 1 : 0);
                    String description = data.getDescription();
                    if (TextUtils.isEmpty(description)) {
                        description = data.getSign_description();
                    }
                    taskInfo.setTip("当前体验的任务为：[" + data.getName() + "]\n" + description);
                    taskInfo.setDesc(description);

                    TaskManager5.addTask(context, taskInfo);
                    adStore.saveAd(context, adData);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "任务不支持当前设备:" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public Map<String, AppData> getAdsByName() {
        return adsByName;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    public void reportAdEvent(String appid, String channel, String type, String subType, String ptype, String description, StatsCallback statsCallback){
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_EXTRA, description);
        sendStats(appid, channel, type, subType, ptype, statsCallback);
    }

    public StatsListener getStatsListener() {
        return statsListener;
    }

    public Map<String, AppData> getDataMap() {
        return dataMap;
    }

    public void queueDownload(AppData data) {
        adService.startAdTask(context, data);
    }

    public void setStatsListener(StatsListener statsListener) {
        this.statsListener = statsListener;
    }

    public boolean isFlagSet() {
        return initialized;
    }

    // Listens for apps being installed, replaced or removed
    public final void registerPackageReceiver() {
        if (packageReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");
            packageReceiver = new PackageChangeReceiver();
            context.registerReceiver(packageReceiver, intentFilter);
        }
    }

    public void flushStore() {
        if (context != null) {
            PreferenceStore.getInstance(context).flush();
        }
    }

    public void sendStats(String appid, String channel, String type, String subType, String ptype, StatsCallback statsCallback) {
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_APP_ID, appid);
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_AD_ID, channel);
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_TASK_ID, type);
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_SOURCE, subType);
        PreferenceStore.getInstance(context).putString(StorageKeys.REPORT_TIME, ptype);

        try {
            adService.initSdk(context, statsCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAdWithoutDialog(Activity activity, int position) {
        OutsideLinkInfo taskInfo = adService.getOutlinkTask(position + "");
        if (taskInfo == null) {
            ToastUtil.showSafe(context, "数据为空");
        } else {
            HttpsManager.postApply(context, taskInfo.id, taskInfo.packageName, "sosiy", null);
            HttpsManager.startOutsideTask(context, taskInfo.id, null);
            AsoWebViewActivitySys.openOutsideLink(activity, taskInfo, taskInfo.getUrl());
        }
    }

    public void startDownload(int position) {
        TaskInfo2 task = adService.getJumpTaskInfo(position + "");
        if (task == null) {
            ToastUtil.showSafe(context, "数据为空");
        } else {
            TaskManager5.submitTask(task);
            HttpsManager.postApply(context, task.getId() + "", task.getPackageName(), "stb618iy", null);
            adStore.saveRecord(context, task);
        }
    }
}
