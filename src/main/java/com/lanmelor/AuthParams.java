/*
 * Picks the token string to pass to parseParams. A JWT token type, matched case-insensitively by
 * upper-casing, uses the static token field, or DownloadStorage's stored token when that field is
 * null or empty. Any other type, or an empty one, passes an empty string.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthParams {
    public static String token;

    public static Map<String, String> getAuthParams(Context context, String tokenType) {
        if(TextUtils.isEmpty(tokenType)) return parseParams("");
        if(TextUtils.equals(tokenType.toUpperCase(), "JWT")) {
            String token = getToken();
            if(TextUtils.isEmpty(token)) {
                return  parseParams(DownloadStorage.getInstance().getToken(context));
            }
            return parseParams(token);
        }
        return parseParams("");
    }

    public static Map<String, String> parseParams(String paramsString) {
        return new HashMap<>(0);
    }

    public static String getToken() {
        return token;
    }

    /**
     * Skips the type check and the DownloadStorage fallback, so only the static field is passed.
     */
    public static Map<String, String> getParams(Context context) {
        return parseParams(getToken());
    }
}
