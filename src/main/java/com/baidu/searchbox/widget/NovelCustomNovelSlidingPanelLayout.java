package com.baidu.searchbox.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.lanmelor.NovelCommonUtils;
import com.lanmelor.SlideInterceptor;
import com.lanmelor.TranslucentBridge;
import com.lanmelor.TranslucentCallback;

/**
 * The sliding page layout of the novel pages: sliding can be switched off (landscape, task root),
 * a page may keep touches to itself through a SlideInterceptor, and the activity is made
 * translucent when a slide starts so that the page underneath shows.
 */
public class NovelCustomNovelSlidingPanelLayout extends NovelSlidingPaneLayout {
    public boolean canSlidable = true;
    public boolean nightMode;
    public boolean activityIsTranslucent;
    public SlideInterceptor slideInterceptor;
    public TranslucentCallback translucentListener;

    public NovelCustomNovelSlidingPanelLayout(Context context) {
        super(context);
    }

    public static TranslucentCallback getTranslucentListener(NovelCustomNovelSlidingPanelLayout layout) {
        return layout.translucentListener;
    }

    public void setCanSlidable(boolean canSlidable) {
        this.canSlidable = canSlidable;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setSliderFadeColor(nightMode ? 0x66000000 : 0x00000000);
    }

    public void setSlideInterceptor(SlideInterceptor interceptor) {
        this.slideInterceptor = interceptor;
    }

    public void setTranslucentListener(TranslucentCallback listener) {
        this.translucentListener = listener;
    }

    public void setActivityIsTranslucent(boolean translucent) {
        this.activityIsTranslucent = translucent;
    }

    @Override
    public boolean canSlide(MotionEvent ev) {
        if (!canSlidable || !super.canSlide(ev)) {
            return false;
        }
        if (slideInterceptor != null && slideInterceptor.onTouch(ev)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && activity != null && !activityIsTranslucent) {
            NovelCommonUtils.convertToTranslucentCompat(activity, new TranslucentBridge(this));
        }
        return true;
    }
}
