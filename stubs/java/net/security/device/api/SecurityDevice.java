// Stand-in for the device risk (device token) SDK behind package net.security.device.api: not served; no device token is issued, getDeviceToken answers an empty token.
package net.security.device.api;

import android.content.Context;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, InitListener listener) {
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken("");
    }

    public interface InitListener {
        void onInitFinish(int code);
    }
}
