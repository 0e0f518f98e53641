package com.lanmelor;

import android.net.Uri;

/**
 * What an ad's download button works on: the ad's title and icon, its click and landing links,
 * the ad key and the downloaded file.
 */
public class ReaderLinkInfo {
    public String format;
    public String extra;
    /** The link the ad's click opens. */
    public String sourceUrl;
    public String chapterName;
    /** The landing page. */
    public String token;
    public String chapterId;
    public String userId;
    public String uri;
    public Uri fileUri;
    public String bookId;
}
