/*
 * Inflates the dialog_impulse_reward layout and binds six required children to fields beside its
 * ConstraintLayout root: a RoundFrameLayout, an ImageView and four TextViews. The inflate
 * overloads end in bind, which can also be called directly on a view inflated elsewhere. bind
 * returns an instance only when every child is found and otherwise throws.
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

public final class DialogImpulseRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundFrameLayout bannerLayout;

    @NonNull
    public final ImageView dialogBg;

    @NonNull
    public final TextView tvEarnTips;

    @NonNull
    public final TextView tvFinishStage;

    @NonNull
    public final TextView tvKnown;

    @NonNull
    public final TextView tvReward;

    /**
     * Private. bind is the only caller, and it passes only views it has already null-checked.
     */
    private DialogImpulseRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout bannerLayout, @NonNull ImageView dialogBg,
            @NonNull TextView tvEarnTips, @NonNull TextView tvFinishStage, @NonNull TextView tvKnown,
            @NonNull TextView tvReward) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.dialogBg = dialogBg;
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
    public static DialogImpulseRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a standalone root: with no parent, nothing is attached and no parent layout
        // params are built.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImpulseRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_impulse_reward, parent, false);
        // Requires parent to be non-null when attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImpulseRewardBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a shared exit: any missing child breaks out to the single
        // throw after it.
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

            // Last lookup. If only tvReward is absent, id is R.id.tvReward when the break reaches
            // the throw, and the message names tvReward's resource.
            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast requires a
            // ConstraintLayout root.
            return new DialogImpulseRewardBinding((ConstraintLayout) rootView, bannerLayout,
                    dialogBg, tvEarnTips, tvFinishStage, tvKnown, tvReward);
        }
        // getResourceName converts the id to a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
