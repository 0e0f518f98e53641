package com.lanmelor;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

import java.util.Locale;

/**
 * Helpers for the phonetic encoders.
 */
public final class StringEncodingUtils {

    /**
     * Keeps only the letters, upper-cased; null and "" come back unchanged.
     */
    public static String clean(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder letters = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) {
                letters.append(c);
            }
        }
        return letters.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * How many positions the two encodings share, from the first character on: 0 for no
     * likeness, up to the length of the shorter encoding. Null encodings share nothing.
     */
    public static int difference(StringEncoder encoder, String s1, String s2) throws EncoderException {
        String e1 = encoder.encode(s1);
        String e2 = encoder.encode(s2);
        if (e1 == null || e2 == null) {
            return 0;
        }
        int same = 0;
        for (int i = 0; i < Math.min(e1.length(), e2.length()); i++) {
            if (e1.charAt(i) == e2.charAt(i)) {
                same++;
            }
        }
        return same;
    }
}
