/*
 * Static helpers for Android views: toasts, unit conversion, screen metrics, backgrounds that keep
 * their padding, touch areas, view coordinates, visibility, layout size and margins, text fitting
 * and count formatting. Every toast overload ends in showToastInternal. That method moves to the
 * main thread, then offers the toast to the optional static interceptor, then to a ToastHost
 * context, and otherwise shows a plain Toast. The screen size text and the density dpi are cached
 * in static fields on the first successful read, and no method here resets them. setTopMarginDp,
 * setMargins, applyMargins and setLayoutSizeIfChanged use the KEEP_VALUE sentinel, while
 * setLayoutSize uses Integer.MIN_VALUE.
 */
package com.lanmelor;

import android.annotation.SuppressLint;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

@Deprecated
public final class ViewUtils4 {
    public static final boolean ENABLED = true;
    // Passing KEEP_VALUE leaves the corresponding margin or size unchanged.
    public static final int KEEP_VALUE = -3;
    /**
     * Single ellipsis character that ellipsizeText appends after the cut text.
     */
    public static final char ELLIPSIS = '…';
    public static final float ROUND_HALF = 0.5f;
    /**
     * ceilToInt adds this before truncating, so 2.3f gives 3 and 2.0f stays 2. A fraction below
     * 0.001 above a whole number still rounds down: 2.0005f gives 2.
     */
    public static final float ROUND_UP_OFFSET = 0.999f;
    public static final int SCREEN_MARGIN_DP = 20;
    /**
     * Divided by RATIO_DENOMINATOR, this gives 13.75 percent of the screen width in
     * getDefaultToastWidth.
     */
    public static final int SCREEN_WIDTH_RATIO_NUM = 1375;
    public static final int RATIO_DENOMINATOR = 10000;
    public static final int MAX_ALPHA = 255;
    /**
     * Multiplying an alpha of 0..255 by this moves it into the top byte, the same as alpha << 24.
     * With 255 the int wraps to 0xFF000000, which is the intended ARGB value.
     */
    public static final int ALPHA_UNIT = 0x1000000;
    public static final int RGB_MASK = 0xffffff;
    /**
     * Stays empty until getScreenSizeString sees a positive width and height. After that it is
     * returned whatever context is passed.
     */
    public static String screenSizeCache = "";
    /**
     * A value of -1 means not read yet; getDensityDpi fills it once from the application context.
     */
    public static int cachedDensityDpi = -1;
    /**
     * showToastInternal consults this on the main thread before showing anything; null means no
     * interception.
     */
    public static ToastInterceptor toastInterceptor;
    /**
     * ellipsizeText overwrites both fields of whichever holder it receives, so reusing this one
     * instance keeps only the latest result.
     */
    public static EllipsizeResult sharedResult = new EllipsizeResult();

    public static void showToastMessage(Context context, int duration, String message) {
        showCenterToast(context, duration, message);
    }

    /**
     * Shows a short centred toast of the resource string with duration 0. getString runs before
     * showToastInternal's null check, so context must be non-null.
     */
    public static void showMarginToast(Context context, int resId) {
        showCenterToast(context, context.getString(resId));
    }

    public static void showCenterToastRes(Context context, int toastDuration, int resId) {
        showCenterToast(context, toastDuration, context.getString(resId));
    }

    /**
     * The arguments come in the order (resId, duration), the reverse of showCenterToastRes.
     */
    public static void showStringToast(Context context, int resId, int toastDuration) {
        showToastDuration(context, context.getString(resId), toastDuration);
    }

    /**
     * Unlike the other resource overloads, this one checks context for null before getString. It
     * uses LENGTH_LONG, which showToastInternal sends to ToastHost.showLongToast.
     */
    public static void showLongToastRes(Context context, int toastDuration, int msgResId) {
        if (context == null) {
            return;
        }
        String message = context.getString(msgResId);
        if (!StringHelper.isEmpty(message)) {
            showToastInternal(context, toastDuration, message, Toast.LENGTH_LONG, Gravity.CENTER);
        }
    }

    public static void showCenterToast(Context context, String message) {
        // A duration of 0 is passed through to the interceptor or ToastHost unchanged.
        showCenterToast(context, 0, message);
    }

