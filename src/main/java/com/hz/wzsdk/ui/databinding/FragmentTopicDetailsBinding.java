/*
 * Binds the fragment_topic_details layout, a screen with a custom recycler list, a title bar and a
 * floating head card with its own share image. inflate creates the view tree and hands it to bind,
 * which checks each required child in a fixed order and fills the final fields. A fragment keeps
 * the returned object to reach those children and shows getRoot, the root LinearLayout. No state
 * is shared between instances; each inflate or bind call yields a fresh holder tied to one view
 * tree.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentTopicDetailsBinding implements ViewBinding {
    /**
     * Only access to the root is getRoot, which returns it already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColourTextView ctvTitle;

    @NonNull
    public final CardView cvFloatHead;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFloatShare;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final FrameLayout llHide;

    @NonNull
    public final CustomRecyclerView rcv;

    @NonNull
    public final RelativeLayout rlFloatHead;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView tvBrief;

    /**
     * Private so that every instance is built by bind after all fourteen views were found.
     */
    private FragmentTopicDetailsBinding(@NonNull LinearLayout rootView, @NonNull ColourTextView ctvTitle,
            @NonNull CardView cvFloatHead, @NonNull ImageView ivBack, @NonNull ImageView ivFloatShare,
            @NonNull ImageView ivShare, @NonNull ImageView ivTop, @NonNull FrameLayout llHide,
            @NonNull CustomRecyclerView rcv, @NonNull RelativeLayout rlFloatHead, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlTop, @NonNull CustomToolBar toolBar, @NonNull TextView tvBrief) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.cvFloatHead = cvFloatHead;
        this.ivBack = ivBack;
        this.ivFloatShare = ivFloatShare;
        this.ivShare = ivShare;
        this.ivTop = ivTop;
        this.llHide = llHide;
        this.rcv = rcv;
        this.rlFloatHead = rlFloatHead;
        this.rlTitle = rlTitle;
        this.rlTop = rlTop;
        this.toolBar = toolBar;
        this.tvBrief = tvBrief;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and false, giving a
        // detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root, not the parent; the
        // optional attach follows.
        View root = inflater.inflate(R.layout.fragment_topic_details, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicDetailsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.ctv_title;
            // The found view is cast to the declared type by assignment, so an id placed on a view
            // of another class throws ClassCastException rather than breaking out.
            ColourTextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.cv_float_head;
            CardView cvFloatHead = ViewBindings.findChildViewById(rootView, id);
            if (cvFloatHead == null) {
                break missingId;
            }

            // Ids such as iv_back and tool_bar are shared with other layouts; only the view found
            // under this root is bound.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_float_share;
            ImageView ivFloatShare = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatShare == null) {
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

            id = R.id.ll_hide;
            FrameLayout llHide = ViewBindings.findChildViewById(rootView, id);
            if (llHide == null) {
                break missingId;
            }

            id = R.id.rcv;
            // The list is a CustomRecyclerView, so a plain RecyclerView under this id fails the
            // cast described above.
            CustomRecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            id = R.id.rl_float_head;
            RelativeLayout rlFloatHead = ViewBindings.findChildViewById(rootView, id);
            if (rlFloatHead == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_brief;
            TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentTopicDetailsBinding((LinearLayout) rootView, ctvTitle, cvFloatHead, ivBack,
                    ivFloatShare, ivShare, ivTop, llHide, rcv, rlFloatHead, rlTitle, rlTop, toolBar, tvBrief);
        }
        // Only a missing view reaches here, and id still holds the first id that was not found,
        // e.g. ll_hide if every view before it in the order was present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
