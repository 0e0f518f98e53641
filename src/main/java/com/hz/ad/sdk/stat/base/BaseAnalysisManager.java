/*
 * Buffers ad statistics in four Room databases (biz stats, resources, errors, info reports) and in
 * a newline-delimited log file, and leaves sending them to subclasses through uploadPending. Most
 * reads and writes lock on BaseAnalysisManager.class, so every instance of every subclass shares
 * one critical section over these stores. initLogFile must run before the log methods: it resolves
 * the log and temp files, counts the lines already stored into logCount and triggers a first
 * uploadPending. A log batch is handled in order: shouldUploadLog decides by elapsed time or line
 * count, readLogLines takes up to maxReadLines from the head, and removeLogLines drops that many
 * head lines by rewriting through the temp file.
 */
package com.hz.ad.sdk.stat.base;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hz.ad.sdk.db.AdErrorStatDb;
import com.hz.ad.sdk.db.AdInfoDb;
import com.hz.ad.sdk.db.AdResourceDb;
import com.hz.ad.sdk.db.AdStatDb;
import com.lanmelor.AdEventRecord;
import com.lanmelor.AdInfoReport;
import com.lanmelor.AdReport;
import com.lanmelor.AppConfig;
import com.lanmelor.ErrorReport;
import com.lanmelor.HashUtils;
import com.lanmelor.HzLogger;
import com.lanmelor.StreamUtils2;
import com.lanmelor.TaskRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统计管理类
 */
public abstract class BaseAnalysisManager {
    /**
     * Single-thread executor, so tasks passed to runInBackground run one at a time in the order
     * they were submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public int cacheLimit;
    public boolean uploading;
    public boolean initialized;
    public boolean enabled = true;
    /**
     * Multiplied by 1000 in shouldUploadLog; with the default 0 and lastLogTime 0, the time test
     * passes on every call once the manager is initialized and enabled.
     */
    public long uploadIntervalSeconds = 0L;
    /**
     * Compared with a strict greater-than, so with the default 0 a single counted line is enough
     * to ask for an upload.
     */
    public int logCountThreshold = 0;
    public File logFile;
    public File tempLogFile;
    /**
     * Number of lines taken to be in logFile; null until initLogFile, incremented per appendLog
     * and lowered by removeLogLines, never below 0.
     */
    public AtomicInteger logCount;
    /**
     * Epoch milliseconds, compared directly with System.currentTimeMillis in shouldUploadLog.
     */
    public long lastLogTime;
    /**
     * Upper bound on how many head lines one readLogLines call returns.
     */
    public int maxReadLines = 50;

    /**
     * Built in a field initializer, so AppConfig must already hold a context when any subclass is
     * constructed; each instance opens its own handle. The chain covers versions 1 to 7, so a file
     * at any version from 1 to 6 is upgraded step by step, and allowMainThreadQueries lets the
     * synchronous put and query calls below run on the UI thread.
     */
    public AdStatDb statDb = Room.databaseBuilder(AppConfig.getInstance().getContext(),
            AdStatDb.class, "hz_ad_stat.db").addMigrations(bizStampMigration)
            .addMigrations(bizTrackingMigration)
            .addMigrations(bizSegmentMigration)
            .addMigrations(bizEcpmMigration)
            .addMigrations(bizNetworkIdMigration)
            .addMigrations(bizContentTypeMigration)
            .allowMainThreadQueries().build();
    /**
     * Resource database, upgraded with a single 1 to 2 step.
     */
    public AdResourceDb resourceDb = Room.databaseBuilder(AppConfig.getInstance().getContext(),
            AdResourceDb.class, "hz_ad_resource.db").addMigrations(resourceNetworkIdMigration)
            .allowMainThreadQueries().build();
    /**
     * Error database, upgraded through the 1 to 2 and 2 to 3 steps in that order.
     */
    public AdErrorStatDb errorDb = Room.databaseBuilder(AppConfig.getInstance().getContext(),
            AdErrorStatDb.class, "hz_ad_error.db").addMigrations(errorNetworkIdMigration)
            .addMigrations(errorContentTypeMigration)
            .allowMainThreadQueries().build();
    /**
     * Info report database, upgraded with a single 1 to 2 step.
     */
    public AdInfoDb infoDb = Room.databaseBuilder(AppConfig.getInstance().getContext(),
            AdInfoDb.class, "hz_ad_info.db").addMigrations(infoNetworkIdMigration)
            .allowMainThreadQueries().build();

