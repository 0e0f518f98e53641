/*
 * Binds the views of the fragment_fissions_invite_my_team layout to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate builds the view tree from the layout
 * resource and passes its root to bind, or a caller with a tree it has already inflated calls bind
 * directly. bind looks up 43 child views by ID in a fixed order. It stops at the first one not
 * found and throws with that ID's resource name; otherwise it hands every view to the private
 * constructor. The binding holds nothing but these references, and getRoot returns the root the
 * lookups ran against.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteMyTeamBinding implements ViewBinding {
    /**
     * Root of the bound tree: the exact view passed to bind, cast to LinearLayout. It is reachable
     * only through getRoot, not as a public field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once in the constructor from a lookup that bind has
     * already checked for null, so reading one never yields null.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivTeamAsk;

    /**
     * The avatar, phone, id, level and name fields come in sets numbered 1 to 3, like rlTop1 to
     * rlTop3 and tvClick1 to tvClick3. Each is a separate view found by its own ID, and the
     * binding does not group them.
     */
    @NonNull
    public final ImageView ivTopAvatar1;

    @NonNull
    public final ImageView ivTopAvatar2;

    @NonNull
    public final ImageView ivTopAvatar3;

    @NonNull
    public final ImageView ivTopDown1;

    @NonNull
    public final ImageView ivTopPhone1;

    @NonNull
    public final ImageView ivTopPhone2;

    @NonNull
    public final ImageView ivTopPhone3;

    /**
     * line1 to line3 are typed as TextView, so the layout elements with these IDs must be a
     * TextView or a subclass. Otherwise the assignment in bind fails with a ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    /**
     * llTop2 is a LinearLayout with its own ID, separate from rlTop2, which is a RelativeLayout.
     * Both are looked up and must both exist.
     */
    @NonNull
    public final LinearLayout llTop2;

    /**
     * Typed as the project's NoScrollViewPager, so the layout must declare that class, or a
     * subclass, for the nsv_team ID.
     */
    @NonNull
    public final NoScrollViewPager nsvTeam;

    @NonNull
    public final RelativeLayout rlSuperior;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTop1;

    @NonNull
    public final RelativeLayout rlTop2;

    @NonNull
    public final RelativeLayout rlTop3;

    /**
     * Typed as the project's SlidingTabLayout, found under the tab_layout ID.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvClick1;

    @NonNull
    public final TextView tvClick2;

    @NonNull
    public final TextView tvClick3;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final TextView tvDirectTeamNum;

    @NonNull
    public final TextView tvGrandTotal;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTeamNum;

    @NonNull
    public final TextView tvTodayDirectNum;

    @NonNull
    public final TextView tvTodayTotal;

    /**
     * tvTopId1 to tvTopId3 use the project's MultipleTextView rather than a plain TextView, unlike
     * the level and name fields beside them.
     */
    @NonNull
    public final MultipleTextView tvTopId1;

    @NonNull
    public final MultipleTextView tvTopId2;

    @NonNull
    public final MultipleTextView tvTopId3;

    @NonNull
    public final TextView tvTopLevel1;

    @NonNull
    public final TextView tvTopLevel2;

    @NonNull
    public final TextView tvTopLevel3;

    @NonNull
    public final TextView tvTopName1;

    @NonNull
    public final TextView tvTopName2;

    @NonNull
    public final TextView tvTopName3;

    @NonNull
    public final TextView tvTotalDirectNum;

    @NonNull
    public final TextView tvZtTotal;

    /**
     * Private, so the only way to get an instance is through bind, directly or by way of inflate.
     * By then every argument has passed a null check.
     */
    private FragmentFissionsInviteMyTeamBinding(@NonNull LinearLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
            @NonNull ImageView ivSearch, @NonNull ImageView ivTeamAsk,
            @NonNull ImageView ivTopAvatar1, @NonNull ImageView ivTopAvatar2,
            @NonNull ImageView ivTopAvatar3, @NonNull ImageView ivTopDown1,
            @NonNull ImageView ivTopPhone1, @NonNull ImageView ivTopPhone2,
            @NonNull ImageView ivTopPhone3, @NonNull TextView line1, @NonNull TextView line2,
            @NonNull TextView line3, @NonNull LinearLayout llTop2, @NonNull NoScrollViewPager nsvTeam,
            @NonNull RelativeLayout rlSuperior, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlTop1, @NonNull RelativeLayout rlTop2,
            @NonNull RelativeLayout rlTop3, @NonNull SlidingTabLayout tabLayout,
            @NonNull TextView tvClick1, @NonNull TextView tvClick2, @NonNull TextView tvClick3,
            @NonNull TextView tvContactService, @NonNull TextView tvDirectTeamNum,
            @NonNull TextView tvGrandTotal, @NonNull TextView tvShare, @NonNull TextView tvTeamNum,
            @NonNull TextView tvTodayDirectNum, @NonNull TextView tvTodayTotal,
            @NonNull MultipleTextView tvTopId1, @NonNull MultipleTextView tvTopId2,
            @NonNull MultipleTextView tvTopId3, @NonNull TextView tvTopLevel1,
            @NonNull TextView tvTopLevel2, @NonNull TextView tvTopLevel3,
            @NonNull TextView tvTopName1, @NonNull TextView tvTopName2,
            @NonNull TextView tvTopName3, @NonNull TextView tvTotalDirectNum,
            @NonNull TextView tvZtTotal) {
        // Parameter order must match the argument order in the call at the end of bind. Swapping
        // two arguments of the same type, such as two ImageViews, would still compile but would
        // store the wrong view in a field.
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.ivTeamAsk = ivTeamAsk;
        this.ivTopAvatar1 = ivTopAvatar1;
        this.ivTopAvatar2 = ivTopAvatar2;
        this.ivTopAvatar3 = ivTopAvatar3;
        this.ivTopDown1 = ivTopDown1;
        this.ivTopPhone1 = ivTopPhone1;
        this.ivTopPhone2 = ivTopPhone2;
        this.ivTopPhone3 = ivTopPhone3;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.llTop2 = llTop2;
        this.nsvTeam = nsvTeam;
        this.rlSuperior = rlSuperior;
        this.rlTitle = rlTitle;
        this.rlTop1 = rlTop1;
        this.rlTop2 = rlTop2;
        this.rlTop3 = rlTop3;
        this.tabLayout = tabLayout;
        this.tvClick1 = tvClick1;
        this.tvClick2 = tvClick2;
        this.tvClick3 = tvClick3;
        this.tvContactService = tvContactService;
        this.tvDirectTeamNum = tvDirectTeamNum;
        this.tvGrandTotal = tvGrandTotal;
        this.tvShare = tvShare;
        this.tvTeamNum = tvTeamNum;
        this.tvTodayDirectNum = tvTodayDirectNum;
        this.tvTodayTotal = tvTodayTotal;
        this.tvTopId1 = tvTopId1;
        this.tvTopId2 = tvTopId2;
        this.tvTopId3 = tvTopId3;
        this.tvTopLevel1 = tvTopLevel1;
        this.tvTopLevel2 = tvTopLevel2;
        this.tvTopLevel3 = tvTopLevel3;
        this.tvTopName1 = tvTopName1;
        this.tvTopName2 = tvTopName2;
        this.tvTopName3 = tvTopName3;
        this.tvTotalDirectNum = tvTotalDirectNum;
        this.tvZtTotal = tvZtTotal;
    }

    /**
     * Implements ViewBinding. The covariant LinearLayout return type lets callers use the root as
     * a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null root, LayoutInflater does not
     * apply the layout_ attributes of the layout's top element, so the caller must give the root
     * layout params if it adds the root to a container later.
     */
    @NonNull
    public static FragmentFissionsInviteMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds its root to parent, then binds it. A non-null parent
     * lets LayoutInflater build layout params for the root even when attachToParent is false.
     */
    @NonNull
    public static FragmentFissionsInviteMyTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. With false, inflate returns the layout's
        // own root, not parent, which is what bind needs as its search root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_fissions_invite_my_team, parent, false);
        // Attaching needs a parent: passing true with a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached. If a required view is missing, the exception
        // is thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that contains every listed ID among its descendants. The
     * cast to LinearLayout is applied only after all lookups succeed, so a wrong root type
     * surfaces as a ClassCastException, not as the missing-view error.
     */
    @NonNull
    public static FragmentFissionsInviteMyTeamBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // Labelled block: each break jumps past the return to the throw at the end, with id still
        // holding the ID that failed. For example, if coordinatorLayout and ivBack are found but
        // iv_search is not, id is R.id.iv_search at the break and the message names that resource.
        // Later IDs are never tried, so only the first missing one is reported.
        missingId: {
            id = R.id.coordinatorLayout;
            // ViewBindings.findChildViewById returns a value typed by the variable it is assigned
            // to. A view found under this ID but of another class fails right here with a
            // ClassCastException.
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_team_ask;
            ImageView ivTeamAsk = ViewBindings.findChildViewById(rootView, id);
            if (ivTeamAsk == null) {
                break missingId;
            }

            id = R.id.iv_top_avatar_1;
            ImageView ivTopAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_top_avatar_2;
            ImageView ivTopAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopAvatar2 == null) {
                break missingId;
            }

            id = R.id.iv_top_avatar_3;
            ImageView ivTopAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopAvatar3 == null) {
                break missingId;
            }

            id = R.id.iv_top_down_1;
            ImageView ivTopDown1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopDown1 == null) {
                break missingId;
            }

            id = R.id.iv_top_phone_1;
            ImageView ivTopPhone1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopPhone1 == null) {
                break missingId;
            }

            id = R.id.iv_top_phone_2;
            ImageView ivTopPhone2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopPhone2 == null) {
                break missingId;
            }

            id = R.id.iv_top_phone_3;
            ImageView ivTopPhone3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTopPhone3 == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.ll_top2;
            LinearLayout llTop2 = ViewBindings.findChildViewById(rootView, id);
            if (llTop2 == null) {
                break missingId;
            }

            id = R.id.nsv_team;
            // The found view is assigned as a NoScrollViewPager, so the layout element for
            // nsv_team must be that class or extend it.
            NoScrollViewPager nsvTeam = ViewBindings.findChildViewById(rootView, id);
            if (nsvTeam == null) {
                break missingId;
            }

            id = R.id.rl_superior;
            RelativeLayout rlSuperior = ViewBindings.findChildViewById(rootView, id);
            if (rlSuperior == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_top1;
            RelativeLayout rlTop1 = ViewBindings.findChildViewById(rootView, id);
            if (rlTop1 == null) {
                break missingId;
            }

            id = R.id.rl_top2;
            RelativeLayout rlTop2 = ViewBindings.findChildViewById(rootView, id);
            if (rlTop2 == null) {
                break missingId;
            }

            id = R.id.rl_top3;
            RelativeLayout rlTop3 = ViewBindings.findChildViewById(rootView, id);
            if (rlTop3 == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // Same typed lookup for the sliding tab strip; the fragment's tab and pager views are
            // bound independently and not linked to each other here.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_click1;
            TextView tvClick1 = ViewBindings.findChildViewById(rootView, id);
            if (tvClick1 == null) {
                break missingId;
            }

            id = R.id.tv_click2;
            TextView tvClick2 = ViewBindings.findChildViewById(rootView, id);
            if (tvClick2 == null) {
                break missingId;
            }

            id = R.id.tv_click3;
            TextView tvClick3 = ViewBindings.findChildViewById(rootView, id);
            if (tvClick3 == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            // These IDs mix camel case (tv_directTeamNum, tv_teamNum, tv_todayDirectNum) with
            // underscore style. The R.id constants must be written exactly as declared in the
            // layout.
            id = R.id.tv_directTeamNum;
            TextView tvDirectTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectTeamNum == null) {
                break missingId;
            }

            id = R.id.tv_grand_total;
            TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvGrandTotal == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_teamNum;
            TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamNum == null) {
                break missingId;
            }

            id = R.id.tv_todayDirectNum;
            TextView tvTodayDirectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayDirectNum == null) {
                break missingId;
            }

            id = R.id.tv_today_total;
            TextView tvTodayTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayTotal == null) {
                break missingId;
            }

            id = R.id.tv_top_id_1;
            // MultipleTextView lookups follow the same null check as the others; a TextView placed
            // under this ID in the layout would fail the typed assignment.
            MultipleTextView tvTopId1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopId1 == null) {
                break missingId;
            }

            id = R.id.tv_top_id_2;
            MultipleTextView tvTopId2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopId2 == null) {
                break missingId;
            }

            id = R.id.tv_top_id_3;
            MultipleTextView tvTopId3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopId3 == null) {
                break missingId;
            }

            id = R.id.tv_top_level_1;
            TextView tvTopLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLevel1 == null) {
                break missingId;
            }

            id = R.id.tv_top_level_2;
            TextView tvTopLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLevel2 == null) {
                break missingId;
            }

            id = R.id.tv_top_level_3;
            TextView tvTopLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLevel3 == null) {
                break missingId;
            }

            id = R.id.tv_top_name_1;
            TextView tvTopName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopName1 == null) {
                break missingId;
            }

            id = R.id.tv_top_name_2;
            TextView tvTopName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopName2 == null) {
                break missingId;
            }

            id = R.id.tv_top_name_3;
            TextView tvTopName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTopName3 == null) {
                break missingId;
            }

            id = R.id.tv_totalDirectNum;
            TextView tvTotalDirectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDirectNum == null) {
                break missingId;
            }

            // Last of the 43 lookups. Reaching the return means every required view was found.
            id = R.id.tv_zt_total;
            TextView tvZtTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvZtTotal == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly, with the root passed
            // first. The root is cast to LinearLayout here, after every lookup has succeeded.
            return new FragmentFissionsInviteMyTeamBinding((LinearLayout) rootView,
                    coordinatorLayout, ivBack, ivSearch, ivTeamAsk, ivTopAvatar1, ivTopAvatar2,
                    ivTopAvatar3, ivTopDown1, ivTopPhone1, ivTopPhone2, ivTopPhone3, line1, line2,
                    line3, llTop2, nsvTeam, rlSuperior, rlTitle, rlTop1, rlTop2, rlTop3, tabLayout,
                    tvClick1, tvClick2, tvClick3, tvContactService, tvDirectTeamNum, tvGrandTotal,
                    tvShare, tvTeamNum, tvTodayDirectNum, tvTodayTotal, tvTopId1, tvTopId2,
                    tvTopId3, tvTopLevel1, tvTopLevel2, tvTopLevel3, tvTopName1, tvTopName2,
                    tvTopName3, tvTotalDirectNum, tvZtTotal);
        }
        // Converts the failed ID into its resource name, which Resources gives in
        // package:type/entry form, so the message points at the layout entry rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not a checked exception, signals a missing view. Callers that
        // want to recover from a layout mismatch must catch that type from both bind and inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
