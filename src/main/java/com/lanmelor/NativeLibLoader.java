package com.lanmelor;

public class NativeLibLoader {

    /**
     * Catches Throwable because a missing library raises an Error. It then returns false instead.
     */
    public static boolean tryLoadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
