package com.lanmelor;

import android.graphics.Bitmap;

/** Shows the bitmap that BitmapBlurTask blurred off the main thread in its view. */
public class SetBitmapRunnable implements Runnable {
    public final BitmapBlurTask task;
    public final Bitmap bitmap;

    public SetBitmapRunnable(BitmapBlurTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.view.setImageBitmap(bitmap);
    }
}
