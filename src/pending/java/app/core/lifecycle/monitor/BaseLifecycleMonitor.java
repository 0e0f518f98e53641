package app.core.lifecycle.monitor;

public class BaseLifecycleMonitor {
}
