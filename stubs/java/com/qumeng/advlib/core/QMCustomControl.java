// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.core;

/** What the SDK may read from the device; the app overrides the answers it wants to control. */
public abstract class QMCustomControl {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public IQLocation getQLocation() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
