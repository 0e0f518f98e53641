// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so the results its ads hand back
// (show and click reports) are dropped.
package com.lanmelor.main;

public class LanmeLorDispatcher {
    /** No MG report server: nothing is sent. */
    public static void dispatcherResult(String action, Object data) {
    }
}
