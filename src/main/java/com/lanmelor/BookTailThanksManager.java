/*
 * Keeps one shared instance that builds a book-tail thanks view from the message saved for the
 * current novel. It renders that view into a cached bitmap and paints the bitmap onto the reader's
 * page bitmap when the page is the last page of the last chapter. The usual order is: inflate the
 * view once, update its text style and theme, render it into cachedBitmap, then let appendThanks
 * stamp that bitmap onto page images. cachedBitmap and redrawPending are shared state: clearing
 * the cache sets redrawPending, and a draw with both bitmaps present clears it. UI work is handed
 * to the reader's UI thread or the main handler through runnables that receive this manager.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import reader.controller.ReaderController;
import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;
import reader.core.view.page.model.PageFrame;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * 书尾打赏感谢留言管理器
 * <p>
 * 管理书尾感谢内容的展示以及与阅读器页面的拼接
 */
public class BookTailThanksManager {
    /**
     * Pixel text sizes indexed by the reader's font-size level, so that level must lie in 0..9.
     */
    public static final int[] TEXT_SIZES = {42, 44, 50, 55, 60, 65, 70, 76, 81, 86};
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile BookTailThanksManager instance;
    /**
     * The novel id is appended to this prefix to form the per-book preferences key.
     */
    public String thanksContentKey = "key_gift_reward_thanks_content"; // 感谢内容保存SP的key
    /**
     * Only values above 71 are stored by setLineHeight; 0 means no explicit line height has been
     * set.
     */
    public int lineHeight; // 感谢文字行高
    /**
     * Inflated at most once by inflateThanksView and reused for every render.
     */
    public View thanksView;
    /**
     * Clickable container inside thanksView that carries the click and long-click listeners.
     */
    public View containerView;
    /**
     * Its top and line gap set the vertical offset passed on by showThanks.
     */
    public PageFrame currentPage;
    /** The book whose tail is shown. */
    public Book book;

    public void setBook(Book book) {
        this.book = book;
    }

    public static View setThanksView(BookTailThanksManager manager, View thanksView) {
        manager.thanksView = thanksView;
        return thanksView;
    }

    public static boolean checkExceedsLimit(BookTailThanksManager manager, int maxByteSize, int maxLength) {
        return manager.exceedsLimit(maxByteSize, maxLength);
    }

    public static View getThanksView(BookTailThanksManager manager) {
        return manager.thanksView;
    }

    public static boolean isRedrawPending(BookTailThanksManager manager) {
        return manager.redrawPending;
    }

    public static Bitmap getCachedBitmap(BookTailThanksManager manager) {
        return manager.cachedBitmap;
    }

    public static Bitmap setCachedBitmap(BookTailThanksManager manager, Bitmap bitmap) {
        manager.cachedBitmap = bitmap;
        return bitmap;
    }

    public static View getContainerView(BookTailThanksManager manager) {
        return manager.containerView;
    }

