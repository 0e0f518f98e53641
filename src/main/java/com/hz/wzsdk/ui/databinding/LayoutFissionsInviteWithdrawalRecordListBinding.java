/*
 * Binds layout_fissions_invite_withdrawal_record_list, a RelativeLayout root holding four required
 * TextViews, to public final fields. Both inflate overloads go through bind, which uses the root
 * itself as the relative field and then requires tv_amount, tv_status, tv_time and tv_title in
 * that order before calling the private constructor. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutFissionsInviteWithdrawalRecordListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout as rootView, because bind passes the one root for both; it
     * is never looked up by id.
     */
    @NonNull
    public final RelativeLayout relative;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the root twice, once as rootView and once as relative.
     */
    private LayoutFissionsInviteWithdrawalRecordListBinding(@NonNull RelativeLayout rootView,
                                                            @NonNull RelativeLayout relative, @NonNull TextView tvAmount, @NonNull TextView tvStatus,
                                                            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.relative = relative;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the view is appended to it only after
     * inflation.
     */
    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordListBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fissions_invite_withdrawal_record_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutFissionsInviteWithdrawalRecordListBinding bind(@NonNull View view) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when all four TextViews exist.
        RelativeLayout relative = (RelativeLayout) view;
        int id;
        missingId:
        {
            // The four lookups run in a fixed order, and the first one that returns null ends the
            // block with id pointing at it.
            id = R.id.tv_amount;
            TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // view and relative are the same object here, so getRoot() and the relative field
            // return one instance.
            return new LayoutFissionsInviteWithdrawalRecordListBinding((RelativeLayout) view, relative, tvAmount, tvStatus, tvTime, tvTitle);
        }
        // For example, if only tv_time is missing, tv_title is never searched for and the message
        // names tv_time.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
