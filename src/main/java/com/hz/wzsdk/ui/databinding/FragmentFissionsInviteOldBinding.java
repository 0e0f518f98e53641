/*
 * Gives typed access to the views of the fragment_fissions_invite_old layout, whose root is a
 * SwipeRefreshLayout. A caller gets an instance from inflate, which builds the layout and then
 * passes its root to bind, or from bind on a view that is already inflated. bind looks up every
 * required child by id in a fixed order. If one is absent, it stops and throws a
 * NullPointerException that names that id's resource. Otherwise it hands all the found views to
 * the private constructor, so each public field is set once, is final, and is never null
 * afterwards. getRoot returns the view that was given to bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MarqueeText;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

/**
 * Instances can only be created through bind, directly or through inflate. An object that exists
 * therefore means every id listed in bind was found under the root when it was built.
 */
public final class FragmentFissionsInviteOldBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to SwipeRefreshLayout, and getRoot returns it.
   * It is private because callers get the root through getRoot; the public swiper field holds the
   * same reference.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id entry, for
   * example ctvMemberId from R.id.ctv_member_id. Fields are final, so a binding always points at
   * the views of the one layout instance it was built from.
   */
  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final ColourTextView ctvMemberId;

  @NonNull
  public final ColourTextView ctvUid;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInviteMaterialDownload;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final TextView line6;

  @NonNull
  public final LinearLayout llAddGroup;

  @NonNull
  public final LinearLayout llAvailableWithdrawal;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llGroupLeader;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llTeamName;

  @NonNull
  public final LinearLayout llYesterdayAmount;

  /**
   * Declared with the custom widget type instead of TextView. bind's generic lookup is cast to
   * this type on assignment, so a view with this id of another class fails with ClassCastException
   * instead of binding.
   */
  @NonNull
  public final MultipleTextView mtvTodayAmount;

  @NonNull
  public final MultipleTextView mtvYesterdayAmount;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTopTips;

  @NonNull
  public final RelativeLayout rlUserinfo;

  /**
   * Not a child. bind assigns the root view itself here, so swiper and getRoot() return the same
   * SwipeRefreshLayout object.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvAddGroupTips;

  @NonNull
  public final TextView tvAvailableWithdrawal;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvContactService2;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvIncomeRecord;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMyTeamCount;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTodayInviteAmt;

  @NonNull
  public final TextView tvTodayInviteNum;

  /**
   * Typed as MarqueeText. A layout that puts a plain TextView under tv_top_tips would fail the
   * implicit cast in bind.
   */
  @NonNull
  public final MarqueeText tvTopTips;

  @NonNull
  public final TextView tvTotalInviteAmt;

  @NonNull
  public final TextView tvTotalInviteNum;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as ShapeTextView, so bind requires the view under tv_withdraw to be that class or a
   * subclass of it.
   */
  @NonNull
  public final ShapeTextView tvWithdraw;

  @NonNull
  public final TextView tvYesterdayInviteAmt;

  @NonNull
  public final TextView tvYesterdayInviteNum;

  /**
   * Only bind calls this constructor, after checking each child for null. It does no checks of its
   * own and just stores the references, so any new view added to the layout needs a parameter, a
   * field and a lookup in bind, kept in the same order.
   */
  private FragmentFissionsInviteOldBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull ColourTextView ctvMemberId,
      @NonNull ColourTextView ctvUid, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivInviteMaterialDownload, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull TextView line5,
      @NonNull TextView line6, @NonNull LinearLayout llAddGroup,
      @NonNull LinearLayout llAvailableWithdrawal, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llGroupLeader, @NonNull LinearLayout llHaveData,
      @NonNull LinearLayout llRank, @NonNull LinearLayout llTeamName,
      @NonNull LinearLayout llYesterdayAmount, @NonNull MultipleTextView mtvTodayAmount,
      @NonNull MultipleTextView mtvYesterdayAmount, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTopTips,
      @NonNull RelativeLayout rlUserinfo, @NonNull SwipeRefreshLayout swiper, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tvAddGroupTips,
      @NonNull TextView tvAvailableWithdrawal, @NonNull TextView tvContactService,
      @NonNull TextView tvContactService2, @NonNull TextView tvEdit,
      @NonNull TextView tvIncomeRecord, @NonNull TextView tvLevel, @NonNull TextView tvMyTeamCount,
      @NonNull TextView tvRank, @NonNull TextView tvShare, @NonNull TextView tvTeamName,
      @NonNull TextView tvTodayInviteAmt, @NonNull TextView tvTodayInviteNum,
      @NonNull MarqueeText tvTopTips, @NonNull TextView tvTotalInviteAmt,
      @NonNull TextView tvTotalInviteNum, @NonNull TextView tvUsername,
      @NonNull ShapeTextView tvWithdraw, @NonNull TextView tvYesterdayInviteAmt,
      @NonNull TextView tvYesterdayInviteNum) {
    // rootView and swiper receive the same reference here, because bind passes the cast root for
    // both arguments.
    this.rootView = rootView;
    this.acsv = acsv;
    this.ctvMemberId = ctvMemberId;
    this.ctvUid = ctvUid;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivInviteMaterialDownload = ivInviteMaterialDownload;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.llAddGroup = llAddGroup;
    this.llAvailableWithdrawal = llAvailableWithdrawal;
    this.llEdit = llEdit;
    this.llGroupLeader = llGroupLeader;
    this.llHaveData = llHaveData;
    this.llRank = llRank;
    this.llTeamName = llTeamName;
    this.llYesterdayAmount = llYesterdayAmount;
    this.mtvTodayAmount = mtvTodayAmount;
    this.mtvYesterdayAmount = mtvYesterdayAmount;
    this.rlNoData = rlNoData;
    this.rlTitle = rlTitle;
    this.rlTopTips = rlTopTips;
    this.rlUserinfo = rlUserinfo;
    this.swiper = swiper;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvAddGroupTips = tvAddGroupTips;
    this.tvAvailableWithdrawal = tvAvailableWithdrawal;
    this.tvContactService = tvContactService;
    this.tvContactService2 = tvContactService2;
    this.tvEdit = tvEdit;
    this.tvIncomeRecord = tvIncomeRecord;
    this.tvLevel = tvLevel;
    this.tvMyTeamCount = tvMyTeamCount;
    this.tvRank = tvRank;
    this.tvShare = tvShare;
    this.tvTeamName = tvTeamName;
    this.tvTodayInviteAmt = tvTodayInviteAmt;
    this.tvTodayInviteNum = tvTodayInviteNum;
    this.tvTopTips = tvTopTips;
    this.tvTotalInviteAmt = tvTotalInviteAmt;
    this.tvTotalInviteNum = tvTotalInviteNum;
    this.tvUsername = tvUsername;
    this.tvWithdraw = tvWithdraw;
    this.tvYesterdayInviteAmt = tvYesterdayInviteAmt;
    this.tvYesterdayInviteNum = tvYesterdayInviteNum;
  }

  /**
   * Returns the root stored at construction, with no lookup. Fragments typically return this from
   * onCreateView.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned root is then detached, and
   * the caller is responsible for adding it to a hierarchy.
   */
  @NonNull
  public static FragmentFissionsInviteOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to supply layout parameters during inflation and, if attachToParent is
   * true, as the container the root is added to. Callers must pass a non-null parent whenever
   * attachToParent is true, because it is then dereferenced.
   */
  @NonNull
  public static FragmentFissionsInviteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of parent. bind needs that root, since it casts it to SwipeRefreshLayout and searches under
    // it. Attaching is done manually on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_old, parent, false);
    // Adding the view after inflation gives the same attached result as attachToRoot true, while
    // keeping the return value pointed at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id throws after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up every child in a fixed order and fails fast. The id local always holds the id being
   * tried, so after a break it identifies exactly which lookup failed. The cast of rootView
   * assumes the layout's root is a SwipeRefreshLayout; any other root type throws
   * ClassCastException at the swiper assignment.
   */
  @NonNull
  public static FragmentFissionsInviteOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after the block
    // with a single break. A successful run never leaves the block normally, because it ends in a
    // return.
    missingId: {
      id = R.id.acsv;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent. The result is cast to the declared widget type on assignment.
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      // Order matters only for error reporting. If both ctv_member_id and ctv_uid were missing,
      // the message would name ctv_member_id, because it is tried first.
      id = R.id.ctv_member_id;
      ColourTextView ctvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (ctvMemberId == null) {
        break missingId;
      }

      id = R.id.ctv_uid;
      ColourTextView ctvUid = ViewBindings.findChildViewById(rootView, id);
      if (ctvUid == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_invite_material_download;
      ImageView ivInviteMaterialDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMaterialDownload == null) {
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

      id = R.id.line4;
      TextView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      TextView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      TextView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.ll_add_group;
      LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddGroup == null) {
        break missingId;
      }

      // The id name mixes underscores and camelCase (ll_availableWithdrawal). The field name
      // llAvailableWithdrawal is derived from it directly, so renaming the id in the layout also
      // changes the field.
      id = R.id.ll_availableWithdrawal;
      LinearLayout llAvailableWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableWithdrawal == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_group_leader;
      LinearLayout llGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLeader == null) {
        break missingId;
      }

      id = R.id.ll_have_data;
      LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
      if (llHaveData == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_team_name;
      LinearLayout llTeamName = ViewBindings.findChildViewById(rootView, id);
      if (llTeamName == null) {
        break missingId;
      }

      id = R.id.ll_yesterdayAmount;
      LinearLayout llYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
      if (llYesterdayAmount == null) {
        break missingId;
      }

      id = R.id.mtv_todayAmount;
      MultipleTextView mtvTodayAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvTodayAmount == null) {
        break missingId;
      }

      id = R.id.mtv_yesterdayAmount;
      MultipleTextView mtvYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvYesterdayAmount == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top_tips;
      RelativeLayout rlTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTips == null) {
        break missingId;
      }

      id = R.id.rl_userinfo;
      RelativeLayout rlUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserinfo == null) {
        break missingId;
      }

      // swiper is not searched for, because the lookup covers only views under the root, and the
      // root is this SwipeRefreshLayout. The cast reuses rootView, so this field and rootView end
      // up as the same object.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      // Lookups continue after the root assignment. Because id was not changed for swiper, a
      // failure here still reports R.id.tv1, not a stale value.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_add_group_tips;
      TextView tvAddGroupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroupTips == null) {
        break missingId;
      }

      id = R.id.tv_availableWithdrawal;
      TextView tvAvailableWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_contact_service2;
      TextView tvContactService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService2 == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_income_record;
      TextView tvIncomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRecord == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_my_team_count;
      TextView tvMyTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeamCount == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_todayInviteAmt;
      TextView tvTodayInviteAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayInviteAmt == null) {
        break missingId;
      }

      id = R.id.tv_todayInviteNum;
      TextView tvTodayInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayInviteNum == null) {
        break missingId;
      }

      // The lookup is typed as MarqueeText, so the widget in the layout under tv_top_tips must be
      // that class for the assignment to succeed.
      id = R.id.tv_top_tips;
      MarqueeText tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.tv_totalInviteAmt;
      TextView tvTotalInviteAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInviteAmt == null) {
        break missingId;
      }

      id = R.id.tv_totalInviteNum;
      TextView tvTotalInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The ShapeTextView typing means a plain TextView under tv_withdraw would throw
      // ClassCastException here, not a missing-view error.
      id = R.id.tv_withdraw;
      ShapeTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_yesterdayInviteAmt;
      TextView tvYesterdayInviteAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayInviteAmt == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 55 lookups in this block returned a view,
      // and control reaches the constructor call below.
      id = R.id.tv_yesterdayInviteNum;
      TextView tvYesterdayInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayInviteNum == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the rootView
      // parameter, so the constructor receives the same object as both rootView and swiper.
      return new FragmentFissionsInviteOldBinding((SwipeRefreshLayout) rootView, acsv, ctvMemberId,
          ctvUid, ivAvatar, ivBack, ivInviteMaterialDownload, line1, line2, line3, line4, line5,
          line6, llAddGroup, llAvailableWithdrawal, llEdit, llGroupLeader, llHaveData, llRank,
          llTeamName, llYesterdayAmount, mtvTodayAmount, mtvYesterdayAmount, rlNoData, rlTitle,
          rlTopTips, rlUserinfo, swiper, tv1, tv2, tv3, tv4, tv5, tv6, tvAddGroupTips,
          tvAvailableWithdrawal, tvContactService, tvContactService2, tvEdit, tvIncomeRecord,
          tvLevel, tvMyTeamCount, tvRank, tvShare, tvTeamName, tvTodayInviteAmt, tvTodayInviteNum,
          tvTopTips, tvTotalInviteAmt, tvTotalInviteNum, tvUsername, tvWithdraw,
          tvYesterdayInviteAmt, tvYesterdayInviteNum);
    }
    // Runs only after a break, with id set to the lookup that returned null. getResourceName turns
    // the integer into the package:type/entry form, for example an id entry named tv_rank, so the
    // message is readable. It can itself throw Resources.NotFoundException if id has no name in
    // the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, keeps the NonNull
    // contract on every field. A layout that lacks any of these ids fails at bind time, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
