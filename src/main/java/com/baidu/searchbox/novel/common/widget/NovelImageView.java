package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.widget.ImageView;

/** The image view the reader asks its host for (createImageView). */
public class NovelImageView extends ImageView {
    public NovelImageView(Context context) {
        super(context);
    }
}
