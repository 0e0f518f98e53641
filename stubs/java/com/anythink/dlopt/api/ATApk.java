// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.dlopt.api;

/** What the app shows about an APK offered for download. */
public interface ATApk {
    String getAppName();

    String getTitle();

    String getDesc();

    String getLogoUrl();

    String getPackageName();
}
