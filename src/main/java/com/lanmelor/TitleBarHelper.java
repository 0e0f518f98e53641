/*
 * Static helpers that give a title bar its back icon, title and left-click action. They work
 * either on an existing TitleBar found by id or on a new one, which the add methods insert at
 * index 0 of a parent. The activity and fragment variants make the back click finish that
 * activity. Every new bar comes from createTitleBar, and all setup goes through
 * setTitleAndListener and setBackTitle.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.hz.lib.xui.widget.actionbar.TitleBar;
import com.hz.lib.xutil.resources.ThemeUtils;

/**
 * TitleBar helper.
 */
public final class TitleBarHelper {
    /**
     * The constructor is public but always throws, so the class is used only through its static
     * methods.
     */
    public TitleBarHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置返回图标和标题。
     *
     * @param actionBar ActionBar。
     * @param title     标题文字。
     * @return Self.
     */
    public static TitleBar setBackTitle(TitleBar actionBar, String title) {
        // The back icon is resolved from a theme attribute, so it follows the theme of the bar's
        // own context.
        actionBar.setLeftIcon(ThemeUtils.resolveDrawable(actionBar.getContext(), com.hz.lib.xui.R.attr.xui_actionbar_ic_navigation_back)).setTitle(title);

        return actionBar;
    }

    public static TitleBar bindTitleBar(Activity activity, int resId, String title) {
        // The cast throws ClassCastException if the view is not a TitleBar. A missing id gives
        // null, which then throws NullPointerException inside setBackTitle.
        TitleBar actionBar = (TitleBar) activity.findViewById(resId);

        setTitleAndListener(actionBar, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return actionBar;
    }

    public static TitleBar setTitleAndListener(TitleBar actionBar, String title, final View.OnClickListener listener) {
        return setBackTitle(actionBar, title).setLeftClickListener(listener);
    }

    /**
     * Works like bindTitleBar but searches a view group and uses the caller's listener instead of
     * finishing an activity.
     */
    public static TitleBar bindTitleBarInGroup(ViewGroup parent, int resId, String title, final View.OnClickListener listener) {
        TitleBar actionBar = (TitleBar) parent.findViewById(resId);

        setTitleAndListener(actionBar, title, listener);

        return actionBar;
    }

    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Add an action title bar in the group.
     *
     * @param fragment See {@link Fragment}.
     * @return See {@link TitleBar}.
     */
    public static TitleBar addFragmentTitleBar(final Fragment fragment, ViewGroup group, String title) {
        TitleBar actionBar = createFragmentTitleBar(fragment, title);
        // Index 0 places the bar first among the group's children.
        group.addView(actionBar, 0);

        return actionBar;
    }

    public static TitleBar createFragmentTitleBar(final Fragment fragment, String title) {
        // The context is read once at creation, while the click handler reads the activity again
        // on each click.
        return createTitleBar(fragment.getContext(), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a fragment that is no longer attached to an activity, or an
                // activity that is already finishing, when the click arrives.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.getActivity().finish();
                }
            }
        });
    }

    public static TitleBar createTitleBar(Context context, String title, final View.OnClickListener listener) {
        final TitleBar actionBar = new TitleBar(context);
        // Full width, content height and pinned to the top; the rule takes effect only when the
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        actionBar.setLayoutParams(params);
        setTitleAndListener(actionBar, title, listener);

        return actionBar;
    }

    /**
     * Initialize an action title bar for the activity.
     *
     * @param activity See {@link Activity}.
     * @param title    Title string.
     * @return See {@link TitleBar}.
     */
    public static TitleBar addActivityTitleBar(final Activity activity, String title) {
        // The back click finishes the activity directly, with no finishing check, unlike the
        // fragment variant.
        TitleBar actionBar = createTitleBar(activity, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        ViewGroup decorView = getContentView(activity);
        // Inserts into the window's content frame at index 0, ahead of any views already there.
        decorView.addView(actionBar, 0);

        return actionBar;
    }

    /**
     * Add a title bar at the top of the group.
     */
    public static TitleBar addTitleBar(ViewGroup group, String title, View.OnClickListener listener) {
        // The context is taken from the group, so the bar is built with that group's context and
        // theme.
        TitleBar actionBar = createTitleBar(group.getContext(), title, listener);
        group.addView(actionBar, 0);

        return actionBar;
    }
}
