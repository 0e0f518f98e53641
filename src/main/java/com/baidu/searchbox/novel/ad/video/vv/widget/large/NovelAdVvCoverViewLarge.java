/*
 * Extends the large mask layer with a cover image. findViews first lets the parent find its views
 * and then adds the cover image view. updateTheme applies the parent's theme and then loads
 * coverUrl into that view.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.ImageLoader3;

/**
 * Video cover view.
 */
@Deprecated
public class NovelAdVvCoverViewLarge extends NovelAdVvMaskLayerViewLarge {

    /**
     * Cover image.
     */
    public NovelContainerImageView coverImageView;

    /**
     * Cover image url.
     */
    public String coverUrl;

    /**
     * Inverted when passed to the loader: false here passes true as the third argument.
     */
    public boolean animateLoad;

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_cover_large;
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        if (coverImageView != null) {
            ImageLoader3.loadImage(coverImageView, coverUrl, !animateLoad);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        coverImageView = (NovelContainerImageView) findViewById(R.id.cover_image);
    }

    public NovelAdVvCoverViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
