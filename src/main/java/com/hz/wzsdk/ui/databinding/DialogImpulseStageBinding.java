/*
 * Inflates the dialog_impulse_stage layout and binds its eight required children, including a
 * ShapeTextView, to fields beside the ConstraintLayout root. Both inflate overloads route through
 * bind. bind looks up the children one by one and throws a NullPointerException naming the first
 * one absent, so a returned instance has every field set. The fields are public and final, so
 * callers read them directly and they are never reassigned.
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
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class DialogImpulseStageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundFrameLayout bannerLayout;

    @NonNull
    public final ImageView dialogBg;

    @NonNull
    public final ImageView ivExtraMoney;

    @NonNull
    public final ShapeTextView tvCurrentGet;

    @NonNull
    public final TextView tvEarnTips;

    @NonNull
    public final TextView tvFinishStage;

    @NonNull
    public final TextView tvKnown;

    @NonNull
    public final TextView tvReward;

    /**
     * Private: instances come only from bind, after every argument has been found.
     */
    private DialogImpulseStageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout bannerLayout, @NonNull ImageView dialogBg,
            @NonNull ImageView ivExtraMoney, @NonNull ShapeTextView tvCurrentGet,
            @NonNull TextView tvEarnTips, @NonNull TextView tvFinishStage, @NonNull TextView tvKnown,
            @NonNull TextView tvReward) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.dialogBg = dialogBg;
        this.ivExtraMoney = ivExtraMoney;
        this.tvCurrentGet = tvCurrentGet;
        this.tvEarnTips = tvEarnTips;
        this.tvFinishStage = tvFinishStage;
        this.tvKnown = tvKnown;
        this.tvReward = tvReward;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImpulseStageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the caller gets an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImpulseStageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still returns the layout's own root, with
        // layout params taken from parent. Attaching is then a separate, optional step.
        View root = inflater.inflate(R.layout.dialog_impulse_stage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent here: attachToParent true with a null parent makes this call
            // throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImpulseStageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order. For example, if bannerLayout, dialogBg and ivExtraMoney are
        // found but tvCurrentGet is not, the break leaves id at R.id.tvCurrentGet and that name
        // ends up in the message.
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

            id = R.id.ivExtraMoney;
            ImageView ivExtraMoney = ViewBindings.findChildViewById(rootView, id);
            if (ivExtraMoney == null) {
                break missingId;
            }

            id = R.id.tvCurrentGet;
            // The generic lookup result is assigned to ShapeTextView, so a plain TextView with
            // this id fails with ClassCastException.
            ShapeTextView tvCurrentGet = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentGet == null) {
                break missingId;
            }

            id = R.id.tvEarnTips;
            TextView tvEarnTips = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnTips == null) {
                break missingId;
            }

            id = R.id.tvFinishStage;
            TextView tvFinishStage = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishStage == null) {
                break missingId;
            }

            id = R.id.tvKnown;
            TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
            if (tvKnown == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException unless the layout's root is a
            // ConstraintLayout.
            return new DialogImpulseStageBinding((ConstraintLayout) rootView, bannerLayout,
                    dialogBg, ivExtraMoney, tvCurrentGet, tvEarnTips, tvFinishStage, tvKnown,
                    tvReward);
        }
        // Only a break reaches here, and id then names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
