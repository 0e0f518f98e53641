/*
 * Binds the views of an income-detail list item inflated from the
 * layout_fissions_invite_income_detail_list_old resource. Compared with the other detail binding,
 * it has no mode or withdraw containers, adds tvActualTate, and types several fields as
 * MultipleTextView. The flow is the same: inflate builds the tree, and bind checks eight children
 * in order. bind then either returns a fully populated binding or throws for the first missing id.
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

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

/**
 * Each public field is final and non-null once bind returns, and all of them are descendants of
 * the view returned by getRoot.
 */
public final class LayoutFissionsInviteIncomeDetailListOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mtvActualDivideAmount;

    /**
     * The app name, mode, withdraw time and withdraw amount are typed as MultipleTextView here.
     * The ids must therefore map to that widget class in this layout, or the cast in bind fails.
     */
    @NonNull
    public final MultipleTextView mtvAppName;

    @NonNull
    public final MultipleTextView mtvDivideMode;

    @NonNull
    public final MultipleTextView mtvWithdrawTime;

    /**
     * This TextView is looked up under R.id.tv_actualTate.
     */
    @NonNull
    public final TextView tvActualTate;

    @NonNull
    public final MultipleTextView tvMemberInfo;

    @NonNull
    public final TextView tvSuperiorMemberInfo;

    @NonNull
    public final MultipleTextView tvWithdrawAmount;

    private LayoutFissionsInviteIncomeDetailListOldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mtvActualDivideAmount, @NonNull MultipleTextView mtvAppName,
            @NonNull MultipleTextView mtvDivideMode, @NonNull MultipleTextView mtvWithdrawTime,
            @NonNull TextView tvActualTate, @NonNull MultipleTextView tvMemberInfo,
            @NonNull TextView tvSuperiorMemberInfo, @NonNull MultipleTextView tvWithdrawAmount) {
        this.rootView = rootView;
        this.mtvActualDivideAmount = mtvActualDivideAmount;
        this.mtvAppName = mtvAppName;
        this.mtvDivideMode = mtvDivideMode;
        this.mtvWithdrawTime = mtvWithdrawTime;
        this.tvActualTate = tvActualTate;
        this.tvMemberInfo = tvMemberInfo;
        this.tvSuperiorMemberInfo = tvSuperiorMemberInfo;
        this.tvWithdrawAmount = tvWithdrawAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFissionsInviteIncomeDetailListOldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attaching, equivalent to inflate(inflater, null,
        // false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFissionsInviteIncomeDetailListOldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the item root as the returned view. The explicit
        // addView below is the only way it joins the parent.
        View root = inflater.inflate(R.layout.layout_fissions_invite_income_detail_list_old, parent, false);
        if (attachToParent) {
            // This path needs a non-null parent. Passing true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFissionsInviteIncomeDetailListOldBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup jumps past the return statement to the exception below, so reaching
        // the end of the block means success.
        missingId: {
            id = R.id.mtv_actualDivideAmount;
            TextView mtvActualDivideAmount = ViewBindings.findChildViewById(rootView, id);
            if (mtvActualDivideAmount == null) {
                break missingId;
            }

            id = R.id.mtv_appName;
            MultipleTextView mtvAppName = ViewBindings.findChildViewById(rootView, id);
            if (mtvAppName == null) {
                break missingId;
            }

            id = R.id.mtv_divideMode;
            MultipleTextView mtvDivideMode = ViewBindings.findChildViewById(rootView, id);
            if (mtvDivideMode == null) {
                break missingId;
            }

            id = R.id.mtv_withdrawTime;
            MultipleTextView mtvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
            if (mtvWithdrawTime == null) {
                break missingId;
            }

            // A missing view in the layout stops the lookups here, and no later id is checked.
            id = R.id.tv_actualTate;
            TextView tvActualTate = ViewBindings.findChildViewById(rootView, id);
            if (tvActualTate == null) {
                break missingId;
            }

            id = R.id.tv_memberInfo;
            MultipleTextView tvMemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberInfo == null) {
                break missingId;
            }

            id = R.id.tv_superior_memberInfo;
            TextView tvSuperiorMemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperiorMemberInfo == null) {
                break missingId;
            }

            id = R.id.tv_withdrawAmount;
            MultipleTextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmount == null) {
                break missingId;
            }

            // The constructor takes the views in the same order as the lookups above.
            return new LayoutFissionsInviteIncomeDetailListOldBinding((LinearLayout) rootView,
                    mtvActualDivideAmount, mtvAppName, mtvDivideMode, mtvWithdrawTime, tvActualTate,
                    tvMemberInfo, tvSuperiorMemberInfo, tvWithdrawAmount);
        }
        // id holds the last value assigned before the break. For example, a layout lacking only
        // tv_withdrawAmount yields that name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
