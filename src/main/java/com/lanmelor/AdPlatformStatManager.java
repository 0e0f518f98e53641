/*
 * Keeps ad-platform report records as JSON lines in a log file under the stat directory and
 * uploads them in batches. appendAdBizInfo checks one record, appends it and then calls
 * uploadPending, unless the shared uploading flag shows a batch is already being sent. The
 * background task reads all cached lines, parses each back into an AdReport and sends the set
 * through AdStatUploader. On success it removes as many lines as it read, so lines appended during
 * the request stay for the next batch.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AdPlatformStatManager
extends BaseAnalysisManager {
    public static AdPlatformStatManager sInstance;

    /**
     * Creates the one shared instance on the first call. The static synchronized modifier already
     * locks on the class, so two concurrent first calls can't both create one.
     */
    public static synchronized AdPlatformStatManager getInstance() {
        if (sInstance == null) {
            synchronized (AdPlatformStatManager.class) {
                sInstance = new AdPlatformStatManager();
            }
        }
        return sInstance;
    }

    /**
     * A record is dropped unless it names a platform, a place id and a unit id and reporting is
     * enabled. A record whose JSON string comes out empty is dropped too. An upload starts only
     * when none is running.
     */
    public synchronized void appendAdBizInfo(AdReport info) {
        if (info == null) return;
        if (TextUtils.isEmpty((CharSequence)info.adPlatform)) return;
        if (TextUtils.isEmpty((CharSequence)info.adPlaceId)) return;
        if (TextUtils.isEmpty((CharSequence)info.adUnitId)) {
            return;
        }
        if (!this.enabled) {
            return;
        }
        String jsonObj = JsonParser2.toJson(info).toString();
        if (TextUtils.isEmpty((CharSequence)jsonObj)) return;
        this.appendLog(jsonObj);
        if (this.uploading) return;
        this.uploadPending();
    }

    @Override
    public int getCacheLimit() {
        return 1;
    }

    @Override
    public File getLogFile() {
        return new File(StatStorage.getStatDir(), "adPFStat.bat");
    }

    @Override
    public File getTempLogFile() {
        return new File(StatStorage.getStatDir(), "adPFStatStatTmp.bat");
    }

    @Override
    public void uploadPending() {
        this.runInBackground(new Task(){

            @Override
            public void work(Object ... params) {
                // The flag is set first on the worker thread, so appends made while this batch
                // runs don't queue a second upload. Each early return below clears it again.
                AdPlatformStatManager.this.uploading = true;
                if (!AdPlatformStatManager.this.shouldUploadLog()) {
                    AdPlatformStatManager.this.uploading = false;
                    return;
                }
                List<String> cachedLog = AdPlatformStatManager.this.readLogLines();
                if (cachedLog.isEmpty()) {
                    AdPlatformStatManager.this.uploading = false;
                    return;
                }
                // The size of this batch is remembered. For example, if 5 lines are read and a
                // sixth is appended during the request, a success removes 5 lines and the sixth
                // stays cached.
                AdPlatformStatManager.this.cacheLimit = cachedLog.size();
                JSet<AdReport> adBizList = new JSet<AdReport>();
                Iterator<String> iter = cachedLog.iterator();
                while (iter.hasNext()) {
                    adBizList.add(JsonParser2.fromJson(iter.next(), (Class<AdReport>)AdReport.class));
                }
                try {
                    AdStatUploader requester = new AdStatUploader(adBizList);
                    requester.upload("YOUR_APP_KEY" + "com.fxsz.hsbya.quick", new ResponseCallback3(){

                        @Override
                        public void onSuccess(String body) {
                            HzLogger.debug("[stat] ad plat fill response, success: " + body);
                            // On success the time is stamped, the counted lines are removed and
                            // the flag is cleared. A thrown error clears the flag in the catch
                            // below and leaves the lines cached.
                            AdPlatformStatManager.this.lastLogTime = System.currentTimeMillis();
                            AdPlatformStatManager.this.removeLogLines(AdPlatformStatManager.this.cacheLimit);
                            AdPlatformStatManager.this.uploading = false;
                        }
                    });
                }
                catch (Throwable t) {
                    HzLogger.logError("[stat] ad plat fill request node fail", t);
                    AdPlatformStatManager.this.uploading = false;
                }
            }
        });
    }

}
