/*
 * Wraps one inflated rank-profit list item and keeps direct references to its ten named views, so
 * callers can fill them without repeated findViewById calls. Control enters through either inflate
 * overload, which inflates the layout and hands its root to bind, or through bind directly with a
 * view that is already inflated. bind resolves the children by ID in a fixed order and then either
 * builds the binding or throws with the name of the first ID it could not find. All fields are
 * final and set once, and getRoot returns the view that bind received.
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
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;

public final class LayoutRankProfitListItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; the same object is stored again as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadButton adBtnDown;

  @NonNull
  public final TextView ctvAppName;

  @NonNull
  public final ColourTextView ctvId;

  @NonNull
  public final MultipleTextView ctvMoney;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TagListView rcvTags;

  @NonNull
  public final ImageView rivAppIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private LayoutRankProfitListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadButton adBtnDown, @NonNull TextView ctvAppName,
      @NonNull ColourTextView ctvId, @NonNull MultipleTextView ctvMoney,
      @NonNull LinearLayout llIndex, @NonNull LinearLayout llTags, @NonNull TagListView rcvTags,
      @NonNull ImageView rivAppIcon, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.adBtnDown = adBtnDown;
    this.ctvAppName = ctvAppName;
    this.ctvId = ctvId;
    this.ctvMoney = ctvMoney;
    this.llIndex = llIndex;
    this.llTags = llTags;
    this.rcvTags = rcvTags;
    this.rivAppIcon = rivAppIcon;
    this.rlContent = rlContent;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankProfitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes in XML are not applied; use the three-argument overload when the container
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankProfitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching is done by addView below so that bind still gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_rank_profit_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankProfitListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // ID of the view that was not found.
    int id;
    // The label and the String declared after the block share a name; Java keeps labels and
    // variables in separate namespaces, so both compile.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first of
      // them, starting with ad_btn_down.
      id = R.id.ad_btn_down;
      AppDownloadButton adBtnDown = ViewBindings.findChildViewById(rootView, id);
      if (adBtnDown == null) {
        break missingId;
      }

      id = R.id.ctv_app_name;
      TextView ctvAppName = ViewBindings.findChildViewById(rootView, id);
      if (ctvAppName == null) {
        break missingId;
      }

      id = R.id.ctv_id;
      ColourTextView ctvId = ViewBindings.findChildViewById(rootView, id);
      if (ctvId == null) {
        break missingId;
      }

      id = R.id.ctv_money;
      MultipleTextView ctvMoney = ViewBindings.findChildViewById(rootView, id);
      if (ctvMoney == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rcv_tags;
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

      // rlMain is the root view itself, so it comes from a cast, not a child lookup; a root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new LayoutRankProfitListItemBinding((RelativeLayout) rootView, adBtnDown, ctvAppName,
          ctvId, ctvMoney, llIndex, llTags, rcvTags, rivAppIcon, rlContent, rlMain);
    }
    // Reached only through a break; the numeric ID becomes its resource name, of the form
    // package:id/ll_tags, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
