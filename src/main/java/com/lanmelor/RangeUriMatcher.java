/*
 * Extends UriMatcher so that registering a URI first checks its code against an inclusive bounds
 * pair and throws before registration when the code falls outside.
 */
package com.lanmelor;

import android.content.UriMatcher;

/**
 * UriMatcher that only accepts codes within [minCode, maxCode].
 */
public class RangeUriMatcher extends UriMatcher {

    /**
     * Both bounds start at 0, so until they are assigned only code 0 passes; set them before
     * calling addURI.
     */
    public int maxCode;
    public int minCode;

    public RangeUriMatcher(int code) {
        super(code);
    }

    @Override
    public void addURI(String authority, String path, int code) {
        if (code < minCode || code > maxCode) {
            throw new IllegalArgumentException(LogUtil.newBuilder("The minCode is : ").append(minCode)
                    .append("The maxCode is : ").append(maxCode)
                    .append("The error code is : ").append(code).toString());
        }
        super.addURI(authority, path, code);
    }

}
