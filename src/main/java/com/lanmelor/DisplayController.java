/*
 * Binds image requests to views and shows their results. executeRequest tags the target view,
 * checks the memory bitmap cache and then the resource cache, and shows a cached image or a
 * placeholder. It then starts an ImageLoadTask, or parks the request in pendingRequests while
 * deferral is on, until resumeDeferred replays it. The view's tag holds its current request, so a
 * new request with another cache key cancels the old task, and one with the same key is dropped.
 * Animatable drawables follow window attach and detach through one shared listener.
 */
package com.lanmelor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cylelin.common.doodle.ExAsyncTask;
import com.cylelin.common.doodle.ImageLoadTask;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class DisplayController {
    /**
     * Log tag sent with every error this class passes to GlobalRequestRegistry.logError.
     */
    public static final String TAG = "Controller";
    /**
     * Set by enableDeferral and cleared by resumeDeferred. While true, executeRequest queues
     * requests that have a view and no cached bitmap, and does not start animated placeholders.
     */
    public static volatile boolean deferred = false;
    /**
     * Keyed by view, so a later deferred request for the same view replaces the earlier one and
     * keeps its queue position. Only touched inside the class-locked deferRequest and
     * runPendingRequests.
     */
    public static final LinkedHashMap<View, ImageRequestBuilder> pendingRequests = new LinkedHashMap<>();
    /**
     * One stateless listener instance shared by every view registered in startAndListen.
     */
    public static final AttachStateListener attachListener = new AttachStateListener();

    public static Drawable getViewDrawable(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable();
        } else if (view instanceof DrawableImageView) {
            return ((DrawableImageView) view).getDrawable();
        }
        return null;
    }

    /**
     * Returns true when the view is already tagged with a request for the same cache key, so the
     * caller drops the new one. For another key it detaches the old request and returns false: it
     * stops the old view's animation, drops the old view and task references, and cancels a
     * still-running task with interruption. An untagged view also gives false, and a tag of any
     * other type throws.
     */
    public static boolean cancelStaleRequest(ImageRequestBuilder request, View view) {
        Object tag = view.getTag(com.cylelin.base.R.id.mp_doodle_view_tag);
        if (tag instanceof ImageRequestBuilder) {
            ImageRequestBuilder existing = (ImageRequestBuilder) tag;
            if (request.getCacheKey().equals(existing.getCacheKey())) {
                return true; // the view is already bound to the same cache key
            } else {
                Reference<View> oldView = existing.viewRef;
                if (oldView != null) {
                    // The old view may already be collected; getAnimatable(null) returns null, so
                    // nothing is stopped.
                    stopAnimatable(oldView.get());
                    existing.viewRef = null;
                }
                if (existing.taskRef != null) {
                    Reference<?> oldTaskRef = existing.taskRef;
                    existing.taskRef = null;
                    ExAsyncTask asyncTask = (ImageLoadTask) oldTaskRef.get();
                    if (asyncTask != null && !asyncTask.isCancelled()) {
                        asyncTask.cancel(true);
                    }
                }
            }
        } else if (tag != null) {
            throw new IllegalArgumentException("Invalid tag type");
        }
        return false;
    }

    public static void enableDeferral() {
        deferred = true;
    }

    /**
     * Returns null to end the request when any of these holds: the view is gone, its activity is
     * missing, finishing or destroyed (this case is logged), or the view already shows the same
     * cache key. Otherwise it clears the shown image unless ignoreCache is set, tags the view, and
     * returns it.
     */
    public static View prepareTargetView(ImageRequestBuilder request) {
        View view = request.viewRef.get();
        if (view != null) {
            Activity activity = ContextHolder.getActivity(view);
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                GlobalRequestRegistry.logError(TAG, new Exception("Activity not available"));
                return null;
            }
            // Recorded once per request and later passed to ImageLoadTask.start; a nonzero value
            // already set is kept.
            if (request.objectHash == 0) {
                request.objectHash = System.identityHashCode(activity);
            }
            // A deferred request finds its own tag when it is replayed, and still loads.
            if (view.getTag(com.cylelin.base.R.id.mp_doodle_view_tag) != request && cancelStaleRequest(request, view)) {
                return null;
            }
            if (!request.ignoreCache) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(null);
                } else if (view instanceof DrawableImageView) {
                    ((DrawableImageView) view).setDrawable(null);
                }
            }
            // Tagging comes last, so the next request for this view finds this one in
            // cancelStaleRequest.
            view.setTag(com.cylelin.base.R.id.mp_doodle_view_tag, request);
        }
        return view;
    }

    /**
     * Cross-fades over thumbnailDuration milliseconds from the current drawable to the bitmap. A
     * transparent ColorDrawable stands in when the view shows nothing.
     */
    public static void transitionToBitmap(View view, Bitmap bitmap, ImageRequestBuilder request) {
        Drawable currentDrawable = getViewDrawable(view);
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(0);
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(ContextHolder.appContext.getResources(), bitmap);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                currentDrawable,
                bitmapDrawable
        });
        transition.setCrossFadeEnabled(true);
        setDrawableToView(view, transition);
        transition.startTransition(request.thumbnailDuration);
    }

    /**
     * Errors are logged rather than thrown, so callers such as the detach listener can't fail
     * here.
     */
    public static void stopAnimatable(View view) {
        try {
            Animatable animatable = getAnimatable(view);
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        } catch (Throwable error) {
            GlobalRequestRegistry.logError(TAG, error);
        }
    }

    /**
     * The flag is cleared first, so replayed requests pass executeRequest's deferral check and
     * load. If deferral is already off, this does nothing.
     */
    public static void resumeDeferred() {
        if (deferred) {
            deferred = false;
            runPendingRequests();
        }
    }

    public static synchronized void deferRequest(ImageRequestBuilder request, View view) {
        pendingRequests.put(view, request);
    }

    /**
     * The request's own Animation wins; otherwise the one at loadingResId is loaded. Clearing
     * first restarts any animation already running on the view. A failed load is only logged.
     */
    public static void startViewAnimation(final ImageRequestBuilder request, final View view) {
        if (request.animation != null) {
            view.clearAnimation();
            view.startAnimation(request.animation);
        } else if (request.loadingResId != 0) {
            try {
                Animation anim = AnimationUtils.loadAnimation(ContextHolder.appContext, request.loadingResId);
                view.clearAnimation();
                view.startAnimation(anim);
            } catch (Exception e) {
                GlobalRequestRegistry.logError(TAG, e);
            }
        }
    }

    /**
     * Replays in insertion order, then empties the queue. The class lock keeps deferRequest on
     * other threads from adding entries during the loop.
     */
    public static synchronized void runPendingRequests() {
        for (ImageRequestBuilder request : pendingRequests.values()) {
            executeRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Starts the animation only if it isn't running yet, so repeated attach events don't restart
     * it.
     */
    public static void startAnimatable(View view) {
        try {
            Animatable animatable = getAnimatable(view);
            if (animatable != null && !animatable.isRunning()) {
                animatable.start();
            }
        } catch (Throwable error) {
            GlobalRequestRegistry.logError(TAG, error);
        }
    }

    /**
     * An explicit drawable wins. Otherwise a positive id is loaded through the application
     * context. A failed lookup, or an id of zero or less, gives null, which setDrawableToView
     * ignores, so the view keeps its image.
     */
    public static Drawable resolveDrawable(Drawable drawable, int resId) {
        if (drawable != null) {
            return drawable;
        } else if (resId > 0) {
            try {
                return ContextHolder.appContext.getDrawable(resId);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static void setBitmapToView(View view, Bitmap bitmap) {
        if (bitmap != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else if (view instanceof DrawableImageView) {
                BitmapDrawable drawable = new BitmapDrawable(
                        ContextHolder.appContext.getResources(), bitmap);
                ((DrawableImageView) view).setDrawable(drawable);
            }
        }
    }

    /**
     * Shows request.placeholder, or else the drawable resolveDrawable loads for the int field
     * passed second.
     */
    public static void applyLoadingPlaceholder(ImageRequestBuilder request, View view) {
        Drawable drawable = resolveDrawable(request.placeholder, request.fadeDuration);
        setDrawableToView(view, drawable);
    }

    /**
     * A fresh result, or any result when keepAspect is set, is animated: cross-faded when
     * thumbnailDuration is positive, otherwise set and then given the view animation. Example: a
     * downloaded bitmap with thumbnailDuration 300 fades in over 300 ms, while a memory-cache hit
     * with keepAspect false appears at once.
     */
    public static void displayBitmap(ImageRequestBuilder request, View view, Bitmap bitmap, Boolean fromCache) {
        if (request.keepAspect || !fromCache) {
            if (request.thumbnailDuration > 0) {
                transitionToBitmap(view, bitmap, request);
            } else {
                setBitmapToView(view, bitmap);
                startViewAnimation(request, view);
            }
        } else {
            setBitmapToView(view, bitmap);
        }
    }

    /**
     * For an ImageView its drawable is checked; for any other view, only the view itself.
     */
    public static Animatable getAnimatable(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            return drawable instanceof Animatable ? (Animatable) drawable : null;
        } else {
            return view instanceof Animatable ? (Animatable) view : null;
        }
    }

    /**
     * Shows request.errorDrawable, or else the drawable loaded from placeholderResId when that id
     * is positive.
     */
    public static void applyErrorPlaceholder(ImageRequestBuilder request, View view) {
        Drawable drawable = resolveDrawable(request.errorDrawable, request.placeholderResId);
        setDrawableToView(view, drawable);
    }

    /**
     * Handles an empty url. A listener receives null. Otherwise a view gets one of two
     * placeholders, chosen by fadeDuration and placeholder, and the data source is told that
     * loading failed.
     */
    public static void deliverEmptyResult(ImageRequestBuilder request, View view) {
        if (request.listener != null) {
            request.listener.onComplete(null);
        } else if (view != null) {
            if (request.fadeDuration >= 0 || request.placeholder != null) {
                applyLoadingPlaceholder(request, view);
            } else {
                applyErrorPlaceholder(request, view);
            }
            if (request.dataSource != null) {
                request.dataSource.onDataLoaded(false);
            }
        }
    }

    /**
     * A request with a blocking target gets nothing here. A listener takes the resource in place
     * of the view. When there is no view, or its activity is gone, the result is dropped and the
     * data source isn't told.
     */
    public static void setResult(ImageRequestBuilder request, View view, Object resource, boolean fromCache) {
        if (request.blockingTarget != null) {
            return;
        }
        if (request.listener != null) {
            request.listener.onComplete(resource);
            return;
        }
        if (view == null) {
            return;
        }
        Activity activity = ContextHolder.getActivity(view);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (resource != null) {
            // Bitmaps follow displayBitmap's rules. Drawables are set, and started if animated.
            // Any other type goes to DrawableImageView.setImage and is ignored on other views. A
            // null resource shows the loading placeholder.
            if (resource instanceof Bitmap) {
                displayBitmap(request, view, (Bitmap) resource, fromCache);
            } else if (resource instanceof Drawable) {
                setDrawableToView(view, (Drawable) resource);
                if (resource instanceof Animatable) {
                    startAndListen(view, (Animatable) resource);
                }
            } else if (view instanceof DrawableImageView) {
                ((DrawableImageView) view).setImage(resource);
                if (view instanceof Animatable) {
                    startAndListen(view, (Animatable) view);
                }
            }
        } else {
            applyLoadingPlaceholder(request, view);
        }
        if (request.dataSource != null) {
            // Reports success for any non-null resource, even one the view type could not show.
            request.dataSource.onDataLoaded(resource != null);
        }
    }

    public static void onViewAttached(View view) {
        startAnimatable(view);
    }

    public static void setDrawableToView(View view, Drawable drawable) {
        if (drawable != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            } else if (view instanceof DrawableImageView) {
                ((DrawableImageView) view).setDrawable(drawable);
            }
        }
    }

    /**
     * The shared listener stops the animation when the view leaves the window and restarts it on
     * return.
     */
    public static void startAndListen(View view, Animatable animatable) {
        animatable.start();
        view.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Order matters here: prepareTargetView may end the request, an empty url goes to
     * deliverEmptyResult, and a resource-cache hit goes to setResult as a cached result.
     */
    public static void executeRequest(ImageRequestBuilder request) {
        View view = null;
        if (request.viewRef != null) {
            view = prepareTargetView(request);
            if (view == null) {
                return;
            }
        }

        if (TextUtils.isEmpty(request.url)) {
            deliverEmptyResult(request, view);
            return;
        }

        Bitmap cachedBitmap = MemoryCache.getBitmap(request.getCacheKey());
        ImageRequestBuilder.BlockingTarget blocker = request.blockingTarget;
        // A blocking request is answered at once when a bitmap is cached or the timeout is zero.
        // Example: with no cached bitmap and timeoutMillis 0, blocker.bitmap becomes null and no
        // load starts.
        if (blocker != null && (cachedBitmap != null || blocker.timeoutMillis == 0L)) {
            blocker.bitmap = cachedBitmap;
            return;
        }

        if (cachedBitmap == null) {
            Object cachedResource = MemoryCache.resourceCache.get(request.getCacheKey());
            if (cachedResource != null) {
                setResult(request, view, cachedResource, true);
                return;
            }
        }

        // During loading, a view shows the cached bitmap or the error placeholder.
        if (view != null) {
            if (cachedBitmap != null) {
                displayBitmap(request, view, cachedBitmap, true);
            } else {
                applyErrorPlaceholder(request, view);
                Drawable drawable = getViewDrawable(view);
                if (drawable instanceof Animatable && !deferred) {
                    startAndListen(view, (Animatable) drawable);
                }
            }
        }

        // Only a request with no cached bitmap loads. It is deferred only when deferral is on and
        // there is a view, so requests without a view always load.
        if (cachedBitmap != null || view == null || !deferred) {
            if (cachedBitmap == null) {
                ExAsyncTask asyncTask = new ImageLoadTask(request, view);
                asyncTask.start(request.objectHash);
                // Waits up to timeoutMillis for the result. A timeout or failure is logged,
                // blocker.bitmap keeps its earlier value, and an unfinished task is cancelled.
                // Example: with timeoutMillis 500 and a 2 s load, the task is cancelled.
                if (blocker != null && !asyncTask.isFinished() && !asyncTask.isCancelled()) {
                    try {
                        blocker.bitmap = (Bitmap) asyncTask.get(blocker.timeoutMillis, TimeUnit.MILLISECONDS);
                    } catch (Throwable error) {
                        GlobalRequestRegistry.logError(TAG, error);
                    }
                    if (!asyncTask.isFinished()) {
                        asyncTask.cancel(true);
                    }
                }
            }
        } else {
            deferRequest(request, view);
        }
    }

    public static class AttachStateListener implements View.OnAttachStateChangeListener {
        public AttachStateListener() {
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            onViewAttached(v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopAnimatable(v);
        }
    }
}
