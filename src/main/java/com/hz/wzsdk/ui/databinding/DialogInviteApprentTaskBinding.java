/*
 * Inflates the dialog_invite_apprent_task layout and binds four required children to fields beside
 * the RelativeLayout root: a RoundFrameLayout, two LinearLayouts and a RecyclerView. Each inflate
 * overload ends in bind, which checks the children in order and throws on the first one missing,
 * so a returned binding has every field set. This class sets no adapter or layout manager on the
 * RecyclerView; it only exposes it.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogInviteApprentTaskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundFrameLayout bannerLayout;

    @NonNull
    public final LinearLayout llEarmMoreTitle;

    @NonNull
    public final LinearLayout llTableTitle;

    @NonNull
    public final RecyclerView rvInviteApprentTaskList;

    /**
     * Private: bind constructs it only after all four lookups succeed.
     */
    private DialogInviteApprentTaskBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundFrameLayout bannerLayout, @NonNull LinearLayout llEarmMoreTitle,
            @NonNull LinearLayout llTableTitle, @NonNull RecyclerView rvInviteApprentTaskList) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.llEarmMoreTitle = llEarmMoreTitle;
        this.llTableTitle = llTableTitle;
        this.rvInviteApprentTaskList = rvInviteApprentTaskList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteApprentTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteApprentTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false returns the layout's root with params
        // suited to parent, not parent itself.
        View root = inflater.inflate(R.layout.dialog_invite_apprent_task, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteApprentTaskBinding bind(@NonNull View rootView) {
        int id;
        // Suppose bannerLayout and ll_earm_more_title are found but ll_table_title is not. The
        // break leaves id at R.id.ll_table_title, the message names it, and
        // rv_invite_apprent_task_list is never looked up.
        missingId: {
            id = R.id.bannerLayout;
            RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.ll_earm_more_title;
            LinearLayout llEarmMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (llEarmMoreTitle == null) {
                break missingId;
            }

            id = R.id.ll_table_title;
            LinearLayout llTableTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTableTitle == null) {
                break missingId;
            }

            id = R.id.rv_invite_apprent_task_list;
            RecyclerView rvInviteApprentTaskList = ViewBindings.findChildViewById(rootView, id);
            if (rvInviteApprentTaskList == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new DialogInviteApprentTaskBinding((RelativeLayout) rootView, bannerLayout,
                    llEarmMoreTitle, llTableTitle, rvInviteApprentTaskList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
