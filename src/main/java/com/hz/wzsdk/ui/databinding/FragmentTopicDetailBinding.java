/*
 * Binds the fragment_topic_detail layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind, which looks up each required child by id and
 * stores it in a final field. Callers then reach the app bar, collapsing toolbar, back, share and
 * top images, nested scroll view, toolbar and title through those fields, and getRoot returns the
 * root LinearLayout for display. bind can also be called on a tree inflated elsewhere, as long as
 * its root is a LinearLayout that holds every listed id below it.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentTopicDetailBinding implements ViewBinding {
    /**
     * Root of the tree, exposed only through getRoot and typed as LinearLayout so callers need no
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout aaBar;

    @NonNull
    public final CollapsingToolbarLayout ctlBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final NestedScrollView nsvTopicDetail;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked every reference for
     * null.
     */
    private FragmentTopicDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout aaBar,
            @NonNull CollapsingToolbarLayout ctlBar, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
            @NonNull ImageView ivTop, @NonNull NestedScrollView nsvTopicDetail, @NonNull Toolbar toolBar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.aaBar = aaBar;
        this.ctlBar = ctlBar;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivTop = ivTop;
        this.nsvTopicDetail = nsvTopicDetail;
        this.toolBar = toolBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not resolved against any container, and
        // the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params for that container type;
        // attachment is done by hand below, so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_topic_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.aa_bar;
            // findChildViewById searches below the root, not the root itself. The lookup order
            // fixes which id is reported when several are missing: with both aa_bar and tv_title
            // absent, the error names aa_bar.
            AppBarLayout aaBar = ViewBindings.findChildViewById(rootView, id);
            if (aaBar == null) {
                break missingId;
            }

            id = R.id.ctl_bar;
            CollapsingToolbarLayout ctlBar = ViewBindings.findChildViewById(rootView, id);
            if (ctlBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.nsv_topic_detail;
            NestedScrollView nsvTopicDetail = ViewBindings.findChildViewById(rootView, id);
            if (nsvTopicDetail == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the given tree's root is not a LinearLayout.
            return new FragmentTopicDetailBinding((LinearLayout) rootView, aaBar, ctlBar, ivBack, ivShare, ivTop,
                    nsvTopicDetail, toolBar, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
