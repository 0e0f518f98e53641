package com.hz.lib.xui.widget.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's title bar: a back (left) icon and the title.
 */
public class TitleBar extends LinearLayout {
    private final ImageView left;
    private final TextView title;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new ImageView(context);
        addView(left);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title);
    }

    public TitleBar setLeftIcon(Drawable icon) {
        left.setImageDrawable(icon);
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
        return this;
    }
}
