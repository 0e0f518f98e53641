package novel.core.sdk.ui.download.list.model;

/**
 * Check state of a chapter, a chapter group or the whole list on the offline-download page.
 */
public enum DownloadStatus2 {
    STATUS_NO_CHECK,
    STATUS_YES_CHECK,
    STATUS_PART_CHECK,
    STATUS_DOWNLOADED,
    STATUS_CANT_NOT_CHECK
}
