package com.hz.wzsdk.common.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;
import com.lanmelor.SupportDelegateHost;

import java.util.List;

/**
 * Fragmentation-style fragment. start() puts another fragment on top of this one in the same
 * container (the back stack of the FragmentManager holding this one), pop() takes the top one off.
 * Visibility: onSupportVisible(isFirst) when the fragment becomes the one the user sees (resumed,
 * not hidden, parent visible), with isFirst true only the first time (after onLazyInitView);
 * onSupportInvisible when it stops being seen.
 */
public class SupportFragment extends Fragment implements SupportDelegateHost {
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    protected FragmentActivity _mActivity;
    int containerId;
    /** True when start() put this fragment on top of another one, false for a root or a tab. */
    protected boolean pushed;
    private boolean supportVisible;
    private boolean firstVisible = true;
    private FragmentAnimator fragmentAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /** Animations used when this fragment is started on top of another one and popped again. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void addSupportArguments(Bundle args) {
        setArguments(args);
    }

    public Bundle getSupportArguments() {
        return getArguments();
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * SINGLETOP reuses this stack's top fragment of the same class, SINGLETASK any fragment of that
     * class in the stack (popping what lies above it); a reused fragment gets onNewBundle with the
     * new arguments instead of being added again.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        FragmentManager fm = getParentFragmentManager();
        if (launchMode != STANDARD) {
            SupportFragment same = null;
            List<Fragment> list = fm.getFragments();
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment f = list.get(i);
                if (SupportActivity.isShown(f) || (launchMode == SINGLETASK && f instanceof SupportFragment && f.isAdded())) {
                    if (f.getClass() == toFragment.getClass()) {
                        same = (SupportFragment) f;
                    }
                    if (launchMode == SINGLETOP || same != null) {
                        break;
                    }
                }
            }
            if (same != null) {
                if (same != toFragment) {
                    same.addSupportArguments(toFragment.getArguments());
                }
                String tag = same.getTag();
                if (launchMode == SINGLETASK && fm.getBackStackEntryCount() > 0 && tag != null && same != topOf(fm)) {
                    // A root or a tab has no back stack entry of its own: all that is pushed lies above it.
                    if (!fm.popBackStackImmediate(tag, 0) && !same.pushed) {
                        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                same.onNewBundle(same.getArguments());
                return;
            }
        }
        if (toFragment.isAdded()) {
            return;
        }
        int container = containerId != 0 ? containerId : ((View) requireView().getParent()).getId();
        toFragment.containerId = container;
        toFragment.pushed = true;
        String tag = toFragment.getClass().getName() + "#" + System.identityHashCode(toFragment);
        SupportFragment top = topOf(fm);
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator anim = toFragment.fragmentAnimator;
        if (anim != null) {
            ft.setCustomAnimations(anim.getEnter(), anim.getPopExit(), anim.getPopEnter(), anim.getExit());
        }
        if (top != null) {
            ft.hide(top);
        }
        ft.add(container, toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * Takes the top fragment of this fragment's stack off; the root stays.
     */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /**
     * Back pressed while this fragment is on top. Return true when handled here.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && ((SupportFragment) child).isSupportVisible()
                    && ((SupportFragment) child).dispatchBackPressed()) {
                return true;
            }
        }
        return onBackPressedSupport();
    }

    public void onNewBundle(Bundle args) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible(boolean isFirst) {
    }

    public void onSupportInvisible() {
    }

    /**
     * The fragment on top of the stack this fragment belongs to.
     */
    public SupportFragment getTopFragment() {
        return topOf(getParentFragmentManager());
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        setSupportVisible(visible);
    }

    private void setSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            boolean first = firstVisible;
            if (first) {
                firstVisible = false;
                onLazyInitView(null);
            }
            onSupportVisible(first);
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }

    static SupportFragment topOf(FragmentManager fm) {
        return SupportActivity.lastSupport(fm.getFragments());
    }
}
