package app.novel.tabs;

/**
 * Tabs of the store page, in pager order.
 */
public enum HomeTab {
    RECOMMEND, MALE, FEMALE
}
