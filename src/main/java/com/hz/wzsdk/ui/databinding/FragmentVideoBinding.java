/*
 * Binds the fragment_video layout to typed view references. Either inflate method builds the tree
 * from R.layout.fragment_video and hands its root to bind. bind looks up 25 child views by id and
 * passes them, with the root, to the private constructor. Every reference is final and set once,
 * so a binding either holds a full set of non-null views or is never created. Callers show
 * getRoot() and reach single widgets through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.ui.R;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * The inflated tree's root, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once by the constructor to a view that bind found under the root
   * by id. None can be null, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivOnlineBox;

  @NonNull
  public final ImageView ivVideoEveryWithdrawal;

  @NonNull
  public final ImageView ivVideoLogo;

  @NonNull
  public final ImageView ivVideoSurpriseRed;

  @NonNull
  public final LottieAnimationView lavRed1;

  @NonNull
  public final LottieAnimationView lavRed2;

  @NonNull
  public final LottieAnimationView lavSurprise;

  @NonNull
  public final LinearLayout llVideoTimeoutTips;

  @NonNull
  public final LottieAnimationView lovVideoFd;

  @NonNull
  public final LottieAnimationView lovVideoFdCount;

  @NonNull
  public final LottieAnimationView lovVideoOnline;

  @NonNull
  public final NodeHeadView nhvHead;

  @NonNull
  public final RelativeLayout rlSurpriseRed;

  @NonNull
  public final RelativeLayout rlVideoEveryWithdrawal;

  @NonNull
  public final RelativeLayout rlVideoFd;

  @NonNull
  public final RelativeLayout rlVideoFdCount;

  @NonNull
  public final RelativeLayout rlVideoOnline;

  @NonNull
  public final TextView tvVideoEveryWithdrawal;

  @NonNull
  public final TextView tvVideoFdCount;

  @NonNull
  public final TextView tvVideoFdCountdown;

  @NonNull
  public final TextView tvVideoFdPer;

  @NonNull
  public final TextView tvVideoOnlineCountdown;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final AddCustomServiceView videoLogo;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it and getRoot() are the
   * same object.
   */
  @NonNull
  public final RelativeLayout videoMainLayout;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null.
   */
  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView ivOnlineBox, @NonNull ImageView ivVideoEveryWithdrawal,
      @NonNull ImageView ivVideoLogo, @NonNull ImageView ivVideoSurpriseRed,
      @NonNull LottieAnimationView lavRed1, @NonNull LottieAnimationView lavRed2,
      @NonNull LottieAnimationView lavSurprise, @NonNull LinearLayout llVideoTimeoutTips,
      @NonNull LottieAnimationView lovVideoFd, @NonNull LottieAnimationView lovVideoFdCount,
      @NonNull LottieAnimationView lovVideoOnline, @NonNull NodeHeadView nhvHead,
      @NonNull RelativeLayout rlSurpriseRed, @NonNull RelativeLayout rlVideoEveryWithdrawal,
      @NonNull RelativeLayout rlVideoFd, @NonNull RelativeLayout rlVideoFdCount,
      @NonNull RelativeLayout rlVideoOnline, @NonNull TextView tvVideoEveryWithdrawal,
      @NonNull TextView tvVideoFdCount, @NonNull TextView tvVideoFdCountdown,
      @NonNull TextView tvVideoFdPer, @NonNull TextView tvVideoOnlineCountdown,
      @NonNull FrameLayout videoLayout, @NonNull AddCustomServiceView videoLogo,
      @NonNull RelativeLayout videoMainLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivOnlineBox = ivOnlineBox;
    this.ivVideoEveryWithdrawal = ivVideoEveryWithdrawal;
    this.ivVideoLogo = ivVideoLogo;
    this.ivVideoSurpriseRed = ivVideoSurpriseRed;
    this.lavRed1 = lavRed1;
    this.lavRed2 = lavRed2;
    this.lavSurprise = lavSurprise;
    this.llVideoTimeoutTips = llVideoTimeoutTips;
    this.lovVideoFd = lovVideoFd;
    this.lovVideoFdCount = lovVideoFdCount;
    this.lovVideoOnline = lovVideoOnline;
    this.nhvHead = nhvHead;
    this.rlSurpriseRed = rlSurpriseRed;
    this.rlVideoEveryWithdrawal = rlVideoEveryWithdrawal;
    this.rlVideoFd = rlVideoFd;
    this.rlVideoFdCount = rlVideoFdCount;
    this.rlVideoOnline = rlVideoOnline;
    this.tvVideoEveryWithdrawal = tvVideoEveryWithdrawal;
    this.tvVideoFdCount = tvVideoFdCount;
    this.tvVideoFdCountdown = tvVideoFdCountdown;
    this.tvVideoFdPer = tvVideoFdPer;
    this.tvVideoOnlineCountdown = tvVideoOnlineCountdown;
    this.videoLayout = videoLayout;
    this.videoLogo = videoLogo;
    this.videoMainLayout = videoMainLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. Every public field points to a view
   * inside this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is still passed to the inflater, with attach set to false, so it can give the root
   * layout parameters while attaching is left to addView below. When attachToParent is true,
   * parent must not be null.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // Attaching here rather than through the inflater keeps the returned view as the layout's own
    // root instead of parent, so bind gets the RelativeLayout it expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Binds to a tree that is already inflated. The view passed in is used as the root and also as
   * videoMainLayout.
   */
  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Leaving this labeled block without returning is the only way to reach the throw, so at that
    // point id always holds the id that failed.
    missingId: {
      // The lookups run in field order. If several views are missing, only the first in this order
      // is reported; for example, ad_container is reported before iv_online_box.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_online_box;
      ImageView ivOnlineBox = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBox == null) {
        break missingId;
      }

      id = R.id.iv_video_every_withdrawal;
      ImageView ivVideoEveryWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEveryWithdrawal == null) {
        break missingId;
      }

      id = R.id.iv_video_logo;
      ImageView ivVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLogo == null) {
        break missingId;
      }

      id = R.id.iv_video_surprise_red;
      ImageView ivVideoSurpriseRed = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSurpriseRed == null) {
        break missingId;
      }

      id = R.id.lav_red1;
      LottieAnimationView lavRed1 = ViewBindings.findChildViewById(rootView, id);
      if (lavRed1 == null) {
        break missingId;
      }

      id = R.id.lav_red2;
      LottieAnimationView lavRed2 = ViewBindings.findChildViewById(rootView, id);
      if (lavRed2 == null) {
        break missingId;
      }

      id = R.id.lav_surprise;
      LottieAnimationView lavSurprise = ViewBindings.findChildViewById(rootView, id);
      if (lavSurprise == null) {
        break missingId;
      }

      id = R.id.ll_video_timeout_tips;
      LinearLayout llVideoTimeoutTips = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeoutTips == null) {
        break missingId;
      }

      id = R.id.lov_video_fd;
      LottieAnimationView lovVideoFd = ViewBindings.findChildViewById(rootView, id);
      if (lovVideoFd == null) {
        break missingId;
      }

      id = R.id.lov_video_fd_count;
      LottieAnimationView lovVideoFdCount = ViewBindings.findChildViewById(rootView, id);
      if (lovVideoFdCount == null) {
        break missingId;
      }

      id = R.id.lov_video_online;
      LottieAnimationView lovVideoOnline = ViewBindings.findChildViewById(rootView, id);
      if (lovVideoOnline == null) {
        break missingId;
      }

      // Example: if the layout lacks nhv_head but the twelve ids above are found, the break leaves
      // id set to R.id.nhv_head, and the message ends with the resource name ending in
      // id/nhv_head.
      id = R.id.nhv_head;
      NodeHeadView nhvHead = ViewBindings.findChildViewById(rootView, id);
      if (nhvHead == null) {
        break missingId;
      }

      id = R.id.rl_surprise_red;
      RelativeLayout rlSurpriseRed = ViewBindings.findChildViewById(rootView, id);
      if (rlSurpriseRed == null) {
        break missingId;
      }

      id = R.id.rl_video_every_withdrawal;
      RelativeLayout rlVideoEveryWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoEveryWithdrawal == null) {
        break missingId;
      }

      id = R.id.rl_video_fd;
      RelativeLayout rlVideoFd = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoFd == null) {
        break missingId;
      }

      id = R.id.rl_video_fd_count;
      RelativeLayout rlVideoFdCount = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoFdCount == null) {
        break missingId;
      }

      id = R.id.rl_video_online;
      RelativeLayout rlVideoOnline = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoOnline == null) {
        break missingId;
      }

      id = R.id.tv_video_every_withdrawal;
      TextView tvVideoEveryWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEveryWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_video_fd_count;
      TextView tvVideoFdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFdCount == null) {
        break missingId;
      }

      id = R.id.tv_video_fd_countdown;
      TextView tvVideoFdCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFdCountdown == null) {
        break missingId;
      }

      id = R.id.tv_video_fd_per;
      TextView tvVideoFdPer = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFdPer == null) {
        break missingId;
      }

      id = R.id.tv_video_online_countdown;
      TextView tvVideoOnlineCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoOnlineCountdown == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_logo;
      AddCustomServiceView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up. If rootView is another view type, this
      // cast throws ClassCastException, not the NullPointerException below.
      RelativeLayout videoMainLayout = (RelativeLayout) rootView;

      // Reached only when all 25 lookups succeeded. The arguments follow the constructor's
      // parameter order.
      return new FragmentVideoBinding((RelativeLayout) rootView, adContainer, ivOnlineBox,
          ivVideoEveryWithdrawal, ivVideoLogo, ivVideoSurpriseRed, lavRed1, lavRed2, lavSurprise,
          llVideoTimeoutTips, lovVideoFd, lovVideoFdCount, lovVideoOnline, nhvHead, rlSurpriseRed,
          rlVideoEveryWithdrawal, rlVideoFd, rlVideoFdCount, rlVideoOnline, tvVideoEveryWithdrawal,
          tvVideoFdCount, tvVideoFdCountdown, tvVideoFdPer, tvVideoOnlineCountdown, videoLayout,
          videoLogo, videoMainLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, never a null binding, for a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
