/*
 * Task that runs while holding the writer's own lock and does nothing when the writer has no
 * pending data. Otherwise it flushes and compacts the writer. When shouldWrite agrees, it writes
 * to file and finishes with 0.
 */
package com.lanmelor;

import java.io.IOException;
import java.util.concurrent.Callable;

public class CacheOptions implements Callable<Void> {
    public final CacheWriter cacheWriter;

    public CacheOptions(CacheWriter pWriter) {
        this.cacheWriter = pWriter;
    }

    @Override
    public Void call() throws IOException {
        synchronized (this.cacheWriter) {
            if (CacheWriter.getPendingData(this.cacheWriter) == null) {
                return null;
            }

            CacheWriter.flush(this.cacheWriter);
            CacheWriter.compact(this.cacheWriter);
            if (CacheWriter.shouldWrite(this.cacheWriter)) {
                CacheWriter.writeToFile(this.cacheWriter);
                CacheWriter.finish(this.cacheWriter, 0);
            }
            return null;
        }
    }
}
