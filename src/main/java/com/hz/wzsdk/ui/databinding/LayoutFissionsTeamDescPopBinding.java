/*
 * Binds layout_fissions_team_desc_pop, a LinearLayout root with a single required TextView found
 * by tv_team_num, to a one-field holder; both inflate overloads end in bind, which throws a
 * NullPointerException naming tv_team_num if it is absent.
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

public final class LayoutFissionsTeamDescPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTeamNum;

    private LayoutFissionsTeamDescPopBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView tvTeamNum) {
        this.rootView = rootView;
        this.tvTeamNum = tvTeamNum;
    }

    @NonNull
    public static LayoutFissionsTeamDescPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the inflated root is added
     * to it after inflation.
     */
    @NonNull
    public static LayoutFissionsTeamDescPopBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fissions_team_desc_pop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The labelled block contains one lookup, so a break can only leave id at R.id.tv_team_num.
     */
    @NonNull
    public static LayoutFissionsTeamDescPopBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.tv_team_num;
            TextView tvTeamNum = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTeamNum == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only once the TextView is found, so a layout with
            // another root type fails here with ClassCastException.
            return new LayoutFissionsTeamDescPopBinding((LinearLayout) view, tvTeamNum);
        }
        // Resolves R.id.tv_team_num to its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
