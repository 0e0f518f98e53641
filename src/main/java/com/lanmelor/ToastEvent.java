package com.lanmelor;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * The action button of a toast a novel page showed: opens the page's scheme and reports the
 * click with the page's stat values.
 */
public class ToastEvent implements ToastClickAction {
    public final String scheme;
    public final String text;
    public final String ubcId;
    public final String ubcPage;
    public final String ubcSource;
    public final String ubcFrom;
    public final String ubcValue;
    public final Map<String, String> extra;

    public ToastEvent(String scheme, String text, String ubcId, String ubcPage, String ubcSource, String ubcFrom,
                      String ubcValue, Map<String, String> extra) {
        this.scheme = scheme;
        this.text = text;
        this.ubcId = ubcId;
        this.ubcPage = ubcPage;
        this.ubcSource = ubcSource;
        this.ubcFrom = ubcFrom;
        this.ubcValue = ubcValue;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(scheme)) {
            NovelCommonUtils.openInsideScheme(NovelRuntime.getAppContext(), Uri.parse(scheme));
        }
        if (!TextUtils.isEmpty(ubcId)) {
            CursorUtils.sendStatEvent(ubcId, "click", ubcPage, ubcSource, ubcFrom, ubcValue, extra);
        }
    }
}
