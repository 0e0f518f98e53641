package novelad.download.core.api.model.data.state;

/**
 * State of an ad's app download. Callers switch on the ordinal, so the order is fixed:
 * none, downloading, paused, resumed, downloaded (ready to install), installing, retrying,
 * failed, installed, opened, waiting.
 */
public enum DownloadStatus {
    STATE_NONE,
    STATE_DOWNLOADING,
    STATE_PAUSE,
    STATE_CONTINUE,
    STATE_DOWNLOADED,
    STATE_INSTALLING,
    STATE_RETRY,
    STATE_FAILED,
    STATE_INSTALLED,
    STATE_OPENED,
    STATE_WAITING
}
