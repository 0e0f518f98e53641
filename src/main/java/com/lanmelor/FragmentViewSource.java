/*
 * Lets fragment code ask whether a given fragment has a root view yet and look up child views
 * inside it.
 */
package com.lanmelor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainer;

public class FragmentViewSource extends FragmentContainer {

    public final Fragment fragment;

    public FragmentViewSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHasView() {
        return fragment.getView() != null;
    }

    @Override
    public View onFindViewById(int id) {
        // Call onHasView first: without a view this throws rather than returning null.
        if (fragment.getView() == null) {
            throw new IllegalStateException("Fragment "
                    + fragment
                    + " does not have a view");
        }
        // Searches only this fragment's own view tree, so an id that is not in it gives null.
        return fragment.getView().findViewById(id);
    }
}
