package com.lanmelor;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad business stat store (request, result, show, click ... reports, table AdBizInfo), uploaded
 * one batch at a time, and the load timer the ad trackers read their show delays from: the timer
 * starts when an ad load starts (setLoadTime / setLastLoadTime / resetTimer / refresh) and the
 * start, end and duration getters read it.
 */
public class TimeProvider extends BaseAnalysisManager {
    private static TimeProvider instance;

    private volatile long loadTime = System.currentTimeMillis();
    /** Ad type -> the limit config id in force (AdManager2.updateAdLimit). */
    public final Map<Integer, Integer> limitConfigIds = new HashMap<>();

    public static synchronized TimeProvider getInstance() {
        if (instance == null) {
            instance = new TimeProvider();
        }
        return instance;
    }

    public void init() {
        initialized = true;
        uploadPending();
    }

    public void record(AdReport report) {
        if (report == null || !enabled) {
            return;
        }
        putBizInfo(report);
        uploadPending();
    }

    @Override
    public int getCacheLimit() {
        return 1;
    }

    @Override
    public File getLogFile() {
        return new File(StatStorage.getStatDir(), "adBizInfo.bat");
    }

    @Override
    public File getTempLogFile() {
        return new File(StatStorage.getStatDir(), "adBizInfoTmp.bat");
    }

    @Override
    public void uploadPending() {
        if (uploading) {
            return;
        }
        runInBackground(new Task() {
            @Override
            public void work(Object... params) {
                uploading = true;
                final List<AdReport> reports = getBizInfoList();
                if (reports.isEmpty()) {
                    uploading = false;
                    return;
                }
                JSet<AdReport> set = new JSet<>();
                set.addAll(reports);
                try {
                    new AdStatUploader(set).upload(AppContext2.getAppKey(), body -> {
                        lastLogTime = System.currentTimeMillis();
                        deleteBizInfos(reports);
                    });
                } catch (Throwable t) {
                    HzLogger.logError("[stat] ad biz request fail", t);
                }
                uploading = false;
            }
        });
    }

    public void updateLimit(int adType, int limitCfgId) {
        limitConfigIds.put(adType, limitCfgId);
    }

    public void setLoadTime(long time) {
        loadTime = time;
    }

    public void setLastLoadTime(long time) {
        loadTime = time;
    }

    public void resetTimer() {
        loadTime = System.currentTimeMillis();
    }

    public void refresh() {
        resetTimer();
    }

    /** When the current ad load started. */
    public long getStartTime() {
        return loadTime;
    }

    public long getServerTime() {
        return loadTime;
    }

    public long getCurrentTime() {
        return loadTime;
    }

    public long getUptime() {
        return loadTime;
    }

    public long getEndTime() {
        return System.currentTimeMillis();
    }

    public long getElapsed() {
        return getEndTime();
    }

    public long getDuration() {
        return System.currentTimeMillis() - loadTime;
    }
}
