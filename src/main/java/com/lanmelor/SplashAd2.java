package com.lanmelor;

/**
 * The app-download ad appended to the reader banner once a download has finished.
 */
public class SplashAd2 {
    /** Picture and app name shown by the banner. */
    public String mimeType;
    public String fileName;
    /** The page a click opens. */
    public String coverUrl;
    public String description;
    public String title;
    public String altTitle;
    public String uri;
    public int width;
    public int height;
}
