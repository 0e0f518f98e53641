package novel.core.page.core.page;

/** How far a page is laid out; Ready once its start and end are known. */
public enum PageState {
    Ready
}
