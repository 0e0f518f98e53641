package com.lanmelor;

import java.util.List;

/** Where an HTTP client keeps cookies per url: the header-style string "a=1; b=2" and the names seen. */
public interface CookieStore {
    String getCookie(String url);

    void saveName(String url, String name);

    void saveCookie(String url, String cookie);

    void saveCookies(String url, List<String> cookies);
}
