package com.lanmelor;

import android.webkit.CookieManager;

/**
 * Writes cookies into the web views' cookie store; persistent ones are flushed to disk at once.
 */
public class NetworkServiceImpl implements NetworkService {
    @Override
    public void setCookie(String host, String cookie, boolean persist) {
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(host, cookie);
        if (persist) {
            manager.flush();
        }
    }
}
