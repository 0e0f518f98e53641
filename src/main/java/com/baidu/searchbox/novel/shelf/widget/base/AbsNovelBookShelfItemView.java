package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.lanmelor.ChapterHolder;
import com.lanmelor.ShelfItem2;
import com.lanmelor.SortableItem;

/**
 * A book (or group) entry of the shelf: cover, name, state line, update line and, while the book
 * downloads (status 1), its progress.
 */
public abstract class AbsNovelBookShelfItemView extends NovelBaseShelfItemView {
    public final NovelContainerImageView coverView;
    public final TextView titleView;
    public final TextView stateView;
    public final TextView updateView;
    public final ProgressBar progressBar;

    public AbsNovelBookShelfItemView(Context context, boolean vertical) {
        super(context);
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        coverView = new NovelContainerImageView(context);
        addView(coverView, new LinearLayout.LayoutParams(pad * 6, pad * 8));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(vertical ? 0 : pad, 0, 0, 0);
        titleView = new TextView(context);
        stateView = new TextView(context);
        updateView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        texts.addView(titleView);
        texts.addView(stateView);
        texts.addView(updateView);
        texts.addView(progressBar);
        addView(texts, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBind(SortableItem item) {
        if (item instanceof ShelfItem2) {
            ShelfItem2 book = (ShelfItem2) item;
            if (!TextUtils.isEmpty(book.cover)) {
                coverView.setImageURI(book.cover);
            }
            titleView.setText(book.bookName);
            setItemState(book.status == 0 && TextUtils.isEmpty(book.progressText) ? book.latestChapter : book.progressText);
            setItemUpdateInfo(book.status != 0 ? book.progressInfo : book.updateTimeText);
            setProgress(book.progress);
            progressBar.setVisibility(book.status == 1 ? View.VISIBLE : View.GONE);
        } else if (item instanceof ChapterHolder) {
            ChapterHolder group = (ChapterHolder) item;
            titleView.setText(group.displayName);
            setItemState(group.bookNames);
            setItemUpdateInfo(group.subtitle);
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Shows the entry's item again (after it changed). */
    public void refresh() {
        if (item != null) {
            onBind(item);
        }
    }

    public void setItemState(String text) {
        stateView.setText(text);
        stateView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setItemUpdateInfo(String text) {
        updateView.setText(text);
        updateView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
