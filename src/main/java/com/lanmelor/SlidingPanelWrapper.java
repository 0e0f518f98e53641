/*
 * Replaces a view inside its parent with a sliding pane layout that holds a shared shade view
 * behind the original view. The slide and interceptor setters only act after wrapInSlidingLayout
 * has created the layout, and only when it is the custom subclass.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

public class SlidingPanelWrapper {
    public View shadeView;
    public NovelSlidingPaneLayout slidingLayout;
    /**
     * When false, wrapInSlidingLayout leaves the view untouched.
     */
    public boolean wrapEnabled = true;

    public void setSlidable(boolean canSlide) {
        // Before wrapping, slidingLayout is null and the call does nothing.
        if (slidingLayout != null && (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout)) {
            ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setCanSlidable(canSlide);
        }
    }

    public void wrapInSlidingLayout(Context context, View itemView) {
        if (itemView == null) {
            return;
        }

        if (!wrapEnabled) {
            return;
        }

        // Focus is read before removal because a detached view cannot keep it; it is given back to
        // the new layout at the end.
        boolean wasFocused = itemView.isFocused();
        // itemView must already be attached to a ViewGroup parent; the cast and removeView depend
        // on it.
        ViewGroup parentParent = (ViewGroup) itemView.getParent();
        parentParent.removeView(itemView);
        // The shade view is created once and reused on later calls.
        if (shadeView == null) {
            shadeView = new View(context);
            // The leading 0x40 alpha byte makes the shade a partly transparent black.
            shadeView.setBackgroundColor(Color.parseColor("#40000000"));
        }
        FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        slidingLayout = new NovelCustomNovelSlidingPanelLayout(context);
        String shadowDrawable = "sliding_layout_shadow.9.png";
        Drawable drawable = null;
        if (!TextUtils.isEmpty(shadowDrawable)) {
            Bitmap bitmap = BitmapFactory.decodeFile(shadowDrawable);
            if (bitmap != null) {
                byte[] chunk = bitmap.getNinePatchChunk();
                // Only a bitmap carrying a valid nine-patch chunk becomes a stretchable
                // NinePatchDrawable; otherwise it is drawn as a plain bitmap.
                if (NinePatch.isNinePatchChunk(chunk)) {
                    drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
                } else {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            }

        }
        // The drawable stays null when the file cannot be decoded, so no shadow is set.
        slidingLayout.setShadowDrawable(drawable);
        slidingLayout.addView(shadeView, shadeParams);
        // The shade is added first and the original view second, both filling the layout.
        slidingLayout.addView(itemView, shadeParams);
        // A fully transparent fade color means the sliding view is not tinted while it moves.
        slidingLayout.setSliderFadeColor(0x00000000);

        // addView without an index appends the layout as the parent's last child, using default
        // layout params.
        parentParent.addView(slidingLayout);
        if (wasFocused) {
            slidingLayout.requestFocus();
        }
    }

    /**
     * A null interceptor is ignored, so an installed interceptor cannot be cleared through this
     * method.
     */
    public void setSlideInterceptor2(SlideInterceptor interceptor) {
        if (interceptor != null) {
            if (slidingLayout != null && (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout)) {
                ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setSlideInterceptor(interceptor);
            }
        }
    }
}
