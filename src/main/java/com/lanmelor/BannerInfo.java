package com.lanmelor;

public class BannerInfo {
    public Object adId;
    public Object adPosition;
    public Object bannerPic;
    public Object freq;
    public Object goUrl;
    public Object title;
}
