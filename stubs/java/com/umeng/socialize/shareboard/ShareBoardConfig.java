// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; every share and authorisation ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
