/*
 * Prints log tree entries, each preceded by an optional prefix, to a PrintStream that the subclass
 * supplies. On start it prints the root's children whose timestamps fall within the last interval
 * milliseconds. After that, onResult prints each new entry while running is true, and stop only
 * clears that flag.
 */
package com.lanmelor;

import java.io.PrintStream;

public abstract class PeriodicEntryReporter extends ContextAwareBase implements Logger5, ResultListener4 {
    /**
     * The interval field starts at this same 300 ms value.
     */
    public static final long DEFAULT_INTERVAL_MS = 300;

    public boolean running = false;
    public long interval = 300;

    public String prefix;

    public abstract PrintStream getPrintStream();

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getPrefix() {
        return prefix;
    }

    public final boolean isWithinInterval(long now, long logEntryTimeMs) {
        // The comparison is strict: with an interval of 300, an entry 299 ms old qualifies and one
        // 300 ms old does not.
        return (now - logEntryTimeMs) < interval;
    }

    public final void printEntry(LogTreeNode entry) {
        StringBuilder builder = new StringBuilder();
        if (this.prefix != null) {
            builder.append(this.prefix);
        }
        LogFormatter.appendEntry(builder, "", entry);
        getPrintStream().print(builder);
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public boolean isStarted() {
        return running;
    }

    // Prints the entries recorded within the last interval
    public final void reportEntries() {
        // nodeView is not declared in this class; when it is null, nothing from the backlog is
        // printed.
        if (this.nodeView == null)
            return;
        long now = System.currentTimeMillis();

        for (LogTreeNode entry : nodeView.getRoot().getChildren()) {
            if (isWithinInterval(now, entry.getTimestamp())) {
                printEntry(entry);
            }
        }
    }

    @Override
    public void start() {
        running = true;
        // An interval of zero or less skips the backlog scan entirely, though start still sets
        // running.
        if (interval > 0) {
            reportEntries();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void onResult(LogTreeNode event) {
        if (!running)
            return;
        printEntry(event);
    }


}
