package com.lanmelor;

import android.os.Build;

/**
 * Standard {@link NativeLibLoader.NativeLibHost} implementation.
 */
public final class NativeLibLoader2 implements NativeLibLoader.NativeLibHost {
    /**
     * {@inheritDoc}
     *
     * <p>Implementation note: This method is just a wrapper to {@link
     * System#loadLibrary}.</p>
     */
    @Override
    public void loadLibraryByName(String name) {
        System.loadLibrary(name);
    }

    @Override
    public String unmapLibraryName(String name) {
        // Drops three characters from each end, so "libfoo.so" becomes "foo". Names shorter than
        // six characters throw.
        return name.substring(3, name.length() - 3);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Implementation note: This method is just a wrapper to {@link
     * System#load}.</p>
     */
    @Override
    @LintSuppress("UnsafeDynamicallyLoadedCode")
    public void load(String path) {
        System.load(path);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Implementation note: This method is just a wrapper to {@link
     * System#mapLibraryName}.</p>
     */
    @Override
    public String mapLibraryName(String libName) {
        // Names already of the form lib*.so pass through, so mapping twice does not produce
        // "liblibfoo.so.so".
        if (libName.startsWith("lib") && libName.endsWith(".so")) {
            return libName;
        }

        return System.mapLibraryName(libName);
    }

    @Override
    public String[] getSupportedAbis() {
        // Prefers the full ABI list and falls back to CPU_ABI, adding CPU_ABI2 only when it is
        // non-empty.
        if (Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        }
        if (!CharSequenceUtils.isEmpty(Build.CPU_ABI2)) {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            return new String[]{Build.CPU_ABI};
        }
    }

}
