package com.lanmelor;

/**
 * Picture banner material: the picture and the link (cmd) it opens.
 */
public class BannerPicItem extends PresenterState {
    public String pic;
    public String androidCmd;
}
