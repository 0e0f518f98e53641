// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2;

/** Told when the mediation config has arrived (the stand-in calls configLoad; the app overrides one method or the other). */
public interface GMSettingConfigCallback {
    default void configLoad() {
    }

    default void sVtPXoāsVtPXo௩ā() {
    }
}
