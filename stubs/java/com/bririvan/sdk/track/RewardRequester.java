// Stand-in for the bririvan (DM) ad server's reward grant: the server is not part of this app, so a server-granted reward is refused.
package com.bririvan.sdk.track;

import android.app.Activity;

import com.bririvan.sdk.callback.RewardResultCallback;
import com.bririvan.sdk.common.config.DMAdConfig;

public class RewardRequester {
    public void request(Activity activity, DMAdConfig config, RewardResultCallback callback) {
        if (callback != null) {
            callback.onResult(false, "no reward server");
        }
    }
}
