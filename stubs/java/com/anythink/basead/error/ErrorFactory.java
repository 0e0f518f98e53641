// Stand-in for a TopOn (AnyThink) SDK internal: not served; only what the app's copy of its image task uses.
package com.anythink.basead.error;

public class ErrorFactory {
    public static String create(String code, String msg) {
        return code + ": " + msg;
    }
}
