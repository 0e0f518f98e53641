/*
 * Binds the fragment_user_dynamic layout, a RelativeLayout root holding a custom recycler list.
 * inflate creates the tree and calls bind, which checks the single required child and returns a
 * holder with the list and the root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentUserDynamicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id below the root; it is the only child that bind requires.
     */
    @NonNull
    public final CustomRecyclerView crvLibList;

    /**
     * Same object as rootView, exposed under its own field name.
     */
    @NonNull
    public final RelativeLayout rlForHide;

    private FragmentUserDynamicBinding(@NonNull RelativeLayout rootView, @NonNull CustomRecyclerView crvLibList,
            @NonNull RelativeLayout rlForHide) {
        this.rootView = rootView;
        this.crvLibList = crvLibList;
        this.rlForHide = rlForHide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout root is bound; a true attachToParent then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDynamicBinding bind(@NonNull View rootView) {
        // With one lookup, a missing view throws on the spot instead of breaking out of a labeled
        // block.
        int id = R.id.crv_lib_list;
        CustomRecyclerView crvLibList = ViewBindings.findChildViewById(rootView, id);
        if (crvLibList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
          }
          // No lookup is needed because the root itself is this view; the cast throws
          // ClassCastException if the root is not a RelativeLayout.
          RelativeLayout rlForHide = (RelativeLayout) rootView;

        return new FragmentUserDynamicBinding((RelativeLayout) rootView, crvLibList, rlForHide);
    }
}
