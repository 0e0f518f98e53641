/*
 * Collects the settings for one image load through chained setters, then starts the load from one
 * of the into, preload or getBitmap methods. Each entry point ends in setTargetSize, which settles
 * the final size and clip type, subtracts the bound view's padding and hands the builder to
 * DisplayController.executeRequest. intoView takes the size from explicit values, the measured
 * view or its layout params, or waits for the first pre-draw pass. getCacheKey builds its string
 * once from source, size, clip, format, flags, transformation keys and extras, so all of these
 * must be set before the key is first read.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cylelin.common.doodle.enums.ClipType;
import com.cylelin.common.doodle.enums.DecodeFormat;
import com.cylelin.common.doodle.enums.DiskCacheStrategy;
import com.cylelin.common.doodle.enums.MemoryCacheStrategy;
import com.cylelin.common.doodle.ImageLoadTask;
import com.cylelin.common.doodle.ImageTarget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImageRequestBuilder {
    // --- 内部状态结构 ---

    /**
     * 用于 getBitmap() 同步请求的内部辅助类
     */
    public static class BlockingTarget {
        /**
         * Wait limit for a synchronous request; getBitmapWithTimeout rejects negative values
         * before storing one here.
         */
        public long timeoutMillis;
        /**
         * Filled, if at all, while executeRequest runs; getBitmapWithTimeout reads it right after
         * that call returns, so it stays null when nothing set it.
         */
        public Bitmap bitmap;
        public BlockingTarget(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }
    }


    // --- 成员变量 (按功能分类) ---

    // 1. 源与目标 (Source & Target)
    public final String url;
    public Uri uri;
    /**
     * Held weakly so a pending request does not keep the view from being collected; the pre-draw
     * listener and the padding step both check for a cleared reference.
     */
    public WeakReference<View> viewRef;
    public WeakReference<ImageTarget> targetRef;
    public BlockingTarget blockingTarget;
    public ResultListener listener;
    public int objectHash;
    public WeakReference<ImageLoadTask> taskRef;

    // 2. 尺寸与布局 (Size & Layout)
    public int width, height;
    public ClipType clipType = ClipType.NOT_SET;
    public boolean keepAspect = false;

    // 3. 图像处理 (Transformations)
    public List<Transformation> transformations;
    public boolean circle = false;
    public Bitmap.CompressFormat compressFormat = CacheConfigBuilder.DEFAULT_COMPRESS_FORMAT;

    // 4. 缓存与解码 (Cache & Decoding)
    public MemoryCacheStrategy memoryStrategy = MemoryCacheStrategy.LRU;
    public DiskCacheStrategy diskStrategy = DiskCacheStrategy.ALL;
    public ImageCacheKey cacheKey; // 缓存计算后的 Key
    public boolean preserveOriginal = false;
    public boolean ignoreCache = false;
    public DecodeFormat decodeFormat = DecodeFormat.ARGB_8888;
    // 5. 动画与占位符 (Animation & Placeholders)
    public Animation animation;
    public boolean animate = true;
    public int fadeDuration = -1;
    public Drawable placeholder;
    public int placeholderResId = -1;
    public Drawable errorDrawable;
    public int loadingResId;

    // 6. 其他设置 (Miscellaneous)
    public Map<String, String> extras;
    public String keyPrefix;
    public BitmapProvider4 thumbnail;
    public LoadStateListener dataSource;
    public int thumbnailDuration;


    // --- 构造函数 ---


    public ImageRequestBuilder(String url) {
        this.url = TextUtils.isEmpty(url) ? "" : url.contains("://") ? url : "file://" + url;
    }

    public ImageRequestBuilder(Uri uri) {
        this.uri = uri;
        this.url = uri != null ? (uri.getScheme() == null || uri.getScheme().equals("file")) ? "file://" + uri.getPath() : uri.toString() : "";
    }

    public ImageRequestBuilder(int resId) {
        this.url = DoodleUtils.toResourceUri(resId);
        // The Uri is parsed only for a non-empty result, so an empty conversion leaves uri null.
        if (!this.url.isEmpty()) this.uri = Uri.parse(this.url);
        this.diskStrategy = DiskCacheStrategy.NONE; // 资源文件不做磁盘缓存
    }

    // --- 流式链式调用方法 ---

    // 1. 设置缓存与尺寸
    public ImageRequestBuilder resize(int width, int height) { this.width = width; this.height = height; return this; }
    public ImageRequestBuilder setClipType(ClipType clipType) { this.clipType = clipType; return this; }
    public ImageRequestBuilder setScaleType(ImageView.ScaleType scaleType) { this.clipType = ClipType.mapScaleType(scaleType); return this; }
    public ImageRequestBuilder setKeepAspect(boolean keepAspect) { this.keepAspect = keepAspect; return this; }

    // 2. 设置图像处理
    public ImageRequestBuilder setCircle(boolean circle) { this.circle = circle; return this; }
    public ImageRequestBuilder addTransformation(Transformation transformation) {
        if (transformation == null) throw new IllegalArgumentException("Transformation can not be null.");
        // The key must be non-null because buildCacheKey appends it to the cache key.
        if (transformation.key() == null) throw new IllegalArgumentException("Transformation key can not be null.");
        if (transformations == null) transformations = new ArrayList<>(2);
        transformations.add(transformation);
        return this;
    }
    public ImageRequestBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) { this.compressFormat = compressFormat; return this; }

    // 3. 设置缓存策略
    public ImageRequestBuilder setMemoryStrategy(MemoryCacheStrategy memoryStrategy) { this.memoryStrategy = memoryStrategy; return this; }
    public ImageRequestBuilder setDiskStrategy(DiskCacheStrategy diskStrategy) { this.diskStrategy = diskStrategy; return this; }
    public ImageRequestBuilder setIgnoreCache(boolean ignoreCache) { this.ignoreCache = ignoreCache; return this; }
    public ImageRequestBuilder setNoCache() { this.memoryStrategy = MemoryCacheStrategy.NONE; this.diskStrategy = DiskCacheStrategy.NONE; return this; }
    public ImageRequestBuilder setKeyPrefix(String keyPrefix) { this.keyPrefix = keyPrefix; return this; }
    /**
     * A null format is ignored, so the field never becomes null and buildCacheKey can read its
     * nativeChar.
     */
    public ImageRequestBuilder setDecodeFormat(DecodeFormat decodeFormat) { if(decodeFormat != null) this.decodeFormat = decodeFormat; return this; }
    public ImageRequestBuilder preserveOriginal() { this.preserveOriginal = true; return this; }

    // 4. 设置动画与占位符
    public ImageRequestBuilder setAnimation(Animation animation) { this.animation = animation; return this; }
    public ImageRequestBuilder setAnimate(boolean animate) { this.animate = animate; return this; }
    public ImageRequestBuilder disableAnimation() { this.animate = false; return this; }
    public ImageRequestBuilder setFadeDuration(int fadeDuration) { this.fadeDuration = fadeDuration; return this; }
    public ImageRequestBuilder fadeInDefault() { return fadeIn(300); }
    /**
     * Replaces any animation set earlier with an alpha fade from fully transparent to opaque over
     * the given milliseconds.
     */
    public ImageRequestBuilder fadeIn(int duration) { Animation fade = new AlphaAnimation(0, 1); fade.setDuration(duration); this.animation = fade; return this; }
    public ImageRequestBuilder setPlaceholderResId(int placeholderResId) { this.placeholderResId = placeholderResId; return this; }
    public ImageRequestBuilder setPlaceholder(Drawable placeholder) { this.placeholder = placeholder; return this; }
    public ImageRequestBuilder setErrorDrawable(Drawable errorDrawable) { this.errorDrawable = errorDrawable; return this; }
    public ImageRequestBuilder setLoadingResId(int loadingResId) { this.loadingResId = loadingResId; return this; }

    // 5. 设置其他
    public ImageRequestBuilder addExtra(String key, String value) { if (extras == null) extras = new ArrayMap<>(); extras.put(key, value); return this; }
    public ImageRequestBuilder setThumbnail(BitmapProvider4 thumbnail) { this.thumbnail = thumbnail; return this; }
    /**
     * The extra entry also lands in the cache key, so thumbnail loads of a url are keyed apart
     * from full loads.
     */
    public ImageRequestBuilder useThumbnail() { return this.addExtra("ThumbnailDecoder", "").setThumbnail(ThumbnailDecoder.INSTANCE); }
    public ImageRequestBuilder setThumbnailDuration(int ms) { this.thumbnailDuration = ms; return this; }
    public ImageRequestBuilder setDefaultThumbnailDuration() { return setThumbnailDuration(300); }
    public ImageRequestBuilder setDataSource(LoadStateListener dataSource) { this.dataSource = dataSource; return this; }
    /**
     * Stores the object's identity hash, so two equal but distinct objects give different tags.
     */
    public ImageRequestBuilder setObjectTag(Object object) { this.objectHash = System.identityHashCode(object); return this; }


    // --- 核心执行方法 (Intending) ---

    /**
     * 同步获取 Bitmap，默认超时 3000 毫秒。
     */
    public Bitmap getBitmap() {
        return getBitmapWithTimeout(3000);
    }

    /**
     * 不绑定视图，按当前设置的尺寸发起请求。
     */
    public void preload() {
        // Width and height still 0 here make setTargetSize fall back to NO_CLIP, which loads at
        // full size.
        setTargetSize(width, height);
    }

    /**
     * 以给定的超时时间同步获取图片的 Bitmap 对象。
     * @param timeoutMillis 超时时间（毫秒），不能为负数。
     */
    public Bitmap getBitmapWithTimeout(long timeoutMillis) {
        if (timeoutMillis < 0) throw new IllegalArgumentException("Timeout can't be negative");
        // Turning animate off also changes the cache key from d1 to d0, so synchronous results are
        // cached apart from animated ones.
        this.animate = false; // 同步请求没有动画
        this.blockingTarget = new BlockingTarget(timeoutMillis);
        setTargetSize(width, height); // 触发请求执行
        return this.blockingTarget.bitmap;
    }

    /**
     * 将图片加载到一个 ImageView 中。
     * @param imageView 要加载图片的目标视图。
     */
    public void intoImageView(ImageView imageView) {
        if (imageView == null) return;
        if (this.clipType == ClipType.NOT_SET) {
            // The view's scale type is used only when no clip type was chosen on the builder.
            this.clipType = ClipType.mapScaleType(imageView.getScaleType());
        }
        intoView(imageView);
    }


    /**
     * 将图片加载到任意一个自定义视图 (CustomView) 中。
     * @param view 必须是一个 {@link View} 实例。
     */
    public void intoCustomView(DrawableImageView view) {
        // A null argument also fails the instanceof test and throws here.
        if (!(view instanceof View)) throw new IllegalArgumentException("The customView should be instance of View");
        intoView((View) view);
    }

    /**
     * 将结果交给监听器，按当前设置的尺寸发起请求。
     */
    public void intoListener(ResultListener listener) {
        this.listener = listener;
        setTargetSize(width, height);
    }

    // --- 内部实现 ---

    /**
     * 布局参数的宽高均为正数或 WRAP_CONTENT 时返回 true。
     */
    public static boolean hasValidSize(ViewGroup.LayoutParams params) {
        if (params != null) {
            int width = params.width;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; MATCH_PARENT (-1) and 0 make the params
            // count as unusable.
            if (width > 0 || width == -2) {
                int height = params.height;
                if (height > 0 || height == -2) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void intoView(View view) {
        viewRef = new WeakReference<>(view);
        // NO_CLIP never needs a size, so the request starts at once without measuring.
        if (clipType == ClipType.NO_CLIP) {
            setTargetSize(0, 0);
            return;
        }

        // Size sources are tried in order: sizes given to resize, the measured view, layout
        // params, then an attached but unmeasured view, which loads unclipped.
        if (width > 0 && height > 0) {
            setTargetSize(width, height);
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            setTargetSize(view.getWidth(), view.getHeight());
        } else if (hasValidSize(view.getLayoutParams())) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // Both values negative can only mean both are WRAP_CONTENT, since hasValidSize
            // admitted nothing else.
            if (params.width < 0 && params.height < 0) {
                setTargetSize(0, 0); // 视图大小由内容决定，如 WRAP_CONTENT
            } else {
                // A WRAP_CONTENT side falls back to the screen size: params of 300 by WRAP_CONTENT
                // give a target of 300 by the screen height.
                final int finalWidth = (params.width > 0) ? params.width : DoodleUtils.getScreenSize().x;
                final int finalHeight = (params.height > 0) ? params.height : DoodleUtils.getScreenSize().y;
                setTargetSize(finalWidth, finalHeight);
            }
        } else if (view.getWindowToken() != null) {
            setTargetSize(0, 0);
        } else {
            // 延迟请求，直到视图被测绘
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    View v = viewRef.get();
                    if (v == null) return true;
                    ViewTreeObserver observer = v.getViewTreeObserver();
                    // The listener removes itself so the request starts once; returning true lets
                    // the draw go ahead.
                    if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                    updateTargetSize(ImageRequestBuilder.this, v.getWidth(), v.getHeight());
                    return true;
                }
            });
        }
    }

    public final void setTargetSize(int targetWidth, int targetHeight) {
        this.width = targetWidth;
        this.height = targetHeight;

        // Example: NOT_SET with 200x100 becomes CENTER_INSIDE, while NOT_SET with 0x100 falls into
        // the next branch.
        if (this.clipType == ClipType.NOT_SET && targetWidth > 0 && targetHeight > 0) {
            this.clipType = ClipType.CENTER_INSIDE;
        }
        // Any missing side or unset clip gives NO_CLIP with a 0x0 size, so a load at full size
        // never carries a half-valid size.
        if (this.clipType == ClipType.NOT_SET || this.clipType == ClipType.NO_CLIP || targetWidth <=0 || targetHeight <= 0) {
            this.clipType = ClipType.NO_CLIP;
            this.width = 0;
            this.height = 0;
        }

        // 减去内边距
        if (viewRef != null) {
            final View view = viewRef.get();
            if (view != null && clipType != ClipType.NO_CLIP) {
                final int horizontalInsets = view.getPaddingLeft() + view.getPaddingRight();
                final int verticalInsets = view.getPaddingTop() + view.getPaddingBottom();
                // Padding is taken off only when the side is larger than it: 200 with 10+10
                // padding becomes 180, but 15 with 20 stays 15.
                if (this.width > horizontalInsets) this.width -= horizontalInsets;
                if (this.height > verticalInsets) this.height -= verticalInsets;
            }
        }

        try {
            // Any throwable from the request is logged and swallowed, so the into, preload and
            // getBitmap callers never see it.
            DisplayController.executeRequest(this);
        } catch (Throwable e) {
            GlobalRequestRegistry.logError("Doodle", e);
        }
    }

    public static void updateTargetSize(ImageRequestBuilder builder, int targetWidth, int targetHeight) {
        builder.setTargetSize(targetWidth, targetHeight);
    }


    /**
     * 懒加载地获取缓存 Key。
     */
    public ImageCacheKey getCacheKey() {
        // Built once and reused; size, clip or other fields changed after the first call no longer
        // affect the returned key.
        if (cacheKey == null) {
            cacheKey = buildCacheKey();
        }
        return cacheKey;
    }

    public final ImageCacheKey buildCacheKey() {
        StringBuilder sb = new StringBuilder(128);

        // 1. 源头
        sb.append(TextUtils.isEmpty(keyPrefix) ? url : keyPrefix);

        // 2. 尺寸
        sb.append(':').append('s').append(width).append('x').append(height);

        // 3. 裁剪类型 (使用原生字符)
        sb.append(':').append('c').append(clipType.nativeChar);

        // 4. 解码精度 (使用原生字符)
        sb.append(':').append('f').append(decodeFormat.nativeChar);

        // 5. 保留原图 (使用字符形式)
        sb.append(':').append('u').append(preserveOriginal ? '1' : '0');

        // 6. 动画状态 (使用字符形式)
        sb.append(':').append('d').append(animate ? '1' : '0');

        // 7. 变换列表
        if (transformations != null && !transformations.isEmpty()) {
            sb.append(':').append('t');
            // Keys are appended in insertion order, so the same transformations added in another
            // order give a different cache key.
            for (Transformation t : transformations) {
                sb.append(',').append(t.key());
            }
        }

        // 8. 附加参数
        if (extras != null) {
            sb.append(':').append('o');
            for (Map.Entry<String, String> e : extras.entrySet()) {
                // Each extra is written as ",key|value" after ":o"; an empty but non-null map
                // still adds ":o".
                sb.append(',').append(e.getKey()).append('|').append(e.getValue());
            }
        }

        return new ImageCacheKey(sb.toString());
    }
}
