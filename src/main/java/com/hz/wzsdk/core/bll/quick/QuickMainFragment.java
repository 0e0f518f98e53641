package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A root page of the earn SDK (its tab shell). While it exists it is a basis fragment of
 * QuickManager, so the processors open their pages on top of it; its tabs are mFragments in
 * mViewPager.
 */
public abstract class QuickMainFragment extends BaseCoreFragment {
    protected ViewPager mViewPager;
    protected List<BaseCoreFragment> mFragments = new ArrayList<>();
    /** A tab route that came before the tabs were built (the host's start action). */
    private int[] pendingIndexs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickManager.INSTANCE.addBasisFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingIndexs != null) {
            int[] indexs = pendingIndexs;
            pendingIndexs = null;
            switchTab(indexs);
        }
    }

    @Override
    public void onDestroy() {
        QuickManager.INSTANCE.removeBasisFragment(this);
        super.onDestroy();
    }

    /**
     * Shows the tab at indexs[0], if there is one, and hands the rest of the path to that tab
     * (as its "indexs" argument, through onNewBundle).
     */
    public void switchTab(int[] indexs) {
        if (mViewPager == null) {
            pendingIndexs = indexs;
            return;
        }
        if (indexs != null && indexs.length > 0 && mViewPager != null && indexs[0] >= 0 && indexs[0] < mFragments.size()) {
            mViewPager.setCurrentItem(indexs[0], false);
            if (indexs.length > 1) {
                Bundle args = new Bundle();
                args.putIntArray("indexs", Arrays.copyOfRange(indexs, 1, indexs.length));
                mFragments.get(indexs[0]).onNewBundle(args);
            }
        }
    }
}
