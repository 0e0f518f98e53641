package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.RuntimeFlags;

/**
 * The menu of the automatic page turn (menu items: 1 exit, 2 faster, 3 slower) with the speed it turns at; the
 * page waits while it shows.
 */
public class AutoScrollMenuView extends BMenuView {
    public LinearLayout panel;
    public TextView speedLabel;

    public AutoScrollMenuView(Context context) {
        super(context);
    }

    @Override
    public View getFooterContentView() {
        if (panel == null) {
            panel = new LinearLayout(getContext());
            panel.setOrientation(LinearLayout.HORIZONTAL);
            panel.setBackgroundColor(0xF0333333);
            speedLabel = row(0, 0);
            panel.addView(row(R.string.bdreader_auto_scroll_exit, 1));
            panel.addView(row(R.string.bdreader_auto_scroll_slower, 3));
            panel.addView(speedLabel);
            panel.addView(row(R.string.bdreader_auto_scroll_faster, 2));
            panel.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        showSpeed(RuntimeFlags.getIntPref("auto_scroll_speed", 4));
        return panel;
    }

    /** A button of the menu (its item for the click listener), or the speed label (item 0). */
    public TextView row(int text, final int item) {
        TextView row = new TextView(getContext());
        if (text != 0) {
            row.setText(text);
        }
        row.setTextColor(Color.WHITE);
        row.setGravity(Gravity.CENTER);
        row.setPadding(20, 30, 20, 30);
        row.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        if (item != 0) {
            row.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(item);
                }
            });
        }
        return row;
    }

    /** The stored speed 0..9 shows as 1..10. */
    public void showSpeed(int speed) {
        if (speedLabel != null) {
            speedLabel.setText(getContext().getString(R.string.bdreader_speed_tip, String.valueOf(speed + 1)));
        }
    }

    /** One step faster (at most 9); the page turns at the new speed from its next turn. */
    public void increaseSpeed() {
        changeSpeed(1);
    }

    /** One step slower (at least 0). */
    public void decreaseSpeed() {
        changeSpeed(-1);
    }

    private void changeSpeed(int step) {
        int speed = Math.max(0, Math.min(9, RuntimeFlags.getIntPref("auto_scroll_speed", 4) + step));
        RuntimeFlags.setAutoScrollSpeed(speed);
        showSpeed(speed);
    }

    @Override
    public void onMenuAttached() {
        RuntimeFlags.speechBlocked = true;
    }

    @Override
    public void onMenuDetached() {
        RuntimeFlags.clearSpeechFlag();
    }
}
