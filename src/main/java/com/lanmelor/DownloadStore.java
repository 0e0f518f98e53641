/*
 * Declares a store of filedownloader task models keyed by an integer download id, each task also
 * holding connection records. The onTask and onConnection callbacks report a task's lifecycle and
 * progress by id. find, insert, update, remove and clear manage the task models, and allItems
 * returns them as an editable batch.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * Store of download task models and their connection records.
 */
public interface DownloadStore {

    void onTaskStart(int downloadId);

    void onTaskRetry(int downloadId, Throwable throwable, long value);

    void onTaskProgress(int downloadId, long sofar);

    void onTaskPause(int downloadId);

    void onTaskError(int downloadId, Throwable throwable);

    void onTaskCompleted(int downloadId, long value);

    void onTaskSynced(int downloadId, String text, long first, long second, int count);

    void onTaskInfoUpdated(int downloadId, long value, String first, String second);

    void onConnectionProgress(int downloadId, int index, long value);

    void onConnectionCountChanged(int downloadId, int count);

    void onTaskStopped(int downloadId, long value);

    void onTaskConnected(int downloadId);

    void clear();

    boolean remove(int downloadId);

    /**
     * Takes one connection record; lookup returns a task's connection records by id.
     */
    void seedFrom(final ConnectionModel task);

    List<ConnectionModel> lookup(int downloadId);

    /**
     * Returns the task model, unlike lookup, which returns connection records.
     */
    FileDownloadModel find(int downloadId);

    void insert(FileDownloadModel model);

    DownloadBatch allItems();

    void update(FileDownloadModel model);

    /**
     * Iterable view of the stored models that can be edited by position or at the end.
     */
    interface DownloadBatch extends Iterable<FileDownloadModel> {

        void reset();

        void appendAt(final int index, FileDownloadModel downloadModel);

        void delete(FileDownloadModel model);

        void appendLast(FileDownloadModel model);
    }
}
