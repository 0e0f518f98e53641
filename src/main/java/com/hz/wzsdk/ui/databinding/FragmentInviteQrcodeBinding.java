/*
 * Binds the invite QR-code layout: its root LinearLayout, which also serves as the llRoot field,
 * plus eleven child views (two images, a SwipeRefreshLayout, a toolbar and seven text views). Both
 * inflate overloads delegate to bind, which walks the ids in a fixed order, stops at the first
 * missing one and throws a NullPointerException naming it. llRoot is never looked up, so it cannot
 * cause that failure; it simply reuses the root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.ui.R;

public final class FragmentInviteQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Holds the same object as rootView, so getRoot and this field return one view and changes made
   * through either affect both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNewerScan;

  @NonNull
  public final TextView tvNewerScanMoney;

  @NonNull
  public final TextView tvOlderScan;

  @NonNull
  public final TextView tvOlderScanMoney;

  @NonNull
  public final TextView tvPictureShare;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private so that bind, after its null checks, is the only source of instances.
   */
  private FragmentInviteQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivQrcode, @NonNull LinearLayout llRoot,
      @NonNull SwipeRefreshLayout swiper, @NonNull CustomToolBar toolBar,
      @NonNull TextView tvAppName, @NonNull TextView tvNewerScan,
      @NonNull TextView tvNewerScanMoney, @NonNull TextView tvOlderScan,
      @NonNull TextView tvOlderScanMoney, @NonNull TextView tvPictureShare,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivQrcode = ivQrcode;
    this.llRoot = llRoot;
    this.swiper = swiper;
    this.toolBar = toolBar;
    this.tvAppName = tvAppName;
    this.tvNewerScan = tvNewerScan;
    this.tvNewerScanMoney = tvNewerScanMoney;
    this.tvOlderScan = tvOlderScan;
    this.tvOlderScanMoney = tvOlderScanMoney;
    this.tvPictureShare = tvPictureShare;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break exits here with id set to the view that was not found. For example, if tv_app_name
    // is absent, the two images, the swiper and the toolbar are found first, and then id equals
    // R.id.tv_app_name.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself becomes llRoot, and id keeps R.id.iv_qrcode
      // until the next assignment, with no break possible in between.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_newer_scan;
      TextView tvNewerScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerScan == null) {
        break missingId;
      }

      id = R.id.tv_newer_scan_money;
      TextView tvNewerScanMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerScanMoney == null) {
        break missingId;
      }

      id = R.id.tv_older_scan;
      TextView tvOlderScan = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderScan == null) {
        break missingId;
      }

      id = R.id.tv_older_scan_money;
      TextView tvOlderScanMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderScanMoney == null) {
        break missingId;
      }

      id = R.id.tv_picture_share;
      TextView tvPictureShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureShare == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout both for llRoot and here, so a root of another type fails
      // on the earlier cast before any later lookup runs.
      return new FragmentInviteQrcodeBinding((LinearLayout) rootView, ivAppIcon, ivQrcode, llRoot,
          swiper, toolBar, tvAppName, tvNewerScan, tvNewerScanMoney, tvOlderScan, tvOlderScanMoney,
          tvPictureShare, tvUserId);
    }
    // Converts the failed id into its package:type/name form so the exception message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
