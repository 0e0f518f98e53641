package novel.core.page.page.host.core;

import core.core.reader.plugin.ReaderContext;

public class ReaderHost {
    public ReaderContext activeContext;
    public static ReaderContext context;
    public static ReaderContext fallbackContext;

    public ReaderContext getActiveContext() {
        return activeContext;
    }

    public ReaderContext getContext() {
        return context;
    }

    public ReaderContext getFallbackContext() {
        return fallbackContext;
    }
}
