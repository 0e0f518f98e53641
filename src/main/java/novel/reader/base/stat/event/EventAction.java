package novel.reader.base.stat.event;

/** Action of a novel statistics event, sent as its value. */
public enum EventAction {
    LOGIN("login");

    public final String value;

    EventAction(String value) {
        this.value = value;
    }
}
