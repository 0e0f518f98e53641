package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Task for repaint page
 */
public class RepaintTask extends AbstractTask {

    /**
     * Widget to repaint
     */
    public ZLAndroidWidget widget;

    /**
     * Pending repaint: the page and the bitmap it is drawn into
     */
    public RenderCallback pending;

    /**
     * Error handler
     */
    public ErrorHandler errorHandler;

    /**
     * Create task
     *
     * @param config       run configuration
     * @param widget       widget to repaint
     * @param pending      pending repaint (page and bitmap)
     * @param errorHandler error handler
     */
    public RepaintTask(PagePreloader config, ZLAndroidWidget widget, RenderCallback pending, ErrorHandler errorHandler) {
        super(config, null);
        this.widget = widget;
        this.pending = pending;
        this.errorHandler = errorHandler;
    }

    /**
     * Run task once; an out of memory error is passed to the error handler
     */
    @Override
    public void run() {
        // Skips the repaint when there is no widget or the task already ran, so one task repaints
        // at most once.
        if (widget != null && !done) {
            try {
                widget.setPageBitmap(pending.item, pending.bitmap, pending);
            } catch (OutOfMemoryError err) {
                if (errorHandler != null)
                    errorHandler.onOutOfMemory();
            }
        }

        // Set even when the widget is null or memory ran out, so any later run does nothing.
        done = true;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void setProgress(int value) {
    }
}
