package app.reader.download;

import com.lanmelor.AdSource;

/**
 * 组件自定义的下载状态定义在这里
 */

public enum DownloadState implements AdSource {
    /**
     * 尚未开始下载的状态
     */
    NOT_START,
    /**
     * 下载中
     */
    DOWNLOADING,
    /**
     * 下载暂停
     */
    DOWNLOAD_PAUSED,
    /**
     * 下载完成的状态
     */
    DOWNLOADED,
    /**
     * 下载失败的状态
     */
    DOWNLOAD_FAILED;

}
