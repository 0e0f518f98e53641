/*
 * Tracks reading sessions as flows and turns their durations into stored and uploaded read time.
 * startFlow opens a flow, and endFlow closes it: it clamps the reported seconds, adds them to
 * totalReadTime, writes the duration through ReadFlowDbHelper and then calls uploadIfReady.
 * uploadIfReady checks the record's milestones before it flushes pending time and starts a sum
 * upload. The flow flags, pendingReadTime, readRecord and readLimit are shared across these calls.
 * The static accessors let other classes read or change them on the single instance.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc 阅读流管理
 */
public class ReadFlowManager {
    /**
     * Set once under the class lock in getInstance; being volatile, a thread that sees it non-null
     * also sees the constructed fields.
     */
    public static volatile ReadFlowManager instance; //单例
    public Context context = AppContext.getContext();
    public long startTime;
    /**
     * Also zeroed by startFlow; endFlow falls back to it only when the reported read time is not
     * positive.
     */
    public long pendingReadTime = 0; //已读时长，写入数据库后置零
    public boolean flowStarted; //阅读流是否有效
    public boolean flowActive; //阅读流是否在活动状态

    /**
     * Static, so the in-flight guard is shared by the whole process; startUpload sets it and
     * resetUploadState clears it.
     */
    public static boolean flowRunning; //是否正在上传阅读流
    public AtomicLong totalReadTime = new AtomicLong(0); //累计阅读时长
    public boolean vipFlow = false; //是否为VIP阅读流
    public static boolean weekendEvening = false; //星期标识为7且已过12点时置位
    public int maxProgress = 0; //历史最高阅读进度
    /**
     * When its count is non-zero and above the record's read time, that count replaces the read
     * time as the base in uploadIfReady.
     */
    public LabeledCount readLimit;
    public ReadRecord readRecord; //阅读流的时长和进度
    public long lastFlowTime = 0; //上次发起上传的时间戳
    public Map<Integer, Integer> counterMap = new HashMap<>();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    public String userKey; //用户标识
    public boolean canReward = false;
    /** The open reader's listeners of the read flow (cleared when it closes). */
    public ResultCallback readListener;
    public ResultCallback flowCallback;
    public static long minReadSeconds = 30; //最小阅读时间

    /**
     * Upper clamp in endFlow: a longer reported time counts as exactly this many and ends VIP
     * status for the flow.
     */
    public static long maxReadSeconds = 1800; //最大阅读时间
    public boolean needSave = true;
    public boolean readTaskDone = false; //是否完成阅读任务
    public static boolean couponReminderShown = false;
    public String userType = "0";
    /** The user (base64 uid) whose coupon nodes are tracked, the nodes received and the largest. */
    public String uid;
    public Map<Integer, Integer> receivedNodes = new HashMap<>();
    public int maxReceivedTime;

    static {
        boolean debug = AppContext.DEBUG;
    }

    public static void init() {
        CursorUtils.postEvent(new AdMarkerImpl());
    }

    /**
     * 单例模式
     */
    public static synchronized ReadFlowManager getInstance() {
        // The synchronized method and the inner block both lock ReadFlowManager.class, so at most
        // one instance is created.
        if (instance == null) {
            synchronized (ReadFlowManager.class) {
                if (instance == null) {
                    instance = new ReadFlowManager();
                }
            }
        }
        return instance;
    }

    // 供其他类访问字段的静态方法
    public static long getPendingReadTime(ReadFlowManager manager) {
        return manager.pendingReadTime;
    }

    public static Context getContext(ReadFlowManager manager) {
        return manager.context;
    }

    public static long setStartTime(ReadFlowManager manager, long startTime) {
        manager.startTime = startTime;
        return startTime;
    }

    public static String setUserType(ReadFlowManager manager, String userType) {
        manager.userType = userType;
        return userType;
    }

    public static String getUserKey(ReadFlowManager manager) {
        return manager.userKey;
    }

    public static LabeledCount setReadLimit(ReadFlowManager manager, LabeledCount readLimit) {
        manager.readLimit = readLimit;
        return readLimit;
    }

    public static boolean isFlowStarted(ReadFlowManager manager) {
        return manager.flowStarted;
    }

    public static boolean isFlowActive(ReadFlowManager manager) {
        return manager.flowActive;
    }

    public static void runUploadIfReady(ReadFlowManager manager) {
        manager.uploadIfReady();
    }

    public static long addPendingReadTime(ReadFlowManager manager, long duration) {
        // Returns the new pending total, e.g. 40 pending plus 20 gives 60.
        return manager.pendingReadTime += duration;
    }

    public static ReadRecord getReadRecord(ReadFlowManager manager) {
        return manager.readRecord;
    }

    public static AtomicLong getTotalReadTime(ReadFlowManager manager) {
        return manager.totalReadTime;
    }

    public static boolean isVipFlow(ReadFlowManager manager) {
        return manager.vipFlow;
    }

