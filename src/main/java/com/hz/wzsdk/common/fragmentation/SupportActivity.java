package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Host of a Fragmentation-style fragment stack: the root fragment is loaded into a container with
 * loadRootFragment, SupportFragment.start adds fragments on top of it in the same container, and
 * back goes to the top fragment first (onBackPressedSupport), then pops, then leaves.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        toFragment.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    /**
     * The fragment on top of this activity's stack, or null when there is none.
     */
    public SupportFragment getTopFragment() {
        return SupportFragment.topOf(getSupportFragmentManager());
    }

    public void start(SupportFragment toFragment) {
        SupportFragment top = getTopFragment();
        if (top != null) {
            top.start(toFragment);
        }
    }

    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.dispatchBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            onBackPressedSupport();
        }
    }

    /**
     * Called when back reaches the root fragment; leaves the activity.
     */
    public void onBackPressedSupport() {
        finish();
    }

    static boolean isShown(Fragment f) {
        return f instanceof SupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving();
    }

    static SupportFragment lastSupport(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isShown(fragments.get(i))) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }
}
