package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * The voice player's background image: the book cover when there is one, else the blurred
 * default background that the blur task hands in.
 */
public class BlurSimpleDraweeView extends NovelContainerImageView {
    /** The blurred default background (set by the background blur task). */
    public Drawable blurDrawable;

    public BlurSimpleDraweeView(Context context) {
        super(context);
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setBlurDrawable(BlurSimpleDraweeView view, Drawable drawable) {
        view.blurDrawable = drawable;
    }

    /** Shows the image at url, or the blurred default background when there is no url. */
    public void setBlurURI(String url) {
        if (!TextUtils.isEmpty(url)) {
            setImageURI(url);
        } else if (blurDrawable != null) {
            setImageDrawable(blurDrawable);
        }
    }
}