    // 将感谢视图绘制到缓存位图中，尺寸不符时重新创建位图
    public static void renderViewToBitmap(BookTailThanksManager manager, View view, int height) {
        Bitmap bitmap = manager.cachedBitmap;
        DisplayMetrics displayMetrics = AdUtils.getWidgetContext().getResources().getDisplayMetrics();
        int width;
        if (AdUtils.isLandscape()) {
            width = displayMetrics.heightPixels;
        } else {
            width = displayMetrics.widthPixels;
        }
        Bitmap renderedBitmap = null;
        boolean ready;
        try {
            // Reuses the existing bitmap only when it is alive and already width by height;
            // otherwise it allocates a new one and recycles the old one.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width
                    || bitmap.getHeight() != height) {
                // RGB_565 has no alpha channel, which is why a theme background is painted before
                // drawing.
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (bitmap != null && bitmap != newBitmap) {
                    BitmapUtils.recycle(bitmap);
                }
                bitmap = newBitmap;
            }
            ready = view != null;
        } catch (Exception e) {
            e.printStackTrace();
            ready = false;
        } catch (OutOfMemoryError e) {
            ready = false;
        }
        if (ready) {
            try {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                View bitmapView;
                // For a BitmapSourceView the inner view is what gets drawn, so the outer view and
                // the inner view are both measured and laid out at the exact size.
                if (view instanceof BitmapSourceView) {
                    bitmapView = ((BitmapSourceView) view).getBitmapView();
                } else {
                    bitmapView = view;
                }
                bitmapView.measure(widthSpec, heightSpec);
                bitmapView.layout(0, 0, bitmapView.getMeasuredWidth(), bitmapView.getMeasuredHeight());
                Canvas canvas = new Canvas(bitmap);
                // The theme color fills the bitmap behind the text. The background is reset to 0
                // (transparent) right after, so the live view keeps no background.
                bitmapView.setBackgroundColor(AdUtils.getThemeBackgroundColor(view.getContext()));
                bitmapView.draw(canvas);
                bitmapView.setBackgroundColor(0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            renderedBitmap = bitmap;
        }
        // An exception while drawing still keeps the bitmap, possibly half drawn. Only a failed
        // setup or a null view stores null here.
        manager.cachedBitmap = renderedBitmap;
    }

    public static void callUpdateTextStyle(BookTailThanksManager manager) {
        manager.updateTextStyle();
    }

    public static void callInflateThanksView(BookTailThanksManager manager) {
        manager.inflateThanksView();
    }

    public void scheduleUpdate(int delayMils) {
        // Posts a DelayedUpdateRunnable for this manager on the main handler after delayMils
        // milliseconds.
        MainHandler2.postDelayed(new DelayedUpdateRunnable(this), delayMils);
    }

    public void clearCachedBitmap() {
        // Drops the cache and flags a redraw; drawThanksImage skips drawing until a new bitmap is
        // rendered.
        this.cachedBitmap = null;
        this.redrawPending = true;
    }

    public static BookTailThanksManager getInstance() {
        if (instance == null) {
            // 双重检查锁，线程安全
            synchronized (BookTailThanksManager.class) {
                if (instance == null) {
                    instance = new BookTailThanksManager();
                }
            }
        }

        return instance;
    }

    public void showThanks(CommentItem comment, boolean needBdFeeding) {
        FBReader fbReader = AdUtils.getFbReader();
        if (fbReader == null) {
            return;
        }

        int scrollY = 0;
        int innerMargin = 0;
        if (this.currentPage != null) {
            // 感谢视图的纵向位置
            scrollY = this.currentPage.top;
            // Half the line gap, rounded up, plus the page top. For example, a gap of 9 and a top
            // of 100 give 5 + 100 = 105. Without a current page the offset stays 0.
            innerMargin = (this.currentPage.layout.metrics.getLineGap() + 1) / 2 + scrollY;
        }

        final int scrollYFinal = innerMargin;
        CommentItem finalComment = comment;
        // The value from TailAdConfig.setProgress is passed on to the runnable as the text size to
        // append with.
        int appendTextSize = TailAdConfig.setProgress(comment);
        fbReader.runOnUiThread(new ShowThanksRunnable(this, fbReader, finalComment, appendTextSize, scrollYFinal, needBdFeeding));

    }


    /**
     * dayOrNight true selects the night quote drawables.
     */
    public void updateTheme(boolean dayOrNight) {
        Context context = AdUtils.getWidgetContext();
        if (this.thanksView == null || context == null) {
            return;
        }

        ImageView leftQuote = (ImageView) this.thanksView.findViewById(R.id.thanks_left_quote);
        if (leftQuote != null) {
            leftQuote.setImageDrawable(context.getResources().getDrawable(
                    dayOrNight ? R.drawable.bdreader_book_tail_left_quote_night : R.drawable.bdreader_book_tail_left_quote_day
            ));
        }

        ImageView rightQuote = (ImageView) this.thanksView.findViewById(R.id.thanks_right_quote);
        if (rightQuote != null) {
            rightQuote.setImageDrawable(context.getResources().getDrawable(
                    dayOrNight ? R.drawable.bdreader_book_tail_right_quote_night : R.drawable.bdreader_book_tail_right_quote_day
            ));
        }

        TextView thanksTextView = (TextView) this.thanksView.findViewById(R.id.thanks_text);
        ReaderController readerController = AdUtils.getReaderHost();
        if (thanksTextView != null) {
            // Without a reader host a fixed dark grey (night) or black (day) at alpha 214 is used.
            // Otherwise the int from getCurrentPageId is applied as the color.
            int textColor = readerController == null ? (dayOrNight
                    // 无阅读器时按日夜模式使用默认字体颜色
                    ? new Argb(214, 64, 64, 64)
                    : new Argb(214, 0, 0, 0)
            ).toColorInt() : readerController.getCurrentPageId();
            thanksTextView.setTextColor(textColor);
        }
    }


    /**
     * Subtracts the reader's current task offset from maxByteSize and reports true only when the
     * remainder is positive and larger than maxLength. For example, 100 - 30 = 70 > 50 gives true,
     * and 100 - 60 = 40 gives false. Without a session, maxByteSize is compared directly.
     */
    public final boolean exceedsLimit(int maxByteSize, int maxLength) {
        int byteSize = maxByteSize;

        PageCollection bookSession = AdUtils.getBookSession();
        if (bookSession != null) {
            // 扣除阅读器当前已占用的部分
            byteSize = maxByteSize - ((BookTouchController) bookSession).getTaskManager().getOffset();
        }

        if (byteSize <= maxLength) {
            // 剩余量未超过，返回false
            return false;
        }

        // 剩余量不为正时不限制，返回false
        if (byteSize <= 0) {
            return false;
        }


        // 剩余量超过，返回true
        return byteSize > maxLength;
    }

    public String getSavedContent() {
        Context context = AdUtils.getWidgetContext();
        ReaderController reader = (ReaderController) ReaderHolder.instance;
        // Returns the empty string when there is no context, reader or current book, and
        // inflateThanksView treats that as nothing to show.
        if (context == null || reader == null || reader.currentBook == null) {
            return "";
        }

        // 返回保存的留言
        SharedPreferences sp = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
        return sp.getString(this.thanksContentKey + reader.currentBook.getNovelId(), "");
    }

    public boolean isReaderViewVisible() {
        FBReader reader = AdUtils.getFbReader();
        if (reader == null) {
            return false;
        }

        RelativeLayout readerView = reader.getReaderLayout();
        return readerView != null && readerView.getVisibility() == View.VISIBLE;
    }

    public int getReaderViewHeight() {
        FBReader reader = AdUtils.getFbReader();
        if (reader == null) {
            return 0;
        }

        RelativeLayout readerView = reader.getReaderLayout();
        // Returns the last measured height, which stays 0 until the layout has been measured.
        return readerView != null ? readerView.getMeasuredHeight() : 0;
    }

    public BookTailThanksManager setLineHeight(int targetLineHeight) {
        // Values of 71 or less are ignored, and the previous line height is kept.
        if (targetLineHeight > 71) {
            this.lineHeight = targetLineHeight;
        }
        return this;
    }


    /**
     * Does nothing until thanksView has been inflated.
     */
    public final void updateTextStyle() {
        if (this.thanksView == null) {
            return;
        }

        TextView textView = (TextView) this.thanksView.findViewById(R.id.thanks_text);

        // 更新字体大小
        int fontSize = TEXT_SIZES[ConfigManager2.getInstance().fontSize.getValue()];

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        //更新主题相关
        ReaderController readerController = AdUtils.getReaderHost();
        if (readerController != null) {
            this.updateTheme(readerController.isDefaultDarkTheme());
        }


        // 更新行间距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.lineHeight > 0) {
            textView.setLineHeight(this.lineHeight);
        } else {
            textView.setLineSpacing(4f, 1.4f);
        }

        ReaderController readerHost = AdUtils.getReaderHost();
        if (readerHost == null) {
            return;
        }

        Resources resources = readerHost.appContext.getResources();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // Uses the line count from the last layout, so a single line gets twice the 21.5dp right
        // margin.
        params.rightMargin = textView.getLineCount() == 1
                // 单行时右边距加倍
                ? resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp) * 2
                // 多行时使用默认右边距
                : resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp);

        textView.setLayoutParams(params);
        textView.requestLayout();
    }

    /**
     * Returns pageBitmap unchanged unless the session has an enabled comment item for this
     * position that is the last page of the last catalog chapter. With 20 chapters, that means
     * index 19.
     */
    public Bitmap appendThanks(Bitmap pageBitmap, ChapterPosition chapterPosition) {
        PageCollection session = AdUtils.getBookSession();
        if (session == null) {
            return pageBitmap;
        }

        CommentItem currentPageComment = session.getCommentItem(chapterPosition);
        // 没有对应页面信息时不展示感谢视图
        if (currentPageComment == null) {
            return pageBitmap;
        }

        if (currentPageComment.disabled) {
            return pageBitmap;
        }

        int lBookDirectoryDirectory = AdUtils.getCatalog().chapterList.size() - 1;

        int cDirectory = currentPageComment.chapterIndex;
        boolean isLastDirectory = cDirectory == lBookDirectoryDirectory;

        if (currentPageComment.isLastPage() && isLastDirectory) {
            // 书籍末页才需要展示感谢视图
            if (chapterPosition == ChapterPosition.next) {
                return this.drawThanksImage(pageBitmap, currentPageComment);
            } else if (chapterPosition == ChapterPosition.current) {
                return this.drawThanksImage(pageBitmap, currentPageComment);
            }
        }

        return pageBitmap;
    }

    public Bitmap cachedBitmap = null;
    public boolean redrawPending = false;

    /**
     * Draws into pageBitmap itself rather than a copy, at x 0 and at the y offset from
     * TailAdConfig.getThanksOffset. Any failure, such as a canvas on an immutable bitmap, is
     * caught, and the page is returned as it is.
     */
    public final Bitmap drawThanksImage(Bitmap pageBitmap, CommentItem currentPageComment) {
        try {
            if (pageBitmap == null || cachedBitmap == null) {
                return pageBitmap;
            }
            // Cleared before the reader-widget check, so a skipped draw still counts as handled.
            redrawPending = false;
            Canvas canvas = new Canvas(pageBitmap);
            if (AdUtils.getReaderWidget() == null) {
                return pageBitmap;
            }

            int appendTextSize = TailAdConfig.getThanksOffset(currentPageComment);
            canvas.drawBitmap(cachedBitmap, 0, appendTextSize, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pageBitmap;
    }

    /**
     * Builds the view only once, and only when saved content is not empty and an FBReader exists.
     * A later call with thanksView set returns at once.
     */
    public final void inflateThanksView() {
        if (this.thanksView != null) {
            return;
        }

        String content = getSavedContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        FBReader reader = AdUtils.getFbReader();
        if (reader == null) {
            return;
        }

        this.thanksView = LayoutInflater.from(reader.getApplicationContext()).inflate(R.layout.bdreader_book_tail_thanks_layout, null, false);
        // 填充感谢文本内容
        TextView textView = (TextView) this.thanksView.findViewById(R.id.thanks_text);
        textView.setText(content);

        this.containerView = this.thanksView.findViewById(R.id.fl_thanks_view_container);
        // Without the container the view keeps its text but gets no click handlers.
        if (this.containerView == null) {
            return;
        }

        this.containerView.setOnClickListener(new ThanksClickListener(this));
        this.containerView.setOnLongClickListener(new ThanksLongClickListener(this));
    }

    public void notifyReaderLayoutChanged() {
        FBReader reader = AdUtils.getFbReader();
        if (reader == null) {
            return;
        }

        RelativeLayout readerView = reader.getReaderLayout();
        // Nothing is posted when the reader layout is missing or GONE; an INVISIBLE layout still
        // gets the runnable.
        if (readerView == null || readerView.getVisibility() == View.GONE) {
            return;
        }

        reader.runOnUiThread(new ReaderLayoutRunnable(this, readerView));
    }
}
