// Stand-in for a Pangle/CSJ SDK internal (com.bytedance.dq key-value store): not served; only what SingletonManager calls.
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
}
