package com.lanmelor;

import android.graphics.Bitmap;

import java.util.EnumMap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * The widget's page bitmaps: the current page and its neighbours, rendered by the widget on demand
 * and kept until the page or the view size changes. Page turns and their animations read them here.
 */
public class PagePreloader implements BitmapSource {
    public final ZLAndroidWidget widget;
    public final EnumMap<ChapterPosition, Bitmap> pages = new EnumMap<>(ChapterPosition.class);
    public int width;
    public int height;
    public boolean isReleased;
    public LoadThread loaderThread;

    public PagePreloader(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    public synchronized boolean hasPage(ChapterPosition position) {
        return pages.get(position) != null;
    }

    /** Renders the page at position unless it is kept already (always when force is set). */
    public synchronized void loadPage(ChapterPosition position, boolean force) {
        if (force || !hasPage(position)) {
            updatePage(position);
        }
    }

    public synchronized void updatePage(ChapterPosition position) {
        pages.put(position, widget.renderPage(position));
    }

    /** The bitmap of the page at position, rendered now when it is not kept. */
    @Override
    public synchronized Bitmap renderPage(ChapterPosition position) {
        loadPage(position, false);
        return pages.get(position);
    }

    public synchronized Bitmap getCachedBitmap(ChapterPosition position) {
        return pages.get(position);
    }

    @Override
    public synchronized void reset(ChapterPosition position) {
        pages.remove(position);
    }

    /** Drops every kept page. */
    public synchronized void reset() {
        pages.clear();
    }

    @Override
    public void repaint() {
        widget.repaint();
    }

    /** A new view size drops every kept page. */
    public synchronized void setSize(int width, int height) {
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            pages.clear();
        }
    }

    /** Whether the reader can move to the page at position (the current page always). */
    public boolean canTurn(ChapterPosition position) {
        ReaderController controller = AdUtils.getReaderHost();
        if (controller == null || controller.readerView == null) {
            return false;
        }
        return position == ChapterPosition.current || controller.readerView.canMove(position);
    }

    /** After a turn the kept pages stand at other positions: they are rendered again when asked. */
    public synchronized void notifyPageTurn(ChapterPosition position) {
        pages.clear();
    }

    public synchronized void release() {
        pages.clear();
        isReleased = true;
    }
}
