/*
 * Computes where a guide overlay should focus on a view. The constructor reads the screen size,
 * minus the status bar unless full-screen, and the view's window position, then derives a center,
 * a bounding rect and a radius. The edge getters push those values outward by ext * linarity,
 * which lets callers grow the highlight step by step. setCircle and setRect replace the focus area
 * by hand and mark it valid, so valid is false only when no view was given.
 */
package com.lanmelor;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.hz.lib.xui.widget.guidview.FocusShape;

public class GuideCase {


    public FocusShape focusShape;
    public int width;
    public int height;

    public int centerX;
    public int centerY;
    public int radius;
    public boolean valid;

    public Rect bounds;
    public final int screenWidth;
    public final int screenHeight;

    public GuideCase(Activity activity, FocusShape shape, View view, double focusRateRadius, boolean isFullScreen,
                     int offY, int offX) {

        //获取屏幕尺寸
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        screenHeight = metric.heightPixels - (isFullScreen ? 0 : UriUtils.getStatusBarHeight(activity)); // 屏幕高度（像素）

        if (view != null) {
            // An offY of -1 means the offset is derived here: 0 when full-screen, otherwise the
            // status bar height.
            if (offY == -1) {
                if (isFullScreen) {
                    offY = 0;
                } else {
                    offY = UriUtils.getStatusBarHeight(activity);
                }
            }
            //获取到传入的View的位置
            int[] location = new int[2];
            // Window coordinates include the status bar, which is why offY is subtracted from
            // every y value below.
            view.getLocationInWindow(location);
            Log.d("GuideCase", "x: " + location[0] + ", y: " + location[1] + ", offsetX: " + offX + ", adjustHeight: " + offY);

            //View的宽高
            width = view.getWidth();
            height = view.getHeight();


            focusShape = shape;

            //中心点坐标
            centerX = location[0] + width / 2 + offX;
            // Example: location (100, 300), size 200x80, offX 0, offY 60 gives center (200, 280);
            // the integer division drops half a pixel on odd sizes.
            centerY = location[1] + height / 2 - offY;

            //View 两个点坐标
            if (location[0] != 0 || location[1] != 0) {
                bounds = new Rect(location[0] + offX, location[1] - offY, location[0] + width + offX, location[1] + height - offY);
            }

            //View的半径 = View对角线的一半
            radius = (int) (Math.hypot(view.getWidth(), view.getHeight()) / 2);

            // Example: 200x80 gives hypot 215.4, halved and truncated to 107; a focusRateRadius of
            // 1.2 then yields 128.
            radius = (int) (radius * focusRateRadius);

            valid = true;
        } else {
            valid = false;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isValid() {
        return valid;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Example: center y 280, height 80, extY 10, linarity 0.5 gives 280 + 40 + 5 = 325.
     */
    public float getBelowY(int extY, double linarity) {
        return (float) (centerY + height / 2 + extY * linarity);
    }

    public int getCenterX() {
        return centerX;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public FocusShape getFocusShape() {
        return focusShape;
    }

    public float getLeftX(int extX, double linarity) {
        return (float) (centerX - width / 2 - extX * linarity);
    }

    public float getTopY(int extY, double linarity) {
        return (float) (centerY - height / 2 - extY * linarity);
    }

    public float getHalfHeightOffset(int extY, double linarity) {
        return (float) (height / 2 + extY * linarity);
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * Width, height and bounds keep their old values, so the edge getters still use the previous
     * size.
     */
    public void setCircle(int x, int y, int radius) {
        this.centerX = x;
        this.centerY = y;
        this.radius = radius;

        this.valid = true;
        this.focusShape = FocusShape.CIRCLE;
    }

    public float getRadiusAt(int i, double linarity) {
        return (float) (radius + i * linarity);
    }

    /**
     * Radius and bounds are left unchanged.
     */
    public void setRect(int x, int y, int width, int height) {
        this.centerX = x;
        this.centerY = y;
        this.width = width;
        this.height = height;

        this.valid = true;
        this.focusShape = FocusShape.ROUNDED_RECTANGLE;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getRightX(int extX, double linarity) {
        return (float) (centerX + width / 2 + extX * linarity);
    }

}
