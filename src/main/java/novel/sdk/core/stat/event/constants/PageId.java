package novel.sdk.core.stat.event.constants;

/**
 * The page on which an ad statistics event happens.
 */
public enum PageId {
    FEEDPAGE_TAIL("feedpage_tail"),
    NAVIDEO("navideo"),
    NOVELDETAIL("noveldetail"),
    RETARGET("retarget");

    public final String value;

    PageId(String value) {
        this.value = value;
    }
}
