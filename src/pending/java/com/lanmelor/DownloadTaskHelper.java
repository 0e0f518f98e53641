package com.lanmelor;

import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

/**
 * Checks run before a download. Each returns true once it has already dispatched the outcome
 * message, meaning the transfer should not start.
 */
public class DownloadTaskHelper {
    /**
     * Application-wide context, null until setAppContext is called.
     */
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
     * Parallel tasks and null paths always pass. A file that already exists at path is reported
     * through the dispatcher together with isAsync.
     */
    public static boolean checkFileExists(int id, String path, boolean isParallel, boolean isAsync) {
        if (isParallel) {
            return false;
        } else if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                TaskMessageDispatcher.getInstance().dispatch(
                        com.liulishuo.filedownloader.message.a.sVtPXoāsVtPXo௩ā(id, file, isAsync));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs only when both paths are non-null. A conflict id of 0 means no other task claims the
     * path. Any other id is reported as a PathConflictException naming that id and the total.
     */
    public static boolean checkPathConflict(int id, long total, String path, String targetFile, DownloadChecker checker) {
        if (targetFile != null && path != null) {
            int conflictId = checker.findConflictId(path, id);
            if (conflictId != 0) {
                PathConflictException exception = new PathConflictException(conflictId, path, targetFile);
                TaskMessageDispatcher.getInstance().dispatch(
                        com.liulishuo.filedownloader.message.a.u52IndĂu52IndનĂ(id, total, exception));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * A model the checker reports as completed is announced from its own stored values instead of
     * downloading again.
     */
    public static boolean checkAlreadyCompleted(int id, FileDownloadModel model, DownloadChecker checker, boolean isAsync) {
        if (checker.isCompleted(model)) {
            TaskMessageDispatcher.getInstance().dispatch(
                    com.liulishuo.filedownloader.message.a.NKD1HUąNKD1HUҬą(id, model.CKusVċCKusVࠂċ(),
                            model.uwmdCĒuwmdCܦĒ(), isAsync));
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
