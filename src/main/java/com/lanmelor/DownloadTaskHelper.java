/*
 * Checks run before a file download starts. Each returns true only after pushing a message
 * snapshot into MessageSnapshotFlow, and false when it pushed nothing. The snapshots are a
 * reusable existing file, a running task using the same temp path, or a warning with stored
 * progress. The class also holds a process-wide application Context. It declares callback
 * interfaces for opening URLs, creating download stores and file streams, and handling errors and
 * path conflicts.
 */
package com.lanmelor;

import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadTaskHelper {
    @LintSuppress("StaticFieldLeak")
    public static Context appContext;

    public interface UrlOpener {
        HttpConnection open(String url) throws IOException;
    }

    public interface ProviderFactory {
        DownloadStore create();
    }

    public interface FileStreamProvider {
        ByteSink3 createStream(File file) throws IOException;

        boolean isReady();
    }

    public interface ErrorHandler {
        int handleError(int id, String url, String path, long total);
    }

    public interface ConflictResolver {
        int resolveConflict(String url, String path, boolean flag);

        int resolveById(int id, String url, String path, boolean flag);
    }

    /**
     * Parallel tasks and a null path always give false. An existing file at the path is announced
     * as reusable, with isAsync passed through.
     */
    public static boolean checkFileExists(int id, String path, boolean isParallel, boolean isAsync) {
        if (isParallel) {
            return false;
        } else if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                MessageSnapshotFlow.getImpl().inflow(
                        MessageSnapshotTaker.catchCanReusedOldFile(id, file, isAsync));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Needs both paths. The monitor looks for another running task on the same temp path,
     * excluding this id. A nonzero result means such a task exists, and a PathConflictException
     * snapshot naming it is sent.
     */
    public static boolean checkPathConflict(int id, long total, String path, String targetFile, IThreadPoolMonitor checker) {
        if (targetFile != null && path != null) {
            int conflictId = checker.findRunningTaskIdBySameTempPath(path, id);
            if (conflictId != 0) {
                PathConflictException exception = new PathConflictException(conflictId, path, targetFile);
                MessageSnapshotFlow.getImpl().inflow(
                        MessageSnapshotTaker.catchException(id, total, exception));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * A model the monitor reports as already downloading is announced (a warning with its stored
     * progress) instead of being downloaded a second time.
     */
    public static boolean checkAlreadyCompleted(int id, FileDownloadModel model, IThreadPoolMonitor checker, boolean isAsync) {
        if (checker.isDownloading(model)) {
            MessageSnapshotFlow.getImpl().inflow(
                    MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), isAsync));
            return true;
        } else {
            return false;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        DownloadTaskHelper.appContext = appContext;
    }
}
