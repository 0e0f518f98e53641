package sdk.novel.business.log.ad.bean;

/**
 * Which download-button action a statistics event reports.
 */
public enum DownloadButtonAction {
    OPEN_BUTTON
}
