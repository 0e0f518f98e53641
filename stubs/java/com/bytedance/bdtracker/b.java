// Stand-in for a ByteDance AppLog internal (com.bytedance.bdtracker, the AppLog instance): not served; only what RangersEventVerifyTask uses.
package com.bytedance.bdtracker;

import java.util.HashSet;
import java.util.Set;

public class b {
    /** Event names whose verification is switched on. */
    private final Set<String> verifyEvents = new HashSet<>();

    /** The event checker: an event passes while its verification is on. */
    public final Checker DRC0CčDRC0Cݢč = new Checker();

    public void setRangersEventVerifyEnable(boolean enable, String eventName) {
        if (enable) {
            verifyEvents.add(eventName);
        } else {
            verifyEvents.remove(eventName);
        }
    }

    public class Checker {
        public boolean KXXEvďKXXEvҔď(Object params, String eventName) {
            return verifyEvents.contains(eventName);
        }
    }
}
