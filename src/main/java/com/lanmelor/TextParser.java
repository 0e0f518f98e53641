package com.lanmelor;

import com.google.zxing.client.result.ResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for parsers of texts made of "PREFIX:value;" fields, where a backslash escapes the next
 * character.
 */
public abstract class TextParser extends ResultParser {

    /**
     * Every value that follows prefix, up to the next unescaped ';' or the end of the text, with
     * escapes removed and, if trim is set, surrounding blanks dropped. Empty values are skipped;
     * null when none is left.
     */
    public static String[] matchFields(String prefix, String rawText, boolean trim) {
        List<String> values = new ArrayList<>();
        int from = 0;
        int start;
        while ((start = rawText.indexOf(prefix, from)) >= 0) {
            start += prefix.length();
            int end = start;
            while (end < rawText.length() && rawText.charAt(end) != ';') {
                end += rawText.charAt(end) == '\\' ? 2 : 1;
            }
            end = Math.min(end, rawText.length());
            String value = unescapeBackslash(rawText.substring(start, end));
            if (trim) {
                value = value.trim();
            }
            if (!value.isEmpty()) {
                values.add(value);
            }
            from = end;
        }
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }

    /**
     * The first value matchFields finds, or null.
     */
    public static String matchField(String prefix, String rawText, boolean trim) {
        String[] values = matchFields(prefix, rawText, trim);
        return values == null ? null : values[0];
    }
}
