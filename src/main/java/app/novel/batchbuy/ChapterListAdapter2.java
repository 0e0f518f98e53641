package app.novel.batchbuy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.lanmelor.DialogBackKeyListener;

/**
 * The popup window that shows a PayPreviewPanel at the bottom of the page: a dimmed full-screen
 * overlay with the panel's content container at its bottom. BACK or MENU dismisses it.
 */
public class ChapterListAdapter2 extends PopupWindow {
    /** The view the popup is shown over (the page's root). */
    public ViewGroup bottomView;
    /** The panel shown in the popup. */
    public PayPreviewPanel host;
    /** The panel as the popup's callback, told when the popup opens. */
    public BatchBuyCallback footerView;
    /** The dimmed full-screen overlay (PayPreviewPanel.contentContainer2). */
    public ViewGroup overlayView;

    public ChapterListAdapter2(ViewGroup parent) {
        super(parent.getContext());
        bottomView = parent;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Builds the overlay and the content container and hands both to the panel; returns the container. */
    public ViewGroup createView() {
        FrameLayout overlay = new FrameLayout(bottomView.getContext()) {
            @Override
            protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                // the multi-chapter panel, moved in from the content container, sits at the bottom too
                LayoutParams params = (LayoutParams) super.generateLayoutParams(lp);
                params.gravity = Gravity.BOTTOM;
                return params;
            }
        };
        overlay.setBackgroundColor(0x99000000);
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener(new DialogBackKeyListener(this));
        LinearLayout content = new LinearLayout(bottomView.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // the panels opened over the multi-chapter one (优惠详情, the recharge panel) are drawn over it
        content.setTranslationZ(1f);
        overlayView = overlay;
        footerView = host;
        if (host != null) {
            host.contentContainer = content;
            host.adapter = content; // the discount piece's name for the same container
            host.contentContainer2 = overlay;
        }
        setContentView(overlay);
        return content;
    }
}
