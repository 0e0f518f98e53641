/*
 * Gives typed access to the three text views of the invite-new-item layout, whose root is a
 * RelativeLayout. The inflate overloads pass the inflated root to bind. bind checks description,
 * price and title in that order, stops at the first one absent and reports its resource name in a
 * NullPointerException; otherwise it returns a binding with all three set.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentInviteNewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInviteNewItemDesc;

  /**
   * Typed as MultipleTextView rather than a plain TextView. The lookup's result is cast to this
   * type at the call site, so the view in the layout must be of this class or a ClassCastException
   * follows.
   */
  @NonNull
  public final MultipleTextView tvInviteNewItemPrice;

  @NonNull
  public final TextView tvInviteNewItemTitle;

  private FragmentInviteNewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvInviteNewItemDesc, @NonNull MultipleTextView tvInviteNewItemPrice,
      @NonNull TextView tvInviteNewItemTitle) {
    this.rootView = rootView;
    this.tvInviteNewItemDesc = tvInviteNewItemDesc;
    this.tvInviteNewItemPrice = tvInviteNewItemPrice;
    this.tvInviteNewItemTitle = tvInviteNewItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root manually. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_invite_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteNewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If only the title is missing, the first two lookups pass and the break leaves id at
    // R.id.tv_invite_new_item_title for the message.
    missingId: {
      id = R.id.tv_invite_new_item_desc;
      TextView tvInviteNewItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_new_item_price;
      MultipleTextView tvInviteNewItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_invite_new_item_title;
      TextView tvInviteNewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentInviteNewItemBinding((RelativeLayout) rootView, tvInviteNewItemDesc,
          tvInviteNewItemPrice, tvInviteNewItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
