// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; a WeChat authorisation (doOauthVerify, getPlatformInfo) completes with a plain stand-in account whose ids are computed from the device; a share to one of the platforms the app names (SHARE_MEDIA) completes; every other authorisation, and a share to no known platform, ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
