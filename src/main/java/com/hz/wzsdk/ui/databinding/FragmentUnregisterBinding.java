/*
 * Binds the fragment_unregister layout: a content container, a custom toolbar, an apply text and a
 * cancel shape text. inflate turns the layout resource into views and calls bind, which finds
 * those four children by id and returns a holder whose final fields point at them. getRoot gives
 * the LinearLayout root for the fragment to display.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentUnregisterBinding implements ViewBinding {
    /**
     * Kept private; callers read it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final ShapeTextView tvCancel;

    /**
     * Private so instances exist only after bind found all four views.
     */
    private FragmentUnregisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlContent,
            @NonNull CustomToolBar toolBar, @NonNull TextView tvApply, @NonNull ShapeTextView tvCancel) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.toolBar = toolBar;
        this.tvApply = tvApply;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is neither attached nor given
        // parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout root itself is returned and bound; attaching is a
        // separate step.
        View root = inflater.inflate(R.layout.fragment_unregister, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnregisterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.rl_content;
            // Lookups run in this order and stop at the first missing id, which is the one named
            // in the exception.
            LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new FragmentUnregisterBinding((LinearLayout) rootView, rlContent, toolBar, tvApply, tvCancel);
        }
        // getResourceName gives the resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
