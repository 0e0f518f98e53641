package core.core.reader.plugin;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the reader plugin runs in (the host's context); stat reports go out through it. */
public class ReaderContext extends ContextWrapper {
    public ReaderContext(Context base) {
        super(base);
    }
}
