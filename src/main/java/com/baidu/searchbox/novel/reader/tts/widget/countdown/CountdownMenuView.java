package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.lanmelor.CountdownMenuHolder;
import com.lanmelor.CountdownPresenter;
import com.lanmelor.CursorUtils;
import com.lanmelor.MenuHost2;
import com.lanmelor.Popup;
import com.lanmelor.ScreenUtils;

/**
 * The voice player's sleep-timer menu: one row per time option; a tap applies it through the
 * shared CountdownPresenter. The popup is built on the first show over the current activity.
 */
public class CountdownMenuView implements Popup {

    public final Context context;
    public CountdownPopup popup;

    public CountdownMenuView(Context context) {
        this.context = context;
        CountdownMenuHolder.presenter = new CountdownPresenter(this);
    }

    @Override
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void show() {
        if (popup == null) {
            View anchor = CursorUtils.getCurrentActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popup = new CountdownPopup(context, anchor);
        }
        popup.showPopup();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hide(true);
        }
    }

    public static class CountdownPopup extends MenuHost2 {

        public CountdownPopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            BaseMenuView menu = new BaseMenuView(context, null, 0);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < CountdownPresenter.LABELS.length; i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setText(CountdownPresenter.LABELS[i]);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(ScreenUtils.dpToPx(48f));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountdownPresenter presenter = CountdownMenuHolder.presenter;
                        if (presenter != null) {
                            presenter.select(index);
                        }
                        hide(true);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            menu.addContentView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return menu;
        }
    }
}
