// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; every share and authorisation ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share app is reachable through the stand-in. */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    /** Nobody signs in through the stand-in. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        cancel(media, 0, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        cancel(media, 1, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        cancel(media, 2, listener);
    }

    private static void cancel(SHARE_MEDIA media, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(media);
            listener.onCancel(media, action);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
