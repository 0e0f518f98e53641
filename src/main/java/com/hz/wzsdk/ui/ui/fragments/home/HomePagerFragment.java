package com.hz.wzsdk.ui.ui.fragments.home;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;

/**
 * The first tab of the earn home: it shows the curated home feed (CullingFragment).
 */
public class HomePagerFragment extends BaseCoreFragment {

    @Override
    public int getLayoutId() {
        return R.layout.wz_layout_container;
    }

    @Override
    public void initView() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, new CullingFragment()).commitNowAllowingStateLoss();
        }
    }
}
