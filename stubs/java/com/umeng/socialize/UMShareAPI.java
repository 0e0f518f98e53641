// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; a WeChat authorisation (doOauthVerify, getPlatformInfo) completes with a plain stand-in account whose ids are computed from the device; a share to one of the platforms the app names (SHARE_MEDIA) completes; every other authorisation, and a share to no known platform, ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
        authorize(activity, media, 0, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        cancel(media, 1, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        authorize(activity, media, 2, listener);
    }

    /**
     * WeChat: the stand-in account of this device (unionid from the device, openid from the device and
     * the app); any other platform is cancelled.
     */
    private static void authorize(Activity activity, SHARE_MEDIA media, int action, UMAuthListener listener) {
        if (media != SHARE_MEDIA.WEIXIN) {
            cancel(media, action, listener);
            return;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + "/" + Build.FINGERPRINT;
        String unionId = id(device);
        Map<String, String> account = new HashMap<>();
        account.put("unionid", unionId);
        account.put("openid", id(activity.getPackageName() + "/" + device));
        account.put("name", "微信用户" + unionId.substring(0, 6));
        if (listener != null) {
            listener.onStart(media);
            listener.onComplete(media, action, account);
        }
    }

    private static String id(String source) {
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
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
