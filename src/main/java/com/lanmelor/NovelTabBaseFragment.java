/*
 * Fragment that hosts a NovelTab supplied by the subclass and forwards its lifecycle callbacks to
 * that tab. The tab is created in onAttach from tabInfo, its view is built once in onCreateView
 * and cached in rootView, and both are released in onDestroy. The fragment adds itself to
 * TabManager's tab list in onCreate and removes itself in onDestroy, so it is listed only between
 * those calls.
 */
package com.lanmelor;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.List;

public abstract class NovelTabBaseFragment extends Fragment implements NovelTabLifecycle {
    private static final String TAG = "NovelTabBaseFragment";
    public NovelTab tab;
    /**
     * Must be assigned before onAttach, since onAttach passes it to createNovelTab.
     */
    public ShowRecord tabInfo;
    /**
     * True from onViewCreated until onDestroyView.
     */
    public boolean viewCreated;
    /**
     * When true, onViewCreated clears it and calls tab.onTabSelected, which defers that call until
     * the view exists.
     */
    public boolean pendingTabCreate;
    /**
     * Handled the same way, but it triggers tab.onTabUnSelected.
     */
    public boolean pendingTabLoad;

    public View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger3.logDebug(TAG , "onDestroy");
        TabManager tabManager = TabManager.getInstance();
        List<Fragment> fragments = tabManager.tabItems;
        // Removal is skipped when the shared list is null or empty.
        if (fragments != null && fragments.size() > 0) {
            tabManager.tabItems.remove(this);
        }
        if (tab != null) {
            tab.onViewDestroyed();
            // Cleared so that later lifecycle calls skip the tab.
            tab = null;
        }

        if (rootView != null) {
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    // Detached from its parent so the dropped view is not kept in the hierarchy.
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
        if (tab != null) {
            // 复用已创建的视图，先从旧父布局中移除
            if (rootView == null) {
                // Built only once; later onCreateView calls return the same view.
                rootView = tab.createView(inflater, container, savedInstanceState);
            }

            try {
                // A view can have only one parent, so it is removed from its old container before
                // the framework attaches it to the new one.
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rootView;
        }
        // Without a tab, the fragment's own content layout is inflated when it has one.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger3.logDebug(TAG , "onAttach");
        // Recreated on every attach, replacing any previous tab. It may be null, in which case
        // every forwarding call below is skipped.
        tab = createNovelTab(context, tabInfo);
        if (tab != null) {
            tab.setHostType(2);
            tab.onAttachActivity(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger3.logDebug(TAG , "onViewCreated");
        viewCreated = true;
        if (pendingTabCreate) {
            pendingTabCreate = false;
            if (tab != null) {
                tab.onTabSelected();
            }
        }
        if (pendingTabLoad) {
            if (viewCreated) {
                pendingTabLoad = false;
                if (tab != null) {
                    tab.onTabUnSelected();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger3.logDebug(TAG , "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger3.logDebug(TAG , "onStop");
        if (tab != null) {
            tab.onLeaveScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger3.logDebug(TAG , "onResume");
        if (tab != null) {
            tab.onTabHide();
        }
        // Queried between the two tab calls and passed to applyTheme.
        boolean hasEvents = ServiceLocator.hasPendingEvents();
        if (tab != null) {
            tab.applyTheme(hasEvents);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.logDebug(TAG , "onPause");
        if (tab != null) {
            tab.onTabPause();
        }
    }

    /**
     * Returning null makes onCreateView fall back to Fragment's own view.
     */
    public abstract NovelTab createNovelTab(Context context, ShowRecord info);

    @Override
    public void onDetach() {
        super.onDetach();
        Logger3.logDebug(TAG , "onDetach");
        if (tab != null) {
            tab.onTabSelectedHide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger3.logDebug(TAG , "onDestroyView");
        viewCreated = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger3.logDebug(TAG , "onCreate");
        TabManager.getInstance().addTabItem(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

}
