package core.core.reader.plugin.event;

import com.lanmelor.BridgeRegistry;

/** The reader plug-in's event center: the host's bridge registry, when the host set one. */
public class EventCenter {
    public static final EventCenter sInstance = new EventCenter();
    public BridgeRegistry bridge;
}
