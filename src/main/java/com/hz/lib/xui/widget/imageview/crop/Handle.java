package com.hz.lib.xui.widget.imageview.crop;

/**
 * The part of the crop frame a touch grabs: a corner, an edge, or the centre (moves the frame).
 */
public enum Handle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
