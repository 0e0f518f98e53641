package novel.reader.base.stat.event;

/** Where a novel statistics event came from, sent as its value. */
public enum InteractionSource {
    NATIVE("native");

    public final String value;

    InteractionSource(String value) {
        this.value = value;
    }
}
