/*
 * Binds the fragment_unregister_reason layout, whose root is a RelativeLayout holding a banner
 * container, a recycler, a content container, a custom toolbar and a next button. inflate creates
 * the tree from the layout resource and passes it to bind, which finds each child by id in a fixed
 * order and stores it in a final field. The returned holder lets a fragment reach those views
 * directly and show getRoot. bind also accepts any tree whose root is a RelativeLayout containing
 * all five ids below it.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentUnregisterReasonBinding implements ViewBinding {
    /**
     * Unlike the unregister screen, the root here is a RelativeLayout, and getRoot returns that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final ShapeTextView tvNext;

    /**
     * Private so that bind is the single way to obtain an instance, after every view was found.
     */
    private FragmentUnregisterReasonBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerLayout,
            @NonNull RecyclerView recycler, @NonNull LinearLayout rlContent, @NonNull CustomToolBar toolBar,
            @NonNull ShapeTextView tvNext) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.recycler = recycler;
        this.rlContent = rlContent;
        this.toolBar = toolBar;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the caller receives a detached tree and attaches it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attachToRoot stays false so bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_unregister_reason, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnregisterReasonBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.bannerLayout;
            // The id constant is bannerLayout, not a snake_case name, so it must match the layout
            // exactly. If it is missing, the error names bannerLayout even when later views are
            // also absent.
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            // A plain RecyclerView is enough here; any subclass placed under this id also passes
            // the cast.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.rl_content;
            LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentUnregisterReasonBinding((RelativeLayout) rootView, bannerLayout, recycler, rlContent,
                    toolBar, tvNext);
        }
        // The break path only: id holds the first missing id, which getResourceName turns into a
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
