/*
 * Reports total swappable PSS, shared clean and private clean memory from a Debug.MemoryInfo
 * through one implementation fixed in the static initializer. BaseImpl returns -1 for each figure,
 * while Api19Impl reads the matching totals from the MemoryInfo.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.os.Debug;

public class MemoryStats {
    /**
     * Assigned in the static block, which runs before any static method here, so the getters find
     * it set.
     */
    public static final BaseImpl IMPL;

    public static int getSwappablePss(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSwappablePss(memoryInfo);
    }

    public static int getSharedClean(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSharedClean(memoryInfo);
    }

    public static int getPrivateClean(Debug.MemoryInfo memoryInfo) {
        return IMPL.getPrivateClean(memoryInfo);
    }

    public static class BaseImpl {
        public BaseImpl() {
        }

        /**
         * Never reads info, so it returns -1 even for null input.
         */
        public int getSwappablePss(Debug.MemoryInfo info) {
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo info) {
            return -1;
        }

        public int getPrivateClean(Debug.MemoryInfo info) {
            return -1;
        }

    }

    @RequiresApi(19)
    public static class Api19Impl extends BaseImpl {
        public Api19Impl() {
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo info) {
            return info.getTotalSwappablePss();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo info) {
            return info.getTotalSharedClean();
        }

        @Override
        public int getPrivateClean(Debug.MemoryInfo info) {
            return info.getTotalPrivateClean();
        }
    }

    static {
        // Installed with no version check, so IMPL's getters always read the MemoryInfo totals.
        IMPL = new Api19Impl();
    }
}
