/*
 * Bridges OkHttp's CookieJar to a CookieStore keyed by the URL string. On a response, each
 * cookie's string form is saved one at a time and then all together as a list; on a request, the
 * stored string for the URL is split into name=value pairs, escaped, recorded by name in the
 * store, and turned into cookies for the request host. With no store, requests get an empty list
 * and nothing is saved.
 */
package com.lanmelor;

import android.text.TextUtils;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

import java.util.ArrayList;
import java.util.List;

public class CookieStoreJar implements CookieJar {
    public CookieStore store;

    public CookieStoreJar(CookieStore store) {
        this.store = store;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        if (store != null) {
            String value = store.getCookie(url.toString());
            if (!TextUtils.isEmpty(value)) {
                List<Cookie> result = new ArrayList<>();
                int pos = 0;
                int limit = value.length();
                int cookiePairEnd;
                // Pairs are split at ';' and names from values at the first '='; a pair with no
                // '=' gets an empty value, and surrounding double quotes are removed, so "a=1;
                // b=\"x\"" yields a=1 and b=x.
                while (pos < limit) {
                    cookiePairEnd = Util.delimiterOffset(value, pos, limit, ';');
                    int equalsSignOffset = Util.delimiterOffset(value, pos, cookiePairEnd, '=');
                    String name = Util.trimSubstring(value, pos, equalsSignOffset);
                    String rawValue;
                    if (equalsSignOffset < cookiePairEnd) {
                        rawValue = Util.trimSubstring(value, equalsSignOffset + 1, cookiePairEnd);
                    } else {
                        rawValue = "";
                    }
                    String v = rawValue;
                    if (rawValue.startsWith("\"") && rawValue.endsWith("\"")) {
                        v = rawValue.substring(1, rawValue.length() - 1);
                    }
                    // pos moves past the pair before the empty-name check, so the continue below
                    // still advances and the loop ends.
                    pos = cookiePairEnd + 1;
                    String key = escape(name);
                    String valueunicode = escape(v);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    store.saveName(url.toString(),key);
                    // The domain is set to the request host, whatever the stored string held.
                    Cookie build = new Cookie.Builder().name(key).value(valueunicode).domain(url.host()).build();
                    result.add(build);

                }
                cookies.addAll(result);
            }
        }
        return cookies;
    }

    // Keeps printable ASCII and writes every other character as a \\uXXXX escape.
    public final String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = value.length(); i < len; i++) {
            char c = value.charAt(i);
            if (c > 31 && c < 127)
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (store!=null){
            List<String> strCookies = new ArrayList<>();
            for (Cookie cookie : cookies) {
                String s = cookie.toString();
                // Cookies whose string form is empty are left out of both the single and the list
                // save.
                if(TextUtils.isEmpty(s))continue;
                store.saveCookie(url.toString(),s);
                strCookies.add(s);
            }
            store.saveCookies(url.toString(),strCookies);
        }
    }
}
