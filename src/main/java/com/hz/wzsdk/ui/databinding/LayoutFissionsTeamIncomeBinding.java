/*
 * Binds layout_fissions_team_income, a LinearLayout root with two required TextViews, to public
 * final fields. Both inflate overloads funnel into bind, which looks up tv_amount and then tv_name
 * and builds the holder only when both are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class LayoutFissionsTeamIncomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvName;

    private LayoutFissionsTeamIncomeBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView tvAmount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvName = tvName;
    }

    @NonNull
    public static LayoutFissionsTeamIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null and receives the view as its last child;
     * with false, parent only shapes the root's layout params.
     */
    @NonNull
    public static LayoutFissionsTeamIncomeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fissions_team_income, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * tv_amount is checked before tv_name, so if both are missing the message names only
     * tv_amount, because the first break ends the search.
     */
    @NonNull
    public static LayoutFissionsTeamIncomeBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.tv_amount;
            TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            // Reached only when both lookups returned a view; the cast to LinearLayout is the last
            // check.
            return new LayoutFissionsTeamIncomeBinding((LinearLayout) view, tvAmount, tvName);
        }
        // id holds whichever of the two lookups failed when the block was left.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
