package core.core.reader.plugin.event;

public class EventCenter {
    public static Object sInstance;
}
