package com.hz.wzsdk.ui.ui.fragments.guide.entity;

/**
 * A centre tab in the user's order.
 */
public class TabBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
