/*
 * Base state for an ad view shown in the reader: a phase number, the view and an optional bitmap
 * of it, plus static checks for whether an ad may show and which screen dimension to use.
 * Subclasses supply showAdView, and showAdViewIfShifted calls it only while the phase is 2.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;

public abstract class AdViewState {

    /**
     * Phase codes read by the checks below: 0 showing, 1 loading, 2 shifted, 3 pending; a new
     * state starts as pending.
     */
    public int phase = 3;

    public View adView = null;

    public Bitmap bitmap = null;

    /**
     * Kept apart from phase and volatile, so a write from one thread is seen by reads on another.
     */
    volatile public int state = 0;
    public AdDataModel adModel;

    /**
     * 广告可播放的条件
     */
    public static boolean isAdUsable() {
        // Checks run in order and the first failing one returns false: voice playback active, no
        // open book session, no current item, or that item's chapter needs no ad.
        if (AdUtils.isVoicePlaying()) {
            return false;
        }
        PageCollection bookSession = AdUtils.getBookSession();
        if (bookSession == null){
            return false;
        }
        CommentItem bookItem = bookSession.getCommentItem();
        if (bookItem == null) {
            return false;
        }
        // 是否免广告
        if (!AdUtils.isNeedShowAd(MathUtils.getCidAt(bookItem.chapterIndex))){
            return false;
        }
        return true;
    }

    /**
     * 根据屏幕方向返回对应的像素尺寸
     */
    public static int getScreenSize(){
        DisplayMetrics metrics = AdUtils.getWidgetContext().getResources().getDisplayMetrics();
        // Returns heightPixels in landscape and widthPixels otherwise; for example, 1080x2340
        // metrics in portrait give 1080.
        if(AdUtils.isLandscape()) {
            return metrics.heightPixels;
        }else
        {
            return metrics.widthPixels;
        }
    }

    /**
     * 是否展示中
     */
    public boolean isShowing() {
        return phase == 0;
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        return phase == 1;
    }

    /**
     * 是否已经显示
     */
    public boolean isShifted() {
        return phase == 2;
    }


    /**
     * 是否待显示
     */
    public boolean isPending() {
        return phase == 3;
    }


    public abstract int showAdView(int fromPage);

    public void showAdViewIfShifted() {
        if (isShifted()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            // Passes 0 as fromPage and ignores the returned int.
            showAdView(0);
        }
    }


}
