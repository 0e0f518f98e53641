package com.lanmelor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

/**
 * A bottom menu shown in a full-screen popup over an anchor view: the subclass builds the menu
 * view (contentView), which sits at the bottom of a dimmed frame; a tap on the frame hides it.
 */
public abstract class MenuHost2 extends PopupWindow {
    public final Context context;
    public final View anchor;
    public final View contentView;

    public MenuHost2(Context context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0x66000000);
        contentView = createMenuView();
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
        setContentView(frame);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract BaseMenuView createMenuView();

    public void showPopup() {
        if (!isShowing() && anchor != null) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /** Hides the menu (animated is accepted for the callers; the window just closes). */
    public void hide(boolean animated) {
        if (isShowing()) {
            dismiss();
        }
    }
}
