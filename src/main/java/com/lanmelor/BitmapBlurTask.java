/*
 * Blurs a bitmap for a view: it shrinks the bitmap to one eighth of each side without filtering,
 * blurs that copy through VoiceEvents.fastBlur, and posts a SetBitmapRunnable carrying this task
 * and the result to the main thread.
 */
package com.lanmelor;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

public class BitmapBlurTask implements Runnable{

    public final int tag;
    public final Bitmap bitmap;
    public final BlurSimpleDraweeView view;

    public BitmapBlurTask(BlurSimpleDraweeView simpleDraweeView, Bitmap bitmap,int tag) {
        this.view = simpleDraweeView;
        this.bitmap = bitmap;
        this.tag = tag;
    }
    @Override
    public void run() {
        // Each side is rounded to an eighth, so 800x600 becomes 100x75.
        int width = (int) Math.round(bitmap.getWidth() * 0.125D);
        int height = (int) Math.round(bitmap.getHeight() * 0.125D);
        Bitmap smallerBitmap =  Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap blurredImage = VoiceEvents.fastBlur(smallerBitmap,50,true);
        CursorUtils.postToMainThread(new SetBitmapRunnable(this,blurredImage));
    }
}
