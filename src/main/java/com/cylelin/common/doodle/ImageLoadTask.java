package com.cylelin.common.doodle;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cylelin.common.doodle.enums.DiskCacheStrategy;
import com.cylelin.common.doodle.enums.MemoryCacheStrategy;
import com.lanmelor.ContextHolder;
import com.lanmelor.DisplayController;
import com.lanmelor.GlobalRequestRegistry;
import com.lanmelor.ImageRequestBuilder;
import com.lanmelor.MemoryCache;
import com.lanmelor.Transformation;

import java.lang.ref.WeakReference;

/**
 * Loads one request's bitmap in the background (fetch and decode through Glide, or the request's thumbnail provider),
 * applies its transformations, keeps it in the memory cache and hands it to the view on the main thread.
 */
public class ImageLoadTask extends ExAsyncTask {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ImageRequestBuilder request;
    public final WeakReference<View> viewRef;

    public ImageLoadTask(ImageRequestBuilder request, View view) {
        this.request = request;
        this.viewRef = new WeakReference<>(view);
        request.taskRef = new WeakReference<>(this);
        if (view != null) {
            view.setTag(com.cylelin.base.R.id.mp_doodle_view_tag, request);
        }
    }

    @Override
    public Object doInBackground() {
        Bitmap bitmap = null;
        try {
            bitmap = load();
        } catch (Exception error) {
            // A failed load is delivered as no image: the view gets its placeholder.
            GlobalRequestRegistry.logError("Doodle", error);
        }
        final Bitmap result = bitmap;
        if (request.blockingTarget == null && !isCancelled()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled()) {
                        DisplayController.setResult(request, viewRef.get(), result, false);
                    }
                }
            });
        }
        return bitmap;
    }

    public Bitmap load() throws Exception {
        Bitmap bitmap;
        if (request.thumbnail != null) {
            bitmap = request.thumbnail.provideBitmap(request);
        } else {
            RequestOptions options = new RequestOptions().format(request.decodeFormat == com.cylelin.common.doodle.enums.DecodeFormat.RGB_565
                    ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
            if (request.diskStrategy == DiskCacheStrategy.NONE) {
                options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            }
            bitmap = Glide.with(ContextHolder.appContext).asBitmap().load(request.uri != null ? request.uri : request.url).apply(options)
                    .submit(request.width > 0 ? request.width : Target.SIZE_ORIGINAL, request.height > 0 ? request.height : Target.SIZE_ORIGINAL)
                    .get();
        }
        if (bitmap != null && request.transformations != null) {
            for (Transformation transformation : request.transformations) {
                bitmap = transformation.transform(bitmap);
            }
        }
        if (bitmap != null && request.memoryStrategy != MemoryCacheStrategy.NONE) {
            MemoryCache.putBitmap(request.getCacheKey(), bitmap);
        }
        return bitmap;
    }
}
