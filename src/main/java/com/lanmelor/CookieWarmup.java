package com.lanmelor;

import android.webkit.CookieManager;

/**
 * Creates the web cookie store before the first cookie is written to it.
 */
public class CookieWarmup {
    public final CookieManager cookieManager;

    public CookieWarmup() {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }
}
