/*
 * Wraps the views of the my-income layout in typed final fields so callers reach them without
 * repeated lookups. Callers get an instance either from inflate, which builds the layout and
 * passes its root to bind, or straight from bind with a view that is already inflated. The private
 * constructor is reached only through bind. bind looks up twenty required child IDs in a fixed
 * order and throws at the first one it cannot find, so a returned binding never holds a null
 * field. The layout root must be a LinearLayout because bind casts it to one.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

/**
 * One instance belongs to one inflated layout. The fields are final and set once, so a binding
 * keeps pointing at the views found at bind time even if the hierarchy is later rearranged.
 */
public final class FragmentFissionsInviteMyIncomeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeTextView line1;

    @NonNull
    public final ShapeTextView line2;

    @NonNull
    public final ShapeTextView line3;

    @NonNull
    public final LinearLayout llAd;

    @NonNull
    public final LinearLayout llTotalIncome;

    /**
     * Declared as NoScrollViewPager, so the view with this ID in the layout must be that class or
     * a subclass, or bind fails when it casts it.
     */
    @NonNull
    public final NoScrollViewPager nsvIncome;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final TextView tvGrandTotal;

    @NonNull
    public final TextView tvMyIncome;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTodayAmount;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvYesterdayAmount;

    @NonNull
    public final TextView tvYestodayTotal;

    @NonNull
    public final TextView tvZtTotal;

    /**
     * Private so that every instance passes through bind's null checks first. It only stores the
     * references it receives, in the same order as the fields.
     */
    private FragmentFissionsInviteMyIncomeNewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ImageView ivBack, @NonNull ShapeTextView line1, @NonNull ShapeTextView line2,
            @NonNull ShapeTextView line3, @NonNull LinearLayout llAd,
            @NonNull LinearLayout llTotalIncome, @NonNull NoScrollViewPager nsvIncome,
            @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tabLayout,
            @NonNull TextView tvContactService, @NonNull TextView tvGrandTotal,
            @NonNull TextView tvMyIncome, @NonNull TextView tvSearch, @NonNull TextView tvTodayAmount,
            @NonNull TextView tvTotalAmount, @NonNull TextView tvYesterdayAmount,
            @NonNull TextView tvYestodayTotal, @NonNull TextView tvZtTotal) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.ivBack = ivBack;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.llAd = llAd;
        this.llTotalIncome = llTotalIncome;
        this.nsvIncome = nsvIncome;
        this.rlTitle = rlTitle;
        this.tabLayout = tabLayout;
        this.tvContactService = tvContactService;
        this.tvGrandTotal = tvGrandTotal;
        this.tvMyIncome = tvMyIncome;
        this.tvSearch = tvSearch;
        this.tvTodayAmount = tvTodayAmount;
        this.tvTotalAmount = tvTotalAmount;
        this.tvYesterdayAmount = tvYesterdayAmount;
        this.tvYestodayTotal = tvYestodayTotal;
        this.tvZtTotal = tvZtTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFissionsInviteMyIncomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached view: with no parent, the root is inflated without a
        // container to supply its layout params, and the caller must attach it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFissionsInviteMyIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // still supplies the root's layout params, but attaching happens explicitly below, and
        // bind receives the layout root rather than the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(R.layout.fragment_fissions_invite_my_income_new, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws a
            // NullPointerException, so callers asking for attachment must pass a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFissionsInviteMyIncomeNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives every lookup one shared failure exit. A break leaves id holding
        // the resource ID that failed, and the code after the block turns that ID into a readable
        // name.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches the views beneath rootView, not rootView itself. The
            // result is cast to the declared type, so an ID that names a view of another class
            // throws ClassCastException here instead of yielding null.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The checks run in declaration order, so when several IDs are missing the message
            // names only the first. For example, with both iv_back and line1 absent, it reports
            // iv_back.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.line1;
            ShapeTextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            ShapeTextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            ShapeTextView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.ll_ad;
            LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
            if (llAd == null) {
                break missingId;
            }

            id = R.id.ll_total_income;
            LinearLayout llTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (llTotalIncome == null) {
                break missingId;
            }

            id = R.id.nsv_income;
            NoScrollViewPager nsvIncome = ViewBindings.findChildViewById(rootView, id);
            if (nsvIncome == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            id = R.id.tv_grand_total;
            TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvGrandTotal == null) {
                break missingId;
            }

            id = R.id.tv_my_income;
            TextView tvMyIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvMyIncome == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_todayAmount;
            TextView tvTodayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayAmount == null) {
                break missingId;
            }

            id = R.id.tv_totalAmount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_yesterdayAmount;
            TextView tvYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayAmount == null) {
                break missingId;
            }

            id = R.id.tv_yestoday_total;
            TextView tvYestodayTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvYestodayTotal == null) {
                break missingId;
            }

            id = R.id.tv_zt_total;
            TextView tvZtTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvZtTotal == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast requires the layout root to
            // be a LinearLayout; any other root type fails here with ClassCastException.
            return new FragmentFissionsInviteMyIncomeNewBinding((LinearLayout) rootView, adContainer,
                    coordinatorLayout, ivBack, line1, line2, line3, llAd, llTotalIncome, nsvIncome,
                    rlTitle, tabLayout, tvContactService, tvGrandTotal, tvMyIncome, tvSearch,
                    tvTodayAmount, tvTotalAmount, tvYesterdayAmount, tvYestodayTotal, tvZtTotal);
        }
        // id still holds the ID that broke out of the block. getResourceName turns it into its
        // package-qualified resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
