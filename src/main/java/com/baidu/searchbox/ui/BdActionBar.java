package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the novel pages: a back icon (left first view), an optional second left view, the
 * title, a right text zone and a right menu icon. The template picks dark or light title text.
 */
public class BdActionBar extends LinearLayout {

    /** Title templates: dark title on a light bar, or white title on a dark bar. */
    public enum a {
        BALCK_TITLE_TEMPLATE, WHITE_TITLE_TEMPLATE
    }

    public final ImageView leftFirstView;
    public final TextView leftSecondView;
    public final TextView titleView;
    public final TextView rightTxtZone1;
    public final ImageView rightMenu;
    public a template = a.BALCK_TITLE_TEMPLATE;
    /** Flag bits of the page the bar heads (a numeric page id). */
    public int pageFlags;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        leftFirstView = new ImageView(context);
        leftFirstView.setPadding(pad, 0, pad, 0);
        leftFirstView.setImageResource(android.R.drawable.ic_media_previous);
        addView(leftFirstView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        leftSecondView = new TextView(context);
        leftSecondView.setVisibility(GONE);
        addView(leftSecondView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTxtZone1 = new TextView(context);
        rightTxtZone1.setPadding(pad, 0, pad, 0);
        rightTxtZone1.setVisibility(GONE);
        addView(rightTxtZone1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightMenu = new ImageView(context);
        rightMenu.setPadding(pad, 0, pad, 0);
        rightMenu.setImageResource(android.R.drawable.ic_menu_more);
        rightMenu.setVisibility(GONE);
        addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setTemplate(a.BALCK_TITLE_TEMPLATE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTemplate(a template) {
        this.template = template == null ? a.BALCK_TITLE_TEMPLATE : template;
        boolean white = this.template == a.WHITE_TITLE_TEMPLATE;
        titleView.setTextColor(white ? Color.WHITE : Color.BLACK);
        rightTxtZone1.setTextColor(white ? Color.WHITE : Color.BLACK);
        leftSecondView.setTextColor(white ? Color.WHITE : Color.BLACK);
    }

    public View getLeftFirstView() {
        return leftFirstView;
    }

    public void setLeftFirstViewVisibility(int visibility) {
        leftFirstView.setVisibility(visibility);
    }

    public void setLeftFirstViewVisibility(boolean visible) {
        setLeftFirstViewVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftSecondViewVisibility(int visibility) {
        leftSecondView.setVisibility(visibility);
    }

    public void setLeftZoneImageSrc(int resId) {
        leftFirstView.setImageResource(resId);
    }

    public void setLeftFirstViewClickListener(OnClickListener listener) {
        leftFirstView.setOnClickListener(listener);
    }

    public void setRightTxtZone1Text(CharSequence text) {
        rightTxtZone1.setText(text);
    }

    public void setRightTxtZone1TextColor(int color) {
        rightTxtZone1.setTextColor(color);
    }

    public void setRightTxtZone1Visibility(int visibility) {
        rightTxtZone1.setVisibility(visibility);
    }

    public void setRightTxtZone1Clickable(boolean clickable) {
        rightTxtZone1.setClickable(clickable);
        rightTxtZone1.setEnabled(clickable);
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenu.setVisibility(visibility);
    }

    public void setRightMenuClickListner(OnClickListener listener) {
        rightMenu.setOnClickListener(listener);
    }

    /** The menu key: clicks the right menu when it shows and has a listener; false otherwise. */
    public boolean toggleRightMenu() {
        return rightMenu.getVisibility() == VISIBLE && rightMenu.performClick();
    }

    public void setPageFlags(int pageFlags) {
        this.pageFlags = pageFlags;
    }
}
