/*
 * Extracts the numeric app ID from a lightapp link on m.baidu.com over http or https, ignoring
 * case, or returns null for any other link or a non-numeric ID.
 */
package com.lanmelor;

import android.text.TextUtils;

public abstract class BaiduLightAppUrlParser {

    static {
        boolean debug = DebugFlags.DEBUG;
    }

    /**
     * 从百度轻应用链接（m.baidu.com/lightapp/）中解析出纯数字的应用 ID，无法解析时返回 null
     */
    public static String parseAppId(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String appId = null;

        final String lo = url.toLowerCase();
        final String header = lo.startsWith("https:") ?
                "https://m.baidu.com/lightapp/" : "http://m.baidu.com/lightapp/";
        if (lo.startsWith(header)) {
            final int offset = header.length();
            int endPos = lo.indexOf("/", offset);
            int querySymAt = lo.indexOf("?", offset);
            if (querySymAt >= 0 && endPos >= 0) {
                endPos = querySymAt > endPos ? endPos : querySymAt;
            } else if (querySymAt >= 0) {
                endPos = querySymAt;
            } else if (endPos < 0) {
                endPos = lo.length();
            }
            if (endPos > offset) {
                final String val = lo.substring(offset, endPos);
                if (TextUtils.isDigitsOnly(val)) {
                    appId = val;
                }
            }
        }

        return appId;
    }
}
