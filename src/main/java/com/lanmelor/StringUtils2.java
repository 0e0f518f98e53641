/*
 * Small string helpers: a null-or-empty test, a pattern for runs of tab, CR and LF (not spaces),
 * and an int hash.
 */
package com.lanmelor;

import java.util.regex.Pattern;

public final class StringUtils2 {

    public static final Pattern WHITESPACE_PATTERN =
            Pattern.compile("([\t\r\n])+");

    public static boolean isEmpty(String text) {
        return text == null || text.length() <= 0;
    }

    public static int computeHash(String text) {

        int hashCode = 0;
        int stringSize = text.length();
        if (stringSize > 0) {
            char[] chars = text.toCharArray();
            for (char ch : chars) {
                // Same steps as String.hashCode, wrapping on overflow: "ab" gives 31 × 97 + 98 =
                // 3105.
                hashCode = 31 * hashCode + ch;
            } // end for
        } // end if (stringSize > 0)

        return hashCode;
    }
}
