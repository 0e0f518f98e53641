package com.lanmelor;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The novel views' image loader: loads a picture by uri into an image view, through Glide.
 */
public class ImageLoader5 {
    public static final ImageLoader5 INSTANCE = new ImageLoader5();

    public static ImageLoader5 getInstance() {
        return INSTANCE;
    }

    /**
     * Drops a released ad picture from memory. Glide keys its memory cache by request, not by url,
     * so the pictures held in memory are dropped as a whole (on the main thread, as Glide needs).
     */
    public void evict(String url) {
        final android.content.Context context = com.hz.lib.xutil.XUtil.getContext();
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    /** Loads the picture at url as a bitmap and hands it to target (nothing for an empty url). */
    public void loadImage(android.content.Context context, String url, com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target) {
        if (context != null && url != null && !url.isEmpty()) {
            Glide.with(context).asBitmap().load(url).into(target);
        }
    }

    /** Loads uri into view, scaled down to reqWidth pixels wide when reqWidth is positive. */
    public void loadImage(Uri uri, ImageView view, int reqWidth) {
        RequestOptions options = reqWidth > 0 ? new RequestOptions().override(reqWidth) : new RequestOptions();
        Glide.with(view.getContext()).load(uri).apply(options).into(view);
    }

    /** Loads uri into view; with crop, the picture fills the view and is cut to it. */
    public void setControler(ImageView view, Uri uri, boolean crop) {
        RequestOptions options = crop ? new RequestOptions().centerCrop() : new RequestOptions();
        Glide.with(view.getContext()).load(uri).apply(options).into(view);
    }

    /** Loads url into view; listener (may be null) is told when it is ready or failed. */
    public void getPreFetchBitmap(String url, ImageView view, RequestListener<Drawable> listener) {
        Glide.with(view.getContext()).load(url).listener(listener).into(view);
    }

    /** Loads uri into view with rounded corners (the larger radius, in dp). */
    public void displayImage(ImageView view, Uri uri, int radiusX, int radiusY) {
        int radius = ScreenUtils.dpToPx(Math.max(radiusX, radiusY));
        Glide.with(view.getContext()).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))).into(view);
    }
}
