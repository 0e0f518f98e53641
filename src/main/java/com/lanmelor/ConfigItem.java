package com.lanmelor;

/** The video part ("videoInfo") of a video ad in the reader banner: the cover picture and the video address. */
public class ConfigItem {
    public String url;
    public String videoUrl;
}
