package com.lanmelor;

/**
 * The reader menu's comment entry when the comments are a web page: opens its url.
 */
public class WebCommentItem extends MenuItem {
    public String url;

    public WebCommentItem(int titleRes, int dayIconRes, int nightIconRes, String url) {
        super(TYPE_COMMENT, titleRes, dayIconRes, nightIconRes);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
