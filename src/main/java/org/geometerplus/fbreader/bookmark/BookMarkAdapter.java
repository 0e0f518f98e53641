package org.geometerplus.fbreader.bookmark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmelor.ReaderHolder;
import com.lanmelor.SaveTarget;

import novel.core.core.core.ReadingSnapshot;
import reader.controller.ReaderController;

/**
 * The bookmark list of the open book: the position its reader saved as bookmark (ReaderController
 * .addBookmark), with the chapter name, the text there and the date, in the theme's colours.
 */
public class BookMarkAdapter extends BaseAdapter {
    public final Context context;
    public int itemBackground;
    public int accentColor;
    public int titleColor;
    public int textColor;

    public BookMarkAdapter(Context context) {
        this.context = context;
    }

    public void setItemBackground(int drawableRes) {
        this.itemBackground = drawableRes;
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getCount() {
        return getItem(0) == null ? 0 : 1;
    }

    @Override
    public ReadingSnapshot getItem(int position) {
        if (!(ReaderHolder.instance instanceof ReaderController)) {
            return null;
        }
        SaveTarget session = ((ReaderController) ReaderHolder.instance).novelSession;
        return session == null ? null : session.snapshot;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(context));
            }
        }
        if (itemBackground != 0) {
            row.setBackgroundResource(itemBackground);
        }
        ReadingSnapshot mark = getItem(position);
        bind((TextView) row.getChildAt(0), mark == null ? null : mark.chapterName, titleColor);
        bind((TextView) row.getChildAt(1), mark == null ? null : mark.summary, textColor);
        bind((TextView) row.getChildAt(2), mark == null ? null : mark.date, accentColor);
        return row;
    }

    private static void bind(TextView view, String text, int color) {
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
    }
}
