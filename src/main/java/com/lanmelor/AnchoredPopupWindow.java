/*
 * Wraps a PopupWindow whose content is either a given view or an inflated layout, makes it
 * focusable and dismissable by outside touches, and caches the content's unconstrained measured
 * size. That cached size sets the screen-coordinate placement in showBelow and showAbove. Each
 * toggle method dismisses the popup if it is showing and otherwise shows it at its chosen spot.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hz.lib.xutil.display.ViewUtils;

public class AnchoredPopupWindow extends PopupWindow {
    /**
     * Measured content size, cached by measureContent and read only by the placement math in
     * showBelow and showAbove; it goes stale if the content changes and measureContent is not
     * called again.
     */
    public int contentWidth;
    public int contentHeight;

    public AnchoredPopupWindow(View contentView) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to its content in
        // both directions.
        this(contentView, -2, -2);
    }

    public AnchoredPopupWindow(View contentView, int width, int height) {
        // The focusable flag passed here is false, but setupPopup then sets it to true, so popups
        // built this way still take focus.
        super(contentView, width, height, false);
        setupPopup(contentView.getContext());
    }

    public AnchoredPopupWindow(Context context, int layoutId) {
        this(context, layoutId, -2, -2);
    }

    /**
     * The no-argument PopupWindow constructor runs first, so content and size must be set by
     * initContent before setupPopup measures the content view.
     */
    public AnchoredPopupWindow(Context context, int layoutId, int width, int height) {
        initContent(context, layoutId, width, height);
        setupPopup(context);
    }

    public final void initContent(Context context, int layoutId, int width, int height) {
        View contentView = View.inflate(context, layoutId, null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
    }

    public final void setupPopup(Context context) {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(com.hz.lib.xui.R.drawable.xui_bg_center_popwindow));
        measureContent();
    }

    public void measureContent() {
        // A MeasureSpec of 0 is UNSPECIFIED mode, so the content reports its natural size with no
        // parent limits.
        getContentView().measure(0, 0);
        this.contentHeight = getContentView().getMeasuredHeight();
        this.contentWidth = getContentView().getMeasuredWidth();
    }

    public View findChildView(int id) {
        return getContentView().findViewById(id);
    }

    public void adjustHeightToList(ListView listView) {
        // Only the cached height used by showAbove changes; the window height given to setHeight
        // stays the same.
        this.contentHeight = ViewUtils.getListViewHeightBasedOnChildren(listView);
    }

    public Context getContext() {
        return getContentView().getContext();
    }

    /**
     * Calling this twice on the same anchor shows and then hides the popup, because the showing
     * state picks the branch.
     */
    public void toggleDropDown(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    public void toggleDropDownWithOffset(View anchor, int xOffset, int yOffset) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    public void toggleBelowView(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showBelow(anchor);
        }
    }

    public void toggleAboveView(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAbove(anchor);
        }
    }

    public void showBelow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Gravity 0 means absolute screen coordinates, so the popup's center lines up with the
        // anchor's left edge and its top with the anchor's bottom; an anchor at x 100 with content
        // 200 wide gives x 0.
        showAtLocation(anchor, 0, location[0] - (this.contentWidth / 2), location[1] + anchor.getHeight());
    }

    // Centers the popup horizontally over the anchor
    public void showAbove(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's bottom sits half the anchor's height above the anchor's top; an anchor at y
        // 500 and 40 tall with content 200 high gives y 500 - 20 - 200 = 280.
        showAtLocation(anchor, 0, (location[0] + (anchor.getWidth() / 2)) - (this.contentWidth / 2), (location[1] - (anchor.getHeight() / 2)) - this.contentHeight);
    }

    public <T extends View> T findViewById2(int id) {
        return getContentView().findViewById(id);
    }

    public static void dismissPopup(AnchoredPopupWindow window) {
        if (window != null) {
            window.dismiss();
        }
    }
}
