package com.lanmelor;

/**
 * Picture-and-text banner material: picture, text and the link (cmd) it opens.
 */
public class BannerPicTextItem extends PresenterState {
    public String pic;
    public String text;
    public String androidCmd;
}
