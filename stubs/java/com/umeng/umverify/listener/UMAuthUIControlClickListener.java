// Stand-in for the Umeng one-tap phone verify SDK: clicks on the one-tap page's controls.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
