/*
 * Builds three Guava escapers in one static block, each extending the one before it. The text
 * escaper replaces &, < and > with entities. The quoted-attribute escaper also escapes both kinds
 * of quote. The whitespace-attribute escaper also writes tab, newline and carriage return as
 * character references. In all three, control characters other than those three, and code points
 * above U+FFFD, become U+FFFD.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;

@GwtCompatible
@Beta
public class XmlEscaper {
    public static final char NUL = 0;
    public static final char UNIT_SEPARATOR = 31;
    public static final Escaper textEscaper;
    public static final Escaper quotedAttributeEscaper;
    public static final Escaper whitespaceAttributeEscaper;

    static {
        Escapers.Builder builder = Escapers.builder();
        builder.setSafeRange((char) 0, (char) 65533);
        builder.setUnsafeReplacement("" + ((char) 65533));
        for (char c = 0; c <= 31; c = (char) (c + 1)) {
            if (c != '\t' && c != '\n' && c != '\r') {
                builder.addEscape(c, "" + ((char) 65533));
            }
        }
        builder.addEscape('&', "&amp;");
        builder.addEscape('<', "&lt;");
        builder.addEscape('>', "&gt;");
        // Each build() takes the escapes added so far, so the order of addEscape calls decides
        // which escaper gets which replacements.
        textEscaper = builder.build();
        builder.addEscape('\'', "&apos;");
        builder.addEscape('\"', "&quot;");
        quotedAttributeEscaper = builder.build();
        builder.addEscape('\t', "&#x9;");
        builder.addEscape('\n', "&#xA;");
        builder.addEscape('\r', "&#xD;");
        whitespaceAttributeEscaper = builder.build();
    }

    public static Escaper getWhitespaceAttributeEscaper() {
        return whitespaceAttributeEscaper;
    }

    public static Escaper getTextEscaper() {
        return textEscaper;
    }
}
