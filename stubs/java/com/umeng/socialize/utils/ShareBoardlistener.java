// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; every share and authorisation ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform platform, SHARE_MEDIA media);
}
