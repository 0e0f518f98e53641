// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.common;

/** Resolves an SDK type to its implementation; with no remote part loaded each type stands for itself. */
public class b {
    private static final b INSTANCE = new b();

    public static b c() {
        return INSTANCE;
    }

    public Class<?> b(Class<?> type) {
        return type;
    }
}
