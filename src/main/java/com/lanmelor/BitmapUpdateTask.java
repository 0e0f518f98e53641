/*
 * Applies a rendered page bitmap to a ShiftPageViewController's header image view and a
 * placeholder bitmap to its footer image view, resizing the header to the bitmap's height. The
 * comment type decides footer visibility, and a flag sets the footer's bottom margin. As a
 * Runnable it does its view work whenever it is run, and it does nothing unless both views exist.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;

public class BitmapUpdateTask implements Runnable {
    public final Bitmap bitmap;
    public final Bitmap placeholderBitmap;
    public final CommentItem comment;
    public final boolean showBottomMargin;
    public final ShiftPageViewController adapter;

    public BitmapUpdateTask(ShiftPageViewController adapter, Bitmap bitmap, Bitmap placeholderBitmap,
                            CommentItem comment, boolean showBottomMargin) {
        this.adapter = adapter;
        this.bitmap = bitmap;
        this.placeholderBitmap = placeholderBitmap;
        this.comment = comment;
        this.showBottomMargin = showBottomMargin;
    }

    @Override
    public void run() {
        // Header and footer are looked up again on each use rather than cached. If either is null
        // the whole update is skipped, so running the task after the views are gone has no effect.
        if (ShiftPageViewController.getHeaderView(adapter) != null
                && ShiftPageViewController.getFooterView(adapter) != null) {
            ViewGroup.LayoutParams imageLayoutParams = ShiftPageViewController.getHeaderView(adapter).getLayoutParams();
            // The header is sized to exactly the bitmap height, so the bitmap is shown at its own
            // height rather than being stretched to a previous size.
            imageLayoutParams.height = bitmap.getHeight();
            ShiftPageViewController.getHeaderView(adapter).setLayoutParams(imageLayoutParams);
            ShiftPageViewController.getHeaderView(adapter).setImageBitmap(bitmap);
            ShiftPageViewController.getFooterView(adapter).setImageBitmap(placeholderBitmap);
            // A null comment falls back to the first visible item.
            CommentItem finalComment = comment != null ? comment : adapter.getFirstVisibleItem();
            // The footer is hidden only for Failed_Pay, Failed_Login and Empty comments. It stays
            // visible for every other type, and also when neither a comment nor a first visible
            // item exists.
            if (finalComment != null
                    && (finalComment.type == CommentType.Failed_Pay || finalComment.type == CommentType.Failed_Login || finalComment.type == CommentType.Empty)) {
                ShiftPageViewController.getFooterView(adapter).setVisibility(View.GONE);
            } else {
                ShiftPageViewController.getFooterView(adapter).setVisibility(View.VISIBLE);
            }

            // This cast requires the footer's parent to be a RelativeLayout; any other layout
            // params type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ShiftPageViewController.getFooterView(adapter).getLayoutParams();
            // The margin is either the fixed 52.5dp dimension or zero, with nothing in between.
            params.bottomMargin = showBottomMargin ? AdUtils.getDimen52_5dpSize() : 0;
            ShiftPageViewController.getFooterView(adapter).setLayoutParams(params);
        }
    }
}
