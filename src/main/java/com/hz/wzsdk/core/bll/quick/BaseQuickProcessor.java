package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

/**
 * A router of quick actions (modOpt strings) to pages. QuickManager calls handle() on the
 * registered processors; the subclass's handleQuickAction answers whether it took the action (the
 * caller's callback then gets onSuccess) and opens pages with startFragment, on top of the main
 * fragment (mainFragment, set by QuickManager).
 * A null page with an index path shows a tab of the main fragment. findFragment runs an action
 * only to learn which page it would open.
 */
public abstract class BaseQuickProcessor {
    public QuickMainFragment mainFragment;
    public Class<? extends Activity> activityCls;
    /** The page on top when the current action came in. */
    public SupportFragment currentFragment;
    private boolean finding;
    private BaseCoreFragment found;

    public abstract boolean handleQuickAction(Context context, String action, String params, QuickManager.QuickCallback callback);

    public boolean handle(Context context, String action, String params, QuickManager.QuickCallback callback) {
        currentFragment = mainFragment == null || !mainFragment.isAdded() ? mainFragment : mainFragment.getTopFragment();
        boolean handled = handleQuickAction(context, action, params, callback);
        if (handled && !finding && callback != null) {
            callback.onSuccess(action);
        }
        return handled;
    }

    /**
     * Processors asked first (before the others) answer true.
     */
    public boolean isPriority() {
        return false;
    }

    public boolean isCurrentMainFragment() {
        return currentFragment instanceof QuickMainFragment;
    }

    public BaseCoreFragment findFragment(Context context, String action, String params, QuickManager.QuickCallback callback) {
        finding = true;
        found = null;
        try {
            handle(context, action, params, callback);
        } finally {
            finding = false;
        }
        return found;
    }

    public void startFragment(BaseCoreFragment fragment, int[] indexs, String params) {
        startFragmentWithType(fragment, indexs, params, SupportFragment.STANDARD);
    }

    /**
     * Opens the page with the given launch mode (SupportFragment.STANDARD, SINGLETOP, SINGLETASK);
     * the page gets params as its "params" argument and the index path as "indexs".
     */
    public void startFragmentWithType(BaseCoreFragment fragment, int[] indexs, String params, int launchMode) {
        if (finding) {
            found = fragment;
            return;
        }
        if (mainFragment == null) {
            return;
        }
        if (fragment == null || fragment == mainFragment) {
            mainFragment.switchTab(indexs);
            return;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.addSupportArguments(args);
        }
        args.putString("params", params);
        args.putIntArray("indexs", indexs);
        mainFragment.start(fragment, launchMode);
    }
}
