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
}
