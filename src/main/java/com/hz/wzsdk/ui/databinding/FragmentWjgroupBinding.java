/*
 * Binds the fragment_wjgroup layout to typed fields. The inflate methods build the tree from
 * R.layout.fragment_wjgroup and pass its root to bind, which finds seven child views by id and
 * stores them, with the root, through the private constructor. The root must be a RelativeLayout,
 * while rlWjgroupMain is a ConstraintLayout found below it, so the two are different objects.
 * Every field is final and non-null once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentWjgroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnWjgroupJoin;

  /**
   * Guideline views are bound like any other. If guide_line1 or guide_line2 is absent, bind
   * throws, even though guidelines are not drawn.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivWjgroupBack;

  @NonNull
  public final ImageView ivWjgroupBg;

  @NonNull
  public final ImageView ivWjgroupQrcode;

  /**
   * Found by id under the root, not the root itself. getRoot() returns the enclosing
   * RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout rlWjgroupMain;

  private FragmentWjgroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnWjgroupJoin, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView ivWjgroupBack,
      @NonNull ImageView ivWjgroupBg, @NonNull ImageView ivWjgroupQrcode,
      @NonNull ConstraintLayout rlWjgroupMain) {
    this.rootView = rootView;
    this.btnWjgroupJoin = btnWjgroupJoin;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivWjgroupBack = ivWjgroupBack;
    this.ivWjgroupBg = ivWjgroupBg;
    this.ivWjgroupQrcode = ivWjgroupQrcode;
    this.rlWjgroupMain = rlWjgroupMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWjgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWjgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wjgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWjgroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The seven lookups run in field order, from btn_wjgroup_join to rl_wjgroup_main. The first
    // one that returns null ends the block and keeps its id.
    missingId: {
      id = R.id.btn_wjgroup_join;
      TextView btnWjgroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWjgroupJoin == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_wjgroup_back;
      ImageView ivWjgroupBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWjgroupBack == null) {
        break missingId;
      }

      id = R.id.iv_wjgroup_bg;
      ImageView ivWjgroupBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWjgroupBg == null) {
        break missingId;
      }

      id = R.id.iv_wjgroup_qrcode;
      ImageView ivWjgroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivWjgroupQrcode == null) {
        break missingId;
      }

      id = R.id.rl_wjgroup_main;
      ConstraintLayout rlWjgroupMain = ViewBindings.findChildViewById(rootView, id);
      if (rlWjgroupMain == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view. The cast to RelativeLayout throws
      // ClassCastException for a root of another type.
      return new FragmentWjgroupBinding((RelativeLayout) rootView, btnWjgroupJoin, guideLine1,
          guideLine2, ivWjgroupBack, ivWjgroupBg, ivWjgroupQrcode, rlWjgroupMain);
    }
    // Example: if every view is present except rl_wjgroup_main, id still holds
    // R.id.rl_wjgroup_main, so the message ends in id/rl_wjgroup_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
