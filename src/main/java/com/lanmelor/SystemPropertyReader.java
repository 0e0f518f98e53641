/*
 * Reads an Android system property through the reflector while reflectionEnabled is true, and
 * through SystemPropertyFallback when it is false or when the reflector throws.
 */
package com.lanmelor;

@Deprecated
public final class SystemPropertyReader {
    public static final String TAG = "SystemPropertiesUtils";

    public static volatile boolean reflectionEnabled = true;
    public static SystemPropertyReflector reflector = new SystemPropertyReflector();

    public static String getSystemProperty(String name) {
        String value;
        if (reflectionEnabled) {
            try {
                value = reflector.getSystemProperty(name);
            } catch (Throwable t) {
                // Any Throwable, linkage errors included, is logged and answered by the fallback,
                // so callers do not see the failure.
                ReflectionErrorLogger.logError(TAG, "android.os.SystemProperties reflect fail.", t);
                value = SystemPropertyFallback.getSystemProperty(name);
            }
        } else {
            value = SystemPropertyFallback.getSystemProperty(name);
        }
        return value;
    }
}