    public static boolean isReadTaskDone(ReadFlowManager manager) {
        return manager.readTaskDone;
    }

    /**
     * @param rechargeType 为"4"或"5"时阅读流标记为无效
     */
    public synchronized void startFlow(long startTime, boolean vip, String rechargeType) {
        // Needs the reader-side readFlowStarted flag; startTime and pendingReadTime are then reset
        // before the remaining checks, so even a rejected or repeated call restarts the clock.
        if (!NovelCoreReaderManagerCallbackImpl.readFlowStarted) return;
        this.startTime = startTime;
        pendingReadTime = 0;
        // Recharge types 4 and 5 mark the flow invalid, so endFlow records no time for it;
        // flowActive is left unchanged.
        if (TextUtils.equals(rechargeType, "5") || TextUtils.equals(rechargeType, "4")) {
            flowStarted = false;
            return;
        }
        if (!NovelCoreReaderManagerCallbackImpl.readFlowStarted) {
            return;
        }
        // A flow that is already active is kept as it is.
        if (flowActive) {
            return;
        }
        new SessionState();
        new SessionState();
        userKey = null;
        PrefJsonStore.ensureLoaded();
        needSave = true;

        if (!TextUtils.isEmpty(userKey)) {
            JSONObject jsonObject = PrefJsonStore.getJson("pref_new_user", "read");
            try {
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                    jsonObject.put("pref_json_read_task_done", false);
                    jsonObject.put("pref_json_read_task_sync", false);
                    PrefJsonStore.putJson("pref_new_user", "read", jsonObject, needSave);
                }
                readTaskDone = jsonObject.optBoolean("pref_json_read_task_done", false);
            } catch (Exception e) {
                Log.e("ReadFlowManager", "get read task status error:" + e.getMessage());
            }
        }
        System.currentTimeMillis();
        this.flowStarted = true;
        this.flowActive = true;
        this.vipFlow = vip;
        // Requests the server record when none is cached; until one is set, uploadIfReady returns
        // without doing anything.
        if (readRecord == null) {
            ApplicationHolder.requestReadRecord();
        }
    }

    public void completeReadTask() {
        PrefJsonStore.ensureLoaded();
        needSave = true;
        // Runs only while readTaskDone is false and userKey is set; it stores done=true with sync
        // reset to false, saves at once and then reports the read task.
        if (!readTaskDone) {
            try {
                JSONObject jsonObject = PrefJsonStore.getJson("pref_new_user", "read");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                if (!TextUtils.isEmpty(userKey)) {
                    jsonObject.put("pref_json_read_task_done", true);
                    jsonObject.put("pref_json_read_task_sync", false);
                    PrefJsonStore.putJson("pref_new_user", "read", jsonObject, needSave); //立即保存
                    readTaskDone = true;
                    TaskReporter.getInstance().onTaskDone("read");
                }
            } catch (Exception ignored) {
                Log.e("ReadFlowManager", ignored.getMessage());
            }
        }

    }

    public void setVipMode(boolean vipMode) {

    }

    public synchronized void startUpload(long timestamp) {
        // Throttles uploads: a call within 5000 ms of the last start, or while one is still
        // running, is dropped. For example, with starts at 1000 ms and 4000 ms, the second is
        // ignored. lastFlowTime starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastFlowTime < 5000) {
            return;
        }
        if (flowRunning) {
            return;
        }
        // Set before the request runs; until resetUploadState clears it, later calls return above.
        flowRunning = true;
        lastFlowTime = System.currentTimeMillis();
        NovelBaseTask mHttpRequest = new ReadFlowUploadRequest(timestamp, userKey);
        mHttpRequest.cache = new ReadFlowUploadCallback(this);
        mHttpRequest.execute();
    }

    public void resetTotalReadTime() {
        totalReadTime.set(0);
    }

    public synchronized void endFlow(final long readTime, boolean isUserLogout) {
        // Snapshot of pending time, used when the reported readTime is not positive.
        long duration = pendingReadTime;
        if (!flowActive) return;
        // A VIP flow ended with readTime -1 stays active, so a later endFlow can still close it.
        if (vipFlow && readTime == -1) return;
        // Cleared before the validity check, so an invalid flow is closed without recording
        // anything.
        flowActive = false;
        if (!flowStarted) {
            Logger3.logDebug("ReadFlowManager", "endReadFlowmarked invalid in start flow，return！");
            return;
        }
        long readDuration = 0;
        // 超过最大阅读时长时按最大值计算
        if (readTime > maxReadSeconds) {
            // For example, readTime 2000 with the 1800 limit counts as 1800 and clears vipFlow.
            readDuration = maxReadSeconds;
            vipFlow = false;
        } else {
            readDuration = readTime;
        }


        if (readDuration <= 0) readDuration = 0;
        totalReadTime.addAndGet(readDuration);
        // A positive readTime writes the clamped value; otherwise pending time is written. For
        // example, readTime -5 with 40 pending adds 0 to the total but 40 to the database.
        duration = readTime > 0 ? readDuration :duration;
        if (duration>0){
            Logger3.logWarn("ReadFlowManager", "endFlow新增时长写入数据库："+duration);
            ReadFlowDbHelper.getInstance().updateReadDurationInDb(duration, startTime);
            pendingReadTime = 0;
        }
        // Runs after the database write, so pendingReadTime is already zero whenever a duration
        // was written.
        uploadIfReady();
        // Publishes the running total that endFlow has accumulated.
        ReadTimeTracker.setReadTime(totalReadTime.longValue());
    }

    public LabeledCount getReadLimit() {
        new SessionState();
        new SessionState();
        // With a userKey set, the cached limit is dropped and null is returned; otherwise the
        // stored limit comes back.
        if (!TextUtils.equals(userKey, null)) {
            readLimit = null;
        }

        return readLimit;
    }

    public ReadRecord prepareReadRecord() {
        int iReward = 0;
        new SessionState();
        if (userKey == null) {
            return null;
        }

        try {
            Date now = dateFormat.parse(NovelCommonUtils.getCurrentTimeString());
            // The reward applies only when canReward is set and the day value is 1; a parse
            // failure leaves iReward at 0.
            boolean isSunday = NovelCommonUtils.getDayOfWeek(now) == 1;
            if (canReward && isSunday) {
                iReward = 1;
            }
        } catch (Exception e) {
            Log.e("ReadFlowManager", e.getMessage());
        }
        new SessionState();
        new SessionState();
        // Drops the cached record and requests a new one; couponReminderShown is static, so the
        // reminder toast appears at most once per process.
        if (!TextUtils.equals(userKey, null) || iReward != 0) {
            readRecord = null;
            ApplicationHolder.requestReadRecord();
            if (iReward != 0 && !couponReminderShown) {
                ToastHelper.makeText(context, com.example.novelaarmerge.R.string.coupon_reset_reminder).show(false);
                couponReminderShown = true;
            }
        }

        ReadRecord record = readRecord;
        if (record != null) {
            try {
                //取当前进度和历史最高进度maxProgress的较大值
                int maxpro = record.progress;
                // Keeps the higher progress, e.g. record progress 40 and maxProgress 55 give 55.
                record.progress = maxProgress > maxpro ? maxProgress : maxpro;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return readRecord;
    }

    public synchronized void addReadFlow(final long duration, final long sTimeOut) {
        // Only queues the work: AddReadFlowTask runs on the CursorUtils executor under the name
        // addReadFlow.
        CursorUtils.executeTask(new AddReadFlowTask(this, duration, sTimeOut), "addReadFlow");
    }

    public final void uploadIfReady() {
        try {
            ReadRecord record = readRecord;
            if (record == null) return;

            long sum = record.readTime;
            LabeledCount countLimit = readLimit;
            // The base is the larger of the record's read time and a non-zero read limit, e.g.
            // record 500 with limit 450 keeps 500.
            if (countLimit != null && countLimit.count != 0 && countLimit.count > sum) sum = countLimit.count; //取较大者

            long lastReadtime = sum;

            sum += totalReadTime.longValue();

            int nextSize = 0;
            JSONArray jsonArray = readRecord.milestones;
            // Scans milestones from last to first and proceeds once one lies above the base while
            // sum passes it by at least 120. For example, with base 500 and sum 650, milestone 600
            // needs 720 and fails, but milestone 520 needs 640 and passes.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                JSONObject node = jsonArray.getJSONObject(i);
                long limit = node.getLong("readtime");
                if (lastReadtime < limit && sum >= limit + 120) {
                    nextSize = 1;
                    break;
                }
            }
            if (nextSize == 0) return; //未达到上报要求，直接返回
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Pending time is written to the database before uploadReadSum runs.
        if (pendingReadTime > 0) {
            Logger3.logWarn("ReadFlowManager", "uploadIfReachNext新增时长写入数据库："+pendingReadTime);
            ReadFlowDbHelper.getInstance().updateReadDurationInDb(pendingReadTime, startTime);
            pendingReadTime = 0;
        }
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        try {
            Date date = f.parse(NovelCommonUtils.getCurrentTimeString());
            // Sets the static weekendEvening flag from noon on day value 7; nothing in this class
            // clears it again.
            if (NovelCommonUtils.getDayOfWeek(date) == 7 && date.getHours() >= 12) {
                weekendEvening = true;
            }
        } catch (Exception e) {
            Logger3.logWarn("ReadFlowManager", "parse error" + e.getMessage());
        }

        ReadFlowDbHelper.getInstance().uploadReadSum(false, 0);

    }

    public void resetUploadState() {
        // Lets the next startUpload through, then refreshes book info for the last account.
        flowRunning = false;
        BookDeleteRecorder.getInstance().fetchBookInfo(AppContext.getContext(), NovelUtility.getLastAccountId(),false);
    }
}
