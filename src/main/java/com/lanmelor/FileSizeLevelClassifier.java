/*
 * Sorts a download's content length into one of five size levels; only contentLength affects the
 * result.
 */
package com.lanmelor;

public class FileSizeLevelClassifier implements DownloadTaskHelper.ErrorHandler {
    public static final long LEVEL_100MB = 100 * 1024 * 1024;
    public static final long LEVEL_50MB = 50 * 1024 * 1024;
    public static final long LEVEL_5MB = 5 * 1024 * 1024;
    public static final long LEVEL_1MB = 1 * 1024 * 1024;

    // Maps the content length to a size level from 1 to 5
    @Override
    public int handleError(int downloadId, String url, String saveDir, long contentLength) {
        // Each bound is strict, so exactly 1 MB (1048576) gives level 2, as does a 3 MB file
        // (3145728); zero or negative lengths give 1.
        if (contentLength < LEVEL_1MB) {
            return 1;
        } else if (contentLength < LEVEL_5MB) {
            return 2;
        } else if (contentLength < LEVEL_50MB) {
            return 3;
        } else if (contentLength < LEVEL_100MB) {
            return 4;
        } else {
            return 5;
        }
    }
}
