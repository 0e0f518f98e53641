package com.lanmelor;

import android.net.Uri;
import android.text.TextUtils;

/** Opens novel scheme URIs through the scheme dispatcher (NovelCommonUtils). */
public final class UriHandler {
    private UriHandler() {
    }

    /** The parsed uri wins; the text form is parsed when no uri is given. */
    public static void open(String uriString, Uri uri) {
        Uri target = uri != null ? uri : (TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString));
        if (target != null) {
            NovelCommonUtils.openSchemeWithAppContext(null, target, "inside");
        }
    }

    public static void handle(Uri uri, String source) {
        if (uri != null) {
            NovelCommonUtils.openSchemeWithAppContext(null, uri, source);
        }
    }
}
