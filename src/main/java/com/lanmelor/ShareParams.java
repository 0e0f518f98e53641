package com.lanmelor;

/**
 * What a web share carries: title, text, link, and the icon or image shown with it.
 */
public class ShareParams {
    public String title;
    public String desc;
    public String shareUrl;
    public String url;
    public String iconPath;
    public String imageUrl;
}
