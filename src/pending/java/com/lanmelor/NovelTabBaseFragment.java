package com.lanmelor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.List;

/**
 * Hosts a NovelTab created in onAttach and forwards lifecycle events to it. The fragment registers
 * with TabManager in onCreate and removes itself again in onDestroy.
 */
public abstract class NovelTabBaseFragment extends Request2 implements NovelTabLifecycle {
    private static final String TAG = "NovelTabBaseFragment";
    public NovelTab tab;
    public ShowRecord tabInfo;
    public boolean viewCreated;
    public boolean pendingTabCreate;
    public boolean pendingTabLoad;

    public View rootView;

    @Override
    public void onDestroy() {
        // This override, like onStart and the others that set called, does not call super.
        called = true;
        Logger3.logDebug(TAG , "onDestroy");
        TabManager tabManager = TabManager.getInstance();
        List<Request2> fragments = tabManager.fragments;
        // Removal happens only when the shared list exists and is non-empty.
        if (fragments != null && fragments.size() > 0) {
            tabManager.fragments.remove(this);
        }
        if (tab != null) {
            // The tab is released and nulled, so later callbacks skip it and onCreateView falls
            // back to the layout path.
            tab.g();
            tab = null;
        }

        // The view is detached and dropped, so a later tab builds a fresh view.
        if (rootView != null) {
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rootView = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger3.logDebug(TAG , "onCreateView");
        // With a tab, the root view is created once and reused on later calls. A View can have
        // only one parent, and returning it while still attached would make the container throw
        // IllegalStateException.
        if (tab != null) {
            // 复用已创建的视图，先从旧父布局中移除
            if (rootView == null) {
                rootView = tab.u52IndĂu52IndનĂ(inflater, container, savedInstanceState);
                tab.mjEK13ĈmjEK13ෑĈ();
            }

            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rootView;
        }
        // Without a tab, this inflates the rightIconView layout when it is nonzero; otherwise it
        // returns null.
        if (rightIconView != 0) {
            return inflater.inflate(rightIconView, container, false);
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger3.logDebug(TAG , "onAttach");
        // A new tab is created on every attach from tabInfo. createNovelTab may return null, which
        // every caller of tab checks.
        tab = createNovelTab(context, tabInfo);
        if (tab != null) {
            tab.WXnHdPĄWXnHdPڟĄ(2);
            tab.NKD1HUąNKD1HUҬą(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger3.logDebug(TAG , "onViewCreated");
        viewCreated = true;
        // Creation and loading requested before the view existed run here, and each flag is
        // cleared so its work runs once.
        if (pendingTabCreate) {
            pendingTabCreate = false;
            if (tab != null) {
                tab.m();
            }
        }
        if (pendingTabLoad) {
            if (viewCreated) {
                pendingTabLoad = false;
                if (tab != null) {
                    tab.ibP0YēibP0YФē();
                }
            }
        }
    }

    @Override
    public void onStart() {
        called = true;
        Logger3.logDebug(TAG , "onStart");
    }

    @Override
    public void onStop() {
        called = true;
        Logger3.logDebug(TAG , "onStop");
        if (tab != null) {
            tab.jevUqđjevUqίđ();
        }
    }

    @Override
    public void onResume() {
        called = true;
        Logger3.logDebug(TAG , "onResume");
        if (tab != null) {
            tab.eBOxĐeBOx߄Đ();
        }
        // The pending-events flag is read again on each resume and passed to the tab.
        boolean hasEvents = ServiceLocator.hasPendingEvents();
        if (tab != null) {
            tab.CKusVċCKusVࠂċ(hasEvents);
        }
    }

    @Override
    public void onPause() {
        called = true;
        Logger3.logDebug(TAG , "onPause");
        if (tab != null) {
            tab.KXXEvďKXXEvҔď();
        }
    }

    public abstract NovelTab createNovelTab(Context context, ShowRecord info);

    @Override
    public void onDetach() {
        called = true;
        Logger3.logDebug(TAG , "onDetach");
        if (tab != null) {
            tab.h();
        }
    }

    @Override
    public void onDestroyView() {
        called = true;
        Logger3.logDebug(TAG , "onDestroyView");
        // Cleared so that only the next onViewCreated marks the view ready again.
        viewCreated = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger3.logDebug(TAG , "onCreate");
        TabManager.getInstance().addTab(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

}
