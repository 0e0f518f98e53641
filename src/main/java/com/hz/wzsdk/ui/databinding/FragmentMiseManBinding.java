/*
 * Binds the fragment_mise_man layout to typed fields. inflate builds the view tree from that
 * layout resource and hands its top view to bind. bind looks up 29 child views by id, then passes
 * them to a private constructor along with the root cast to RelativeLayout. Every lookup must
 * succeed before any object is created, so a binding either holds a non-null reference in every
 * field or is never made. When a view is absent, bind reports the resource name of the first id it
 * failed to find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.ui.R;

public final class FragmentMiseManBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot. bind casts whatever
   * view it receives to RelativeLayout, so a root of another type fails with ClassCastException
   * and no binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the other public view fields are final and non-null once constructed. The
   * constructor is private and only reached from bind after every lookup returned a view, so
   * callers can read them without null checks.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqStart;

  @NonNull
  public final ImageView ivWxQrcode;

  @NonNull
  public final LottieAnimationView lavAnim1;

  @NonNull
  public final LottieAnimationView lavAnim2;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llMiseManTask;

  @NonNull
  public final RelativeLayout rlDefault;

  @NonNull
  public final RelativeLayout rlJoinGroup;

  @NonNull
  public final RelativeLayout rlJoinGroupStart;

  @NonNull
  public final RelativeLayout rlMiseManTask;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentStart;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinStart;

  @NonNull
  public final TextView tvMiseManStart;

  @NonNull
  public final TextView tvMiseManTask1;

  @NonNull
  public final TextView tvMiseManTask2;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardStart;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleStart;

  /**
   * Only stores references and runs no checks of its own; it relies on bind having found each view
   * first. Many parameters share a type, so the argument order in bind must match this order
   * exactly: a swap would still compile but wire the wrong view to a field.
   */
  private FragmentMiseManBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQq, @NonNull ImageView ivQqStart, @NonNull ImageView ivWxQrcode,
      @NonNull LottieAnimationView lavAnim1, @NonNull LottieAnimationView lavAnim2,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llMiseManTask,
      @NonNull RelativeLayout rlDefault, @NonNull RelativeLayout rlJoinGroup,
      @NonNull RelativeLayout rlJoinGroupStart, @NonNull RelativeLayout rlMiseManTask,
      @NonNull RelativeLayout rlQrcode, @NonNull RelativeLayout rlStart,
      @NonNull NestedScrollView scroll, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvContent, @NonNull TextView tvContentStart, @NonNull TextView tvJoin,
      @NonNull TextView tvJoinStart, @NonNull TextView tvMiseManStart,
      @NonNull TextView tvMiseManTask1, @NonNull TextView tvMiseManTask2, @NonNull TextView tvReward,
      @NonNull TextView tvRewardStart, @NonNull TextView tvRuleContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleStart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQq = ivQq;
    this.ivQqStart = ivQqStart;
    this.ivWxQrcode = ivWxQrcode;
    this.lavAnim1 = lavAnim1;
    this.lavAnim2 = lavAnim2;
    this.llContainer = llContainer;
    this.llMiseManTask = llMiseManTask;
    this.rlDefault = rlDefault;
    this.rlJoinGroup = rlJoinGroup;
    this.rlJoinGroupStart = rlJoinGroupStart;
    this.rlMiseManTask = rlMiseManTask;
    this.rlQrcode = rlQrcode;
    this.rlStart = rlStart;
    this.scroll = scroll;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContent = tvContent;
    this.tvContentStart = tvContentStart;
    this.tvJoin = tvJoin;
    this.tvJoinStart = tvJoinStart;
    this.tvMiseManStart = tvMiseManStart;
    this.tvMiseManTask1 = tvMiseManTask1;
    this.tvMiseManTask2 = tvMiseManTask2;
    this.tvReward = tvReward;
    this.tvRewardStart = tvRewardStart;
    this.tvRuleContent = tvRuleContent;
    this.tvTitle = tvTitle;
    this.tvTitleStart = tvTitleStart;
  }

  /**
   * Narrows the interface's View return to RelativeLayout through a covariant return, so callers
   * can use layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentMiseManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly and a null parent would throw NullPointerException there.
   */
  @NonNull
  public static FragmentMiseManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps it from
    // attaching. With true, LayoutInflater would return the parent rather than the layout's own
    // top view, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_mise_man, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same attached result while root still refers
      // to the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view already inflated from fragment_mise_man elsewhere. rootView must be that
   * layout's top view, because lookups search below it and the result casts it to RelativeLayout.
   */
  @NonNull
  public static FragmentMiseManBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest in this
    // list is reported. For example, if both tv_join and tv_title are absent, id still holds
    // R.id.tv_join when the break happens, and tv_title is never searched for.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qq_start;
      ImageView ivQqStart = ViewBindings.findChildViewById(rootView, id);
      if (ivQqStart == null) {
        break missingId;
      }

      id = R.id.iv_wx_qrcode;
      ImageView ivWxQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivWxQrcode == null) {
        break missingId;
      }

      id = R.id.lav_anim_1;
      LottieAnimationView lavAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (lavAnim1 == null) {
        break missingId;
      }

      id = R.id.lav_anim_2;
      LottieAnimationView lavAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (lavAnim2 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_mise_man_task;
      LinearLayout llMiseManTask = ViewBindings.findChildViewById(rootView, id);
      if (llMiseManTask == null) {
        break missingId;
      }

      id = R.id.rl_default;
      RelativeLayout rlDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlDefault == null) {
        break missingId;
      }

      id = R.id.rl_join_group;
      RelativeLayout rlJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinGroup == null) {
        break missingId;
      }

      id = R.id.rl_join_group_start;
      RelativeLayout rlJoinGroupStart = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinGroupStart == null) {
        break missingId;
      }

      id = R.id.rl_mise_man_task;
      RelativeLayout rlMiseManTask = ViewBindings.findChildViewById(rootView, id);
      if (rlMiseManTask == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_start;
      TextView tvContentStart = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStart == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_join_start;
      TextView tvJoinStart = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinStart == null) {
        break missingId;
      }

      id = R.id.tv_mise_man_start;
      TextView tvMiseManStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMiseManStart == null) {
        break missingId;
      }

      id = R.id.tv_mise_man_task1;
      TextView tvMiseManTask1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiseManTask1 == null) {
        break missingId;
      }

      id = R.id.tv_mise_man_task2;
      TextView tvMiseManTask2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiseManTask2 == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_start;
      TextView tvRewardStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardStart == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_start;
      TextView tvTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStart == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view; the cast here is the only check on the
      // root's type.
      return new FragmentMiseManBinding((RelativeLayout) rootView, ivBack, ivQq, ivQqStart,
          ivWxQrcode, lavAnim1, lavAnim2, llContainer, llMiseManTask, rlDefault, rlJoinGroup,
          rlJoinGroupStart, rlMiseManTask, rlQrcode, rlStart, scroll, tv1, tv2, tvContent,
          tvContentStart, tvJoin, tvJoinStart, tvMiseManStart, tvMiseManTask1, tvMiseManTask2,
          tvReward, tvRewardStart, tvRuleContent, tvTitle, tvTitleStart);
    }
    // Only reached after a break, so id is the lookup that failed. getResourceName turns it into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view the code expects surfaces here as an unchecked exception at bind
    // time, rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
