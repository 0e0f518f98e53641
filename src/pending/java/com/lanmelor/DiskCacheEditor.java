package com.lanmelor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits the values for an entry.
 */
public final class DiskCacheEditor {
    public final DiskLruCacheEntry entry;
    public final ContentContext cache;
    public final boolean[] written;
    /**
     * Set when writing fails. Commit checks it to decide between a successful edit and removing
     * the entry.
     */
    public boolean hasErrors;
    /**
     * 构造函数
     */
    public DiskCacheEditor(ContentContext cache, DiskLruCacheEntry entry, CacheSaveTask cachelistener) {
        this.cache = cache;
        this.entry = entry;
        // One flag per value index, kept only while the entry is not yet readable. For a readable
        // entry it stays null and is never touched.
        this.written = (entry.readable) ? null : new boolean[ContentContext.getValueCount(cache)];
    }

    /**
     * Commits this edit so it is visible to readers.  This releases the
     * edit lock so another edit may be started on the same key.
     */
    public void commit() throws IOException {
        if (hasErrors) {
            // 如果写的时候出错了，清空文件，删除索引
            ContentContext.completeEdit(cache, this, false);
            cache.remove(entry.key); // the previous entry is stale
        } else {
            ContentContext.completeEdit(cache, this, true);
        }
    }

    /**
     * Aborts this edit. This releases the edit lock so another edit may be
     * started on the same key.
     */
    public void abort() throws IOException {
        ContentContext.completeEdit(cache, this, false);
    }

    /**
     * Returns an output stream to write the value at index. If the file
     * cannot be created, the writes are silently discarded.
     */
    public OutputStream newOutputStream(int index) {
        // The editor ownership check and the written flag are both done under the cache lock.
        synchronized (cache) {
            if (entry.currentEditor != this) {
                // 只有当前的编辑器才能写入
                throw new IllegalStateException();
            }
            // 这个缓存没有读的时候， 标志下数组为true
            if (!entry.readable) {
                // index must be below ContentContext.getValueCount(cache), or this throws
                // ArrayIndexOutOfBoundsException.
                written[index] = true;
            }
            File dirty = entry.getFile(index);
            FileOutputStream outputStream;
            try {
                // 打开缓存文件的输出流
                outputStream = new FileOutputStream(dirty);
            } catch (FileNotFoundException e) {
                // Attempt to recreate the cache directory.
                // 创建失败以返回一个空的输出，空的输出就是数据写到一个黑洞里
                ContentContext.getDirectory(cache).mkdirs();
                try {
                    outputStream = new FileOutputStream(dirty);
                } catch (FileNotFoundException e2) {
                    // We are unable to recover. Silently eat the writes.
                    return ContentContext.NULL_OUTPUT_STREAM;
                }
            }
            return new CacheOutputStream(this, outputStream, null);
        }
    }
}
