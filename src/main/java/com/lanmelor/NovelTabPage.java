package com.lanmelor;

/**
 * A page of the novel home that is told when it shows.
 */
public interface NovelTabPage {
    void onShow();
}
