package com.lanmelor;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * A loaded unified feed ad as the app gets it: its texts and pictures; the app sets the view it
 * shows the ad in (and the views that take clicks) and the listener told of shows and clicks.
 */
public class FeedAdInfo {
    public interface AdListener {
        void onAdShow();

        void onAdClick();
    }

    public String desc;
    public String apkName;
    public Bitmap logo;
    public List<String> imageUrls;
    public int viewHeight;
    public int actionType;
    public View mainView;
    public List<View> clickViews;
    public AdListener adListener;
}
