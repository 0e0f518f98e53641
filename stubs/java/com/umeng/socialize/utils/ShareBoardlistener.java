// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; a WeChat authorisation (doOauthVerify, getPlatformInfo) completes with a plain stand-in account whose ids are computed from the device; a share to one of the platforms the app names (SHARE_MEDIA) completes; every other authorisation, and a share to no known platform, ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform platform, SHARE_MEDIA media);
}
