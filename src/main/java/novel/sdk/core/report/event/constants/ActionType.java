package novel.sdk.core.report.event.constants;

/**
 * The action an ad statistics event reports: shows, clicks, app downloads and video play.
 */
public enum ActionType {
    SHOW("show"),
    CLICK("click"),
    CLOSE("close"),
    DOWNLOAD_START("download_start"),
    DOWNLOAD_PAUSE("download_pause"),
    DOWNLOAD_CONTINUE("download_continue"),
    DOWNLOAD_COMPLETE("download_complete"),
    DOWNLOAD_INSTALL("download_install"),
    DOWNLOAD_RETRY("download_retry"),
    DOWNLOAD_FAILED("download_failed"),
    INSTALL_COMPLETE("install_complete"),
    VIDEO_START("video_start"),
    VIDEO_COMPLETED("video_completed"),
    FAIL("fail"),
    DISCARD("discard");

    public final String value;

    ActionType(String value) {
        this.value = value;
    }
}
