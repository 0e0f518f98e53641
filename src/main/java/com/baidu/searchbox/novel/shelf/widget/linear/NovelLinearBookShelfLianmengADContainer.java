package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The ad slot above the shelf list (the header container of its adapters): full width, as tall as
 * the ad view put into it, nothing while empty.
 */
public class NovelLinearBookShelfLianmengADContainer extends FrameLayout {
    public NovelLinearBookShelfLianmengADContainer(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
