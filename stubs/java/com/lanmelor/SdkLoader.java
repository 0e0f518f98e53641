// Stand-in for the Qumeng ad SDK's remote-part loader: the SDK fetches and loads its implementation at run time, which is not rebuilt; init answers false (no SDK loaded).
package com.lanmelor;

import com.qumeng.advlib.core.QMConfig;

public class SdkLoader {
    public static boolean initSdk(QMConfig config, RemoteSdkInfo info) {
        return false;
    }
}
