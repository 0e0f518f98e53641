/*
 * Binds layout_fissions_invite_withdrawal_record, whose LinearLayout root holds a
 * MultipleTextView, a RecyclerView and a TextView, to three public final fields. Both inflate
 * overloads funnel into bind, which checks mtv_money, rv_list and tv_date in that order and then
 * either builds the holder or throws a NullPointerException naming the first missing id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutFissionsInviteWithdrawalRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultipleTextView mtvMoney;

    /**
     * Only found here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvDate;

    private LayoutFissionsInviteWithdrawalRecordBinding(@NonNull LinearLayout rootView,
                                                        @NonNull MultipleTextView mtvMoney, @NonNull RecyclerView rvList, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.mtvMoney = mtvMoney;
        this.rvList = rvList;
        this.tvDate = tvDate;
    }

    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params while attachToRoot is false; when attachToParent is true
     * it must be non-null, because addView is then called on it.
     */
    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fissions_invite_withdrawal_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast to LinearLayout only after all three children are found, so a missing child
     * surfaces as NullPointerException first and a wrong root type as ClassCastException after
     * that.
     */
    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.mtv_money;
            MultipleTextView mtvMoney = (MultipleTextView) ViewBindings.findChildViewById(view, id);
            if (mtvMoney == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvDate == null) {
                break missingId;
            }
            return new LayoutFissionsInviteWithdrawalRecordBinding((LinearLayout) view, mtvMoney, rvList, tvDate);
        }
        // id still holds the last id tried, for example R.id.rv_list if the list was absent, so
        // the message names that view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
