/*
 * Binds layout_float_back_window_view, whose LinearLayout root holds one required TextView found
 * by tv_name, to public final fields. bind takes the root itself as the root field, requires
 * tv_name, and throws a NullPointerException naming it if it is absent.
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

import com.hz.wzsdk.ui.R;

public final class LayoutFloatBackWindowViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, because bind passes the one view for both parameters;
     * getRoot() and this field return one object.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvName;

    private LayoutFloatBackWindowViewBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout root, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.root = root;
        this.tvName = tvName;
    }

    @NonNull
    public static LayoutFloatBackWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it only shapes the root's
     * layout params.
     */
    @NonNull
    public static LayoutFloatBackWindowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_float_back_window_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutFloatBackWindowViewBinding bind(@NonNull View view) {
        // The cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if tv_name exists.
        LinearLayout root = (LinearLayout) view;
        int id;
        missingId:
        {
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            // view and root are one object here, so the constructor receives the same reference
            // twice.
            return new LayoutFloatBackWindowViewBinding((LinearLayout) view, root, tvName);
        }
        // id can only be R.id.tv_name here, because the block contains a single lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
