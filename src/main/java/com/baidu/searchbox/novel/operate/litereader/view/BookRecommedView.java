package com.baidu.searchbox.novel.operate.litereader.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmelor.ImageLoader5;
import com.lanmelor.ScreenUtils;

import novel.novel.operate.recommend.recommend.model.model.RecommendBookItem;
import novel.sdk.base.ui.widget.recommend.model.AdItem;

/**
 * A recommended book between the reader's pages: cover on the left; title, author and the
 * recommendation words on the right, in day or night colours.
 */
public class BookRecommedView extends LinearLayout {
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView wordsView;
    public String itemType;
    public boolean night;

    public BookRecommedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtils.dpToPx(12f);
        setPadding(pad, pad, pad, pad);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ScreenUtils.dpToPx(60f), ScreenUtils.dpToPx(80f)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        authorView = new TextView(context);
        authorView.setTextSize(13);
        wordsView = new TextView(context);
        wordsView.setTextSize(13);
        wordsView.setMaxLines(2);
        texts.addView(titleView);
        texts.addView(authorView);
        texts.addView(wordsView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setNight(false);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNight(boolean night) {
        this.night = night;
        titleView.setTextColor(night ? 0xFF8A8A8A : 0xFF1F1F1F);
        authorView.setTextColor(night ? 0xFF666666 : 0xFF666666);
        wordsView.setTextColor(night ? 0xFF666666 : 0xFF858585);
    }

    public void bindData(RecommendBookItem item) {
        AdItem book = item == null ? null : item.book;
        if (book == null) {
            return;
        }
        titleView.setText(book.title);
        authorView.setText(book.author);
        wordsView.setText(book.recommendWords);
        if (!TextUtils.isEmpty(book.coverImage)) {
            ImageLoader5.getInstance().setControler(coverView, Uri.parse(book.coverImage), true);
        }
    }
}
