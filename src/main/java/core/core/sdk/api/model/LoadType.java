package core.core.sdk.api.model;

/** How a book or chapter load is requested from the loader queue. */
public enum LoadType {
    ONLINE,
    ONLINEIMMEDIATELY,
    OFFLINE,
    OFFLINEIMMEDIATELY,
    ONLINE_REMAIN,
    LAST_PAGE_DATA
}