    public static void showCenterToast(Context context, int toastDuration, String message) {
        showToastInternal(context, toastDuration, message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Same as showCenterToast(context, duration, message), with the last two arguments swapped.
     */
    public static void showToastDuration(Context context, String message, int toastDuration) {
        showToastInternal(context, toastDuration, message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Replaces any earlier interceptor; null clears it.
     */
    public static void setToastInterceptor(ToastInterceptor interceptor) {
        toastInterceptor = interceptor;
    }

    public static int ceilToInt(float value) {
        return (int) (value + ROUND_UP_OFFSET);
    }

    /**
     * Adds 0.5 but keeps the float, so a caller that casts to int gets a rounded value. For
     * example, 10dp at density 2.75 gives 28.0, which casts to 28. A null context gives 0.
     */
    public static float dpToPx(Context context, float dpValue) {
        return context == null ? 0.0f : (context.getResources().getDisplayMetrics().density * dpValue) + ROUND_HALF;
    }

    /**
     * Unlike dpToPx, no 0.5 is added here.
     */
    public static float spToPx(Context context, float spValue) {
        if (context == null) {
            return 0.0f;
        }
        // The sp unit applies the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds half up: 61px at density 2 gives 31.
     */
    public static int pxToDp(Context context, float pxValue) {
        return context == null ? 0 : (int) ((pxValue / context.getResources().getDisplayMetrics().density) + ROUND_HALF);
    }

    public static int getScreenHeight(Context context) {
        // Returns 0 for a null context or missing metrics, so callers can treat 0 as unknown.
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    public static int getDefaultToastWidth(Context context) {
        // At width 1080 and density 3: 1080*1375/10000 is 148 by integer division, and 20dp is
        // 60.5, truncated to 60, giving 208. context is not null-checked here.
        return (context.getResources().getDisplayMetrics().widthPixels * SCREEN_WIDTH_RATIO_NUM) / RATIO_DENOMINATOR + ((int) dpToPx(context, SCREEN_MARGIN_DP));
    }

    public static int getWidthByRatio(Context context, float ratio) {
        // context is not null-checked. The result truncates toward zero: width 1080 with ratio
        // 0.33 gives 356.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return (int) (displayMetrics.widthPixels * ratio);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    public static String getScreenSizeString(Context context) {
        // Produces text such as 1080*1920. If either dimension is 0 the cache stays empty and the
        // next call tries again. Once filled, the first value is returned even if the display
        // later reports other dimensions, such as after rotation.
        if (StringHelper.isEmpty(screenSizeCache) && context != null) {
            int screenWidth = getScreenWidth(context);
            int screenHeight = getScreenHeight(context);
            if (screenWidth > 0 && screenHeight > 0) {
                screenSizeCache = screenWidth + "*" + screenHeight;
            }
        }
        return screenSizeCache;
    }

    public static int withAlpha(int color, int alpha) {
        // Clamps alpha to 0..255, then replaces the colour's alpha byte and keeps its RGB.
        // Example: 0x80112233 with alpha 300 gives 0xFF112233.
        if (alpha > MAX_ALPHA) {
            alpha = MAX_ALPHA;
        } else if (alpha < 0) {
            alpha = 0;
        }
        return RGB_MASK & color | (alpha * ALPHA_UNIT);
    }

    public static int getDensityDpi(Context context) {
        // Returns -1 until a non-null context has been given; after the first read the argument is
        // ignored.
        if (cachedDensityDpi == -1 && context != null) {
            cachedDensityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        return cachedDensityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means
        // the resource is absent, and the method then returns 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setBackgroundDrawableKeepPadding(View view, Drawable background) {
        if (view == null) {
            return;
        }
        // Padding is read first because setting a background whose drawable has its own padding,
        // such as a nine-patch, can overwrite the view's padding. It is restored right after.
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundDrawable(background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void setBackgroundResourceKeepPadding(View view, int resId) {
        if (view == null) {
            return;
        }
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        // Same capture-and-restore as above, for a resource background; resId 0 removes the
        // background.
        view.setBackgroundResource(resId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void setBackgroundColorKeepPadding(View view, Resources resources, int color) {
        if (view == null) {
            return;
        }
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        // color is a colour resource id, not a colour value. resources is not null-checked.
        view.setBackgroundColor(resources.getColor(color));
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        // Posted so the hit rect is read after layout. Each argument is added to its edge, so
        // enlarging needs negative left and top and positive right and bottom. Example: -10, -10,
        // 10, 10 grows 0,0-40,40 into -10,-10-50,50. view must be non-null.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect hitRect = new Rect();
                view.getHitRect(hitRect);
                hitRect.top += top;
                hitRect.bottom += bottom;
                hitRect.left += left;
                hitRect.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(hitRect, view);
                // The delegate replaces any earlier one on the parent, so a parent keeps only the
                // latest expanded child. Nothing is installed if the parent is not a View.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Returns the child's position in the ancestor's coordinates, or null when either view is null
     * or ancestor is not an ancestor.
     */
    public static int[] getOffsetFromAncestor(View child, View ancestor) {
        if (child == null || ancestor == null) {
            Logger3.logDebugDefault("invalid params: child:" + child + ",ancestor:" + ancestor);
            return null;
        }
        float[] offset = new float[2];
        offset[0] = 0.0f;
        offset[1] = 0.0f;
        // The start is the child's position within its direct parent. If that parent is the
        // ancestor, this is the answer.
        offset[0] = offset[0] + ((float) child.getLeft());
        offset[1] = offset[1] + ((float) child.getTop());
        ViewParent parent = child.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            if (parent == ancestor) {
                return new int[]{(int) (offset[0] + ROUND_HALF), (int) (offset[1] + ROUND_HALF)};
            }
            // Each intermediate parent's scroll is subtracted and its own position added, which
            // converts the offset into the next parent's coordinates. The ancestor's own scroll
            // and position are never applied. Example: child at (10,20) in a parent at (5,5)
            // scrolled by (0,10), whose parent is the ancestor, gives (15,15).
            offset[0] = offset[0] - ((float) parentView.getScrollX());
            offset[1] = offset[1] - ((float) parentView.getScrollY());
            offset[0] = offset[0] + ((float) parentView.getLeft());
            offset[1] = offset[1] + ((float) parentView.getTop());
            parent = parentView.getParent();
        }
        Logger3.logDebugDefault("ancestorView:" + ancestor + " is not the ancestor of child : " + child);
        return null;
    }

    public static void setTopMarginDp(View view, float value) {
        if (view == null) {
            return;
        }
        // The pixel value is truncated and the other three margins are kept.
        setMargins(view, KEEP_VALUE, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getContext().getResources().getDisplayMetrics()), KEEP_VALUE, KEEP_VALUE);
    }

    /**
     * Writes target's window position relative to view into location, or its center when
     * centered is true; location also serves as scratch. View at (100,200) and target at (150,260)
     * sized 40x20 give (50,60), or (70,70) centered.
     */
    public static void computeRelativeLocation(View view, View target, int[] location, boolean centered) {
        // Does nothing unless every argument is non-null and location has at least two slots.
        // Otherwise its old contents are overwritten.
        if (view != null && target != null && location != null && location.length >= 2) {
            view.getLocationInWindow(location);
            int originX = location[0];
            int originY = location[1];
            target.getLocationInWindow(location);
            location[0] = location[0] - originX;
            int relativeY = location[1] - originY;
            if (centered) {
                int width = target.getWidth();
                int height = target.getHeight();
                location[0] = location[0] + (width / 2);
                relativeY += height / 2;
            }
            location[1] = relativeY;
        }
    }

    public static void assertMainThread() {
        // Only logs when off the main thread; it never throws, so the caller continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger3.logDebugDefault("not in UI thread");
        }
    }

    public static void setVisibilitySafely(View view, int visibility) {
        // Skips setVisibility when the view already has that value.
        if (view != null && view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isValidVisibility(int visibility) {
        // Accepts View.VISIBLE, INVISIBLE and GONE; setVisibilitySafely ignores any other value.
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

    @SuppressLint("NewApi")
    public static void setMinHeight(View view, int minHeight) {
        if (view == null) {
            return;
        }
        if (view.getMinimumHeight() != minHeight) {
            view.setMinimumHeight(minHeight);
        }
    }

    public static void setTextIfNotEmpty(TextView textView, CharSequence text) {
        // Null or empty text leaves the current text in place instead of clearing it.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public static void setTextOrGone(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        // Empty text hides the view but leaves its old text. Non-empty text makes the view visible
        // before setting the text.
        if (TextUtils.isEmpty(text)) {
            setVisibilitySafely(textView, View.GONE);
            return;
        }
        setVisibilitySafely(textView, View.VISIBLE);
        textView.setText(text);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity != null && !activity.isFinishing()) {
            // Fullscreen forces landscape and sets FLAG_FULLSCREEN; leaving it forces portrait.
            // Nothing happens while the activity is finishing.
            activity.setRequestedOrientation(!fullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (fullScreen) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Disabling also drops the listener. Enabling with a null listener still marks the view
     * clickable.
     */
    public static void setClickEnabled(boolean enable, View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (enable) {
            view.setOnClickListener(listener);
            view.setClickable(true);
            return;
        }
        view.setOnClickListener(null);
        view.setClickable(false);
    }

    // Integer.MIN_VALUE leaves the corresponding dimension unchanged.
    public static void setLayoutSize(View view, int width, int height) {
        // view must be non-null. The params are edited in place without setLayoutParams, so no
        // layout is requested here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (width != Integer.MIN_VALUE) {
            layoutParams.width = width;
        }
        if (height != Integer.MIN_VALUE) {
            layoutParams.height = height;
        }
    }

    public static void setLayoutSizeIfChanged(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Skips when both dimensions already match. KEEP_VALUE (-3) differs from MATCH_PARENT (-1)
        // and WRAP_CONTENT (-2), so those two can still be set.
        if (layoutParams != null && !(layoutParams.width == width && layoutParams.height == height)) {
            if (width != KEEP_VALUE) {
                layoutParams.width = width;
            }
            if (height != KEEP_VALUE) {
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Only MarginLayoutParams carry margins; other params are left untouched without any log.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            applyMargins(view, (ViewGroup.MarginLayoutParams) layoutParams, left, top, right, bottom);
        }
    }

    public static void applyMargins(View view, ViewGroup.MarginLayoutParams lp,
                                    int left, int top, int right, int bottom) {
        if (view == null || lp == null) return;

        // Returns early when all four margins already match, which avoids a redundant
        // setLayoutParams and layout pass.
        if (lp.leftMargin == left
                && lp.topMargin == top
                && lp.rightMargin == right
                && lp.bottomMargin == bottom) {
            return;
        }
        if (left != KEEP_VALUE) {
            lp.leftMargin = left;
        }
        if (top != KEEP_VALUE) {
            lp.topMargin = top;
        }
        if (right != KEEP_VALUE) {
            lp.rightMargin = right;
        }
        if (bottom != KEEP_VALUE) {
            lp.bottomMargin = bottom;
        }
        // setLayoutParams makes the view take the edited params and request a new layout.
        view.setLayoutParams(lp);
    }

    // Fits text into desiredWidth, cutting it and appending an ellipsis when it is too wide.
    public static void ellipsizeText(String text, int desiredWidth, Paint paint, int widthPadding, EllipsizeResult resultHolder) {
        // widthPadding is room kept free for the ellipsis. When desiredWidth does not exceed it,
        // or text is empty, the result is empty text with width 0. paint and resultHolder must be
        // non-null.
        if (desiredWidth > widthPadding && !StringHelper.isEmpty(text)) {
            // The measured width is rounded up. Text that fits is kept whole and reports its real
            // width.
            int measureText = ceilToInt(paint.measureText(text));
            if (measureText <= desiredWidth) {
                resultHolder.text = text;
                resultHolder.width = measureText;
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // breakText measures forward and returns how many chars fit. Example: desiredWidth
            // 100, widthPadding 12 and 10px per char. A 15-char text measures 150, 8 chars fit in
            // 88, and the result is those 8 chars plus the ellipsis, reported as width 100.
            int length = paint.breakText(text, 0, text.length(), true, (float) (desiredWidth - widthPadding), null);
            // If not even one char fits beside the reserved room, the result is empty text with
            // width 0.
            if (length < 1) {
                resultHolder.text = "";
                resultHolder.width = 0;
                return;
            }
            stringBuilder.append(text.substring(0, length));
            stringBuilder.append(ELLIPSIS);
            resultHolder.text = stringBuilder.toString();
            // The reported width is desiredWidth itself, not the measured width of the cut text.
            resultHolder.width = desiredWidth;
            return;
        }
        resultHolder.text = "";
        resultHolder.width = 0;
    }

    @SuppressLint("NewApi")
    public static void setMaxLinesSafely(TextView textView, int linesCount) {
        // Zero or negative counts are ignored, and nothing is written when maxLines already
        // matches. A count of 1 turns on single-line mode; any other count turns it off before
        // setting maxLines.
        if (textView != null && linesCount > 0) {
            if (textView.getMaxLines() != linesCount) {
                textView.setSingleLine(linesCount == 1);
                textView.setMaxLines(linesCount);
            }
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a ViewGroup is left alone. Errors from removeView are
                // logged, not thrown.
                if (!(parent instanceof ViewGroup)) {
                    return;
                }
                try {
                    ((ViewGroup) parent).removeView(view);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
            }
        }
    }

    public static boolean cancelAnimation(View view) {
        boolean cancelled = false;
        // Returns true only when a view Animation was attached and has been cleared. Animators are
        // not touched.
        if (!(view == null || view.getAnimation() == null)) {
            view.clearAnimation();
            cancelled = true;
        }
        return cancelled;
    }

    public static int getIndexInParent(View view) {
        // Returns -1 when the view is null, detached or has a parent that is not a ViewGroup.
        // indexOfChild also gives -1 if the view is not found.
        if (view != null) {
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).indexOfChild(view);
                }
                return -1;
            }
        }
        return -1;
    }

    public static String formatCount(int num) {
        // Counts up to 10000 are printed as they are, and so are negative ones. Larger counts are
        // divided by 10000, printed with one decimal in the default locale and given the
        // ten-thousand suffix. Example: 12345 gives 1.2万.
        if (num <= 10000) {
            return String.valueOf(num);
        }
        String result = String.format(Locale.getDefault(), "%.1f", new Object[]{Double.valueOf((((double) num) * 1.0d) / 10000.0d)});
        // A trailing 0 drops the last two chars, the separator and the digit. So 20000 prints as
        // 2.0 and becomes 2万, and 99999 rounds to 10.0 and becomes 10万.
        if ('0' == result.charAt(result.length() - 1)) {
            return result.substring(0, result.length() - 2) + "万";
        }
        return result + "万";
    }

    /**
     * Output of ellipsizeText: text is the string to show and width is the pixel width to reserve.
     */
    public static class EllipsizeResult {
        public int width;
        public String text;
    }

    public static void showToastInternal(Context context, int duration, String message, int length,
                                         int effect) {
        // duration is passed unchanged to the interceptor and ToastHost; length is the toast
        // length, and effect is used as the gravity. A null context or empty message shows
        // nothing.
        if (context == null || StringHelper.isEmpty(message)) {
            return;
        }

        // Off the main thread the call is reposted to the main looper through showToastDirect,
        // which re-enters this method there. The interceptor and the toast creation therefore run
        // on the main thread.
        if (!isMainThread()) {
            final Context finalContext = context;
            final int finalDuration = duration;
            final String finalMessage = message;
            final int finalLength = length;
            final int finalEffect = effect;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastDirect(finalContext, finalDuration, finalMessage, finalLength,
                            finalEffect);
                }
            });
            return;
        }

        // Read once into a local so the same interceptor is checked and called. Returning true
        // consumes the toast.
        ToastInterceptor interceptor = toastInterceptor;
        if (interceptor != null && interceptor.onToast(context, duration, message, length, effect)) {
            return;
        }

        // A ToastHost context shows the toast itself. For long toasts the effect argument is not
        // passed on.
        if (context instanceof ToastHost) {
            if (length == Toast.LENGTH_LONG) {
                ((ToastHost) context).showLongToast(duration, message);
            } else {
                // a length of 0 falls back to 2000
                ((ToastHost) context).showToast(duration, message, length == Toast.LENGTH_SHORT ?
                        2000 : length, effect);
            }
        } else {
            try {
                // The effect value becomes the toast gravity with zero offsets. Any exception from
                // creating or showing the toast is logged and the toast is dropped.
                Toast toast = Toast.makeText(context, message, length);
                if (toast != null) {
                    toast.setGravity(effect, 0, 0);
                    toast.show();
                }
            } catch (Exception e) {
                Logger3.logException(e);
            }
        }
    }

    public static void showToastDirect(Context context, int duration, String message, int length,
                                       int effect) {
        // Used by the repost from a background thread; it re-runs showToastInternal on the main
        // thread.
        showToastInternal(context, duration, message, length, effect);
    }

    /**
     * Return true to consume the toast; false lets showToastInternal go on to ToastHost or a plain
     * Toast. length arrives widened to long, and gravity receives the effect value.
     */
    public interface ToastInterceptor {
        boolean onToast(Context context, int toastDuration, CharSequence message, long length,
                        int gravity);
    }
}
