// Stand-in for a Pangle/CSJ SDK internal (com.bytedance.dq key-value store and ANR reporter): not served; only what
// SingletonManager and AnrTraceReporter call.
package com.bytedance.dq.d.dq;

import android.content.Context;
import android.content.SharedPreferences;

public class ox {
    private final SharedPreferences prefs;

    public ox(Context context) {
        prefs = context.getSharedPreferences("com.bytedance.dq.store", Context.MODE_PRIVATE);
    }

    /** Clears the stored values. */
    public void WXnHdPĄWXnHdPڟĄ() {
        prefs.edit().clear().apply();
    }

    /** Sends an ANR report (code, trace path, kind): there is no crash server here, so nothing is accepted. */
    public boolean C2i9HhĆC2i9HhƍĆ(int code, String tracePath, int kind) {
        return false;
    }
}
