/*
 * Registers a device with a remote service and loads three kinds of task lists from it: ad apps,
 * jump tasks and outside-link tasks. Each loader takes an HTTP response, parses its JSON into
 * model objects, and fills lookup maps that keep the first entry seen for each key. Results and
 * errors reach listeners through a main-looper Handler. init stores the returned ids and token and
 * sets up logging; claiming a reward needs the current task kept by TaskManager5.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.common.JumpTask;
import com.drabevia.sdk.mddatasdk.common.OutlinkTask;
import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;


import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps per-instance caches of parsed tasks and one lazily built main-thread Handler, so loaders
 * and lookups must use the same instance to see each other's data.
 */
public class AdService {

    /**
     * Outside-link task details keyed by the task id as a string; entries are added by
     * loadOutlinkTasks and are never replaced or removed here.
     */
    public final Map<String, OutsideLinkInfo> outlinkTasks = new HashMap<>();
    /**
     * Jump-task details keyed by the task id string; the first TaskInfo2 stored for an id stays
     * even if later loads return different fields.
     */
    public final Map<String, TaskInfo2> jumpTaskInfos = new HashMap<>();
    /**
     * Created on the first post call and reused after that, so every listener callback runs on the
     * main looper's thread.
     */
    public Handler mainHandler;


    /**
     * Once true, later loadJumpTasks calls on this instance skip the one-argument getJumpTasks
     * request.
     */
    public boolean jumpTaskLoaded;

    public static boolean initialized = false;
    /**
     * Does the work on TaskExecutor, then checks BuildConfig.isReady at once on the caller's
     * thread; the toast therefore can show before the background init has started.
     */
    public void initSdk(Context context, final StatsCallback callback){
        Runnable task  = () -> {
            // When the package named by getPackageFlagKey is installed, debug mode and ApiRequests
            // are turned on before the init request is built.
            if(AppUtils3.isPackageInstalled(context, StorageKeys.getPackageFlagKey())){
                BuildConfig.isDebug = true;
                ApiRequests.enabled  = true;
            }
            // Passes an empty sip, so the init request always sends "sip" as an empty string from
            // this path.
            requestInit(context,callback,"");
            // Runs after requestInit returns, which only registers the HTTP callback, so the prefs
            // may be cleared before the init response arrives.
            TaskWallNewsStore.getInstance().clearPrefs(context);
        };
        TaskExecutor.execute(task);

        // The toast text says the build points at a test environment and asks the user to contact
        // the developer.
        if(BuildConfig.isReady){
            ToastUtil.show(context,"测试环境，请联系开发者！！！");
        }
    }


