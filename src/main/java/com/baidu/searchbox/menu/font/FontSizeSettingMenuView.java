package com.baidu.searchbox.menu.font;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Font size menu of the toolbar pages: a seek bar over the text size levels, in the day or night
 * style.
 */
public class FontSizeSettingMenuView extends LinearLayout {
    public final SeekBar seekBar;
    public boolean nightMode;

    public FontSizeSettingMenuView(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(4);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Restyles for night mode; with reload the seek bar is redrawn at once. */
    public void updateUI(boolean nightMode, boolean reload) {
        this.nightMode = nightMode;
        setBackgroundColor(nightMode ? Color.parseColor("#191919") : Color.WHITE);
        if (reload) {
            seekBar.invalidate();
        }
    }
}
