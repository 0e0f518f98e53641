/*
 * Loads a native library, with a static flag that stops two threads loading at the same moment.
 */
package com.lanmelor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeLoader {

    public static AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public static void loadLibraryOnce(String libName) {
        // A thread that loses this race returns at once, without loading or waiting.
        if (loadingFlag.compareAndSet(false, true)) {
            try {
                System.loadLibrary(libName);
            } finally {
                // Cleared even when loading throws, so a later call loads again.
                loadingFlag.set(false);
            }
        }
    }
}