    /**
     * Integer columns are added as NOT NULL DEFAULT 0 so existing rows get 0; TEXT columns are
     * nullable and stay null on existing rows.
     */
    public static Migration bizStampMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `startStamp` INTEGER NOT NULL DEFAULT 0");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `endStamp` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds the show, source and request identifiers in one step; the integer columns default to 0
     * for rows written before version 3.
     */
    public static Migration bizTrackingMigration = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `showId` TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceId` TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceIndex` INTEGER NOT NULL DEFAULT 0");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `requestId` TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentId` INTEGER NOT NULL DEFAULT 0");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `aBTestId` INTEGER NOT NULL DEFAULT 0");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `expireTimestamp` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static Migration bizSegmentMigration = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentName` TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `customJson` TEXT");
        }
    };

    public static Migration bizEcpmMigration = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `encEcpmInfo` TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `secretId` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static Migration bizNetworkIdMigration = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `takuNetworkId` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static Migration bizContentTypeMigration = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `contentType` TEXT");
        }
    };

    public static Migration resourceNetworkIdMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdResourceInfo ADD COLUMN `takuNetworkId` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static Migration errorNetworkIdMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdErrorInfo ADD COLUMN `takuNetworkId` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Second step of the error database chain; it only runs after errorNetworkIdMigration when
     * upgrading from version 1.
     */
    public static Migration errorContentTypeMigration = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdErrorInfo ADD COLUMN `contentType` TEXT");
        }
    };

    public static Migration infoNetworkIdMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("ALTER TABLE AdInfoReportBean ADD COLUMN `takuNetworkId` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 添加资源统计
     * @param adResourceInfo 资源统计对象
     */
    public void putResource(final AdEventRecord adResourceInfo) {
        // Each single put holds the class lock; OutOfMemoryError and StackOverflowError trigger
        // System.gc, and every other failure is swallowed, so a failed record is dropped and the
        // caller is not told.
        synchronized (BaseAnalysisManager.class) {
            try {
                resourceDb.put(adResourceInfo);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * 添加业务统计
     * @param adBizInfo 业务统计对象
     */
    public void putBizInfo(final AdReport adBizInfo) {
        synchronized (BaseAnalysisManager.class) {
            try {
                statDb.put(adBizInfo);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * 添加错误统计
     * @param adErrorInfo 错误统计对象
     */
    public void putError(final ErrorReport adErrorInfo) {
        synchronized (BaseAnalysisManager.class) {
            try {
                errorDb.put(adErrorInfo);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * 批量添加业务统计
     * @param adBizInfoList 业务统计对象列表
     */
    public void putBizInfoList(final List<AdReport> adBizInfoList) {
        synchronized (BaseAnalysisManager.class) {
            // Unlike the single-record puts there is no try here, so any exception from putList
            // reaches the caller.
            statDb.putList(adBizInfoList);
        }
    }

    /**
     * 添加广告信息上报
     * @param adInfoReportBean 广告信息上报对象
     */
    public void putInfoReport(final AdInfoReport adInfoReportBean) {
        synchronized (BaseAnalysisManager.class) {
            try {
                infoDb.put(adInfoReportBean);
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * 获取水位
     * @return int
     */
    public abstract int getCacheLimit();

    /**
     * 是否需要打包上传
     * @return boolean
     */
    public boolean shouldUploadLog() {
        if (!initialized) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        // Example: uploadIntervalSeconds 30 and lastLogTime 31000 ms ago gives 31000 >= 30000,
        // true; otherwise logCount 6 against logCountThreshold 5 also gives true.
        if (System.currentTimeMillis() - lastLogTime >= uploadIntervalSeconds * 1000L
                || (logCount != null && logCount.get() > logCountThreshold)) {
            return true;
        }
        return false;
    }

    /**
     * 记录日志
     * @param log 数据内容
     */
    public void appendLog(final String log) {
        synchronized (BaseAnalysisManager.class) {
            System.currentTimeMillis();
            FileWriter fw = null;
            try {
                HashUtils.ensureFile(logFile);
                // Append mode adds each entry after the existing ones; one newline per call keeps
                // the file line-based for the counting in initLogFile and the reads in
                // readLogLines, but a log string that itself contains newlines counts once in
                // logCount and fills several lines.
                fw = new FileWriter(logFile, true);
                fw.append(log);
                fw.append("\n");
                fw.flush();
                fw.close();
                // Counted only after the write and close succeed, so a failed write leaves
                // logCount unchanged.
                logCount.incrementAndGet();
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Exception | Error e) {
            } finally {
                StreamUtils2.closeQuietly(fw);
            }
        }
    }

    /**
     * 初始化log文件读取数据
     */
    public void initLogFile() {
        // The flag is set before any I/O, so a second call returns at once even when the line
        // count below could not be read.
        if (initialized) {
            return;
        }
        initialized = true;

        logFile = getLogFile();
        tempLogFile = getTempLogFile();

        HashUtils.ensureFile(logFile);
        LineNumberReader lnr = null;
        try {
            lnr = new LineNumberReader(new FileReader(logFile));
            // Skipping to the end makes the reader pass every line terminator; getLineNumber then
            // gives the stored line count, e.g. "a\nb\n" yields 2.
            lnr.skip(Long.MAX_VALUE);
            int count = lnr.getLineNumber();
            // An existing counter is kept rather than replaced by the file's count.
            if (logCount == null) {
                logCount = new AtomicInteger(count);
            }
            lnr.close();
            HzLogger.debug("<LOG> init cache file log count : " + logCount.get());
        } catch (Throwable throwable) {
            HzLogger.logError("<LOG> init read cache line fail", throwable);
        } finally {
            StreamUtils2.closeQuietly(lnr);
        }

        // Fallback when the file could not be read: counting restarts at 0.
        if (logCount == null) {
            logCount = new AtomicInteger(0);
        }

        // 初始化的时候，尝试上报
        uploadPending();
    }


    /**
     * 取日志文件
     * @return 日志文件
     */
    public abstract File getLogFile();

    /**
     * 取临时日志文件
     * @return 临时日志文件
     */
    public abstract File getTempLogFile();

    /**
     * 读取日志行数据
     * @return List<String>
     */
    public List<String> readLogLines() {
        synchronized (BaseAnalysisManager.class) {
            List<String> lines = new ArrayList<>();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(logFile));
                for (int i = 0; i < maxReadLines; i++) {
                    String line = reader.readLine();

                    // readLine returns null at end of file, so a short or empty file ends the loop
                    // early and an empty list is returned.
                    if (line == null) {
                        break;
                    }

                    lines.add(line);
                }
                StreamUtils2.closeQuietly(reader);
            } catch (Throwable throwable) {
                HzLogger.logError("<LOG> read log fail", throwable);
            }

            // Passing this list's size to removeLogLines drops exactly these lines, since both
            // methods work from the head and appendLog only writes at the end.
            return lines;
        }
    }

    /**
     * 删除日志文件指定行
     * @param lines 删除行数
     */
    public void removeLogLines(int lines) {
        synchronized (BaseAnalysisManager.class) {
            BufferedReader reader = null;
            try {
                HashUtils.ensureFile(logFile);
                HashUtils.ensureFile(tempLogFile);

                reader = new BufferedReader(new FileReader(logFile));
                // Opened without append, so anything left in the temp file from an earlier run is
                // truncated before copying.
                Writer writer = new FileWriter(tempLogFile);

                int index = 0;
                while (true) {
                    String content = reader.readLine();
                    if (content != null) {
                        index++;
                        if (index <= lines) {
                            continue;
                        }

                        writer.append(content);
                        writer.append("\n");
                    } else {
                        break;
                    }
                }

                writer.flush();
                StreamUtils2.closeQuietly(writer);
                StreamUtils2.closeQuietly(reader);

                logCount.set(Math.max(logCount.get() - lines, 0));
                // The old log is deleted first so the rename has a free target; the copy written
                // above then becomes the new logFile.
                logFile.delete();
                tempLogFile.renameTo(logFile);
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                HzLogger.logError("<LOG> remove log fail", e);
            } finally {
                StreamUtils2.closeQuietly(reader);
            }
        }
    }

    /**
     * 取业务统计信息
     * @return    List<AdReport>
     */
    public List<AdReport> getBizInfoList() {
        synchronized (BaseAnalysisManager.class) {
            // Returns whatever the DAO yields for the whole table, taken under the same class lock
            // as the writers.
            return statDb.queryAll();
        }
    }

    /**
     * 取资源统计信息
     * @return    List<AdEventRecord>
     */
    public List<AdEventRecord> getResourceList() {
        synchronized (BaseAnalysisManager.class) {
            return resourceDb.queryAll();
        }
    }

    /**
     * 取资源错误信息
     * @return    List<ErrorReport>
     */
    public List<ErrorReport> getErrorList() {
        synchronized (BaseAnalysisManager.class) {
            return errorDb.queryAll();
        }
    }

    /**
     * 取广告信息上报
     * @return    List<AdInfoReport>
     */
    public List<AdInfoReport> getInfoReportList() {
        synchronized (BaseAnalysisManager.class) {
            return infoDb.queryAll();
        }
    }

    /**
     * 删除完成上报的记录
     * @param bizInfoList 要删除的业务统计
     */
    public void deleteBizInfos(final List<AdReport> bizInfoList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                // After the rows are removed, an IO task is queued that waits 1100 ms and calls
                // uploadPending again; it runs outside this synchronized block, so the lock is not
                // held during the wait.
                statDb.deleteList(bizInfoList);
                TaskRunner.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 延时后再尝试上报
                            Thread.sleep(1100L);
                            uploadPending();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                HzLogger.logError("<LOG> remove db data fail", e);
            }
        }
    }

    /**
     * 删除完成上报的记录
     * @param resourceList 要删除的资源统计
     */
    public void deleteResources(final List<AdEventRecord> resourceList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                // Same follow-up as deleteBizInfos: a removal of resource rows queues a delayed
                // uploadPending.
                resourceDb.deleteList(resourceList);
                TaskRunner.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 延时后再尝试上报
                            Thread.sleep(1100L);
                            uploadPending();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                HzLogger.logError("<LOG> remove db data fail", e);
            }
        }
    }

    /**
     * 删除完成上报的记录
     * @param errorList 要删除的资源错误信息
     */
    public void deleteErrors(final List<ErrorReport> errorList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                // Unlike the biz and resource deletes, removing error rows queues no follow-up
                // upload.
                errorDb.deleteList(errorList);
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                HzLogger.logError("<LOG> remove db data fail", e);
            }
        }
    }

    /**
     * 删除完成上报的记录
     * @param infoReportList 要删除的广告信息上报
     */
    public void deleteInfoReports(final List<AdInfoReport> infoReportList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                // Like deleteErrors, no follow-up upload is scheduled after removing info report
                // rows.
                infoDb.deleteList(infoReportList);
            } catch (OutOfMemoryError | StackOverflowError e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable e) {
                HzLogger.logError("<LOG> remove db data fail", e);
            }
        }
    }

    /**
     * 尝试发起上报统计数据
     */
    public abstract void uploadPending();

    /**
     * Hands the task to the single-thread executor, so it runs after all earlier tasks submitted
     * here.
     */
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
