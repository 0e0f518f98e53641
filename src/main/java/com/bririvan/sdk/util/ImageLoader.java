package com.bririvan.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Loads the ad's images with Glide and tells the caller how it went. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Return true from a method to stop Glide from handling the result itself. */
    public interface ImageLoadCallback {
        boolean onFailed(String info);

        boolean onSuccess();
    }

    public static void loadIcon(Context context, String url, ImageView view, ImageLoadCallback callback) {
        loadImage(context, url, view, callback);
    }

    public static void loadImage(Context context, String url, ImageView view, final ImageLoadCallback callback) {
        if (context == null || view == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed("no image url");
            }
            return;
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return callback != null && callback.onFailed(String.valueOf(e));
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return callback != null && callback.onSuccess();
            }
        }).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void preload(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).preload();
        }
    }

    public static void release(Context context) {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
