/*
 * Loads a native library by name and turns any Throwable, such as an UnsatisfiedLinkError, into a
 * false return; also declares an interface for platform-specific library loading.
 */
package com.lanmelor;

public class NativeLibLoader {

    public static boolean tryLoadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** How native libraries are found and loaded on this platform. */
    public interface NativeLibHost {
        void loadLibraryByName(String name);

        String unmapLibraryName(String name);

        void load(String path);

        String mapLibraryName(String libName);

        String[] getSupportedAbis();
    }
}
