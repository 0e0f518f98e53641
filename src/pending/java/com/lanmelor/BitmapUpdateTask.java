package com.lanmelor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;

/**
 * Applies the cover and bottom bitmaps to the panel's views. It does nothing unless both views
 * exist.
 */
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
        if (ShiftPageViewController.getCoverView(adapter) != null
                && ShiftPageViewController.getBottomView(adapter) != null) {
            ViewGroup.LayoutParams imageLayoutParams = ShiftPageViewController.getCoverView(adapter).getLayoutParams();
            // The cover height becomes the bitmap's pixel height, so bitmap must be non-null here.
            imageLayoutParams.height = bitmap.getHeight();
            ShiftPageViewController.getCoverView(adapter).setLayoutParams(imageLayoutParams);
            ShiftPageViewController.getCoverView(adapter).setImageBitmap(bitmap);
            ShiftPageViewController.getBottomView(adapter).setImageBitmap(placeholderBitmap);
            // A null comment falls back to the adapter's default comment.
            CommentItem finalComment = comment != null ? comment : adapter.getDefaultComment();
            // Failed_Pay, Failed_Login and Empty hide the bottom view. Any other type, or no
            // comment at all, shows it.
            if (finalComment != null
                    && (finalComment.type == CommentType.Failed_Pay || finalComment.type == CommentType.Failed_Login || finalComment.type == CommentType.Empty)) {
                ShiftPageViewController.getBottomView(adapter).setVisibility(View.GONE);
            } else {
                ShiftPageViewController.getBottomView(adapter).setVisibility(View.VISIBLE);
            }

            // The cast requires the bottom view to have RelativeLayout params. The margin is
            // 52.5dp in pixels, or 0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ShiftPageViewController.getBottomView(adapter).getLayoutParams();
            params.bottomMargin = showBottomMargin ? AdUtils.getDimen52_5dpSize() : 0;
            ShiftPageViewController.getBottomView(adapter).setLayoutParams(params);
        }
    }
}
