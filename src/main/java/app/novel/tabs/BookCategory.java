package app.novel.tabs;

/**
 * Entries of the empty shelf that lead into the store.
 */
public enum BookCategory {
    MALE, FEMALE, RANK, SORT
}
