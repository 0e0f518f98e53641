package com.hz.lib.xui.widget.popupwindow.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by chained calls: content, size, whether it takes focus and closes on an
 * outside touch, and whether the screen behind is dimmed; apply() builds it. Subclasses get
 * initAttributes() and initViews(content) while it is built and onPopupShown(window) once shown.
 */
public class EasyPopup {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private ViewGroup mDimmedRoot;
    private final ColorDrawable mDim = new ColorDrawable(Color.BLACK);

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        initAttributes();
        if (mContentView == null) {
            mContentView = new View(mContext);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this::clearDim);
        initViews(mContentView);
        return this;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null) {
            apply();
        }
        if (mBackgroundDimEnable && anchor.getRootView() instanceof ViewGroup) {
            mDimmedRoot = (ViewGroup) anchor.getRootView();
            mDim.setBounds(0, 0, mDimmedRoot.getWidth(), mDimmedRoot.getHeight());
            mDim.setAlpha(100);
            ViewGroupOverlay overlay = mDimmedRoot.getOverlay();
            overlay.add(mDim);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        onPopupShown(mPopupWindow);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void clearDim() {
        if (mDimmedRoot != null) {
            mDimmedRoot.getOverlay().remove(mDim);
            mDimmedRoot = null;
        }
    }

    protected void initAttributes() {
    }

    protected void initViews(View contentView) {
    }

    protected void onPopupShown(PopupWindow popupWindow) {
    }
}
