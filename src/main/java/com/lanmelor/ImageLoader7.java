/*
 * Declares image loading into an ImageView from a source of any type. The options are sizing,
 * placeholder, disk cache strategy and ResultCallback4, together with calls that pause, resume or
 * clear memory for a Context. Several methods share one parameter list, so implementations must
 * keep each one's behavior apart by name.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hz.lib.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

public interface ImageLoader7 {
  /**
   * Same parameter list as loadWithSizeAndCallback.
   */
  void loadWithSize(@NonNull ImageView imageView, Object source, ImageLoadOptions imageLoadOptions);

  void pauseAll(Context context);

  void load(@NonNull ImageView imageView, Object source);

  /**
   * Same parameter list as loadWithTransformAndListener.
   */
  void loadWithTransform(
      @NonNull ImageView imageView,
      Object source,
      ImageLoadOptions imageLoadOptions,
      ResultCallback4 resultCallback4);

  /**
   * Same parameter list as loadWithCallback; both require a non-null callback.
   */
  void loadWithListener(@NonNull ImageView imageView, Object source, @NonNull ResultCallback4 callback);

  /**
   * Same parameter list as loadWithPlaceholderAndCache.
   */
  void loadWithPlaceholder(@NonNull ImageView imageView, Object source, Drawable placeholder, DiskCacheStrategyEnum cacheStrategy);

  void loadThumbnail(@NonNull ImageView imageView, Object source);

  /**
   * Same parameter list as loadWithCacheOnly.
   */
  void loadWithCache(@NonNull ImageView imageView, Object source, DiskCacheStrategyEnum cacheStrategy);

  /**
   * Same parameter list as loadFull.
   */
  void loadWithPlaceholderAndListener(
      @NonNull ImageView imageView,
      Object source,
      Drawable placeholder,
      DiskCacheStrategyEnum cacheStrategy,
      ResultCallback4 resultCallback4);

  void loadFull(
      @NonNull ImageView imageView,
      Object source,
      Drawable placeholder,
      DiskCacheStrategyEnum cacheStrategy,
      ResultCallback4 resultCallback4);

  /**
   * Same parameter list as loadWithCacheAndCallback.
   */
  void loadWithCacheAndListener(
      @NonNull ImageView imageView, Object source, DiskCacheStrategyEnum cacheStrategy, ResultCallback4 resultCallback4);

  void loadWithCacheOnly(@NonNull ImageView imageView, Object source, DiskCacheStrategyEnum cacheStrategy);

  void loadWithTransformAndListener(
      @NonNull ImageView imageView,
      Object source,
      ImageLoadOptions imageLoadOptions,
      ResultCallback4 resultCallback4);

  void loadWithCallback(@NonNull ImageView imageView, Object source, @NonNull ResultCallback4 callback);

  void loadWithCacheAndCallback(
      @NonNull ImageView imageView, Object source, DiskCacheStrategyEnum cacheStrategy, ResultCallback4 resultCallback4);

  /**
   * Context-level calls like pauseAll, resumeAll and clearMemory take no ImageView, so they act on
   * a whole context and not on one view.
   */
  void resumeAll(Context context);

  void clearMemory(Context context);

  void loadWithPlaceholderAndCache(@NonNull ImageView imageView, Object source, Drawable placeholder, DiskCacheStrategyEnum cacheStrategy);

  void loadWithSizeAndCallback(@NonNull ImageView imageView, Object source, ImageLoadOptions imageLoadOptions);
}
