/*
 * Binds the must-earn recycler item layout, keeping references to its seven required child views
 * under a RelativeLayout root. The inflate overloads inflate the layout, attach it to the parent
 * only on request, and call bind. bind finds each child by ID in a fixed order and either builds
 * the binding or throws NullPointerException naming the first missing ID, so a binding that exists
 * holds no null views. Nothing changes after construction.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.core.ui.view.ThreeAvatarView;
import com.hz.wzsdk.ui.R;

public final class LayoutRecyclerMustEarnItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadButton adbtnDownload;

  @NonNull
  public final ColourTextView ctvHot;

  @NonNull
  public final ImageView rivAppIcon;

  /**
   * Found by a child lookup, so this is a RelativeLayout inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlMoreMustItemBody;

  /**
   * Custom view types here and in the other fields must match the layout's tags, since the lookup
   * result is assigned without a checked cast at this point.
   */
  @NonNull
  public final ThreeAvatarView threeAvatar;

  @NonNull
  public final TagListView tlvTags;

  @NonNull
  public final TextView tvAppName;

  /**
   * Called only from bind, once all seven lookups have succeeded.
   */
  private LayoutRecyclerMustEarnItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadButton adbtnDownload, @NonNull ColourTextView ctvHot,
      @NonNull ImageView rivAppIcon, @NonNull RelativeLayout rlMoreMustItemBody,
      @NonNull ThreeAvatarView threeAvatar, @NonNull TagListView tlvTags,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.adbtnDownload = adbtnDownload;
    this.ctvHot = ctvHot;
    this.rivAppIcon = rivAppIcon;
    this.rlMoreMustItemBody = rlMoreMustItemBody;
    this.threeAvatar = threeAvatar;
    this.tlvTags = tlvTags;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerMustEarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerMustEarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is always the item root, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_recycler_must_earn_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerMustEarnItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the block can report which view was absent.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the first reported is the
      // earliest here, starting with adbtn_download.
      id = R.id.adbtn_download;
      AppDownloadButton adbtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (adbtnDownload == null) {
        break missingId;
      }

      id = R.id.ctv_hot;
      ColourTextView ctvHot = ViewBindings.findChildViewById(rootView, id);
      if (ctvHot == null) {
        break missingId;
      }

      id = R.id.riv_app_icon;
      ImageView rivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_more_must_item_body;
      RelativeLayout rlMoreMustItemBody = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreMustItemBody == null) {
        break missingId;
      }

      id = R.id.three_avatar;
      ThreeAvatarView threeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (threeAvatar == null) {
        break missingId;
      }

      id = R.id.tlv_tags;
      TagListView tlvTags = ViewBindings.findChildViewById(rootView, id);
      if (tlvTags == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutRecyclerMustEarnItemBinding((RelativeLayout) rootView, adbtnDownload, ctvHot,
          rivAppIcon, rlMoreMustItemBody, threeAvatar, tlvTags, tvAppName);
    }
    // Reached only after a break; the ID is turned into its resource name, of the form
    // package:id/tlv_tags, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
