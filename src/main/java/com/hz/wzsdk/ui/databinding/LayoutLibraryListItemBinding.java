/*
 * Binds the library list item layout to typed fields, including the SDK's own AppDownloadButton,
 * ColourTextView and TagListView widgets. inflate creates the view tree from the layout resource,
 * and bind looks up eight children by ID in a fixed order. The root itself fills two fields,
 * rootView and rlLib, so those two always refer to the same RelativeLayout. A missing child makes
 * bind throw a NullPointerException naming the first absent ID, so a returned binding always has
 * every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;

public final class LayoutLibraryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadButton adBtnDown;

  @NonNull
  public final ColourTextView ctvAppName;

  @NonNull
  public final TextView ctvBrief;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TagListView rcvTags;

  @NonNull
  public final ImageView rivAppIcon;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Set from the root view itself rather than found by lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout rlLib;

  @NonNull
  public final TextView tvTotalReward;

  private LayoutLibraryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadButton adBtnDown, @NonNull ColourTextView ctvAppName,
      @NonNull TextView ctvBrief, @NonNull LinearLayout llTags, @NonNull TagListView rcvTags,
      @NonNull ImageView rivAppIcon, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLib, @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.adBtnDown = adBtnDown;
    this.ctvAppName = ctvAppName;
    this.ctvBrief = ctvBrief;
    this.llTags = llTags;
    this.rcvTags = rcvTags;
    this.rivAppIcon = rivAppIcon;
    this.rlContent = rlContent;
    this.rlLib = rlLib;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLibraryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout's own
    // attributes and no parent's.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLibraryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root even when a parent is given. That
    // matters because bind casts the root and reads its children.
    View root = inflater.inflate(R.layout.layout_library_list_item, parent, false);
    if (attachToParent) {
      // addView runs only after inflation, and a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLibraryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the ID being searched. On the first null,
    // the break carries that ID to the exception code below the block.
    missingId: {
      id = R.id.ad_btn_down;
      // The generic lookup returns whatever view owns this ID. If that view is not an
      // AppDownloadButton, assigning it throws ClassCastException instead of skipping it.
      AppDownloadButton adBtnDown = ViewBindings.findChildViewById(rootView, id);
      if (adBtnDown == null) {
        break missingId;
      }

      id = R.id.ctv_app_name;
      ColourTextView ctvAppName = ViewBindings.findChildViewById(rootView, id);
      if (ctvAppName == null) {
        break missingId;
      }

      id = R.id.ctv_brief;
      TextView ctvBrief = ViewBindings.findChildViewById(rootView, id);
      if (ctvBrief == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rcv_tags;
      // The TagListView lookup comes after llTags, so if both are missing, the message names
      // ll_tags.
      TagListView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }

      id = R.id.riv_app_icon;
      ImageView rivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root's own ID is not looked up. The root is cast and reused here, which is why rlLib
      // cannot be missing.
      RelativeLayout rlLib = (RelativeLayout) rootView;

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once for the root and once for rlLib, so a
      // different root type fails with ClassCastException.
      return new LayoutLibraryListItemBinding((RelativeLayout) rootView, adBtnDown, ctvAppName,
          ctvBrief, llTags, rcvTags, rivAppIcon, rlContent, rlLib, tvTotalReward);
    }
    // The numeric ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
