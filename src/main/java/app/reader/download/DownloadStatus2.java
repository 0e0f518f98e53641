/*
 * Enumerates download and install stages, each constant passing an integer code from 0 to 5, in
 * declaration order, to its constructor.
 */
package app.reader.download;

import com.lanmelor.AdSource;

/**
 * 组件自定义的下载状态定义在这里
 */

public enum DownloadStatus2 implements AdSource {
    /**
     * 尚未开始下载的状态
     */
    STATUS_NONE(0),

    STATUS_DOWNLOADING(1),

    STATUS_PAUSED(2),

    STATUS_SUCCESS(3),

    STATUS_INSTALL_SUCCESS(4),

    STATUS_FAILED_RETRY(5);

    DownloadStatus2(int value) {}

}
