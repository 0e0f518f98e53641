package com.lanmelor;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's bottom text (activity line under the page and in the chapter list): the two text views
 * and the text shown when an activity gives none. Also the bottom bar of an activity: type 0 shows the
 * initial view, 1 the container, 2 the front/back views of an act (hidden again after 5 s when autoHide).
 */
public class AnimationHost2 {
    private static volatile AnimationHost2 instance;

    public TextView bottomView;
    public TextView listView;
    public String defaultBottomText;
    public String bottomExtra;

    /** The bar's views; the bar shows nothing while hostView is null. */
    public View hostView;
    public View initialView;
    public View containerView;
    public View targetView;
    public View frontView;
    public View backView;
    /** The type asked for last, and the type the front/back views were last animated to. */
    public int currentType;
    public int shownType;
    public boolean hidden;
    /** Where the shown act comes from (its tag, e.g. "yunying"). */
    public String channel;
    /** The acts' tasks, in the order they came. */
    public final List<BottomTask> tasks = new ArrayList<>();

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

    public static View getHostView(AnimationHost2 host) {
        return host.hostView;
    }

    public static View getInitialView(AnimationHost2 host) {
        return host.initialView;
    }

    public static View getContainerView(AnimationHost2 host) {
        return host.containerView;
    }

    public static View getTargetView(AnimationHost2 host) {
        return host.targetView;
    }

    public static View getFrontView(AnimationHost2 host) {
        return host.frontView;
    }

    public static View getBackView(AnimationHost2 host) {
        return host.backView;
    }

    public static int getCurrentType(AnimationHost2 host) {
        return host.currentType;
    }

    public static int getShownType(AnimationHost2 host) {
        return host.shownType;
    }

    public static boolean isHidden(AnimationHost2 host) {
        return host.hidden;
    }

    public static void applyTag(AnimationHost2 host, String tag) {
        host.channel = tag;
    }

    /** Fades the front view out and the back view in; the bar now shows type. */
    public static void startAnimation(AnimationHost2 host, int type) {
        host.shownType = type;
        if (host.frontView != null) {
            host.frontView.animate().alpha(0f).setDuration(300L).start();
        }
        if (host.backView != null) {
            host.backView.animate().alpha(1f).setDuration(300L).start();
        }
    }

    /** Puts text on the bottom line (the default text when empty). */
    public void setBottomText(String text) {
        CursorUtils.postToMainThread(new NovelBottomTextTask(this, text));
    }

    public void addTask(BottomTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    /** Shows the bar as type, on the main thread. */
    public void show(int type, boolean autoHide, String tag) {
        CursorUtils.postToMainThread(new NovelBottomShowTask(this, type, tag, autoHide));
    }

    public void showView(View view) {
        if (view != null) {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideFrontView(View view) {
        fadeOut(view);
    }

    public void hideBackView(View view) {
        fadeOut(view);
    }

    private static void fadeOut(final View view) {
        if (view != null) {
            view.animate().alpha(0f).setDuration(300L).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }
}
