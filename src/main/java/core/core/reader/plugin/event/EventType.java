package core.core.reader.plugin.event;

public class EventType {
}
