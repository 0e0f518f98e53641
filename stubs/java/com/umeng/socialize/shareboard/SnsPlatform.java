// Stand-in for the Umeng Share SDK (share-core is not served): sharing and sign-in are not rebuilt; every share and authorisation ends as cancelled by the user, and the share board does not open.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
}
