package com.lanmelor;

/**
 * The reading-time task the reader starts for the read-to-earn activity; callback is told of
 * each report.
 */
public class ReadTimeTask {
    public ReadTimeCallback callback;

    /**
     * Told when reading time was reported.
     */
    public interface ReadTimeCallback {
        void onReport(long readTime);
    }
}
