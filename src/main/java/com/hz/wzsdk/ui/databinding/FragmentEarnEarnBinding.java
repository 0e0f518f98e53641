/*
 * Turns the fragment_earn_earn layout into one object that holds a typed, non-null reference to
 * each view the screen needs, so callers use fields instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child by
 * id in a fixed order and either builds the object through the private constructor or throws with
 * the name of the first id it could not find. getRoot hands back the top RelativeLayout, which is
 * what a caller attaches or returns as the fragment's view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

/**
 * Instances can only come from bind, because the constructor is private, so every field of an
 * instance refers to a view that was found in the tree. The object keeps no state beyond these
 * final references; it stays valid as long as the inflated tree it was bound to is in use.
 */
public final class FragmentEarnEarnBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to RelativeLayout before storing it
   * here, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdRank;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroupLeader;

  @NonNull
  public final ImageView ivSchool;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ImageView ivVideoAccount;

  /**
   * Declared as plain View, so whatever widget class the layout puts under this id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLookLook;

  @NonNull
  public final LinearLayout llQuickEarn;

  /**
   * The MultipleTextView and ShapeTextView fields rely on the layout declaring those exact widget
   * classes; findChildViewById returns a generic type, and assigning it to these types fails with
   * a ClassCastException if the view under that id has another class.
   */
  @NonNull
  public final MultipleTextView mtvTotal;

  @NonNull
  public final RelativeLayout rlAdRank;

  @NonNull
  public final RelativeLayout rlAddGroup;

  @NonNull
  public final RelativeLayout rlGroupLeader;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final RelativeLayout rlSchool;

  @NonNull
  public final RelativeLayout rlVideoAccount;

  @NonNull
  public final RecyclerView rvQuick;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvAdRank;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvAddGroupDesc;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final ShapeTextView tvExchange;

  @NonNull
  public final TextView tvFacai;

  @NonNull
  public final TextView tvGroupLeader;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final ShapeTextView tvLook;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvSchoolDesc;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MultipleTextView tvUserAmount;

  @NonNull
  public final MultipleTextView tvUserGold;

  @NonNull
  public final MultipleTextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoAccount;

  @NonNull
  public final ShapeTextView tvWithdraw;

  /**
   * Takes one argument per field in the same order as the call in bind; reordering either the
   * parameters or the call would silently swap views of the same type, such as two TextViews.
   */
  private FragmentEarnEarnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdRank,
      @NonNull ImageView ivAddGroup, @NonNull ImageView ivBack, @NonNull ImageView ivGroupLeader,
      @NonNull ImageView ivSchool, @NonNull ImageView ivUserIcon, @NonNull ImageView ivVideoAccount,
      @NonNull View line, @NonNull LinearLayout llLookLook, @NonNull LinearLayout llQuickEarn,
      @NonNull MultipleTextView mtvTotal, @NonNull RelativeLayout rlAdRank,
      @NonNull RelativeLayout rlAddGroup, @NonNull RelativeLayout rlGroupLeader,
      @NonNull RelativeLayout rlInvite, @NonNull RelativeLayout rlSchool,
      @NonNull RelativeLayout rlVideoAccount, @NonNull RecyclerView rvQuick,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvAdRank, @NonNull TextView tvAddGroup,
      @NonNull TextView tvAddGroupDesc, @NonNull TextView tvContactService,
      @NonNull TextView tvDesc1, @NonNull ShapeTextView tvExchange, @NonNull TextView tvFacai,
      @NonNull TextView tvGroupLeader, @NonNull TextView tvInvite, @NonNull ShapeTextView tvLook,
      @NonNull TextView tvProgram, @NonNull TextView tvSchoolDesc, @NonNull TextView tvSchoolName,
      @NonNull TextView tvTitle, @NonNull MultipleTextView tvUserAmount,
      @NonNull MultipleTextView tvUserGold, @NonNull MultipleTextView tvUserId,
      @NonNull TextView tvUserName, @NonNull TextView tvVideoAccount,
      @NonNull ShapeTextView tvWithdraw) {
    this.rootView = rootView;
    this.ivAdRank = ivAdRank;
    this.ivAddGroup = ivAddGroup;
    this.ivBack = ivBack;
    this.ivGroupLeader = ivGroupLeader;
    this.ivSchool = ivSchool;
    this.ivUserIcon = ivUserIcon;
    this.ivVideoAccount = ivVideoAccount;
    this.line = line;
    this.llLookLook = llLookLook;
    this.llQuickEarn = llQuickEarn;
    this.mtvTotal = mtvTotal;
    this.rlAdRank = rlAdRank;
    this.rlAddGroup = rlAddGroup;
    this.rlGroupLeader = rlGroupLeader;
    this.rlInvite = rlInvite;
    this.rlSchool = rlSchool;
    this.rlVideoAccount = rlVideoAccount;
    this.rvQuick = rvQuick;
    this.swiper = swiper;
    this.tvAdRank = tvAdRank;
    this.tvAddGroup = tvAddGroup;
    this.tvAddGroupDesc = tvAddGroupDesc;
    this.tvContactService = tvContactService;
    this.tvDesc1 = tvDesc1;
    this.tvExchange = tvExchange;
    this.tvFacai = tvFacai;
    this.tvGroupLeader = tvGroupLeader;
    this.tvInvite = tvInvite;
    this.tvLook = tvLook;
    this.tvProgram = tvProgram;
    this.tvSchoolDesc = tvSchoolDesc;
    this.tvSchoolName = tvSchoolName;
    this.tvTitle = tvTitle;
    this.tvUserAmount = tvUserAmount;
    this.tvUserGold = tvUserGold;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVideoAccount = tvVideoAccount;
    this.tvWithdraw = tvWithdraw;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater cannot build
   * parent layout params, so the root's own layout_ attributes are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static FragmentEarnEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout params even though the
   * inflater itself never attaches the view.
   */
  @NonNull
  public static FragmentEarnEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value as the layout root; attaching inside
    // inflate would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_earn_earn, parent, false);
    // Attaching by hand after inflation gives the same result as attach-on-inflate while still
    // returning the root; if attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so a missing view is reported only
    // after the root may already be inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id; the root must also be a
   * RelativeLayout, but that cast only happens after all lookups succeed.
   */
  @NonNull
  public static FragmentEarnEarnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup share one error path after the block. Lookups
    // stop at the first miss, so if several views are missing only the earliest in this order is
    // reported. For example, if only iv_back is missing, the iv_ad_rank and iv_add_group lookups
    // succeed, id is set to R.id.iv_back, and the break sends that id to the error path.
    missingId: {
      id = R.id.iv_ad_rank;
      // Each lookup searches the views under rootView by id; a null result means no view in that
      // subtree carries the id.
      ImageView ivAdRank = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRank == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_leader;
      ImageView ivGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLeader == null) {
        break missingId;
      }

      id = R.id.iv_school;
      ImageView ivSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_account;
      ImageView ivVideoAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAccount == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup can only fail by the id being absent, never
      // by a class mismatch.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_look_look;
      LinearLayout llLookLook = ViewBindings.findChildViewById(rootView, id);
      if (llLookLook == null) {
        break missingId;
      }

      id = R.id.ll_quick_earn;
      LinearLayout llQuickEarn = ViewBindings.findChildViewById(rootView, id);
      if (llQuickEarn == null) {
        break missingId;
      }

      id = R.id.mtv_total;
      MultipleTextView mtvTotal = ViewBindings.findChildViewById(rootView, id);
      if (mtvTotal == null) {
        break missingId;
      }

      id = R.id.rl_ad_rank;
      RelativeLayout rlAdRank = ViewBindings.findChildViewById(rootView, id);
      if (rlAdRank == null) {
        break missingId;
      }

      id = R.id.rl_add_group;
      RelativeLayout rlAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlAddGroup == null) {
        break missingId;
      }

      id = R.id.rl_group_leader;
      RelativeLayout rlGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupLeader == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_school;
      RelativeLayout rlSchool = ViewBindings.findChildViewById(rootView, id);
      if (rlSchool == null) {
        break missingId;
      }

      id = R.id.rl_video_account;
      RelativeLayout rlVideoAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoAccount == null) {
        break missingId;
      }

      id = R.id.rv_quick;
      // The list and refresh views are found and stored like any other view; this class sets no
      // adapter and no listener on them.
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_ad_rank;
      TextView tvAdRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAdRank == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_group_desc;
      TextView tvAddGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      ShapeTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_facai;
      TextView tvFacai = ViewBindings.findChildViewById(rootView, id);
      if (tvFacai == null) {
        break missingId;
      }

      id = R.id.tv_group_leader;
      TextView tvGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLeader == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_look;
      ShapeTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_school_desc;
      TextView tvSchoolDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolDesc == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_amount;
      MultipleTextView tvUserAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAmount == null) {
        break missingId;
      }

      id = R.id.tv_user_gold;
      MultipleTextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      MultipleTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_account;
      TextView tvVideoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAccount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      ShapeTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error below.
      return new FragmentEarnEarnBinding((RelativeLayout) rootView, ivAdRank, ivAddGroup, ivBack,
          ivGroupLeader, ivSchool, ivUserIcon, ivVideoAccount, line, llLookLook, llQuickEarn,
          mtvTotal, rlAdRank, rlAddGroup, rlGroupLeader, rlInvite, rlSchool, rlVideoAccount,
          rvQuick, swiper, tvAdRank, tvAddGroup, tvAddGroupDesc, tvContactService, tvDesc1,
          tvExchange, tvFacai, tvGroupLeader, tvInvite, tvLook, tvProgram, tvSchoolDesc,
          tvSchoolName, tvTitle, tvUserAmount, tvUserGold, tvUserId, tvUserName, tvVideoAccount,
          tvWithdraw);
    }
    // Turns the numeric id that failed into its resource name, in package:type/entry form, so the
    // error message names the view instead of giving a raw number; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException whose message ends with the resource
    // name, so callers who catch this failure must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
