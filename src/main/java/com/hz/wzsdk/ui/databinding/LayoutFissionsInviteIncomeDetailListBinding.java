/*
 * Holds typed references to the views of one income-detail list item, so callers can reach them as
 * fields instead of looking up ids again and again. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order and then builds
 * the instance through the private constructor. If a child is absent, bind stops at the first gap
 * and throws, naming that id. Otherwise every public field is set once and never reassigned.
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
 * Instances can only come from bind, since the constructor is private. Every field is final and
 * points into the single view tree that getRoot returns.
 */
public final class LayoutFissionsInviteIncomeDetailListBinding implements ViewBinding {
    /**
     * This is the top of the inflated tree, kept private and exposed through getRoot. bind casts
     * the given view to LinearLayout, so a root of any other type fails there with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llWithdraw;

    @NonNull
    public final TextView mtvActualDivideAmount;

    @NonNull
    public final TextView mtvAppName;

    @NonNull
    public final TextView mtvDivideMode;

    /**
     * This field is typed as MultipleTextView rather than a plain TextView, so the layout must
     * declare that widget class for this id.
     */
    @NonNull
    public final MultipleTextView mtvWithdrawTime;

    @NonNull
    public final TextView tvDivideTitle;

    @NonNull
    public final MultipleTextView tvMemberInfo;

    @NonNull
    public final TextView tvSuperiorMemberInfo;

    @NonNull
    public final TextView tvWithdrawAmount;

    private LayoutFissionsInviteIncomeDetailListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llMode, @NonNull LinearLayout llWithdraw,
            @NonNull TextView mtvActualDivideAmount, @NonNull TextView mtvAppName,
            @NonNull TextView mtvDivideMode, @NonNull MultipleTextView mtvWithdrawTime,
            @NonNull TextView tvDivideTitle, @NonNull MultipleTextView tvMemberInfo,
            @NonNull TextView tvSuperiorMemberInfo, @NonNull TextView tvWithdrawAmount) {
        this.rootView = rootView;
        this.llMode = llMode;
        this.llWithdraw = llWithdraw;
        this.mtvActualDivideAmount = mtvActualDivideAmount;
        this.mtvAppName = mtvAppName;
        this.mtvDivideMode = mtvDivideMode;
        this.mtvWithdrawTime = mtvWithdrawTime;
        this.tvDivideTitle = tvDivideTitle;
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
    public static LayoutFissionsInviteIncomeDetailListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFissionsInviteIncomeDetailListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always passed false, and attaching is done by hand below. As a result,
        // the returned root is the item itself rather than the parent, while a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.layout_fissions_invite_income_detail_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFissionsInviteIncomeDetailListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the child that was not
        // found.
        int id;
        // A failed lookup breaks out of this labeled block to the error path, and success returns
        // from inside it. So the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.ll_mode;
            // findChildViewById searches the descendants of rootView, and its result is cast to
            // the declared type. A view of another class that has this id therefore raises
            // ClassCastException instead of the missing-view error.
            LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.ll_withdraw;
            LinearLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (llWithdraw == null) {
                break missingId;
            }

            id = R.id.mtv_actualDivideAmount;
            TextView mtvActualDivideAmount = ViewBindings.findChildViewById(rootView, id);
            if (mtvActualDivideAmount == null) {
                break missingId;
            }

            id = R.id.mtv_appName;
            TextView mtvAppName = ViewBindings.findChildViewById(rootView, id);
            if (mtvAppName == null) {
                break missingId;
            }

            id = R.id.mtv_divideMode;
            TextView mtvDivideMode = ViewBindings.findChildViewById(rootView, id);
            if (mtvDivideMode == null) {
                break missingId;
            }

            id = R.id.mtv_withdrawTime;
            MultipleTextView mtvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
            if (mtvWithdrawTime == null) {
                break missingId;
            }

            id = R.id.tv_divide_title;
            TextView tvDivideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDivideTitle == null) {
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
            TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmount == null) {
                break missingId;
            }

            // The root is passed in as a LinearLayout, with the ten children in the constructor's
            // order.
            return new LayoutFissionsInviteIncomeDetailListBinding((LinearLayout) rootView, llMode,
                    llWithdraw, mtvActualDivideAmount, mtvAppName, mtvDivideMode, mtvWithdrawTime,
                    tvDivideTitle, tvMemberInfo, tvSuperiorMemberInfo, tvWithdrawAmount);
        }
        // For example, if ll_mode is found but ll_withdraw is not, id still equals
        // R.id.ll_withdraw here, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
