package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.view.View;

public class BrightnessPanel {
    private static final BrightnessPanel INSTANCE = new BrightnessPanel();
    public int batchSize;
    public int mode;
    public View panelView;
    public boolean primaryBlocked;
    public boolean secondaryBlocked;
    public boolean showing;
    public boolean visible;
    /** Page turns counted towards the next ad: forward turns add one, backward turns take one. */
    public long turnIndex;
    public long showOffset;
    /** Lets an ad show at offset 0 in paged mode. */
    public boolean forceShow;
    /** The reader session's callback (each reader start puts a fresh one here). */
    public AdDataModel listener;
    /** The host's page ad callback; while set, page ads show only for allowed chapter keys. */
    public AdDataCallback adData;

    public int getBatchSize() {
        return batchSize;
    }

    public static BrightnessPanel getInstance() {
        return INSTANCE;
    }

    public boolean isPrimaryBlocked() {
        return primaryBlocked;
    }

    public boolean isSecondaryBlocked() {
        return secondaryBlocked;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The host's ad show state: 0 shown, 1 turning to it, 2 turning from it, 3 hidden. */
    public int state = 3;

    public void setState(int state) {
        this.state = state;
        showing = state != 3;
    }

    public void setAdState(int state) {
        setState(state);
    }

    public void dismiss() {
        setState(3);
    }

    public boolean isAdShowing() {
        return state == 0;
    }

    public boolean isAdPending() {
        return state == 1;
    }

    /** Shown, and its page is drawn (adBitmap), so the page turn can show it. */
    public boolean isAdReady() {
        return state == 0 && adBitmap != null;
    }

    /** The page drawn while an ad shows: the ad page's bitmap. */
    public Bitmap getFallbackBitmap() {
        return adBitmap;
    }

    /** The page offset counted towards the next ad (AdUtils.tryShowAd's offset). */
    public long getAdDelay() {
        return showOffset;
    }

    /**
     * Draws the view (an ad page) into a bitmap, reusing the given one when it has the view's size.
     * Null when there is no laid-out view.
     */
    public Bitmap obtainBitmap(Bitmap reuse, View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = reuse;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != view.getWidth()
                || bitmap.getHeight() != view.getHeight()) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap.eraseColor(0);
        }
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The ad page drawn into a bitmap, for the paged reader that shows pages as bitmaps. */
    public Bitmap adBitmap;

    /** Draws the ad page view again into adBitmap (after the ad view changed). */
    public void updateAdBitmap() {
        adBitmap = obtainBitmap(adBitmap, panelView);
    }

    public void addTurn(boolean forward) {
        turnIndex += forward ? 1 : -1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
