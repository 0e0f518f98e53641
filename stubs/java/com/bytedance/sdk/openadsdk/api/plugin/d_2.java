// Stand-in for a Pangle/CSJ SDK internal (obfuscated name kept): the SDK's preferences opener.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public final class d_2 {
    private d_2() {
    }

    public static SharedPreferences d(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
