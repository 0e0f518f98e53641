/*
 * Holds a set of files and their input streams, and closes the streams on close. Of the
 * constructor arguments only the files and streams are kept.
 */
package com.lanmelor;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

/**
 * 流捆绑类，持有一组文件以及对应的输入流，关闭时逐一关闭输入流
 */
public final class StreamBundle implements Closeable {
    public File[] files;
    public final InputStream[] streams;

    public StreamBundle(final CacheWriter writer,
                        String key,
                        final long oldestTimestamp,
                        final File[] mappedFiles,
                        final InputStream[] inputStreams,
                        final long[] sourceFiles,
                        final CacheOptions options) {
        this.files = mappedFiles;
        this.streams = inputStreams;
    }


    @Override
    public void close() {
        // Each stream goes through StreamUtils.closeQuietly in turn; the files are not touched.
        for (final InputStream as : this.streams) {
            StreamUtils.closeQuietly(as);
        }
    }
}
