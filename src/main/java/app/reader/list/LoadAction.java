package app.reader.list;

/** What to do with a loading row of the scroll reader. */
public enum LoadAction {
    add,
    error,
    remove
}
