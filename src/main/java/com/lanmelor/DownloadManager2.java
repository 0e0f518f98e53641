/*
 * Tracks package downloads in three in-memory collections and records finished files through
 * DownloadStorage. startDownload runs a DownloadTask on the AsyncTask thread pool, or parks it in
 * tasksByName once more than four are active. finishTask, called when a task ends, drops it from
 * activeTasks, records success or moves it to cancelledTasks, then starts parked tasks.
 * getDownloadStatus reads these collections and then the stored file path.
 */
package com.lanmelor;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadManager2 {
    /**
     * Waiting tasks keyed by package name; queuing the same package again replaces the earlier
     * waiting task.
     */
    public HashMap<String, DownloadTask> tasksByName = new HashMap<>();
    public List<DownloadTask> activeTasks = new LinkedList<>();
    /**
     * Unsuccessful tasks, kept so status queries report them until removeCancelled drops them on a
     * restart.
     */
    public List<DownloadTask> cancelledTasks = new LinkedList<>();

    public volatile static DownloadManager2 instance;

    /**
     * The volatile field plus the second null check inside the lock let only one instance be
     * created; the lock is the interned string literal.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized ("AGS.Download") {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public static File getDownloadDir(Context context) {
        File file = context.getExternalFilesDir("download");
        if (AppLogger.isDebugEnabled()) {
            Log.d("AGS.Download", "file path=" + file.getPath());
        }
        // A failed mkdirs is only logged; the File is returned either way.
        if (!file.exists() && !file.mkdirs()) {
            Log.d("AGS.Download", "默认下载目录创建失败");
        }
        return file;
    }

    public JSONArray getDownloadInfoList(Context context) {
        return DownloadStorage.getInstance().getDownloadInfoList(context);
    }

    public DownloadManager2() {
        tasksByName = new HashMap<>();
        activeTasks = new LinkedList<>();
    }
    /**
     * 查询任务状态
     */
    public JSONObject getDownloadStatus(Context context, String packageName) {
        // Checks active, then cancelled, then waiting, then a stored file that still exists; the
        // first match wins.
        for (DownloadTask task : activeTasks) {
            if (task.getPackageName().equals(packageName)) {
                return JsonResults.downloading(packageName, task.getProgressFraction());
            }
        }
        for (DownloadTask task : cancelledTasks) {
            if (task.getPackageName().equals(packageName)) {
                return JsonResults.cancelled(task.getPackageName(), task.getResult());
            }
        }
        if (tasksByName.containsKey(packageName)) {
            return JsonResults.waiting(packageName);
        }
        // check file storage
        String path = DownloadStorage.getInstance().getFilePath(context, packageName);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return JsonResults.finished(packageName, path);
            }
        }
        // clear record
        DownloadStorage.getInstance().clearRecord(context, packageName);
        // Null means no task in any collection and no existing file for this package.
        return null;
    }

    public void deleteDownloadedFile(Context context, String packageName) {
        // A path must be recorded, since new File throws NullPointerException on null.
        String path = DownloadStorage.getInstance().getFilePath(context, packageName);
        FileCleaner.clean(context, new File(path));
    }


    public void startDownload(Context context, String downloadUrl, String packageName) {
        removeCancelled(packageName);
        // Duplicates are detected by URL among active tasks only, not among waiting ones.
        for (DownloadTask downloadTask : activeTasks) {
            if (downloadTask.getUrl().equals(downloadUrl)) {
                Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        DownloadTask task = new DownloadTask(context, getFileName(downloadUrl, packageName), getDownloadDir(context), packageName, downloadUrl);

        // With four active the new task still starts, making five; the sixth request is queued.
        if (activeTasks.size() > 4) {
            this.tasksByName.put(packageName, task);
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadUrl);
            activeTasks.add(task);
        }
    }


    /**
     * Takes the last path segment, falling back to packageName when it is blank or has no dot:
     * ".../app.apk" gives "app.apk", ".../download" gives the package name. Without any slash,
     * lastIndexOf returns -1 and the whole URL is used.
     */
    public final String getFileName(String url, String packageName) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (fileName == null || "".equals(fileName.trim())
                || !fileName.contains(".")) {
            return packageName;
        }

        return fileName;
    }


    public final void removeCancelled(String packageName) {
        for (DownloadTask downloadTask : this.cancelledTasks) {
            if (TextUtils.equals(downloadTask.getPackageName(), packageName)) {
                this.cancelledTasks.remove(downloadTask);
                // Only the first match is removed; breaking right away stops iterating the list
                // just modified.
                break;
            }
        }
    }

    public void removeActiveTask(DownloadTask task) {
        if (this.activeTasks.contains(task)) {
            this.activeTasks.remove(task);
        }
    }

    public void finishTask(Context context, DownloadTask task, boolean success) {
        removeActiveTask(task);
        if (success) {
            // The finished path is saved before the in-progress record is deleted.
            DownloadStorage.getInstance().saveStatus(context, task.getPackageName(), task.getTargetFile().getAbsolutePath());
            DownloadStorage.getInstance().deleteRecord(context, task.getPackageName());
            DownloadNotifier.showCompleted(context, task.getPackageName());
        } else {
            // Failed tasks stay visible to status queries, and their partial file is deleted.
            this.cancelledTasks.add(task);
            File file = task.getTargetFile();
            if (file.exists()) {
                boolean deleted = file.delete();
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug("AGS.Download", "delete=" + file + "  " + deleted);
                }
            }
        }

        // Starts parked tasks in unspecified HashMap order, removing each through the iterator
        // first, until more than four are active.
        if (this.tasksByName != null && this.tasksByName.size() > 0) {
            Set<Map.Entry<String, DownloadTask>> sets = this.tasksByName.entrySet();
            Iterator<Map.Entry<String, DownloadTask>> it = sets.iterator();
            while (it.hasNext()) {
                DownloadTask downloadTask = it.next().getValue();
                it.remove();
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadTask.getUrl()); // 激活下载任务
                this.activeTasks.add(downloadTask);
                if (this.activeTasks.size() > 4) {
                    if (AppLogger.isDebugEnabled()) {
                        AppLogger.debug("AGS.Download", "waiting task start , package=" + downloadTask.getPackageName() + "  " + downloadTask.getUrl());
                    }
                    break;
                }
            }
        }
    }
}
