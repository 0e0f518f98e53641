package com.lanmelor;

/** The pirated book's banner ad from the book config: picture, link, and an ad page every freq pages. */
public class BannerInfo {
    public String adId;
    public int adPosition;
    public String bannerPic;
    public int freq;
    public String goUrl;
    public String title;
}
