package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reader.menu.settings.ReadSettingsMenuView;

/**
 * The font size row of the settings menu: smaller and larger buttons around the current level.
 * Each click reports the step (menu item 19 larger, 18 smaller) to the font size listener.
 */
public class TextSizeMenuView extends LinearLayout {
    public static final int MIN_LEVEL = 1;
    public static final int MAX_LEVEL = 10;
    public final TextView smaller;
    public final TextView level;
    public final TextView larger;
    public int fontSize = MIN_LEVEL;
    public BMenuView.MenuClickListener fontSizeListener;

    public TextSizeMenuView(Context context) {
        this(context, null);
    }

    public TextSizeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        smaller = new TextView(context);
        smaller.setText("A-");
        level = new TextView(context);
        larger = new TextView(context);
        larger.setText("A+");
        addView(smaller);
        addView(level);
        addView(larger);
        smaller.setOnClickListener(v -> changeSize(fontSize - 1));
        larger.setOnClickListener(v -> changeSize(fontSize + 1));
        setFontSizeButtonStatus(fontSize);
    }

    private void changeSize(int size) {
        if (size < MIN_LEVEL || size > MAX_LEVEL) {
            return;
        }
        // the listener takes menu item codes, as from TextSizeSeekListener: 19 larger, 18 smaller
        int item = size > fontSize ? 19 : 18;
        setFontSizeButtonStatus(size);
        if (fontSizeListener != null) {
            fontSizeListener.onItemClick(item);
        }
    }

    public void setFontSizeChangedListener(BMenuView.MenuClickListener listener) {
        fontSizeListener = listener;
    }

    public static BMenuView.MenuClickListener getFontSizeChangedListener(TextSizeMenuView view) {
        return view.fontSizeListener;
    }

    /** Shows the level and disables the button at either end. */
    public void setFontSizeButtonStatus(int size) {
        fontSize = size;
        level.setText(String.valueOf(size));
        smaller.setEnabled(size > MIN_LEVEL);
        larger.setEnabled(size < MAX_LEVEL);
    }

    public void updateTheme(ReadSettingsMenuView menu, boolean night) {
        int color = night ? 0xFF999999 : 0xFF333333;
        smaller.setTextColor(color);
        level.setTextColor(color);
        larger.setTextColor(color);
    }
}
