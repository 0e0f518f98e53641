package com.lanmelor;

/**
 * The cash-back link shown under a chapter: its text, icon (day and night) and where it leads.
 */
public class TransformSpec {
    public final String text;
    public final String pic;
    public final String androidUrl;
    public final String picNight;

    public TransformSpec(String text, String pic, String androidUrl, String picNight) {
        this.text = text;
        this.pic = pic;
        this.androidUrl = androidUrl;
        this.picNight = picNight;
    }
}
