/*
 * Binds the video online reward box layout, whose LinearLayout root holds seven looked-up
 * children: an ad container, a video-play row, a countdown text, a progress bar, an online
 * container, a horizontal scroll view and a play-video text. inflate builds the view tree and
 * hands it to bind, which resolves each child by id and passes all of them to the private
 * constructor. The fields are therefore either all present or the call throws. Each binding holds
 * references only to the views under its own root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutVideoOnlineRewardBoxBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; typed LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final LinearLayout llVideoPlay;

  @NonNull
  public final MultipleTextView mtvCountDown;

  @NonNull
  public final ProgressBar pbOnlineProgress;

  @NonNull
  public final RelativeLayout rlOnlineContainer;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final TextView tvPlayVideo;

  private LayoutVideoOnlineRewardBoxBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull LinearLayout llVideoPlay,
      @NonNull MultipleTextView mtvCountDown, @NonNull ProgressBar pbOnlineProgress,
      @NonNull RelativeLayout rlOnlineContainer, @NonNull HorizontalScrollView scroll,
      @NonNull TextView tvPlayVideo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.llVideoPlay = llVideoPlay;
    this.mtvCountDown = mtvCountDown;
    this.pbOnlineProgress = pbOnlineProgress;
    this.rlOnlineContainer = rlOnlineContainer;
    this.scroll = scroll;
    this.tvPlayVideo = tvPlayVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoOnlineRewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is built without parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoOnlineRewardBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the new view, so bind would search
    // the wrong tree; attaching by hand afterwards avoids that, but needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_online_reward_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoOnlineRewardBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first null among the seven lookups, in order ad_container through tv_play_video, sets id
    // and skips to the throw; a layout lacking only scroll fails after five successful lookups and
    // reports scroll.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_play;
      LinearLayout llVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlay == null) {
        break missingId;
      }

      id = R.id.mtv_count_down;
      MultipleTextView mtvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (mtvCountDown == null) {
        break missingId;
      }

      id = R.id.pb_online_progress;
      ProgressBar pbOnlineProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOnlineProgress == null) {
        break missingId;
      }

      id = R.id.rl_online_container;
      RelativeLayout rlOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_play_video;
      TextView tvPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayVideo == null) {
        break missingId;
      }

      return new LayoutVideoOnlineRewardBoxBinding((LinearLayout) rootView, adContainer, llVideoPlay,
          mtvCountDown, pbOnlineProgress, rlOnlineContainer, scroll, tvPlayVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
