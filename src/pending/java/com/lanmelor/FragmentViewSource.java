package com.lanmelor;

import android.view.View;

public class FragmentViewSource extends ViewFinder {

    public final Request2 fragment;

    public FragmentViewSource(Request2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasView() {
        return fragment.view != null;
    }

    @Override
    public View findViewById(int id) {
        // Call hasView first: without a view this throws rather than returning null.
        if (fragment.view == null) {
            throw new IllegalStateException("Fragment "
                    + fragment
                    + " does not have a view");
        }
        return fragment.view.findViewById(id);
    }
}
