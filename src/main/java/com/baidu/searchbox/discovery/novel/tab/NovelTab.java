package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmelor.AppContext;
import com.lanmelor.Subscriber;

/**
 * One page of the novel home (bookshelf, store, web tabs). The hosting fragment or pager builds
 * its view with createView and forwards the page's lifecycle: resume is onTabHide, pause
 * onTabPause, stop onLeaveScreen, detach onTabSelectedHide and destroy onViewDestroyed.
 */
public abstract class NovelTab implements Subscriber {
    public static final boolean DEBUG = AppContext.DEBUG;

    public final Context context;
    public Activity hostActivity;
    public boolean attached;
    public boolean selected;
    public int hostType;
    public View view;

    public NovelTab(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return hostActivity != null ? hostActivity : context;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Builds the page's view once and keeps it. */
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = onCreateView(inflater, container, savedInstanceState);
            onEnterScreen();
        }
        return view;
    }

    public boolean isViewCreated() {
        return view != null;
    }

    /** How the page is hosted (2: inside a NovelTabBaseFragment). */
    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public void onAttachActivity(Activity activity) {
        hostActivity = activity;
        attached = true;
    }

    public void onTabSelected() {
        selected = true;
    }

    public void onTabUnSelected() {
        selected = false;
    }

    /** The page shows again (resume). */
    public void onTabHide() {
    }

    public void onTabPause() {
    }

    public void onEnterScreen() {
    }

    /** The page is no longer on screen (stop). */
    public void onLeaveScreen() {
    }

    public void onScreenIdle() {
    }

    public void onDetachView() {
    }

    /** The host detaches the page. */
    public void onTabSelectedHide() {
        attached = false;
    }

    /** The host is destroyed: the view is dropped. */
    public void onViewDestroyed() {
        view = null;
    }

    public void stopDownloadThread() {
    }

    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /** Restyles the page for the day or night theme. */
    public void applyTheme(boolean nightMode) {
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        applyTheme(nightMode);
    }
}
