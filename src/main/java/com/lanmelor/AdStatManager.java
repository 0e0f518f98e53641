/*
 * Collects ad event records and uploads them in batches on a background task. addAdResourceInfo
 * stores a record, then calls uploadPending. uploadPending skips work while an upload is in
 * flight, within one second of the last success, or when no app key is set. The task sends all
 * pending records in one request and deletes them only on success. A thrown request error goes to
 * retryUpload, with the shared uploading flag and mCount carrying state between steps.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdStatManager extends BaseAnalysisManager {

    public static AdStatManager instance;
    public Map<Integer, Integer> mAdPmallKeyRate = new HashMap<>();
    /**
     * Consecutive failed upload attempts, reset on success or after giving up.
     */
    public int mCount;
    /**
     * Wall-clock millis of the last successful upload; starting at 0 lets the first call pass the
     * one-second check.
     */
    public long mLastUploadTime;

    public synchronized static AdStatManager getInstance() {
        if (instance == null) {
            synchronized (AdStatManager.class) {
                instance = new AdStatManager();
            }
        }
        return instance;
    }

    @Override
    public int getCacheLimit() {
        return 1;
    }

    @Override
    public void uploadPending() {
        if (uploading) {
            return;
        }
        // For example, a call 600 ms after a success returns here, and the stored records wait for
        // a later call.
        if (System.currentTimeMillis() - mLastUploadTime < 1000L) {
            return;
        }
        if (TextUtils.isEmpty(AdUserConfig.getAppKey())) {
            return;
        }

        runInBackground(new Task() {
            @Override
            public void work(Object... params) {
                uploading = true;
                final List<AdEventRecord> resources = getResourceList();
                if (resources.isEmpty()) {
                    uploading = false;
                    return;
                }

                // Records are copied into the JSet the request takes, while the original list is
                // kept so these same records can be deleted after success.
                final JSet<AdEventRecord> info = new JSet<>();
                for (AdEventRecord resource : resources) {
                    info.add(resource);
                }
                try {
                    new AdResourceRequest(info).request("STAT_REQUEST_KEY_PLACEHOLDER", new ResponseCallback3() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtil.log("[stat] ad resource response, success: " + response);
                            mLastUploadTime = System.currentTimeMillis();
                            deleteResources(resources);
                            uploading = false;
                        }
                    });
                } catch (Throwable th) {
                    LogUtil.logError("[stat] ad resource request node fail", th);
                    retryUpload(info, resources);
                }
            }
        });
    }

    /**
     * 重试
     */
    private void retryUpload(final JSet<AdEventRecord> info, final List<AdEventRecord> resources) {
        // With mCount at 0, three failures in a row stop retrying. A successful retry resets the
        // count.
        mCount += 1;
        if (mCount >= 3) {
            // Giving up clears uploading so later uploads can start; the records are not deleted
            // and stay pending.
            uploading = false;
            mCount = 0;
            return;
        }

        try {
            // Blocks the background thread for two seconds before the next attempt.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            new AdResourceRequest(info).request("STAT_REQUEST_KEY_PLACEHOLDER", new ResponseCallback3() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.log("[stat] ad resource response, success: " + response);
                    mLastUploadTime = System.currentTimeMillis();
                    mCount = 0;
                    deleteResources(resources);
                    uploading = false;
                }
            });
        } catch (Throwable th) {
            LogUtil.logError("[stat] ad resource request node fail", th);
            // Recurses, and each nested failure raises mCount until the limit is reached.
            retryUpload(info, resources);
        }

    }

    @Override
    public File getTempLogFile() {
        return new File(StatStorage.getStorageDir(), "adBizStatTmp.bat");
    }


    @Override
    public File getLogFile() {
        return new File(StatStorage.getStorageDir(), "adBizStat.bat");
    }

    /**
     * Null records and records without a uuid are dropped. Others are stored before any upload
     * check, so a record stays kept even when uploadPending skips this round.
     */
    public synchronized void addAdResourceInfo(AdEventRecord info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.uuid)) {
            return;
        }
        putResource(info);
        if (uploading) {
            return;
        }
        uploadPending();
    }

}
