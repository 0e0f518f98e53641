package com.hz.lib.xutil.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of user input and links.
 */
public final class RegexUtils {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private RegexUtils() {
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileExact(CharSequence input) {
        return !TextUtils.isEmpty(input) && MOBILE_EXACT.matcher(input).matches();
    }

    /** A link with a scheme and a host, e.g. "https://a.b/c". */
    public static boolean isURL(CharSequence input) {
        return !TextUtils.isEmpty(input) && URL.matcher(input).matches();
    }

    /** Only digits. */
    public static boolean isNumeric(CharSequence input) {
        return !TextUtils.isEmpty(input) && NUMERIC.matcher(input).matches();
    }
}
