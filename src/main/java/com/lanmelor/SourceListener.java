package com.lanmelor;

/** Told which source the reader picked in the change-source menu; the widget reloads the chapter from it. */
public interface SourceListener {
    void onSourceReady(SourceItem item);
}
