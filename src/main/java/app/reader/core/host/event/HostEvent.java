package app.reader.core.host.event;

/** An event the reader host hands on (HostBridge.getEvent / dispatchEvent). */
public class HostEvent {
}
