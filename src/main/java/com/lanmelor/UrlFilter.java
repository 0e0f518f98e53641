package com.lanmelor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** What the search pages' web views load themselves (http and https) and what they hand to the system. */
public class UrlFilter {

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Opens a link of another scheme (an app's deep link, tel:, market:) with the app that handles
     * it; true when it was such a link, handled or not. javascript: and about: links stay in the page.
     */
    public static boolean handleCustomScheme(Context context, String url) {
        if (TextUtils.isEmpty(url) || isHttpUrl(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "javascript".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    /** The same page: equal once the fragment and a trailing "/" are dropped (two empty URLs are equal). */
    public static boolean urlEquals(String a, String b) {
        return TextUtils.equals(page(a), page(b));
    }

    private static String page(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int hash = url.indexOf('#');
        String page = hash < 0 ? url : url.substring(0, hash);
        return page.endsWith("/") ? page.substring(0, page.length() - 1) : page;
    }

    /** The host part of a URL ("" when it has none), for the result page's address line. */
    public static String extractHost(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
