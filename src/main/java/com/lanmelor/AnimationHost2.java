package com.lanmelor;

import android.widget.TextView;

/**
 * The reader's bottom text (activity line under the page and in the chapter list): the two text views
 * and the text shown when an activity gives none.
 */
public class AnimationHost2 {
    private static volatile AnimationHost2 instance;

    public TextView bottomView;
    public TextView listView;
    public String defaultBottomText;
    public String bottomExtra;

    public static AnimationHost2 getInstance() {
        if (instance == null) {
            synchronized (AnimationHost2.class) {
                if (instance == null) {
                    instance = new AnimationHost2();
                }
            }
        }
        return instance;
    }

    public static TextView getBottomView(AnimationHost2 host) {
        return host.bottomView;
    }

    public static TextView getListView(AnimationHost2 host) {
        return host.listView;
    }

    public static String getDefaultText(AnimationHost2 host) {
        return host.defaultBottomText;
    }
}
