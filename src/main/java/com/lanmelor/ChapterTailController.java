package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookshelf's pop menu: a window at a point of the anchor's window listing the items (icon,
 * title, a check on the checked one); a click goes to clickCallback (RedPointClickListener) and
 * closes the window (host).
 */
public class ChapterTailController {

    /** Told which item of the menu was clicked. */
    public interface ClickCallback {
        void onItemClick(RedPointMenuItem item);
    }

    public final View anchor;
    public List<RedPointMenuItem> items = new ArrayList<>();
    public ClickCallback clickCallback;
    public PopupWindow host;

    public ChapterTailController(View anchor) {
        this.anchor = anchor;
    }

    public void show(int x, int y) {
        Context context = anchor.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils.dpToPx(12f);
        for (RedPointMenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.checked ? item.title + " \u2713" : item.title);
            row.setPadding(pad, pad, pad, pad);
            if (item.resourceId != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.resourceId, 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            row.setOnClickListener(new RedPointClickListener(this, item));
            list.addView(row);
        }
        host = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        host.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        host.setOutsideTouchable(true);
        host.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }
}
