package com.lanmelor;

import android.content.Intent;

/**
 * Receives what the Douyin open API hands back to the app's entry activity: a request, a
 * response, or an intent it could not read.
 */
public interface ApiEventHandler {
    void onReq(BaseReq baseReq);

    void onResp(BaseResp baseResp);

    void onJumpError(Intent intent);
}
