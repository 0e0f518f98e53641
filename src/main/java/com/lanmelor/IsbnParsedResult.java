/*
 * Wraps an ISBN string as a ZXing parsed result of type ISBN. Its display text is that string
 * unchanged.
 */
package com.lanmelor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class IsbnParsedResult extends ParsedResult {
    public final String isbn;

    public IsbnParsedResult(String isbn) {
        super(ParsedResultType.ISBN);
        this.isbn = isbn;
    }

    public String getIsbn() {
        return this.isbn;
    }

    @Override
    public String getDisplayResult() {
        return this.isbn;
    }
}
