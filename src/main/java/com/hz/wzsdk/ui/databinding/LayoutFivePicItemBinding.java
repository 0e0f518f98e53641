/*
 * Binds layout_five_pic_item, a RelativeLayout root with one required ImageView found by iv_pic,
 * to a one-field holder; both inflate overloads end in bind, which throws a NullPointerException
 * naming iv_pic if it is missing.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutFivePicItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private LayoutFivePicItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @NonNull
    public static LayoutFivePicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for layout params, but it is added only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static LayoutFivePicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_five_pic_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With one lookup, a failure can only report iv_pic, and the RelativeLayout cast on the root
     * runs only after that lookup succeeds.
     */
    @NonNull
    public static LayoutFivePicItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivPic == null) {
                break missingId;
            }
            return new LayoutFivePicItemBinding((RelativeLayout) view, ivPic);
        }
        // Turns R.id.iv_pic into its resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
