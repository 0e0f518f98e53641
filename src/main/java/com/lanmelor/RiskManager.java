/*
 * Loads an ordered list of risk schemes from the JSON cached in MmkvStore or from a bundled asset,
 * refreshes it from a remote API with limited retries, and tests each scheme's conditions on IO
 * threads: device, app, channel, behavior, city, device cheat type, root and installed-app counts.
 * A hit stores the scheme's item in riskItem and its index in hitSchemeIndex; the common check
 * keeps the first hit, and the other checks replace it only with a lower index. Each update job
 * calls onCheckRiskFinished when it ends, and once the count reaches CHECK_LIMIT the round's hit
 * keys are compared with the persisted ones, uploaded one at a time if they differ, and handed to
 * the callback. resetRiskState must follow any change to riskBeans so that counters clear and a
 * new round starts.
 */
package com.lanmelor;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.allalio.risk.sdk.entity.AppCategoryBean;
import com.allalio.risk.sdk.entity.RiskBean;
import com.allalio.risk.sdk.entity.RiskConditionBean;
import com.allalio.risk.sdk.entity.RiskItemBean;
import com.allalio.risk.sdk.entity.RiskReportBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RiskManager {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static RiskManager instance;
    /**
     * Index order is priority: index 0 wins over every later scheme. Null when the constructor
     * could not parse any config, or after non-exception retries are given up.
     */
    public List<RiskBean> riskBeans;
    /**
     * Resolves to "<RiskManager>, ", which prefixes log messages.
     */
    public static final String TAG_PREFIX = "<" + RiskManager.class.getSimpleName() + ">, ";
    public static final String CONFIG_FILE_NAME = "risk_config.json";
    /**
     * Number of onCheckRiskFinished calls needed before a round counts as done. Each update job
     * adds one in its finally block, and so does initRiskSdk when it gets an empty id.
     */
    public static final int CHECK_LIMIT = 6;
    /**
     * Hit keys of the current round with no duplicates, guarded by this instance's lock. They are
     * sorted and joined in reportHitConditions to compare against lastHitConditionKeys.
     */
    public List<String> riskReasons = new ArrayList<>();
    /**
     * Pending uploads, with at most one entry per key in riskReasons. uploadNextReport drains it
     * one entry at a time.
     */
    public ConcurrentLinkedQueue<RiskReportBean> reportQueue = new ConcurrentLinkedQueue<>();
    /**
     * Day of year taken at the last reset. It is written to "riskDay" only after a report, so the
     * next reset can detect a new day.
     */
    public int riskDay;
    /**
     * Persisted as JSON under "riskConditionKey" by addConditionKey. Restored in startRiskManager
     * and cleared when the day changes.
     */
    public HashSet<String> conditionKeys = new HashSet<>();
    //风控标识,在风控命中后,判断下次启动是否需要上报,不能每次重启上报
    public String lastHitConditionKeys;
    public boolean riskCheckFinished = false;
    public volatile int hitSchemeIndex = -1;   //当前命中的方案,数字越小优先级越高
    /**
     * Counts the checks finished in this round; resetRiskState sets it back to 0.
     */
    public volatile int checkFinishCount = 0;
    /**
     * Volatile because IO-thread checks write it and getRiskItemCopy reads it from the caller's
     * thread.
     */
    public volatile RiskItemBean riskItem;
    /**
     * Assigned in startRiskManager. Its getRiskType value is the bound in the ad-show rule, and
     * onResult receives the final riskItem.
     */
    public RiskCallback callback = null;
    public boolean configLoading;
    /**
     * Failed config attempts in a row; reset to 0 on success or when retries are given up.
     */
    public int retryCount = 0;
    /**
     * Wall-clock time of the last async root check start, used to space such checks at least five
     * minutes apart; 0 until the first one.
     */
    public long lastCheckTime;

    /**
     * Static and shared by every instance. Upload callbacks append to it and each finished round
     * clears it; StringBuffer's synchronized methods let those calls come from different threads.
     */
    public static StringBuffer riskLog = new StringBuffer();

    /**
     * Prefers the config cached by the last successful fetch and falls back to the asset file when
     * the cache is empty. Any exception is only logged, leaving riskBeans null and no round
     * started.
     */
    public RiskManager() {
        try {
            String riskBeanStr = MmkvStore.getDefault().getString("risk_bean_sp", "");
            if (TextUtils.isEmpty(riskBeanStr)) {
                riskBeanStr = ResourceUtils.getFileFromAssets(CONFIG_FILE_NAME);
            }
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds an
            // ArrayList<RiskBean> rather than a raw list.
            riskBeans = JsonUtil.fromJson(riskBeanStr, new TypeToken<ArrayList<RiskBean>>() {
            }.getType());
            // Only a parsed list starts a round; resetRiskState launches the common check and
            // initRiskSdk.
            if (riskBeans != null) {
                resetRiskState();
            }
        } catch (Exception e) {
            AdLogger.logDebug("devuser", e.toString());
        }
    }

    public static synchronized RiskManager getInstance() {
        if (instance == null) {
            synchronized (RiskManager.class) {
                instance = new RiskManager();
            }
        }
        return instance;
    }

    public static String getTagPrefix() {
        return TAG_PREFIX;
    }

    /**
     * On Android Q and later, starts from the app's external files directory and climbs until the
     * path no longer contains "/Android". For example, /storage/emulated/0/Android/data/p/files
     * goes through .../data/p, .../Android/data and .../Android, then stops at
     * /storage/emulated/0. requireNonNull throws if that directory is unavailable or the walk
     * passes the filesystem root; isMtManagerInstalled catches this.
     */
    public File getStorageRoot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = XUtil.getContext().getExternalFilesDir(null);
            do {
                Objects.requireNonNull(file);
                file = file.getParentFile();
                Objects.requireNonNull(file);
            } while (file.getAbsolutePath().contains("/Android"));
            return file;
        } else {
            // The URI round trip yields a File for the same absolute path as the shared external
            // storage directory.
            return new File(Environment.getExternalStorageDirectory().getAbsoluteFile().toURI());
        }
    }

    //更新远端配置
    public final void requestRiskConfig() {
        // configLoading blocks overlapping requests. It stays true until a response is accepted, a
        // retry starts or the retries are given up.
        if (configLoading || !PackageMatcher.isNetworkAvailable(XUtil.getContext())) {
            // Without a network the method returns before setting configLoading, so the next timer
            // tick or caller can try again.
            return;
        }
        configLoading = true;
        // The network call runs on the IO executor; the method itself returns at once.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response goes to onResponse below. Errors thrown by the request call
                    // count as exception failures, which keep the current riskBeans if retries are
                    // given up.
                    new RiskConfigApi().requestWithSkType("YOUR_RISK_CONFIG_KEY", this::onResponse);
                } catch (Throwable t) {
                    AdLogger.logError(TAG_PREFIX + "<AdPlace> request fail", t);
                    retryConfigUpdate(true);
                }
            }

            // An empty or unparseable body counts as a non-exception failure, so giving up after
            // such failures clears the cached config. On success the new list replaces riskBeans,
            // a new round starts, the raw JSON is cached for the next constructor run, and the
            // fetch time is stamped.
            private void onResponse(String response) throws Throwable {
                AdLogger.logDebug("risk_sdk", "response：" + response);
                if (TextUtils.isEmpty(response)) {
                    retryConfigUpdate(false);
                    return;
                }
                List<RiskBean> responseRiskBeans = JsonUtil.fromJson(response, new TypeToken<ArrayList<RiskBean>>() {
                }.getType());
                if (responseRiskBeans == null) {
                    retryConfigUpdate(false);
                    return;
                }
                // Assigned before resetRiskState so that the checks it launches read the new list.
                riskBeans = responseRiskBeans;
                resetRiskState();
                MmkvStore.getDefault().putString(
                        "risk_bean_sp",
                        response
                );
                MmkvStore.getDefault().putLong("risk_timer_time", System.currentTimeMillis()); //记录本次成功拉取配置时间
                retryCount = 0;
                // Cleared last, so a new request can start only after the new state and cache are
                // written.
                configLoading = false;
            }
        });
    }

    /**
     * Clears the previous round's result and counters before launching new checks, so every
     * onCheckRiskFinished call counts toward this round.
     */
    public final void resetRiskState() {
        riskItem = null;
        hitSchemeIndex = -1;
        checkFinishCount = 0;
        riskCheckFinished = false;
        RiskConfigHolder.reset();

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        riskDay = cal.get(Calendar.DAY_OF_YEAR);
        // The default is today's value, so a missing "riskDay" never counts as a day change. If
        // the stored value is 40 and today is 41, the persisted condition keys, the daily ad count
        // and lastHitConditionKeys are cleared.
        if (MmkvStore.getDefault().getInt("riskDay", riskDay) != riskDay) {
            //日期改变,删除sp数据
            AdLogger.logDebug("risk_sdk", "第二天清空Sp中riskConditionKey数据");
            MmkvStore.getDefault().putString("riskConditionKey", "");
            MmkvStore.getDefault().putInt("riskAdDayShowNum", 0);
            conditionKeys.clear();
            lastHitConditionKeys = "";
        }
        // The common check and the device-id request start here. The remaining checks start from
        // their own callers.
        updateCommonRiskConfig();
        initRiskSdk();
    }

    /**
     * Each call counts one failure. Calls one to three schedule a new request five seconds later
     * on the main thread. The fourth call gives up: retryCount > 3 holds, configLoading clears,
     * and a round runs with whatever riskBeans is left. After non-exception failures that is null,
     * and the emptied cache makes the next constructor run use the asset file.
     */
    public final void retryConfigUpdate(boolean fromException) {
        retryCount++;
        if (retryCount > 3) {
            configLoading = false;
            retryCount = 0;
            if (!fromException) {
                riskBeans = null;
                AdLogger.logDebug("risk_sdk", "RiskConfigManager fail updateRiskConfig");
                MmkvStore.getDefault().putString(
                        "risk_bean_sp",
                        ""
                );
            }
            // A round still runs after giving up; with null riskBeans the common check returns at
            // once and only adds its finish count.
            resetRiskState();
            return;
        }
        TaskExecutor2.getInstance().postMainDelayed(new Runnable() {
            @Override
            public void run() {
                // configLoading stays true from the failure until here, blocking other requests.
                // It is cleared just before the retry so that requestRiskConfig's guard lets it
                // through.
                configLoading = false;
                requestRiskConfig();
            }
        }, 5 * 1000);
    }

    /**
     * Entry point. It restores the persisted keys before the first config request, so the first
     * round's reportHitConditions compares against the previous run. Zeroing risk_timer_time makes
     * the timer's first tick, five minutes later, request config unless a successful fetch has
     * stamped a newer time by then.
     */
    public void startRiskManager(RiskCallback callback) {
        DeviceRiskChecker.getInstance().registerAccessibilityListener(XUtil.getContext());
        MmkvStore.getDefault().putLong("risk_timer_time", 0L);
        this.callback = callback;
        String conditionKeyStr = MmkvStore.getDefault().getString("riskConditionKey", "");
        if (!TextUtils.isEmpty(conditionKeyStr)) {
            // Replaces the in-memory set with the JSON persisted by addConditionKey.
            conditionKeys = JsonUtil.fromJson(conditionKeyStr, new TypeToken<HashSet<String>>() {
            }.getType());
        }

        lastHitConditionKeys = MmkvStore.getDefault().getString("lastRiskConditionKeys", "");
        requestRiskConfig();

        ConditionCache.getInstance().load();
        StartupHelper2.getInstance().start();
        startRiskTimer();
    }

    /**
     * Returns a new RiskItemBean with the seven fields taken from riskItem, so setters on the
     * result leave riskItem unchanged. When a round has finished with no hit and no fetch is
     * running, it also starts a config refresh, but this call still returns null.
     */
    public RiskItemBean getRiskItemCopy() {
        if (riskItem == null && riskCheckFinished && !configLoading) {
            AdLogger.logDebug("risk_sdk", "风控结果为null，重新请求配置");
            requestRiskConfig();
        }

        RiskItemBean riskItemBean = null;
        if (riskItem == null) {
            return null;
        }
        // If riskItem is cleared by another thread between these reads, the exception is caught
        // and null is returned.
        try {
            riskItemBean = new RiskItemBean();
            riskItemBean.setAd(riskItem.getAd());
            riskItemBean.setDialog(riskItem.getDialog());
            riskItemBean.setEnergize(riskItem.getEnergize());
            riskItemBean.setFunction(riskItem.getFunction());
            riskItemBean.setWithdraw(riskItem.getWithdraw());
            riskItemBean.setChangeIcon(riskItem.getChangeIcon());
            riskItemBean.setLockScreen(riskItem.getLockScreen());
        } catch (Exception e) {
            riskItemBean = null;
            e.printStackTrace();
        }
        return riskItemBean;
    }

    /**
     * Called from blocks that already hold this instance's lock; Java locks are reentrant, so
     * there is no deadlock.
     */
    public final synchronized void setHitScheme(int schemeIndex) {
        this.hitSchemeIndex = schemeIndex;
        AdLogger.logDebug("risk_sdk", "当前命中的方案：" + this.hitSchemeIndex);

    }

    /**
     * When the count reaches 6, the round is marked finished, riskLog is emptied for the new
     * uploads, changed keys are reported and the callback gets riskItem, which may be null. Any
     * call after the sixth also satisfies >=, so the report and callback run again.
     */
    public synchronized void onCheckRiskFinished() {
        this.checkFinishCount++;
        AdLogger.logDebug("risk_sdk", "checkRiskFinish：" + checkFinishCount);
        if (checkFinishCount >= CHECK_LIMIT) {
            riskCheckFinished = true;
            riskLog.setLength(0);
            reportHitConditions();
            //命中的方案回调出去
            if (this.callback != null) {
                this.callback.onResult(riskItem);
            }
        }
    }

    /**
     * Walks the schemes in priority order and stops at the first behavior hit. Under the lock, the
     * current result is kept when a scheme at the same or higher priority already hit. For
     * example, with hitSchemeIndex 2, a hit at 1 replaces it and a hit at 3 returns.
     * checkBehaviorRisk has already queued its reports by then, so a lower-priority hit is still
     * reported. The finally block counts the job on return, exception and normal exit alike.
     */
    public synchronized void updateBehaviorRiskConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateBehaviorRiskConfig");
                    if (riskBeans != null && riskBeans.size() > 0) {
                        for (int i = 0, p = riskBeans.size(); i < p; i++) {
                            RiskBean riskBean = riskBeans.get(i);
                            if (riskBean.getRiskCondition() != null) {
                                boolean isBehaviorRisk = checkBehaviorRisk(riskBean);
                                if (isBehaviorRisk) {
                                    synchronized (RiskManager.this) {
                                        if (i >= hitSchemeIndex && hitSchemeIndex != -1) {
                                            return;
                                        }
                                        //设置整个风控结果
                                        riskItem = riskBean.getRiskItem();
                                        RiskConfigHolder.notifyChanged();
                                        setHitScheme(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * This job clears the round's reasons and queue, then tests every scheme without stopping
     * early. Device, app and channel checks are each evaluated on their own, so every matching
     * condition queues a report. riskItem is set only while empty, so the first hit in index order
     * wins.
     */
    public synchronized void updateCommonRiskConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateCommonRiskConfig");
                    if (riskBeans == null || riskBeans.size() <= 0) return;

                    // Cleared under the same lock that addRiskReport takes, because other check
                    // jobs may be adding reasons on other IO threads.
                    synchronized (RiskManager.this) {
                        riskReasons.clear();
                        reportQueue.clear();
                    }
                    for (int i = 0, p = riskBeans.size(); i < p; i++) {
                        RiskBean riskBean = riskBeans.get(i);
                        if (riskBean.getRiskCondition() == null) continue;

                        boolean isDeviceRisk = checkDeviceRisk(riskBean);
                        boolean isAppRisk = checkAppRisk(riskBean);
                        boolean isChannelRisk = checkChannelRisk(riskBean);

                        if (isDeviceRisk || isAppRisk || isChannelRisk) {
                            // 若优先级更低，仅 addRiskReport 已上报；若优先级更高，此处为首次直接设置
                            synchronized (RiskManager.this) {
                                if (riskItem == null) {
                                    riskItem = riskBean.getRiskItem();
                                    RiskConfigHolder.notifyChanged();
                                    setHitScheme(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdLogger.logDebug("risk_sdk", "updateCommonRiskConfig checkRiskFinish");
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * Same priority rule as the behavior job: the first city hit in index order is applied only if
     * its index is lower than hitSchemeIndex, or no scheme has hit yet.
     */
    public synchronized void updateCityRiskConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateCityRiskConfig");
                    if (riskBeans != null && riskBeans.size() > 0) {
                        for (int i = 0, p = riskBeans.size(); i < p; i++) {
                            RiskBean riskBean = riskBeans.get(i);
                            if (riskBean.getRiskCondition() != null) {
                                boolean isCityRisk = checkCityRisk(riskBean);
                                if (isCityRisk) {
                                    synchronized (RiskManager.this) {
                                        if (i >= hitSchemeIndex && hitSchemeIndex != -1) {
                                            return;
                                        }
                                        //设置整个风控结果
                                        riskItem = riskBean.getRiskItem();
                                        RiskConfigHolder.notifyChanged();
                                        setHitScheme(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdLogger.logDebug("risk_sdk", "updateCityRiskConfig checkRiskFinish");
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * Clears the helper caches used by the checks, then requests a device id asynchronously. An
     * empty id counts as a finished check here. A non-empty id is only stored, and this method
     * adds no count for it.
     */
    public final void initRiskSdk() {
        ConditionCache.getInstance().reset();
        CityHelper.getInstance().reset();
        SessionManager2.getInstance().clear();
        Main.getQueryID(XUtil.getContext(), "", "", 1, new Listener() {
            @Override
            public void handler(String smid) {
                if (TextUtils.isEmpty(smid)) {
                    AdLogger.logDebug("risk_sdk", "SmRiskManager smId empty checkRiskFinish");
                    onCheckRiskFinished();
                    return;
                }
                SmIdHolder.getInstance().setSmId(smid);
            }
        });
        // Starts a root check only when none has found root yet and more than 300,000 ms (five
        // minutes) have passed since the last start. lastCheckTime starts at 0, so the first reset
        // always qualifies.
        if (!DeviceRiskChecker.getInstance().isRooted() && System.currentTimeMillis() - lastCheckTime > 5 * 60 * 1000) {
            DeviceRiskChecker.getInstance().checkRootAsync();
            lastCheckTime = System.currentTimeMillis();
        }
    }

    /**
     * Matches against the cheat type stored under "device_cheat_type", using the same first-hit
     * and priority rule as the behavior job.
     */
    public synchronized void updateSmRiskConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateSmRiskConfig");
                    if (riskBeans != null && riskBeans.size() > 0) {
                        for (int i = 0, p = riskBeans.size(); i < p; i++) {
                            RiskBean riskBean = riskBeans.get(i);
                            if (riskBean.getRiskCondition() != null) {
                                boolean isSmRisk = checkSmRisk(riskBean);
                                if (isSmRisk) {
                                    synchronized (RiskManager.this) {
                                        if (i >= hitSchemeIndex && hitSchemeIndex != -1) {
                                            return;
                                        }
                                        //设置整个风控结果
                                        riskItem = riskBean.getRiskItem();
                                        RiskConfigHolder.notifyChanged();
                                        setHitScheme(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdLogger.logDebug("risk_sdk", "updateSmRiskConfig checkRiskFinish");
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * Unlike the other jobs, this one tests the condition inline. The first scheme whose device
     * list contains "root" on a rooted device queues a report and ends the loop. The result is
     * replaced only at a higher priority, and no early return is taken.
     */
    public synchronized void updateRootRiskConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateRootRiskConfig");
                    if (riskBeans != null && riskBeans.size() > 0) {
                        for (int i = 0, p = riskBeans.size(); i < p; i++) {
                            RiskBean riskBean = riskBeans.get(i);
                            if (riskBean.getRiskCondition() != null
                                    && riskBean.getRiskCondition().getDevice() != null
                                    && riskBean.getRiskCondition().getDevice().contains("root")
                                    && DeviceRiskChecker.getInstance().isRooted()) {
                                addRiskReport("设备风控", "device root", riskBean.getRiskSubId());
                                synchronized (RiskManager.this) {
                                    if (i < hitSchemeIndex || hitSchemeIndex == -1) {
                                        //设置整个风控结果
                                        riskItem = riskBean.getRiskItem();
                                        RiskConfigHolder.notifyChanged();
                                        setHitScheme(i);
                                    }
                                }
                                AdLogger.logDebug("risk_sdk", "命中Root");
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdLogger.logDebug("risk_sdk", "updateRootRiskConfig checkRiskFinish");
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * appCategoryBean supplies the package lists counted by checkTaskRisk. The first hit is
     * applied under the same priority rule as the behavior job.
     */
    public synchronized void updateTaskDeviceRisk(AppCategoryBean appCategoryBean) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.logError("risk_sdk", " updateTaskDeviceRisk");
                    if (riskBeans != null && riskBeans.size() > 0) {
                        for (int i = 0, p = riskBeans.size(); i < p; i++) {
                            RiskBean riskBean = riskBeans.get(i);
                            if (riskBean.getRiskCondition() != null) {
                                boolean isTaskDeviceRisk = checkTaskRisk(riskBean, appCategoryBean);
                                if (isTaskDeviceRisk) {
                                    synchronized (RiskManager.this) {
                                        if (i >= hitSchemeIndex && hitSchemeIndex != -1) {
                                            return;
                                        }
                                        //设置整个风控结果
                                        riskItem = riskBean.getRiskItem();
                                        RiskConfigHolder.notifyChanged();
                                        setHitScheme(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdLogger.logDebug("risk_sdk", "updateTaskDeviceRisk checkRiskFinish");
                    onCheckRiskFinished();
                }
            }
        });
    }

    /**
     * Asks DeviceRiskChecker for the risks relevant to this condition and reports every one that
     * is also in the scheme's device list, not just the first. For "sslCert" and "accessiblity",
     * when detail is present, it is appended after "#", as in "device sslCert#<detail>".
     */
    public final boolean checkDeviceRisk(RiskBean riskBean) {
        boolean isDeviceRisk = false;
        RiskConditionBean riskCondition = riskBean.getRiskCondition();
        List<String> deviceConditionList = riskCondition.getDevice();
        if (deviceConditionList != null && deviceConditionList.size() > 0) {
            List<String> riskList = DeviceRiskChecker.getInstance().collectRisks(riskCondition);
            for (String risk : riskList) {
                if (deviceConditionList.contains(risk)) {
                    isDeviceRisk = true;
                    if ("sslCert".equals(risk) && !TextUtils.isEmpty(DeviceRiskChecker.getInstance().getSslCert())) {
                        addRiskReport("设备风控", "device " + risk + "#" + DeviceRiskChecker.getInstance().getSslCert(), riskBean.getRiskSubId());
                    } else if ("accessiblity".equals(risk) && !TextUtils.isEmpty(DeviceRiskChecker.getInstance().getAccessibilityService())) {
                        addRiskReport("设备风控", "device " + risk + "#" + DeviceRiskChecker.getInstance().getAccessibilityService(), riskBean.getRiskSubId());
                    } else {
                        addRiskReport("设备风控", "device " + risk, riskBean.getRiskSubId());
                    }
                }
            }
        }
        AdLogger.logDebug("risk_sdk", "checkDevice   " + isDeviceRisk);
        return isDeviceRisk;
    }


    /**
     * Up to three sub-rules, each enabled when its config object is non-null. Normal apps hit when
     * few are installed: with normalAppNum 2 and one listed package installed, 1 <= 2 is a hit. Pg
     * and xs apps hit when enough are installed and, if an install check is set, enough have been
     * installed long enough. An enabled rule with a null or empty package list stays false. With
     * no rule enabled, the method returns false.
     */
    public final boolean checkTaskRisk(RiskBean riskBean, AppCategoryBean appCategoryBean) {
        RiskConditionBean.MachineRiskDTO machineRiskControl = riskBean.getRiskCondition().getMachineRiskControl();
        if (machineRiskControl != null) {
            long now = System.currentTimeMillis();
            List<PackageMatcher.InstallRecord> installed = PackageMatcher.getInstalledApps(XUtil.getContext());
            boolean needCheckNormalApp = machineRiskControl.getNormalApp() != null;
            boolean normalAppRisk = false;
            if (needCheckNormalApp) {
                List<String> pkgList = appCategoryBean.getNormalPackageList();
                if (pkgList != null && !pkgList.isEmpty()) {
                    int count = 0;
                    for (String pkg : pkgList) {
                        if (findInstalledApp(installed, pkg) != null) count++;
                    }
                    // Uses <=, so zero installed packages is also a hit whenever normalAppNum is 0
                    // or more.
                    normalAppRisk = count <= machineRiskControl.getNormalApp().getNormalAppNum();
                }
            }

            boolean needCheckPgApp = machineRiskControl.getPgApp() != null;
            boolean pgAppRisk = false;
            if (needCheckPgApp) {
                List<String> pkgList = appCategoryBean.getPgPackageList();
                if (pkgList != null && !pkgList.isEmpty()) {
                    boolean needCheckInstall = machineRiskControl.getPgApp().getPgInstallcheck() != null;
                    int count = 0;
                    int countInstalled = 0;
                    for (String pkg : pkgList) {
                        PackageMatcher.InstallRecord rec = findInstalledApp(installed, pkg);
                        if (rec != null) {
                            count++;
                            if (needCheckInstall
                                    && now - rec.getInstallTime() >= machineRiskControl.getPgApp().getPgInstallcheck().getPgAppInstallDay() * 24 * 60 * 60 * 1000L) {
                                countInstalled++;
                            }
                        }
                    }
                    // Both parts must hold. For example, with pgAppNum 2, an install check
                    // requiring 1 package over 3 days, and two installs of ages 1 and 5 days,
                    // count 2 >= 2 and countInstalled 1 >= 1 give a hit.
                    pgAppRisk = count >= machineRiskControl.getPgApp().getPgAppNum()
                            && (!needCheckInstall || countInstalled >= machineRiskControl.getPgApp().getPgInstallcheck().getInstallPgAppNum());
                }
            }

            boolean needCheckXsApp = machineRiskControl.getXsApp() != null;
            boolean xsAppRisk = false;
            if (needCheckXsApp) {
                List<String> pkgList = appCategoryBean.getXsPackageList();
                if (pkgList != null && !pkgList.isEmpty()) {
                    boolean needCheckInstall = machineRiskControl.getXsApp().getXsInstallcheck() != null;
                    int count = 0;
                    int countInstalled = 0;
                    for (String pkg : pkgList) {
                        PackageMatcher.InstallRecord rec = findInstalledApp(installed, pkg);
                        if (rec != null) {
                            count++;
                            if (needCheckInstall
                                    && now - rec.getInstallTime() >= machineRiskControl.getXsApp().getXsInstallcheck().getXsAppInstallDay() * 24 * 60 * 60 * 1000L) {
                                countInstalled++;
                            }
                        }
                    }
                    xsAppRisk = count >= machineRiskControl.getXsApp().getXsAppNum()
                            && (!needCheckInstall || countInstalled >= machineRiskControl.getXsApp().getXsInstallcheck().getInstallXsAppNum());
                }
            }

            AdLogger.logDebug("risk_sdk", "needCheckNormalApp: " + needCheckNormalApp + ", needCheckPgApp: " + needCheckPgApp + ", needCheckXsApp: " + needCheckXsApp);
            // The seven branches cover every non-empty set of enabled sub-rules, and each requires
            // all enabled sub-rules to hit. The report key names the enabled rules.
            if (needCheckNormalApp && !needCheckPgApp && !needCheckXsApp) {
                if (normalAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk normalAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl normalApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (!needCheckNormalApp && needCheckPgApp && !needCheckXsApp) {
                if (pgAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk pgAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl pgApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (!needCheckNormalApp && !needCheckPgApp && needCheckXsApp) {
                if (xsAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk xsAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl xsApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (needCheckNormalApp && needCheckPgApp && !needCheckXsApp) {
                if (normalAppRisk && pgAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk normalAppRisk&pgAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl normalApp pgApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (needCheckNormalApp && !needCheckPgApp && needCheckXsApp) {
                if (normalAppRisk && xsAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk normalAppRisk&xsAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl normalApp xsApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (!needCheckNormalApp && needCheckPgApp && needCheckXsApp) {
                if (pgAppRisk && xsAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk pgAppRisk&xsAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl pgApp xsApp", riskBean.getRiskSubId());
                    return true;
                }
            } else if (needCheckNormalApp && needCheckPgApp && needCheckXsApp) {
                if (normalAppRisk && pgAppRisk && xsAppRisk) {
                    AdLogger.logDebug("risk_sdk", "checkTaskDeviceRisk normalAppRisk&pgAppRisk&xsAppRisk true");
                    addRiskReport("任务机风控", "machineRiskControl normalApp pgApp xsApp", riskBean.getRiskSubId());
                    return true;
                }
            }
        }
        AdLogger.logDebug("risk_sdk", "checkMachineRiskRisk   " + false);
        return false;
    }

    /**
     * Checks every entry in the install list and every entry in the not-install list. Each
     * installed entry from the first list is a hit, and so is each missing entry from the second.
     * Every hit is reported, and all hits are combined with OR.
     */
    public final boolean checkAppRisk(RiskBean riskBean) {
        boolean isAppRisk = false;
        RiskConditionBean.AppDTO appCondition = riskBean.getRiskCondition().getApp();
        if (appCondition != null && appCondition.getInstall() != null && appCondition.getInstall().size() > 0) {
            for (String pkgName : appCondition.getInstall()) {
                if (AppUtils.isInstallApp(pkgName)) {
                    isAppRisk = true;
                    AdLogger.logDebug("risk_sdk", pkgName + " install  checkAppStatus   " + true);
                    addRiskReport("应用风控", "install " + pkgName, riskBean.getRiskSubId());
                }

                // An entry containing "bin.mt.plus" also counts as installed when a top-level
                // "MT2" folder exists in shared storage. If both tests pass, the second report has
                // the same key and addRiskReport drops it.
                if (pkgName.contains("bin.mt.plus") && isMtManagerInstalled()) {
                    isAppRisk = true;
                    AdLogger.logDebug("risk_sdk", pkgName + " install  checkAppStatus   " + true);
                    addRiskReport("应用风控", "install " + pkgName, riskBean.getRiskSubId());
                }
            }
        }
        if (appCondition != null && appCondition.getNotInstall() != null && appCondition.getNotInstall().size() > 0) {
            for (String pkgName : appCondition.getNotInstall()) {
                if (!AppUtils.isInstallApp(pkgName)) {
                    isAppRisk = true;
                    AdLogger.logDebug("risk_sdk", pkgName + "  uninstall  checkAppStatus   " + true);
                    addRiskReport("应用风控", "uninstall " + pkgName, riskBean.getRiskSubId());
                }
            }
        }
        AdLogger.logDebug("risk_sdk", "checkAppStatus   " + isAppRisk);
        return isAppRisk;
    }

    /**
     * Four independent rules, combined with OR; each one that fires queues its own report.
     */
    public final boolean checkBehaviorRisk(RiskBean riskBean) {
        boolean isBehaviorRisk = false;
        boolean adRisk = false;
        boolean multiAccountRisk = false;
        boolean multiDeviceRisk = false;
        boolean ecpmRisk = false;

        RiskConditionBean.BehaviorDTO behaviorCondition = riskBean.getRiskCondition().getBehavior();
        if (behaviorCondition == null) {
            AdLogger.logDebug("risk_sdk", "checkBehaviorRisk   " + false);
            return false;
        }

        // Skipped when no callback is set. Otherwise adShowNum must be non-zero and below
        // callback.getRiskType(): with adShowNum 10 and getRiskType 12 this is a hit.
        if (callback != null && behaviorCondition.getAdShowNum() != null && behaviorCondition.getAdShowNum() != 0 && behaviorCondition.getAdShowNum() < callback.getRiskType()) {
            AdLogger.logDebug("risk_sdk", "checkBehaviorRisk checkAdShowCount   " + callback.getRiskType() + "  " + true);
            adRisk = true;
            addRiskReport("行为风控", "adShowNum " + behaviorCondition.getAdShowNum(), riskBean.getRiskSubId());
        }

        int deviceLoginAccount = MmkvStore.getDefault().getInt("deviceLoginAccount", 0); // 一个设备登录多个账号
        int accountLoginDevice = MmkvStore.getDefault().getInt("accountLoginDevice", 0); // 一个账号登录多个设备
        // Both stored counters default to 0, which skips the login rules. A threshold of 0
        // disables its rule; otherwise reaching the threshold is a hit, so a threshold of 3 with a
        // stored count of 3 fires.
        if (deviceLoginAccount != 0 || accountLoginDevice != 0) {
            int deviceLoginMultipleAccounts = behaviorCondition.getDeviceLoginMultipleAccounts();
            int accountLoginMultipleDevices = behaviorCondition.getAccountLoginMultipleDevices();

            if (deviceLoginMultipleAccounts != 0 && deviceLoginAccount >= deviceLoginMultipleAccounts) {
                multiAccountRisk = true;
                AdLogger.logDebug("risk_sdk", "checkBehaviorRisk 一个设备登录多个账号行为风控 " + true);
                addRiskReport("行为风控", "deviceLoginMultipleAccounts", riskBean.getRiskSubId());
            }
            if (accountLoginMultipleDevices != 0 && accountLoginDevice >= accountLoginMultipleDevices) {
                multiDeviceRisk = true;
                AdLogger.logDebug("risk_sdk", "checkBehaviorRisk 一个账号登录多个设备行为风控 " + true);
                addRiskReport("行为风控", "accountLoginMultipleDevices", riskBean.getRiskSubId());
            }
        }

        // The eCPM rule applies only to users flagged natural, either by the stored
        // "tracking_natural" value 1 or by DeviceRiskChecker.
        boolean isNature = MmkvStore.getDefault().getInt("tracking_natural", 0) == 1 || DeviceRiskChecker.getInstance().getNatureUser();
        if (isNature) {
            if (behaviorCondition.getIsNatureWatchAd() != null) {
                int adReachNum = behaviorCondition.getIsNatureWatchAd().getIsNatureWatchAdReachNum();
                double adReachValue = behaviorCondition.getIsNatureWatchAd().getIsNatureWatchAdReachValue();
                AdLogger.logDebug("risk_sdk", "adReachNum：" + adReachNum + "  adReachValue：" + adReachValue);
                AdLogger.logDebug("risk_sdk local", "ECPMCount：" + RootDetector.getAdEcpmCount() + "  ECPMTotal：" + RootDetector.isEcpmWindowOverThreshold(adReachNum, adReachValue));

                // Needs both a non-zero count and a non-zero value before asking RootDetector
                // whether the eCPM window is over that threshold.
                if (adReachNum != 0 && adReachValue != 0 && RootDetector.isEcpmWindowOverThreshold(adReachNum, adReachValue)) {
                    ecpmRisk = true;
                    AdLogger.logDebug("risk_sdk", "checkBehaviorRisk ECpm行为风控 " + true);
                    addRiskReport("行为风控", "isNatureWatchAd", riskBean.getRiskSubId());
                }
            }
        }

        if (adRisk || multiAccountRisk || multiDeviceRisk || ecpmRisk) {
            isBehaviorRisk = true;
        }

        AdLogger.logDebug("risk_sdk", "checkBehaviorRisk   " + isBehaviorRisk);
        return isBehaviorRisk;
    }

    /**
     * A null city list never hits. On a match the report key is the city name from CityHelper.
     */
    public final boolean checkCityRisk(RiskBean riskBean) {
        List<String> cityConditionList = riskBean.getRiskCondition().getCity();
        if (cityConditionList == null || !CityHelper.getInstance().isCityMatched(cityConditionList)) {
            AdLogger.logDebug("risk_sdk", "checkCityCode   " + false);
            return false;
        }
        AdLogger.logDebug("risk_sdk", "checkCityCode   " + true);
        addRiskReport("城市风控", CityHelper.getInstance().getCityName(), riskBean.getRiskSubId());
        return true;
    }

    /**
     * An empty stored cheat type never matches. Otherwise a hit means the stored type appears in
     * the scheme's list, and that type becomes the report key.
     */
    public final boolean checkSmRisk(RiskBean riskBean) {
        List<String> ddiRiskList = riskBean.getRiskCondition().getDdiRisk();
        if (ddiRiskList != null && !ddiRiskList.isEmpty()) {
            String cheatType = MmkvStore.getDefault().getString("device_cheat_type", "");
            if (!TextUtils.isEmpty(cheatType) && ddiRiskList.contains(cheatType)) {
                AdLogger.logDebug("risk_sdk", "checkSmRisk   " + cheatType);
                addRiskReport("数字联盟风控", cheatType, riskBean.getRiskSubId());
                return true;
            }
        }
        AdLogger.logDebug("risk_sdk", "checkSmRisk   " + false);
        return false;
    }

    /**
     * Matches the channel id, with its fallback, against the scheme's list and uses that id as the
     * report key.
     */
    public final boolean checkChannelRisk(RiskBean riskBean) {
        List<String> cidList = riskBean.getRiskCondition().getCidRisk();
        if (cidList == null || cidList.isEmpty()) {
            AdLogger.logDebug("risk_sdk", "checkChannelRisk   " + false);
            return false;
        }

        if (cidList.contains(AdUserConfig.getChannelIdWithFallback())) {
            AdLogger.logDebug("risk_sdk", "checkChannelRisk   " + true);
            addRiskReport("子渠道风控", AdUserConfig.getChannelIdWithFallback(), riskBean.getRiskSubId());
            return true;
        }
        AdLogger.logDebug("risk_sdk", "checkChannelRisk   " + false);
        return false;
    }

    /**
     * Deduplicates by key only, so a key already seen in this round from another scheme or risk
     * type is dropped, and the first riskSubId is kept. It is synchronized because several IO jobs
     * call it and riskReasons is an ArrayList.
     */
    public final synchronized void addRiskReport(String riskType, String riskKey, int riskSubId) {
        if (!riskReasons.contains(riskKey)) {
            riskReasons.add(riskKey);
            reportQueue.add(new RiskReportBean(riskType, riskKey, riskSubId));
        }
    }

    /**
     * Rewrites the whole set as JSON on every call; adding a key that is already present leaves
     * the set unchanged but still rewrites it.
     */
    public void addConditionKey(String key) {
        conditionKeys.add(key);
        MmkvStore.getDefault().putString("riskConditionKey", JsonUtil.toJson(conditionKeys));
    }

    /**
     * The first run is after five minutes, then one every 20 seconds. A request is made whenever
     * more than 300,000 ms have passed since the stored fetch time, and requestRiskConfig's own
     * guard drops overlapping calls. Each call to this method creates its own Timer thread.
     */
    public final void startRiskTimer() {
        Timer riskTimer = new Timer();
        riskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long riskTimerTime = System.currentTimeMillis() - MmkvStore.getDefault().getLong("risk_timer_time", 0L);
                AdLogger.logDebug("risk_sdk", "riskTimerTime:  " + riskTimerTime);
                if (riskTimerTime > 5 * 60 * 1000) requestRiskConfig();
            }
        }, 5 * 60 * 1000, 20 * 1000);
    }

    /**
     * Returns the live list, not a copy; a config update swaps in a new list rather than changing
     * this one.
     */
    public List<RiskBean> getRiskBeanList() {
        return riskBeans;
    }

    /**
     * Both sides are sorted so that order does not matter. For example, reasons [b, a] give
     * "a,b,", and a stored "b,a," splits to [b, a], sorts and joins to "a,b,", so the keys are
     * equal and nothing is uploaded. An empty current string never counts as equal, so a round
     * with no hits still stores "" and today's day.
     */
    public final void reportHitConditions() {
        Collections.sort(riskReasons);
        List<String> lastList = new ArrayList<>();
        // Strings written by joinWithComma or getHitConditionKeys always end with a comma, so any
        // non-empty stored value passes this test. split also drops the trailing empty piece.
        if (!TextUtils.isEmpty(lastHitConditionKeys) && lastHitConditionKeys.contains(",")) {
            String[] s = lastHitConditionKeys.split(",");
            for (String k : s) {
                if (!TextUtils.isEmpty(k)) {
                    lastList.add(k);
                }
            }
            Collections.sort(lastList);
        }

        String currentKeys = getHitConditionKeys();
        AdLogger.logDebug("risk_sdk", "本次命中风控条件：" + currentKeys);
        lastHitConditionKeys = joinWithComma(lastList);
        AdLogger.logDebug("risk_sdk", "上次命中风控条件：" + lastHitConditionKeys);
        //本次命中的风控条件和上次一致
        if (!TextUtils.isEmpty(currentKeys) && currentKeys.equals(lastHitConditionKeys)) {
            AdLogger.logDebug("risk_sdk", "本次命中风控条件和上次一致，不上报");
            return;
        }
        uploadNextReport();
        // "riskDay" is written only when a report is sent, so resetRiskState compares today with
        // the day of the last sent report.
        MmkvStore.getDefault().putInt("riskDay", riskDay);
        lastHitConditionKeys = currentKeys;
        MmkvStore.getDefault().putString("lastRiskConditionKeys", lastHitConditionKeys);

    }

    /**
     * Keeps at most one upload in flight: each completion callback logs the result and polls the
     * next entry. A failed entry is logged and dropped, not requeued.
     */
    public final void uploadNextReport() {
        if (!reportQueue.isEmpty()) {
            RiskReportBean data = reportQueue.poll();
            if (data == null) {
                return;
            }
            AdLogger.logDebug("risk_sdk", "上传风控条件：" + data.getRiskKey());
            AdRequestManager.getInstance().runAsync(
                    data.getRiskType(),
                    data.getRiskKey(),
                    data.getRiskSubId(),
                    new AdRequestManager.LoadCallback() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            AdLogger.logDebug("risk_sdk", "上传风控条件完成：" + data.getRiskKey() + ", 是否成功：" + success);
                            // Entries are appended with no separator, so riskLog reads, for
                            // example, "install x successinstall y fail, <msg>".
                            if (success) appendRiskLog(data.getRiskKey() + " success");
                            else appendRiskLog(data.getRiskKey() + " fail, " + msg);
                            uploadNextReport();
                        }
                    }
            );
        }
    }

    /**
     * Joins in list order with a trailing comma, the same format joinWithComma produces, so
     * reportHitConditions can compare the two strings directly.
     */
    public String getHitConditionKeys() {
        if (riskReasons == null || riskReasons.isEmpty()) return "";

        StringBuilder keysStr = new StringBuilder();
        for (String k : riskReasons) {
            keysStr.append(k).append(",");
        }
        return keysStr.toString();
    }

    /**
     * Looks only at the top level of the shared storage root for an entry named exactly "MT2". An
     * unreadable directory, a null listing or any exception, including the requireNonNull in
     * getStorageRoot, gives false.
     */
    public boolean isMtManagerInstalled() {
        try {
            File dirFile = getStorageRoot();
            if (dirFile != null && dirFile.listFiles() != null && dirFile.listFiles().length > 0) {
                for (File file : dirFile.listFiles()) {
                    if ("MT2".equals(file.getName())) {
                        AdLogger.logInfo("已安装 MT管理器", dirFile.getAbsolutePath() + " 已安装 MT管理器");
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void appendRiskLog(String msg) {
        riskLog.append(msg);
    }

    public String getRiskLogText() {
        return riskLog.toString();
    }

    /**
     * ["a", "b"] gives "a,b,"; null or empty gives "".
     */
    public final String joinWithComma(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            sb.append(item).append(",");
        }
        return sb.toString();
    }

    /**
     * Linear exact-name search, returning null when absent. checkTaskRisk calls it once per listed
     * package, so its cost grows with list size times installed count.
     */
    public final PackageMatcher.InstallRecord findInstalledApp(List<PackageMatcher.InstallRecord> installed, String packageName) {
        for (PackageMatcher.InstallRecord r : installed) {
            if (r.getPackageName().equals(packageName)) return r;
        }
        return null;
    }
}
