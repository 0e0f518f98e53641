package com.lanmelor;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Reads an Android system property with the {@code getprop} command; null when it cannot be read. */
public final class SystemPropertyFallback {
    private SystemPropertyFallback() {
    }

    public static String getSystemProperty(String name) {
        Process process = null;
        try {
            process = new ProcessBuilder("getprop", name).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return reader.readLine();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
