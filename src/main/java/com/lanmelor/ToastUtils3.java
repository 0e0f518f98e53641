/*
 * Builds and shows custom toasts. showToast and showHighlightToast inflate a layout and fill in
 * text and an icon, which can be a supplied view, a drawable or an image URI. When
 * shouldPostToMain is true they post a task to the main handler; otherwise they show a ToastCustom
 * directly. The newest ToastCustom, and the Toast given to rememberToast, are held in weak
 * references that each replacement clears, so cancelToasts can close just those without keeping
 * them alive.
 */
package com.lanmelor;

import android.annotation.SuppressLint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import core.core.ui.widget.toast.model.ToastPosition;

import java.lang.ref.WeakReference;

public abstract class ToastUtils3
{

    /**
     * Handler bound to the main looper, so every posted toast task runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Most recent ToastCustom shown directly; held weakly so a finished toast can be collected.
     */
    public static WeakReference<ToastCustom> lastCustomToast;
    /**
     * Most recent plain Toast, set by rememberToast.
     */
    public static WeakReference<Toast> lastToast;

    /**
     * Clears the previous reference before replacing it, so only the newest Toast is reachable by
     * cancelToasts.
     */
    public static void rememberToast(Toast toast) {
        WeakReference<Toast> weakReference = lastToast;
        if (weakReference != null)
            weakReference.clear();
        lastToast = new WeakReference<Toast>(toast);
    }

