package com.lanmelor;

import com.hz.lib.xui.widget.imageview.edit.BrushDrawingView;

/**
 * Callback interface for handling drawing actions.
 */
public interface BrushDrawingCallback {

    /**
     * Called when drawing has started on the given drawing view.
     *
     * @param brushDrawingView The BrushDrawingView where drawing started.
     */
    void onDrawingStart(BrushDrawingView brushDrawingView);

    /**
     * Called when drawing has ended on the given drawing view.
     *
     * @param brushDrawingView The BrushDrawingView where drawing ended.
     */
    void onDrawingEnd(BrushDrawingView brushDrawingView);

    /**
     * Called when the drawing has been reset.
     */
    void onDrawingReset();

    /**
     * Called when the drawing has been cleared.
     */
    void onDrawingClear();
}
