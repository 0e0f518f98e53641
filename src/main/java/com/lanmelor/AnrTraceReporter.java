/*
 * Reports whether an ANR trace file is present, using the given reporter, on a schedule started by
 * the constructor. The constructor reads the file's modification time and posts checkTask after
 * 4500 ms, which clears the reported flag. It also schedules this runnable through the dispatcher,
 * with a 5000 ms delay and a 5000 ms period argument. Each run does nothing once a report has been
 * accepted.
 */
package com.lanmelor;

import com.bytedance.dq.d.dq.ox;

import java.io.File;

public class AnrTraceReporter implements Runnable{

    public final ox reporter;
    public long lastModified;
    /**
     * Marked volatile because checkTask and run both write it, and Java then makes each write
     * visible to later reads on other threads.
     */
    public volatile boolean reported = false;

    /**
     * Posted 500 ms before the first 5000 ms run, so that run starts with reported false.
     */
    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            AnrTraceReporter.setReported(AnrTraceReporter.this, false);
        }
    };

    public AnrTraceReporter(ox reporter) {
        this.reporter = reporter;
        this.lastModified = getTraceLastModified();
        TimingUtil.record(2L);
        MessageDispatcher.getInstance().postTask(4500L, this.checkTask);
        MessageDispatcher.getInstance().schedule(5000L, this, 40, 5000L);
    }

    /**
     * Static setter used by checkTask. It returns the value it stored.
     */
    public static boolean setReported(AnrTraceReporter traceReporter, boolean reported) {
        traceReporter.reported = reported;
        return reported;
    }

    @Override
    public void run() {
        if (!reported) {
            int code;
            String tracePath;
            // A trace file that exists and is readable gives code 200 with its path; otherwise the
            // code is 100 and the path is null.
            if (hasTraceFile()) {
                code = 200;
                tracePath = "/data/anr/traces.txt";
            } else {
                tracePath = null;
                code = 100;
            }
            // Only a true result stops later runs. A false result leaves reported unset, so the
            // next scheduled run tries again.
            if (reporter.C2i9HhĆC2i9HhƍĆ(code, tracePath, 25)) {
                reported = true;
            }
        }

    }

    public final boolean hasTraceFile() {
        File file = new File("/data/anr/traces.txt");
        return file.exists() && file.canRead();
    }

    public final long getTraceLastModified() {
        File file = new File("/data/anr/traces.txt");
        // Gives 0 when the file is absent, so a missing trace reads as never modified.
        return file.exists() ? file.lastModified() : 0L;
    }
}
