// Stand-in for a Pangle/CSJ SDK internal (com.bytedance.dq network utilities): not served; only the network type NetworkUtils3 answers with.
package com.bytedance.dq.d.mn;

public final class d {
    private d() {
    }

    /** The kind of network the device is on. */
    public enum d_2 {
        NONE, WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G
    }
}