    /**
     * Drops the error when the listener is null; otherwise the listener's onError runs on the main
     * thread.
     */
    public final void postAdListError(final AdListener2 listener, final String errorMsg) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> listener.onError(errorMsg));
    }

    /**
     * Hands the parsed ad list to the listener on the main thread; a null listener means the list
     * is thrown away.
     */
    public final void postAppDataList(final AdListener2 listener, final List<AppData> adList) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> listener.onAppDataLoaded(adList));
    }



    /**
     * Builds one flat string map of stored ids, device identifiers, network and screen details, OS
     * info and signing data, and posts it to the init URL. The callback gets the token on success
     * and a message on a JSON failure. It gets nothing when the response is empty or when context
     * is null.
     */
    public final void requestInit(final Context context, StatsCallback callback, String sip) {
        if(context == null){
            DebugLog.error("MdAdModel","init context == null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appids", PreferenceStore.getInstance(context).getString(StorageKeys.KEY_APP_IDS));
        params.put("cuid", PreferenceStore.getInstance(context).getString(StorageKeys.KEY_CUID));
        params.put("deviceName", DeviceIdUtil.getDeviceName());
        // The key of the IMEI field comes from AppUtils3 rather than a fixed string, so the
        // parameter name can differ by build.
        params.put(AppUtils3.getImeiKey(), DeviceIdUtil.getImei(context));
        params.put("oaid", DeviceIdUtil.getOaid(context));
        params.put("vmid", DeviceIdUtil.getVmid(context));
        params.put("package", context.getPackageName());
        params.put("cmid", PreferenceStore.getInstance(context).getString(StorageKeys.KEY_CMID));
        // Booleans and numbers are sent as strings by appending an empty string, for example true
        // becomes "true" and an orientation of 1 becomes "1".
        params.put("havesim", DeviceIdUtil.isSimAvailable(context) + "");
        params.put("ip", DeviceIdUtil.getIp(context) );
        params.put("sip",  sip);
        params.put("serialno", DeviceIdUtil.getSerialNo() );
        params.put("so", context.getResources().getConfiguration().orientation + "" );
        params.put("mac", DeviceIdUtil.getMacAddress(context) );
        params.put("wifi", DeviceIdUtil.getWifiInfo(context) );
        params.put("wifiMac", DeviceIdUtil.getWifiMac(context) );
        // Root status is sent as "1" or "0", not as a boolean string.
        params.put("isroot", (DeviceIdUtil.isRooted()) ? "1" : "0");
        params.put("time", System.currentTimeMillis() + "");

        // 上报设备信息
        params.put("connectionType", DeviceIdUtil.getConnectionType(context) + "");
        params.put("operatorType", DeviceIdUtil.getOperatorType(context) + "");
        params.put("operatorTypeStr", DeviceIdUtil.getOperatorTypeStr(context));
        params.put("screenWidth", DeviceIdUtil.getScreenWidth(context) + "");
        params.put("screenHeight", DeviceIdUtil.getScreenHeight(context) + "");
        params.put("density", DeviceIdUtil.getDensity(context));
        params.put("userAgent", DeviceIdUtil.getUserAgent(context));
        // Several device fields are sent twice, once flat and once inside this serialized JSON
        // string, so changing one copy will not update the other.
        params.put("extra", buildExtraJson(context).toString());

        // The app's package name and its signature SHA-1 go with the request so the server can
        // tell which host app is calling.
        params.put("cpackage", context.getPackageName());
        params.put("csha", AppUtils3.getSignatureSha1(context));
        params.put("cextra", PreferenceStore.getInstance(context).getString(StorageKeys.KEY_CEXTRA));
        Log.e("hyw","cextra:"+PreferenceStore.getInstance(context).getString(StorageKeys.KEY_CEXTRA));
        params.put("version", BuildConfig.sdkVersion);
        params.put("packageName", DeviceIdUtil.getPackageName(context));
        params.put("bright", DeviceIdUtil.getBrightness(context) + "");

        params.put("power", String.valueOf( DeviceIdUtil.getBatteryLevel(context)));

        // Both OS values are derived from Build.BRAND, and the Harmony version is added only when
        // OsUtils reports a HarmonyOS device.
        params.put("os_name", OsUtils.getOsName(Build.BRAND));
        params.put("os_version", OsUtils.getOsVersion(Build.BRAND));

        if (OsUtils.isHarmonyOs()){
            params.put("HarmonyOS_version", OsUtils.getHarmonyVersion());
        }

        // The Android id is sent under two keys, "androdid" and "androidid", and both must stay
        // unless the server stops reading one of them.
        params.put("androdid", DeviceIdUtil.getAndroidId(context));
        params.put("androidid", DeviceIdUtil.getAndroidId(context));

        // The anonymous callback keeps the caller's callback and context and forwards results to
        // the caller once the response is parsed.
        HttpUtil2.httpPost(ApiRequests.getAppInitUrl(), params, "init", new StatsCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty or null response falls through with no callback at all, so the caller
                // is never told the outcome in that case.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing "data" object is turned into a JSONException so that it takes
                        // the same onError path as malformed JSON.
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) {
                            throw new JSONException("init response has no data");
                        }
                        // 0 为没有mid，1 为有mid
                        int mid_flag = json.optInt(StorageKeys.KEY_MID_FLAG);
                        // The mid flag is read from the top-level object while mid itself comes
                        // from "data"; a missing flag reads as 0 and leaves any stored mid
                        // untouched.
                        if (mid_flag == 1) {
                            String mid = data.optString("mid");
                            PreferenceStore.getInstance(context).putString(StorageKeys.KEY_MID,mid);
                        }
                        // optInt gives 0 when uid is absent, and that 0 is still written,
                        // overwriting any earlier stored uid.
                        int uid = data.optInt(StorageKeys.KEY_UID);
                        PreferenceStore.getInstance(context).putInt(StorageKeys.KEY_UID,uid);
                        String token = data.optString("token");
                        PreferenceStore.getInstance(context).putString("token", data.optString("token"));
                        // Builds the BuildConfig singleton before marking it initialized, so code
                        // that checks the flag finds the instance already made.
                        BuildConfig.getInstance(context);
                        BuildConfig.initialized = true;

                        try {
                            // Decoding of the log config is wrapped in its own catch, so a missing
                            // or bad log_config only skips the logging setup and init still
                            // reports success.
                            String key = AdTestConfig.testAppKey;
                            // The value is URL-decoded first and then decrypted with
                            // AdTestConfig.testAppKey.
                            String logConfig = UrlEncryptor.decrypt(key,
                                    URLDecoder.decode(data.optString("log_config")));
                            Log.i("MdAdModel", "logConfig:" + logConfig);
                            // The decrypted text must be a JSON object; its "tags" value becomes
                            // the log prefix and its "url" value becomes the log tag.
                            JSONObject config = new JSONObject(logConfig);
                            DebugLog.logPrefix = config.optString("tags");
                            DebugLog.logTag = config.optString("url");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 响应中含有 token，不写入日志
                        DebugLog.info("MdAdModel", "mdsdk init");
                        // The caller gets only the token string, not the full response, as its
                        // success value.
                        if (callback != null) {
                            callback.onSuccess(token);
                        }
                        // Runs after the caller's onSuccess, so work started in that callback
                        // comes before the ad packages are set up.
                        AdHttpManager.initAdPackages(context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSON errors are logged and passed to the caller's onError with the
                        // exception message.
                        DebugLog.error("hyw","MdAdModel init JSONException:" + e.getMessage());
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                }
            }
            @Override
            public void onError(String errorMsg) {
                // Transport errors from HttpUtil2 are passed on unchanged.
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    /**
     * Same main-thread delivery as the other post helpers, used for failures while loading jump
     * tasks.
     */
    public final void postJumpError(final AdListener2 listener, final String errorMsg) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> listener.onError(errorMsg));
    }

    /**
     * Sends a start event for the app on TaskExecutor; the last argument is 1 when the app has a
     * today-task string and 0 when that string is empty.
     */
    public void startAdTask (Context context,AppData appData){
        TaskExecutor.execute(new ReportEvent(
                context,appData.getApkId(), StorageKeys.STATS_ACTION_START, appData.getFrom(),
                appData.getPkg(), (TextUtils.isEmpty(appData.getTodayTask())) ? 0 : 1));
    }

    /**
     * Checks, in order, that a current task exists, that its id matches taskId and that enough
     * time has passed, and only then posts the order. Each failed check reports onClaimFailed with
     * a fixed message: not started for the first two and duration not met for the third.
     */
    public void claimTaskReward (Context context,int taskId){
        AdListener2 listener = BuildConfig.getInstance(context).getCallback();
        final int adid = taskId;
        // The current task is the one TaskManager5 holds; if no task was started through it,
        // nothing can be claimed.
        TaskInfo2 info = TaskManager5.getCurrentTask();
        if (info == null) {
            if (listener != null) {
                listener.onClaimFailed(adid,"未开始任务");
            }
            return;
        }
        Log.e("hyw","info.getTaskId()："+info.getTaskId()+"    adid:"+adid);
        // Asking for a different id than the running task, for example 12 while task 7 runs, fails
        // with the not-started message.
        if(info.getTaskId() != adid){
            listener.onClaimFailed(adid,"未开始任务");
            return;
        }
        // Whether the time is enough is decided by TaskInfo2; the order is posted only when it
        // returns true.
        if(info.isTimeEnough()){
            AdHttpManager.postTb618Order(context, "" + adid,
                    new StatsCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if(response != null){
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // Only a response whose "code" equals 1 counts as claimed; any
                                    // other code passes the raw response text to onClaimFailed as
                                    // the reason.
                                    if(json.optInt("code") == 1){
                                        if (listener != null) {
                                            listener.onClaimed(adid);
                                            // Clearing the current task after a claim stops the
                                            // same task from being claimed twice through this
                                            // path.
                                            TaskManager5.setCurrentTask(null);
                                        }
                                    }else {
                                        if (listener != null) {
                                            listener.onClaimFailed(adid,response);
                                        }
                                    }
                                }catch (Exception e){
                                    if (listener != null) {
                                        listener.onClaimFailed(adid,e.getMessage());
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (listener != null) {
                                listener.onClaimFailed(adid,errorMsg);
                            }
                        }
                    });
        }else {
            // The message says the required experience duration has not been reached.
            if(listener != null){
                listener.onClaimFailed(adid,"体验时长未满足");
            }
        }

    }

    /**
     * Fetches the jump-task list and turns each entry into two objects. A JumpTask goes to the
     * listener, and a TaskInfo2 is cached for later lookup by id.
     */
    public void loadJumpTasks(Context context,final AdListener2 listener) {

        // The one-argument request is sent only the first time per instance; the request with the
        // callback below runs on every call.
        if(!jumpTaskLoaded){
            jumpTaskLoaded = true;
            HttpsManager.getJumpTasks(context);
        }

        // Every parsed task also fires a "display" monitor report, so each load reports one
        // display per task received.
        HttpsManager.getJumpTasks(context,new StatsCallback() {
            @Override
            public void onSuccess(String response) {
                DebugLog.error("hyw","getJumpTaskListAsync response:" + response);
                List<JumpTask> list = new ArrayList<>();
                List<JSONObject> idList = new ArrayList<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        // getJSONArray throws when "data" is missing or not an array, and that
                        // reaches postJumpError through the catch below.
                        JSONArray tasks = resultJson.getJSONArray("data");
                        if (tasks != null && tasks.length() > 0) {
                            for (int i = 0; i < tasks.length(); i++) {
                                JSONObject json = (JSONObject) tasks.get(i);
                                if (json != null) {
                                    JumpTask jumpTask = new JumpTask();
                                    TaskInfo2 tr = new TaskInfo2();
                                    tr.setDeeplink(json.optString("deeplink"));
                                    jumpTask.setDesc_img(json.optString("desc_img"));
                                    tr.setGuideImg(json.optString("desc_img"));
                                    int taskId = json.optInt("id");
                                    jumpTask.setTaskId(taskId);
                                    tr.setTaskId(taskId);
                                    jumpTask.setDuration(json.optInt("duration"));
                                    tr.setDuration(json.optInt("duration"));
                                    jumpTask.setPackageName(json.optString("package"));
                                    tr.setPackageName(json.optString("package"));
                                    jumpTask.setLogo(json.optString("logo"));
                                    tr.setLogo(json.optString("logo"));
                                    jumpTask.setDescription(json.optString("description"));
                                    tr.setDesc(json.optString("description"));
                                    tr.setType(json.optString("type"));
                                    jumpTask.setName(json.optString("name"));
                                    tr.setName(json.optString("name"));
                                    jumpTask.setPrice(json.optString("price"));

                                    // A price of "2.5元" gives a pure price of "2.5" and a unit of
                                    // "元"; a price with no digits gives null for both.
                                    String[] parts = splitPriceAndUnitParts( json.optString("price"));
                                    jumpTask.setPurePrice(parts[0]);
                                    jumpTask.setExdw(parts[1]);

                                    tr.setPrice(json.optString("price"));
                                    AdHttpManager.postTb618Monitor(context, "" + taskId,
                                            "display", null);
                                    list.add(jumpTask);
                                    // Keys are strings such as "42" for id 42, which is the form
                                    // getJumpTaskInfo expects.
                                    if(!jumpTaskInfos.containsKey(taskId + "")){
                                        jumpTaskInfos.put(taskId  + "", tr);
                                    }
                                }
                            }
                        }
                        // An empty "data" array still counts as success and delivers an empty
                        // list.
                        postJumpTaskList(listener, list);
                    } catch (JSONException e) {
                        postJumpError(listener, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    // An empty response is reported as an error with an empty message, not as an
                    // empty list.
                    postJumpError(listener, "");
                }
            }

            @Override
            public void onError(String errorMsg) {
                postJumpError(listener, errorMsg);
            }
        });
    }
    /**
     * Delivers the jump tasks on the main thread; a null listener is skipped.
     */
    public final void postJumpTaskList(final AdListener2 listener, final List<JumpTask> list) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> listener.onJumpTasksLoaded(list));
    }

    /**
     * Outside-link errors go to a TaskListener, not an AdListener2, but use the same shared
     * Handler.
     */
    public final void postOutlinkError(final TaskListener listener, final String errorMsg) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            listener.onError(errorMsg);
        });
    }
    /**
     * Fetches outside-link tasks from "data.list"; each entry yields an OutlinkTask for the
     * listener and an OutsideLinkInfo cached in outlinkTasks.
     */
    public void loadOutlinkTasks(Context context, final TaskListener listener) {
        HttpsManager.fetchOutsideTasks(context,new StatsCallback() {
            @Override
            public void onSuccess(String response) {
                DebugLog.error("hyw", "response:" + response);
                List<OutlinkTask> list = new ArrayList<>();
                List<OutsideLinkInfo> idList = new ArrayList<>();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        // A missing "data" object or "list" array throws a JSONException and ends
                        // in postOutlinkError.
                        JSONObject dataJson = resultJson.getJSONObject("data");
                        if (dataJson != null) {
                            JSONArray tasks = dataJson.getJSONArray("list");

                            if (tasks != null && tasks.length() > 0) {
                                for (int i = 0; i < tasks.length(); i++) {
                                    JSONObject json = (JSONObject) tasks.get(i);
                                    if (json != null) {
                                        OutlinkTask task = new OutlinkTask();
                                        task.setTaskId(json.optInt("taskId"));
                                        task.setDuration(json.optInt("duration"));
                                        task.setGuide(json.optString("guide"));
                                        task.setIcon(json.optString("icon"));
                                        task.setName(json.optString("name"));
                                        task.setReadtimes(json.optInt("readtimes"));
                                        task.setPrice(json.optString("price"));
                                        // Uses the same split as jump tasks, so for "100金币" the
                                        // pure price is "100" and the unit is "金币".
                                        String[] parts = splitPriceAndUnitParts(json.optString("price"));
                                        task.setPurePrice(parts[0]);
                                        task.setExdw(parts[1]);
                                        task.setStatus(json.optInt("status"));
                                        list.add(task);

                                        OutsideLinkInfo info = new OutsideLinkInfo();
                                        info.taskType = json.optInt("taskType") + "";
                                        // The id and taskId fields share one string, for example
                                        // "42", which is also the cache key.
                                        info.id = info.taskId = json.optInt("taskId") + "";
                                        info.name = json.optString("name");
                                        info.url = json.optString("url");
                                        info.readtimes = json.optInt("readtimes");
                                        info.duration = json.optInt("duration");
                                        // Flags sent as integers become booleans only when the
                                        // value is exactly 1; 0, a missing key or any other number
                                        // gives false.
                                        info.slidingEvent = json.optInt("sliding_event") == 1;// 0:不需要滑动 1:需要滑动
                                        info.urlMonitor = json.optInt("url_monitor");
                                        info.price = json.optString("price");
                                        info.clickTime = json.optInt("click_time");
                                        info.checkDomain = json.optInt("is_check_domain") == 1;// 是否验证域名（1:验证）
                                        json.optInt("status");
                                        idList.add(info);
                                        // Cached entries are never refreshed, so a changed url or
                                        // duration from the server is not seen through
                                        // getOutlinkTask while the old entry stays.
                                        if(!outlinkTasks.containsKey(info.taskId)){
                                            outlinkTasks.put(  info.taskId  + "", info);
                                        }
                                    }
                                }
                            }
                        }
                        // The listener gets only OutlinkTask objects; the full OutsideLinkInfo is
                        // available only through getOutlinkTask.
                        postOutlinkTasks(listener, list);
                    } catch (JSONException e) {
                        postOutlinkError(listener, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    postOutlinkError(listener, "");
                }
            }
            @Override
            public void onError(String errorMsg) {
                postOutlinkError(listener, errorMsg);
            }
        });

    }
    /**
     * Sends the parsed outside-link tasks to the listener on the main thread.
     */
    public final void postOutlinkTasks(final TaskListener listener, final List<OutlinkTask> list) {
        if (listener == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> listener.onOutlinkTasksLoaded(list));
    }
    /**
     * Loads the ad list for dataType with a GET request, delivers the parsed AppData list, and
     * adds each item to BuildConfig's shared maps by package name and by id.
     */
    public void loadAdList(Context context,final AdListener2 request,final int dataType) {
        HttpUtil2.httpGetWithQuery(ApiRequests.getAdListUrl(context, dataType), "getAdListAsync", new StatsCallback() {
            @Override
            public void onSuccess(String response) {
                DebugLog.error("hyw", "response:" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        List<AppData> list = new ArrayList<>();
                        // These maps belong to the BuildConfig singleton, so entries added here
                        // are seen by other code that reads them.
                        Map<String, AppData> map_pkg = BuildConfig.getInstance(context).getAdsByName();
                        Map<String, AppData> map_id = BuildConfig.getInstance(context).getDataMap();
                        JSONObject resultObject = new JSONObject(response);
                        // A missing "data" array throws and is reported through postAdListError.
                        JSONArray array = resultObject.getJSONArray("data");

                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = (JSONObject) array.get(i);
                                if (json != null) {
                                    AppData appData = new AppData();
                                    appData.setActivities(json.optString("activities"));
                                    appData.setName(json.optString("name"));
                                    appData.setDuration(json.optInt("duration"));
                                    appData.setSign_duration(json.optInt("sign_duration"));
                                    // With a default of 0, a missing exchange gives 0.0; fields
                                    // read by optDouble without a default, such as uprice, give
                                    // NaN when absent.
                                    appData.setExchange(json.optDouble("exchange",0d));
                                    appData.setExdw(json.optString("exdw"));
                                    appData.setSign_price_total_exdw(json.optString("sign_price_total_exdw"));
                                    appData.setUprice_all(json.optDouble("uprice_all",0d));
                                    appData.setPrice(json.optString("price"));
                                    appData.setType(json.optString("type"));
                                    appData.setPrice_all_exdw(json.optString("price_all_exdw",""));
                                    String id = json.optString("id");
                                    appData.setApkId(json.optString("id"));
                                    appData.setDescription(json.optString("description"));
                                    appData.setFrom(json.optString("from"));
                                    appData.setSign_description(json.optString("sign_description"));
                                    appData.setSign_price(json.optString("sign_price"));
                                    appData.setLogo(json.optString("logo"));
                                    appData.setDownload_link(json.optString("download_link"));
                                    appData.setSize(json.optString("size"));
                                    // The package name defaults to empty, and empty names are kept
                                    // out of the package map below.
                                    String pkg = json.optString("package_name","");
                                    appData.setPkg(pkg);
                                    // An ad is marked as a sign task only when its type is exactly
                                    // "SIGN"; case is not ignored.
                                    appData.setSign("SIGN".equals(json.optString("type")));
                                    appData.setUprice(json.optDouble("uprice"));

                                    appData.setUsign_price_total(json.optDouble("usign_price_total"));

                                    try {
                                        // The relation block is optional; when it is absent the
                                        // app version, developer and related fields stay unset.
                                        JSONObject relation = json.optJSONObject("relation");
                                        if(relation != null){
                                            appData.setAppVersion(relation.optString("app_version"));
                                            appData.setAppUpdatetime(relation.optString("app_updatetime"));
                                            appData.setAppDev(relation.optString("app_dev"));
                                            appData.setAppSecurl(relation.optString("app_securl"));
                                            appData.setAppRight(relation.optString("app_right"));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    list.add(appData);
                                    // The first AppData seen for a package wins, so a later item
                                    // with the same package is listed but not stored in the map.
                                    if (!TextUtils.isEmpty(pkg)) {
                                        if (!map_pkg.containsKey(pkg)) {
                                            map_pkg.put(pkg, appData);
                                        }
                                    }
                                    // Unlike the package map this check has no empty test, so
                                    // items without an id share the "" key and only the first is
                                    // stored.
                                    if (!map_id.containsKey(id)) {
                                        map_id.put(id, appData);
                                    }
                                }
                            }
                        }

                        // The full list, duplicates included, is delivered in server order.
                        postAppDataList(request, list);
                    } catch (JSONException e) {
                        postAdListError(request, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    postAdListError(request, "");
                }

            }

            @Override
            public void onError(String errorMsg) {
                postAdListError(request, errorMsg);
            }

        });
    }

    /**
     * 构建 extra 信息
     *
     * @return extra 信息json对象
     */
    public JSONObject buildExtraJson(Context context) {
        // Any JSONException is logged and the object built so far is returned, so the caller
        // always gets a non-null object.
        JSONObject extraJson = new JSONObject();
        try {
            // Brightness is stored as a string while the other numeric values keep their own JSON
            // types.
            extraJson.put("bright", DeviceIdUtil.getBrightness(context) + "");
            extraJson.put("connectionType", DeviceIdUtil.getConnectionType(context));
            extraJson.put("operatorType", DeviceIdUtil.getOperatorType(context));
            extraJson.put("screenWidth", DeviceIdUtil.getScreenWidth(context));
            extraJson.put("screenHeight", DeviceIdUtil.getScreenHeight(context));
            extraJson.put("density", DeviceIdUtil.getDensity(context));
            extraJson.put("userAgent", DeviceIdUtil.getUserAgent(context));
            extraJson.put("vendor", DeviceIdUtil.getVendor());
            extraJson.put("model", Build.MODEL);
            extraJson.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraJson;
    }
    /**
     * Returns null until loadOutlinkTasks has cached that id; the id must be passed in string
     * form, such as "42".
     */
    public OutsideLinkInfo getOutlinkTask(String taskId){
        return outlinkTasks.get(taskId);
    }
    /**
     * Returns null for ids not yet loaded by loadJumpTasks.
     */
    public TaskInfo2 getJumpTaskInfo(String taskId){
        return jumpTaskInfos.get(taskId);
    }

    /**
     * Splits a price into its first number and whatever follows it. The pattern matches digits
     * with an optional decimal part, then takes the rest of the line as the unit. find() skips
     * text before the number, so "约3元" gives "3" and "元". A string with no digit, including an
     * empty one, gives an array of two nulls.
     */
    public final String[] splitPriceAndUnitParts(String testStr) {
        // 定义正则表达式，匹配数字部分和其他部分
        Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)(.*)");

        // 创建匹配对象
        Matcher matcher = pattern.matcher(testStr);

        // 尝试查找匹配项
        if (matcher.find()) {
            // 提取数字部分
            String numberPart = matcher.group(1);
            // 提取其他部分
            String otherPart = matcher.group(3);

            // Group 3 may be empty, so "5" gives "5" and an empty unit string rather than null.
            return new String[]{numberPart, otherPart};
        } else {
            // 如果没有匹配上的话，数字和单位都为空。
            return new String[2];
        }
    }
}
