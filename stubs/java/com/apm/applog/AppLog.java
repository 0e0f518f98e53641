// Stand-in for the ByteDance APM AppLog SDK (not served by a registry): its OAID switch, read by OaidHelper2.
package com.apm.applog;

public class AppLog {
    /** The SDK reads the OAID unless the host turned it off; the stand-in host never does. */
    public static boolean isOAIdEnabled() {
        return true;
    }
}
