/*
 * Shows a shelf button in the reader's action bar and forwards its clicks to a listener. setBook
 * stores the book and labels the text view from VoiceEvents.isBookAvailable. A click reads the
 * same shelf state, calls the listener's onBookShelfClick, then posts a ShelfRefreshRunnable
 * through a new Handler. While attached to a window the view registers a login handler and a
 * refresh handler with CursorUtils under the two static tokens, and it removes both on detach.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.ShelfRefreshRunnable;
import com.lanmelor.ShelfActionHandler;
import com.lanmelor.NovelUtils;
import com.lanmelor.VoiceEvents;
import com.lanmelor.RefreshEvent;
import com.lanmelor.ShelfEventListener;
import com.lanmelor.CursorUtils;
import com.lanmelor.EmptyAdListener;
import com.lanmelor.InstanceProvider;
import com.lanmelor.ShelfLoginListener;

import novel.reader.data.model.BookInfo;

public class NovelAddToBookShelfActionBarView extends BaseNovelCustomView {
    /**
     * Must be a ShelfActionHandler when non-null: the click handler casts it, so any other
     * implementation throws ClassCastException on the first click.
     */
    public ShelfActionListener listener;
    public BookInfo book;
    public TextView shelfTextView;

    /**
     * Static, so every instance registers and unregisters under these same two keys.
     */
    public static final Object loginEventToken = new Object();
    public static final Object refreshEventToken = new Object();

    public NovelAddToBookShelfActionBarView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAddToBookShelfActionBarView setListener(ShelfActionListener listener) {
        this.listener = listener;
        if (listener != null) {
            boolean inBookShelf = isInBookShelf(book);
            ShelfActionHandler handler = (ShelfActionHandler) listener;
        }
        return this;
    }

    /**
     * The label is set only here, and only when initViews has already found the text view; a book
     * set before that leaves the label unchanged.
     */
    public NovelAddToBookShelfActionBarView setBook(BookInfo book) {
        this.book = book;
        if (shelfTextView != null) {
            shelfTextView.setText(VoiceEvents.isBookAvailable(book) ? "去书架" : "加入书架");
        }
        return this;
    }


    @Override
    public boolean isSupportNightMode() {
        return true;
    }

    @Override
    public void initViews() {
        this.shelfTextView = (TextView) findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    @Override
    public void initListeners() {
        setOnClickListener(new ShelfStateCallback(this) {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The shelf state is read before the listener runs, so the refresh runnable
                    // receives the state from before this click.
                    boolean inBookShelf = isInBookShelf(book);
                    ((ShelfActionHandler) listener).onBookShelfClick(inBookShelf, book);
                    long delay = 0;
                    // A book with status 4 delays the refresh by 1000 ms; any other book, or none,
                    // posts it with no delay, which still runs it on a later turn of the looper.
                    if (book != null && book.status == 4) {
                        delay = 1000;
                    }
                    // Inside onClick, this is the ShelfStateCallback, not the bar; the runnable
                    // reaches the bar through its actionBarView field.
                    new Handler().postDelayed(new ShelfRefreshRunnable(this, inBookShelf), delay);

                }
            }
        });
    }

    @Override
    public void onDataBound() {

    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf_textview;
    }

    @Override
    public void refreshView() {
        // shelfTextView is used without a null check, so refreshView needs initViews to have run
        // first.
        final boolean isNightMode = isNightMode();

        shelfTextView.setTextColor(isNightMode ? 0xFF666666 : 0xFF403730);
        shelfTextView.setBackground(NovelUtils.getSkinDrawable(R.drawable.bdreader_action_bar_shelf_bg));
    }


    public interface ShelfActionListener {

    }

    public static BookInfo getBook(NovelAddToBookShelfActionBarView view) {
        return view.book;
    }

    /** The bar's click handler; the refresh after a click reaches the bar through it. */
    public abstract static class ShelfStateCallback implements View.OnClickListener {
        public final NovelAddToBookShelfActionBarView actionBarView;

        public ShelfStateCallback(NovelAddToBookShelfActionBarView actionBarView) {
            this.actionBarView = actionBarView;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each registration here is paired with an unregistration in onDetachedFromWindow, so the
        // handlers hold this view only while it is attached.
        CursorUtils.registerEventHandler(loginEventToken, EmptyAdListener.class, new ShelfLoginListener(this));
        CursorUtils.registerEventHandler(refreshEventToken, RefreshEvent.class, new ShelfEventListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CursorUtils.unregisterEventHandler(loginEventToken);
        CursorUtils.unregisterEventHandler(refreshEventToken);
    }

    public final boolean isInBookShelf(BookInfo book) {
        return VoiceEvents.isBookAvailable(book);
    }
}
