/*
 * Inflates the dialog_impulse_notice layout and binds its seven required children to fields next
 * to the ConstraintLayout root: a RoundFrameLayout, two ImageViews and four TextViews. Both
 * inflate overloads pass the new root to bind, which checks each child in turn and refuses to
 * build the binding if any is absent. As a result, every field is non-null once an instance
 * exists.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogImpulseNoticeBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast in bind throws ClassCastException if the layout's root is
     * not a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundFrameLayout bannerLayout;

    @NonNull
    public final ImageView dialogBg;

    @NonNull
    public final ImageView ivThanksText;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvKnown;

    /**
     * Reached only from bind, after all seven lookups have succeeded.
     */
    private DialogImpulseNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout bannerLayout, @NonNull ImageView dialogBg,
            @NonNull ImageView ivThanksText, @NonNull TextView text, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView tvKnown) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.dialogBg = dialogBg;
        this.ivThanksText = ivThanksText;
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
        this.tvKnown = tvKnown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImpulseNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImpulseNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater derive layout params from it and
        // return the layout's root instead of parent. The optional addView then attaches it.
        View root = inflater.inflate(R.layout.dialog_impulse_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImpulseNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the view that failed, so the message below names the first
        // missing view in this order: bannerLayout, dialogBg, ivThanksText, text, text1, text2,
        // tvKnown.
        missingId: {
            id = R.id.bannerLayout;
            RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.dialogBg;
            ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
            if (dialogBg == null) {
                break missingId;
            }

            id = R.id.ivThanksText;
            ImageView ivThanksText = ViewBindings.findChildViewById(rootView, id);
            if (ivThanksText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tvKnown;
            TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
            if (tvKnown == null) {
                break missingId;
            }

            return new DialogImpulseNoticeBinding((ConstraintLayout) rootView, bannerLayout,
                    dialogBg, ivThanksText, text, text1, text2, tvKnown);
        }
        // Runs only after a break, when the view was not found. The NullPointerException carries
        // the view's resource name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
