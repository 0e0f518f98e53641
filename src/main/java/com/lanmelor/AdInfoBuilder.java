/*
 * Plain mutable holder of book, chapter, user, token, extra, URI, source URL and format values; it
 * has no methods or checks.
 */
package com.lanmelor;

import android.net.Uri;

public class AdInfoBuilder {

    public String bookId;
    public String chapterId;
    public String chapterName;
    public String token;
    public String extra;
    public String userId;
    public Uri uri;
    public String sourceUrl;
    public String format;
}
