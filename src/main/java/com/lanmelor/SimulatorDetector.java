package com.lanmelor;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells an emulator from a phone: by the files emulators carry (each one found is reported to the
 * listener) and by the build properties emulator images set.
 */
public class SimulatorDetector {
    static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/system/bin/nox-prop",
            "/system/bin/microvirtd",
            "/data/.bluestacks.prop"
    };

    private static final SimulatorDetector INSTANCE = new SimulatorDetector();

    public interface FileFoundListener {
        void onFileFound(String filePath);
    }

    public static SimulatorDetector getInstance() {
        return INSTANCE;
    }

    public boolean isSimulator(Context context, FileFoundListener listener) {
        boolean found = false;
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                found = true;
                if (listener != null) {
                    listener.onFileFound(path);
                }
            }
        }
        return found || isEmulatorBuild();
    }

    static boolean isEmulatorBuild() {
        return contains(Build.FINGERPRINT, "generic") || contains(Build.FINGERPRINT, "vbox")
                || contains(Build.MODEL, "Emulator") || contains(Build.MODEL, "Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || contains(Build.PRODUCT, "sdk_gphone") || "google_sdk".equals(Build.PRODUCT)
                || contains(Build.MANUFACTURER, "Genymotion");
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
