package com.lanmelor;

import novel.sdk.core.net.UrlHelper;

/**
 * Adds the user's id to novel page urls, so the page knows who pays.
 */
public final class UrlProcessor {

    private UrlProcessor() {
    }

    public static String process(String url) {
        return UrlHelper.getInstance().appendParam(url, "cuid", NovelUtility.getCuid());
    }
}
