// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; a WeChat authorisation (doOauthVerify, getPlatformInfo) completes with a plain stand-in account whose ids are computed from the device; a share to one of the platforms the app names (SHARE_MEDIA) completes; every other authorisation, and a share to no known platform, ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    public void open(ShareBoardConfig config) {
    }

    /** Shared to the platform set (its result), or cancelled when none is set. */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            if (platform != null) {
                callback.onResult(platform);
            } else {
                callback.onCancel(platform);
            }
        }
    }
}
