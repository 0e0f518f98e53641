/*
 * Global configuration for an image loader's caches, buffers, compression format and request
 * pipeline, all kept in static fields. The setters on the shared instance write those statics and
 * return this, so calls chain and every instance changes the same state. Some setters check their
 * input: a memory cache size above half the heap is ignored, capacities above Integer.MAX_VALUE
 * throw, a null compression format is ignored and the add methods skip null entries. The executor
 * and the request processor are passed on to other holders instead of being stored here.
 */
package com.lanmelor;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CacheConfigBuilder {

    /**
     * Defaults to one sixth of the runtime's heap limit; with a 512 MB limit that is about 85 MB.
     */
    public static long memoryCacheSize = Runtime.getRuntime().maxMemory() / 6;
    /**
     * 256 MiB; the int product 268435456 fits below Integer.MAX_VALUE, so it does not overflow.
     */
    public static long memoryCacheCapacity = 256 * 1024 * 1024;
    public static long diskCacheCapacity = 128 * 1024 * 1024;
    public static int smallBufferSize = 4096;
    public static int largeBufferSize = 8 * 1024;

    /** PNG keeps transparency. */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public static DiskCacheFactory diskCacheFactory;
    public static String cacheDirectory;
    /**
     * Stays null until setCompressFormat receives a non-null format; DEFAULT_COMPRESS_FORMAT is
     * not copied into it here.
     */
    public static Bitmap.CompressFormat compressFormat;

    public static List<Decoder2> interceptors;
    public static List<RequestListener> listeners;
    public static List<BitmapProvider4> decorators;

    public static final CacheConfigBuilder instance = new CacheConfigBuilder();

    public CacheConfigBuilder setMemoryCacheSize(long memoryCacheSize) {
        // A value above half of maxMemory is dropped without an exception and the previous size is
        // kept.
        if (memoryCacheSize <= Runtime.getRuntime().maxMemory() / 2) {
            CacheConfigBuilder.memoryCacheSize = memoryCacheSize;
        }
        return this;
    }

    public CacheConfigBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) {
        if (compressFormat != null) {
            CacheConfigBuilder.compressFormat = compressFormat;
        }
        return this;
    }

    public CacheConfigBuilder setDiskCacheCapacity(long diskCacheCapacity) {
        // The capacity is stored as a long but must fit in an int; exactly Integer.MAX_VALUE is
        // still accepted.
        if (diskCacheCapacity > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Capacity too large");
        }
        CacheConfigBuilder.diskCacheCapacity = diskCacheCapacity;
        return this;
    }

    public CacheConfigBuilder setLargeBufferSize(int largeBufferSize) {
        CacheConfigBuilder.largeBufferSize = largeBufferSize;
        return this;
    }

    public CacheConfigBuilder setExecutor(Executor executor) {
        com.cylelin.common.doodle.LoaderExecutor.setExecutor(executor);
        return this;
    }

    public CacheConfigBuilder setMemoryCacheCapacity(long memoryCacheCapacity) {
        if (memoryCacheCapacity > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Capacity too large");
        }
        CacheConfigBuilder.memoryCacheCapacity = memoryCacheCapacity;
        return this;
    }

    public CacheConfigBuilder setCacheDirectory(String cacheDirectory) {
        CacheConfigBuilder.cacheDirectory = cacheDirectory;
        return this;
    }

    public CacheConfigBuilder addInterceptor(Decoder2 interceptor) {
        if (interceptor != null) {
            // Each list is created on the first non-null add with capacity 1, and the listeners
            // and decorators lists work the same way, so a list stays null while nothing has been
            // added to it.
            if (interceptors == null) {
                interceptors = new ArrayList<>(1);
            }
            interceptors.add(interceptor);
        }
        return this;
    }

    public CacheConfigBuilder setRequestProcessor(RequestProcessor requestProcessor) {
        GlobalRequestRegistry.setRequestProcessor(requestProcessor);
        return this;
    }

    public CacheConfigBuilder setSmallBufferSize(int smallBufferSize) {
        CacheConfigBuilder.smallBufferSize = smallBufferSize;
        return this;
    }

    public CacheConfigBuilder setDiskCacheFactory(DiskCacheFactory diskCacheFactory) {
        CacheConfigBuilder.diskCacheFactory = diskCacheFactory;
        return this;
    }

    public CacheConfigBuilder addListener(RequestListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>(1);
            }
            listeners.add(listener);
        }
        return this;
    }

    public CacheConfigBuilder addDecorator(BitmapProvider4 decorator) {
        if (decorator != null) {
            if (decorators == null) {
                decorators = new ArrayList<>(1);
            }
            decorators.add(decorator);
        }
        return this;
    }
}
