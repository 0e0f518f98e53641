package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

/**
 * Binds R.layout.dialog_quick_more. The root must be a LinearLayout containing both the list and
 * the swipe layout below.
 */
public final class DialogQuickMoreBinding implements ViewBinding {
    /**
     * The root view of this binding
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * Quick more list
     */
    @NonNull
    public final RecyclerView rvQuickMoreList;
    /**
     * Swipe refresh layout
     */
    @NonNull
    public final SwipeRefreshLayout srlQuickMoreSwipe;

    /**
     * Private so that only bind builds instances, after both views were found.
     */
    private DialogQuickMoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuickMoreList, @NonNull SwipeRefreshLayout srlQuickMoreSwipe) {
        this.rootView = rootView;
        this.rvQuickMoreList = rvQuickMoreList;
        this.srlQuickMoreSwipe = srlQuickMoreSwipe;
    }

    /**
     * Return root view
     **/
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @return binding
     */
    @NonNull
    public static DialogQuickMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @param container      Container
     * @param attachToRoot   Is attach to container
     * @return binding
     */
    @NonNull
    public static DialogQuickMoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The container, if any, only supplies layout params. The view is attached by the addView
        // below, never by the inflater.
        android.view.View rootView = layoutInflater.inflate(R.layout.dialog_quick_more, container, false);
        // Passing attachToRoot true with a null container throws a NullPointerException.
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind view
     *
     * @param rootView Can not be null
     * @return binding
     */
    @NonNull
    public static DialogQuickMoreBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor, and id still names the view that was not found.
        missingId:
        {
            // The list is checked first, so it is the one reported when both views are missing.
            id = R.id.rv_quick_more_list;
            RecyclerView rvQuickMoreList = ViewBindings.findChildViewById(rootView, id);
            if(rvQuickMoreList == null) {
                break missingId;
            }

            id = R.id.srl_quick_more_swipe;
            SwipeRefreshLayout srlQuickMoreSwipe = ViewBindings.findChildViewById(rootView, id);
            if(srlQuickMoreSwipe == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // succeeded.
            return new DialogQuickMoreBinding((LinearLayout) rootView, rvQuickMoreList, srlQuickMoreSwipe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
