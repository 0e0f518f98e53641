package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.util.ArrayList;
import java.util.List;

import engine.text.page.model.item.PageItem;
import reader.controller.ReaderController;

/**
 * The page area of the page reader: its height, day or night look, the painting of the page on
 * screen with its footer (chapter title and progress, height px high), and the timer task that
 * redraws it while the book is open. The ad event code keeps its pending slots here too.
 */
public class TaskManager extends PageArea {
    public final BookTouchController view;
    public final Runnable timerTask;
    public boolean nightMode;
    public int height = 48;
    public Object taskManagerState;
    public Object clientConfig;
    public Object slots;
    public final List pendingQueue = new ArrayList();
    public boolean paused;

    public TaskManager(BookTouchController view) {
        this.view = view;
        this.timerTask = () -> {
            BitmapSource widget = view.readerCore.getViewWidget();
            if (widget != null) {
                widget.repaint();
            }
        };
    }

    /** The reader widget's height less the page view's band and, at night, the bottom margin drawPage keeps clear. */
    public int getHeight() {
        int nightMargin = NightModeManager.getInstance().isNightMode() ? AdUtils.getDimen52_5dpSize() : 0;
        return Math.max(0, view.getCurrentPage() - view.getViewHeight() - nightMargin);
    }

    /** The space the footer takes at the bottom of the page. */
    public int getOffset() {
        return height;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Paints the page of the request (its chapter index and "paragraph:element:char" position) on
     * the reader background: the chapter's paragraphs from that position, wrapped to the width
     * between the margins, in the reader's text size and colour, as many lines as fit above the
     * footer; the paragraphs shown become the page's items.
     */
    public void render(RenderParams params, PendingRequest request, boolean hasNext) {
        if (params == null) {
            return;
        }
        params.nightMode = nightMode;
        Canvas canvas = params.canvas;
        ReaderController reader = view.readerCore;
        canvas.drawColor(reader.getPageColor());
        ArrayList<PageItem> shown = new ArrayList<>();
        view.pageState.items = shown;
        ZLTextModel text = view.bookModel == null || request == null ? null : view.bookModel.getModelAt(request.requestCode, 1);
        if (text == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(reader.getCurrentPageId());
        paint.setTextSize(BookTailThanksManager.TEXT_SIZES[ConfigManager2.getInstance().fontSize.getValue()]);
        float lineHeight = paint.getTextSize() * ConfigManager2.getInstance().rowSpacing.getValue() / 100f;
        int left = view.getSpacing();
        int width = params.width - left - view.getRightMargin() - params.scrollbarWidth;
        float bottom = params.height - height;
        float y = reader.topMarginOption.getValue() + paint.getTextSize();
        for (int p = Math.max(0, BookModel.parseFirstField(request.message)); p < text.getParagraphsNumber() && y <= bottom; p++) {
            String paragraph = text.textAt(p);
            shown.add(new PageItem(text, p));
            for (int start = 0; start < paragraph.length() && y <= bottom; y += lineHeight) {
                int end = start + Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                canvas.drawText(paragraph, start, end, left, y, paint);
                start = end;
            }
        }
        paint.setTextSize(height / 2f);
        canvas.drawText(BookTouchController.pageTitleOf(view, request), left, params.height - height / 3f, paint);
        String progress = Math.round(BookTouchController.textSizeOf(view, request) * 100) + "%";
        canvas.drawText(progress, params.width - view.getRightMargin() - paint.measureText(progress), params.height - height / 3f, paint);
    }

    public void pauseAll() {
        paused = true;
    }

    public void startAll() {
        paused = false;
    }

    /** Runs the queued ad events unless paused. */
    public static void processQueue(TaskManager manager) {
        if (manager.paused) {
            return;
        }
        for (Object task : manager.pendingQueue) {
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            }
        }
        manager.pendingQueue.clear();
    }

    public static void scheduleNext(TaskManager manager) {
        MainHandler2.post(() -> processQueue(manager));
    }
}
