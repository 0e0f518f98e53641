/*
 * Shows a book cover image with a skin-coloured stroke; setImageUrl stores the URL and calls
 * refreshView, which reapplies the GC59 skin color and loads the URL into the cover.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelUtils;

/**
 * 阅读页目录封面view
 */

public class NovelReaderCatalogueCoverImageView extends BaseNovelCustomView {

    public NovelTemplateImageCover coverImage;
    /**
     * Read only by refreshView; null or empty leaves the cover showing whatever image it last
     * loaded.
     */
    public String imageUrl;

    public NovelReaderCatalogueCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSupportNightMode() {
        return true;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initViews() {
        this.coverImage = (NovelTemplateImageCover) findViewById(R.id.sdv_image_view);
        // The stroke color is set here and again in refreshView, so it follows the current skin.
        coverImage.setStrokeColor(NovelUtils.getSkinColor(R.color.GC59));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDataBound() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_catalogue_cover_image;
    }

    @Override
    public void refreshView() {
        // Both steps are guarded because refreshView is also reached through setImageUrl, while
        // the cover is only assigned in initViews.
        if (coverImage != null) {
            coverImage.setStrokeColor(NovelUtils.getSkinColor(R.color.GC59));
        }
        if (coverImage != null && !TextUtils.isEmpty(imageUrl)) {
            coverImage.setImageURI(imageUrl);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        refreshView();
    }
}
