package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.BookInfo;
import com.lanmelor.BookItem2;
import com.lanmelor.NovelUtils;
import com.lanmelor.ShelfLabel;

import app.link.route.util.Navigator;
import novel.reader.core.ui.shelf.refresh.ShelfPullRefreshLayout;

/**
 * Header of the shelf (above the list, and in the empty view): the sign-in notice (label) and the
 * book the shelf config recommends. A click opens the label's link and tells the listener.
 */
public class NovelShelfListHeadView extends LinearLayout implements View.OnClickListener {

    /** Told when an area of the header was clicked. */
    public interface OnAreaClickListener {
        void reloadWelfare();
    }

    public NovelContainerImageView backgroundImage;
    public ShelfPullRefreshLayout pullRefreshView;
    public String fromPage;
    public final TextView labelView;
    public final TextView bookView;
    public BookItem2 config;
    public OnAreaClickListener areaClickListener;

    public NovelShelfListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        bookView = new TextView(context);
        addView(labelView);
        addView(bookView);
        labelView.setOnClickListener(this);
        bookView.setOnClickListener(this);
        setVisibility(GONE);
        updateTheme();
    }

    public NovelShelfListHeadView(Context context, NovelContainerImageView backgroundImage, ShelfPullRefreshLayout pullRefreshView, String fromPage) {
        this(context, (AttributeSet) null);
        this.backgroundImage = backgroundImage;
        this.pullRefreshView = pullRefreshView;
        this.fromPage = fromPage;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.areaClickListener = listener;
    }

    /** Shows the config's label and book; the header hides when it has neither. */
    public void bindData(BookItem2 config, boolean rightNow) {
        this.config = config;
        String label = config != null && config.label != null ? ShelfLabel.getLabelText(config.label) : "";
        String title = config != null && config.book != null ? BookInfo.getTitle(config.book) : "";
        labelView.setText(label);
        labelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        bookView.setText(title);
        bookView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        setVisibility(TextUtils.isEmpty(label) && TextUtils.isEmpty(title) ? GONE : VISIBLE);
        if (rightNow) {
            requestLayout();
        }
    }

    public void updateTheme() {
        int color = NovelUtils.getSkinColor(R.color.GC1);
        labelView.setTextColor(color);
        bookView.setTextColor(color);
    }

    /** Pull-down overscroll of the list: the background follows it. */
    public void updateScrollOffset(int offset) {
        if (backgroundImage != null) {
            backgroundImage.setTranslationY(offset);
        }
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.reportShelfClick("click", v == labelView ? "notice" : "sign");
        if (v == labelView && config != null && config.label != null && !TextUtils.isEmpty(config.label.url)) {
            Navigator.openLink(getContext(), config.label.url);
        }
        if (areaClickListener != null) {
            areaClickListener.reloadWelfare();
        }
    }
}
