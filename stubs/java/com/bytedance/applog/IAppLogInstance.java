// Stand-in for the ByteDance AppLog SDK (datarangers applog): not served; only the members this app calls.
package com.bytedance.applog;

import android.content.Context;

/** One AppLog reporter (one per app id), bound to its app id by init. */
public interface IAppLogInstance {
    String getAppId();

    void init(Context context, InitConfig config);
}