    /**
     * Shows a centred highlight toast with optional text and an image, and returns at once on a
     * null context. A supplied imageView takes the template image's place; otherwise image, or a
     * default skin drawable, is shown. Cancelable and duration apply only on the direct
     * ToastCustom path.
     */
    @SuppressLint(value="PrivateResource")
    public static void showHighlightToast(Context context, CharSequence text, Drawable image, View imageView, int duration, boolean cancelable) {
        if (context == null) {
            return;
        }
        // The application context inflates the layout and backs the ToastCustom, while the posted
        // task still receives the caller's context.
        Context applicationContext = context.getApplicationContext();
        context.getResources();
        LinearLayout container = (LinearLayout)LayoutInflater.from(applicationContext).inflate(R.layout.novel_toast_template_square_d20, null);
        container.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_toast_bg_d20));
        container.setClickable(true);
        // Empty text leaves the template's text view untouched.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView)container.findViewById(R.id.highlight_toast_text_d20);
            if (textView != null) {
                textView.setTextColor(NovelUtils.getSkinColor(R.color.GC6));
                textView.setText(text);
            }
        }
        ImageView oldImageView = (ImageView)container.findViewById(R.id.highlight_toast_imageView_d20);
        if (oldImageView != null) {
            if (imageView != null) {
                /*
                 * let the new image view take place of the attaching image view, and hide the old one.
                 */
                if (oldImageView.getParent() instanceof ViewGroup) {
                    ViewGroup viewParent = (ViewGroup) oldImageView.getParent();
                    int oldImageViewIndex = viewParent.indexOfChild(oldImageView);
                    imageView.setLayoutParams(oldImageView.getLayoutParams());
                    viewParent.addView(imageView, oldImageViewIndex);
                    // In a RelativeLayout the old view stays INVISIBLE so it keeps its space; in
                    // any other parent it is GONE.
                    oldImageView.setVisibility(viewParent instanceof RelativeLayout ? View.INVISIBLE : View.GONE);
                }
            } else {
                if (image == null) {
                    image = NovelUtils.getSkinDrawable(R.drawable.novel_highlight_toast_image_d20);
                }
                prepareDrawable(image);
                oldImageView.setImageDrawable(image);
            }
        }
        // Either hand the built view to a main-thread task or show it here as a centred
        // ToastCustom.
        if (shouldPostToMain(applicationContext)) {
            mainHandler.post(new HighlightToastTask(context, container));
        } else {
            ToastCustom iToast = new ToastCustom(applicationContext);
            // The previous reference is cleared and replaced, so cancelToasts reaches only this
            // newest toast.
            WeakReference<ToastCustom> customToastReference = lastCustomToast;
            if (customToastReference != null) {
                customToastReference.clear();
            }
            lastCustomToast = new WeakReference<ToastCustom>(iToast);
            iToast.setView(container);
            iToast.setCancelable(cancelable);
            iToast.setGravity(Gravity.CENTER, 0, 0);
            iToast.setDuration(duration);
            iToast.setAnimationStyle(R.style.highlight_toast_animation);
            iToast.show();
        }
    }

    /**
     * Needs a non-null context. The view and duration go to a ViewToastTask posted to the main
     * handler, whatever thread makes the call.
     */
    public static void showViewToast(Context context, View view, int duration) {
        Context applicationContext = context.getApplicationContext();
        mainHandler.post(new ViewToastTask(applicationContext, view, duration));
    }

    /**
     * Dismisses the last ToastCustom and cancels the last Toast if they are still referenced; if a
     * reference is null or already collected, that toast is skipped.
     */
    public static void cancelToasts() {
        WeakReference<ToastCustom> customToastReference = lastCustomToast;
        if (customToastReference != null) {
            ToastCustom customToast = customToastReference.get();
            if (customToast != null) {
                customToast.dismiss();
            }
        }
        WeakReference<Toast> toastReference = lastToast;
        if (toastReference != null) {
            Toast toast = toastReference.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * Shows a toast with text, an optional left icon and an optional jump area on the right;
     * without text it only logs a warning. Position comes from the caller unless jump text is
     * given, which forces the bottom.
     */
    @SuppressLint(value="PrivateResource")
    public static void showToast(Context context, Uri imageUri, Drawable image, View imageView, CharSequence text, ColorConfig textColorConfig, CharSequence jumpText, ColorConfig jumpTextColorConfig, int duration, ToastPosition position, ToastJumpCallback jumpAction, boolean cancelable)
    {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Resources resources = context.getResources();
        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.novel_toast_template_a_d20, null);
        layout.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_toast_bg_d20));
        NovelContainerImageView leftIconImageView = (NovelContainerImageView)layout.findViewById(R.id.left_icon_fresco);
        TextView leftInfoView = (TextView)layout.findViewById(R.id.left_toast_info_view);
        LinearLayout rightClickAreaView = (LinearLayout)layout.findViewById(R.id.right_toast_click_area);
        TextView jumpTextView = (TextView)layout.findViewById(R.id.right_toast_jump_text);
        View separatorView = layout.findViewById(R.id.right_toast_vertical_line);

        int leftDpMargin;

        if (!TextUtils.isEmpty(text)) {
            if (textColorConfig != null) {

                // The hint colour is used while ServiceLocator.hasPendingEvents() is true and the
                // normal text colour otherwise; the jump text below follows the same rule.
                leftInfoView.setTextColor(ServiceLocator.hasPendingEvents() ? textColorConfig.hintColor
                        : textColorConfig.textColor);

            }
            ToastPosition toastPosition;
            // Text alone: the icon and jump area are hidden, and the text may wrap onto two lines
            // within 200dp.
            if (imageUri == null && image == null && imageView == null && TextUtils.isEmpty(jumpText)) {
                leftIconImageView.setVisibility(View.GONE);
                rightClickAreaView.setVisibility(View.GONE);
                leftInfoView.setMaxLines(2);
                leftInfoView.setText(text);
                leftInfoView.setMaxWidth(ScreenUtils.dp(200.0f));
                toastPosition = position;
            } else {
                // A supplied view wins over image and imageUri and replaces the icon slot the same
                // way as in showHighlightToast.
                if (imageView != null) {
                    leftIconImageView.setVisibility(View.VISIBLE);
                    if (leftIconImageView.getParent() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) leftIconImageView.getParent();
                        int indexOfChild = viewGroup.indexOfChild(leftIconImageView);
                        imageView.setLayoutParams(leftIconImageView.getLayoutParams());
                        viewGroup.addView(imageView, indexOfChild);
                        if (viewGroup instanceof RelativeLayout) {
                            leftIconImageView.setVisibility(View.INVISIBLE);
                        } else {
                            leftIconImageView.setVisibility(View.GONE);
                        }
                    }
                    leftDpMargin = 0;
                } else {
                    // leftDpMargin stays 1 only when no icon is shown, which gives the text a 14dp
                    // left margin instead of 5dp. For example, with only jumpText set, the icon is
                    // GONE and the margin is 14dp.
                    leftDpMargin = 1;
                    if (imageUri == null && image == null) {
                        leftIconImageView.setVisibility(View.GONE);
                    } else {
                        leftIconImageView.setVisibility(View.VISIBLE);
                        // A drawable takes precedence over the URI; the URI is loaded through
                        // ImageLoader5 into the container view.
                        if (image != null) {
                            prepareDrawable(image);
                            leftIconImageView.setImageDrawable(image);
                        } else if (imageUri != null) {
                            ImageLoader5.getInstance().setControler(leftIconImageView, imageUri, true);
                        }
                        leftDpMargin = 0;
                    }
                }
                // With an icon or a jump area, the text is kept to one line.
                leftInfoView.setSingleLine();
                leftInfoView.setText(text);
                LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewLayoutParams.setMargins(ScreenUtils.dp(leftDpMargin != 0 ? 14.0f : 5.0f), ScreenUtils.dp(9.0f), ScreenUtils.dp(14.0f), ScreenUtils.dp(10.0f));
                leftInfoView.setLayoutParams(textViewLayoutParams);

                if (!TextUtils.isEmpty(jumpText)) {
                    // Jump text forces the bottom position whatever position the caller passed,
                    // and a click on the area runs jumpAction through JumpClickListener.
                    toastPosition = ToastPosition.BOTTOM;
                    rightClickAreaView.setVisibility(View.VISIBLE);
                    ImageView img = (ImageView)layout.findViewById(R.id.right_jump_img);
                    img.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_toast_right_jump_d20));
                    jumpTextView.setText(jumpText);
                    if (jumpTextColorConfig != null) {
                        jumpTextView.setTextColor(ServiceLocator.hasPendingEvents() ? jumpTextColorConfig.hintColor : jumpTextColorConfig.textColor);
                    }
                    separatorView.setBackground(NovelUtils.getSkinDrawable(R.color.GC36));
                    rightClickAreaView.setOnClickListener(new JumpClickListener(jumpAction));
                    rightClickAreaView.setOnTouchListener(new ToastTouchListener());
                } else {
                    rightClickAreaView.setVisibility(View.GONE);
                    toastPosition = position;
                }
            }
            // The posted ToastShowTask gets the resolved position rather than the caller's, and is
            // not given cancelable or duration.
            if (shouldPostToMain(applicationContext)) {
                mainHandler.post(new ToastShowTask(toastPosition, resources, context, layout));
            } else {
                ToastCustom iToast = new ToastCustom(applicationContext);
                WeakReference<ToastCustom> customToastReference = lastCustomToast;
                if (customToastReference != null) {
                    customToastReference.clear();
                }
                lastCustomToast = new WeakReference<ToastCustom>(iToast);
                iToast.setView(layout);
                iToast.setCancelable(cancelable);
                // BOTTOM places the toast at bottom centre, raised by the
                // clickable_toast_view_margin_bottom dimension; any other position centres it with
                // no offset.
                iToast.setGravity(toastPosition == ToastPosition.BOTTOM ? (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) : Gravity.CENTER, 0,
                        toastPosition == ToastPosition.BOTTOM ? (int) resources.getDimension(R.dimen.clickable_toast_view_margin_bottom) : 0);
                iToast.setDuration(duration);
                iToast.setAnimationStyle(R.style.highlight_toast_animation);
                iToast.show();
            }
        } else {
            // Empty text shows nothing, and the inflated layout is discarded.
            logWarning("has no main text");
            return;
        }
    }

    /** A drawable shared by several toasts gets its own state before it is shown. */
    public static void prepareDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.mutate();
        }
    }

    /**
     * Without an activity in front a ToastCustom has nowhere to show: the toast is then built as a
     * plain Toast on the main thread.
     */
    public static boolean shouldPostToMain(Context context) {
        return CursorUtils.getCurrentActivity() == null;
    }

    public static void logWarning(String message) {
        android.util.Log.w("ToastUtils", message);
    }
}
