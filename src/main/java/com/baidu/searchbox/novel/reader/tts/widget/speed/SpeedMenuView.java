package com.baidu.searchbox.novel.reader.tts.widget.speed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.lanmelor.CursorUtils;
import com.lanmelor.MenuHost2;
import com.lanmelor.Popup;
import com.lanmelor.ScreenUtils;
import com.lanmelor.VoiceController;

/**
 * The voice reader's speed menu: one row per speed step (VoiceController: step 0 is normal speed,
 * each step adds a quarter); a tap applies it and closes the menu.
 */
public class SpeedMenuView extends FrameLayout implements Popup {
    public static final String[] LABELS = {"1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};
    public SpeedPopup popup;

    public SpeedMenuView(Context context) {
        super(context);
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
            popup = new SpeedPopup(getContext(), anchor);
        }
        popup.showPopup();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hide(true);
        }
    }

    public static class SpeedPopup extends MenuHost2 {
        public SpeedPopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            BaseMenuView menu = new BaseMenuView(context, null, 0);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < LABELS.length; i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setText(LABELS[i]);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(ScreenUtils.dpToPx(48f));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceController.getInstance().setSpeed(index);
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
