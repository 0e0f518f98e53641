// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** The app a download ad promotes. */
public interface ATAdAppInfo {
    String getAppName();

    String getAppPackageName();

    String getPublisher();
}
