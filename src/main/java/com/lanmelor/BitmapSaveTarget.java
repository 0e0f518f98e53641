/*
 * Takes the bitmap that Glide decodes for JsBridge2.saveImageWithCallback and passes it to a
 * BitmapSaveTask on the IO executor. It carries the bridge, the source url and the JS callback
 * name, so the save result can be reported to the page.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapSaveTarget extends CustomTarget<Bitmap> {

    public final JsBridge2 bridge;
    public final String url;
    public final String onDownloadListener;

    public BitmapSaveTarget(final JsBridge2 bridge, final String url, final String onDownloadListener) {
        this.bridge = bridge;
        this.url = url;
        this.onDownloadListener = onDownloadListener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Saving runs off Glide's callback thread. BitmapSaveTask reports the outcome through
        // JsBridge2.notifyDownloadResult.
        TaskExecutor.getInstance().executeIo(new BitmapSaveTask(this, bitmap));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
