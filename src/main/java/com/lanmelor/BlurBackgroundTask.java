/*
 * Renders the NC98 color resource into a bitmap, shrinks it to an eighth of its size and blurs it
 * with NovelTtsHelper.fastBlur. The result goes to the view through
 * BlurSimpleDraweeView.setBlurDrawable. A BlurMainThreadTask built from this task is then posted
 * to the main thread.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;

public class BlurBackgroundTask implements Runnable {
    public final BlurSimpleDraweeView view;

    public BlurBackgroundTask(BlurSimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = this.view.getResources().getDrawable(com.example.novelaarmerge.R.color.NC98);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A drawable that reports zero or negative intrinsic size skips everything, including the
        // main-thread post.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Any opacity other than -1 gets ARGB_8888 to keep alpha; -1 gets the smaller RGB_565.
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            this.view.getContext();

            drawable.setBounds(0, 0, intrinsicWidth, ScreenUtils.getScreenHeight());
            drawable.draw(canvas);
            // Downscale before blurring to keep the blur cheap
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.round(((double) intrinsicWidth) * 0.125d), (int) Math.round(((double) intrinsicHeight) * 0.125d), false);
            // For example, a 720 by 1280 drawable is blurred at 90 by 160.
            BlurSimpleDraweeView.setBlurDrawable(this.view, new BitmapDrawable(this.view.getResources(), NovelTtsHelper.fastBlur(createScaledBitmap, 50, true)));
            CursorUtils.postToMainThread(new BlurMainThreadTask(this));
        }
    }
}
