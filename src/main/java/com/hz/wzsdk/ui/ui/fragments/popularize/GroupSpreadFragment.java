package com.hz.wzsdk.ui.ui.fragments.popularize;

/**
 * 团长招募: the contact configured for group-leader recruitment (contact type 5), shown as the
 * business cooperation page shows its own.
 */
public class GroupSpreadFragment extends BusinessCooperationFragment {

    public static GroupSpreadFragment newInstance() {
        return new GroupSpreadFragment();
    }

    @Override
    protected int contactType() {
        return 5;
    }

    @Override
    protected String title() {
        return "团长招募";
    }
}
