/*
 * Rewrites a reader's peeked code from one of three name codes to its paired value code.
 */
package com.lanmelor;

public class JsonNamePromoter {
    public static JsonNamePromoter INSTANCE;

    // Turns a peeked name token into the matching value token.
    public void promoteNameToValue(JsonIn reader) {
        int p = reader.peeked;
        // When peeked is 0, doPeek is called first to get a code to map; any code outside the
        // three throws.
        if (p == 0) {
            p = reader.doPeek();
        }
        if (p == 13) {
            reader.peeked = 9;
        } else if (p == 12) {
            reader.peeked = 8;
        } else if (p == 14) {
            reader.peeked = 10;
        } else {
            throw new IllegalStateException("Expected a name but was " + reader.getPath() + reader.locationString());
        }
    }
}
