package com.hz.wzsdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.Drawable;

/**
 * Loads an image URL (or an asset) into an ImageView with Glide. radius: -1 a circle, 0 as is,
 * more than 0 rounded corners of that many pixels; placeholder: shown while loading and on error.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static void with(Context context, String url, ImageView imageView) {
        with(context, url, imageView, 0, 0);
    }

    public static void with(Context context, String url, ImageView imageView, int radius) {
        with(context, url, imageView, radius, 0);
    }

    public static void with(Context context, String url, ImageView imageView, int radius, int placeholder) {
        load(context, url, imageView, radius, placeholder);
    }

    /** path is a file under the app's assets, e.g. "/avatar/1.jpg". */
    public static void withAssets(Context context, String path, ImageView imageView, int radius, int placeholder) {
        load(context, "file:///android_asset/" + (path.startsWith("/") ? path.substring(1) : path), imageView, radius, placeholder);
    }

    private static void load(Context context, String url, ImageView imageView, int radius, int placeholder) {
        if (context == null || imageView == null
                || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (radius < 0) {
            request = request.circleCrop();
        } else if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        request.into(imageView);
    }
}
