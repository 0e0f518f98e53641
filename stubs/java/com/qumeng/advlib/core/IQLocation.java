// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.core;

public interface IQLocation {
    default int getType() {
        return 0;
    }

    default double getLongitude() {
        return 0;
    }

    default double getLatitude() {
        return 0;
    }
}
