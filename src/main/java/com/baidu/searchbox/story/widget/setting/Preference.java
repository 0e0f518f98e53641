package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmelor.PreferenceAdapter;

/**
 * One row of a reader settings screen: a title read from android:title, an optional intent and
 * extras, and the background and padding its list gives it.
 */
public class Preference {

    /** Told when preferences of a screen change; the adapter of a screen is one. */
    public interface b {
    }
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    public static long nextId;

    public final Context context;
    public final long id;
    public CharSequence title;
    public Intent intent;
    public Bundle extras;
    public int backgroundRes;
    public int paddingRes;
    public int layoutResource;
    public int widgetLayoutResource;
    public boolean selectable = true;
    /** android:order; rows without one keep their place in the file. */
    public int order = Integer.MAX_VALUE;
    public PreferenceAdapter changeListener;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        synchronized (Preference.class) {
            this.id = nextId++;
        }
        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
            title = titleRes != 0 ? context.getText(titleRes) : attrs.getAttributeValue(ANDROID_NS, "title");
            layoutResource = attrs.getAttributeResourceValue(ANDROID_NS, "layout", 0);
            widgetLayoutResource = attrs.getAttributeResourceValue(ANDROID_NS, "widgetLayout", 0);
            selectable = attrs.getAttributeBooleanValue(ANDROID_NS, "selectable", true);
            order = attrs.getAttributeIntValue(ANDROID_NS, "order", Integer.MAX_VALUE);
        }
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public void setBackgroundRes(int res) {
        backgroundRes = res;
    }

    public void setPaddingRes(int res) {
        paddingRes = res;
    }

    /** Preferences with a layout of their own are not recycled between rows. */
    public boolean hasSpecifiedLayout() {
        return layoutResource != 0;
    }

    public void setChangeListener(PreferenceAdapter adapter) {
        changeListener = adapter;
    }

    public long getId() {
        return id;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public int getWidgetLayoutResource() {
        return widgetLayoutResource;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public View getView(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(title);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        int padding = paddingRes != 0 ? context.getResources().getDimensionPixelSize(paddingRes)
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Enter on a row with an intent opens it. */
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (intent != null && event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
