/*
 * Gives typed access to the bannerLayout, btnEranMore and ivExchangeFailHeader views of the
 * dialog_exchange_failed_layout layout. inflate builds the view tree, adds it to a parent only
 * when asked to, and then hands it to bind. bind looks up each child in declaration order and
 * either returns a fully filled binding or throws with the name of the first id it could not find.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogExchangeFailedLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout root is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final TextView btnEranMore;

  @NonNull
  public final FrameLayout ivExchangeFailHeader;

  private DialogExchangeFailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull TextView btnEranMore,
      @NonNull FrameLayout ivExchangeFailHeader) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnEranMore = btnEranMore;
    this.ivExchangeFailHeader = ivExchangeFailHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form skips attachment, so the result can be placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but the root is attached only by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_exchange_failed_layout, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent makes this addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeFailedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Children are resolved as bannerLayout, then btn_eran_more, then iv_exchange_fail_header. For
    // example, a layout that lacks only the header fails on the third step, and the exception
    // names iv_exchange_fail_header.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_eran_more;
      TextView btnEranMore = ViewBindings.findChildViewById(rootView, id);
      if (btnEranMore == null) {
        break missingId;
      }

      id = R.id.iv_exchange_fail_header;
      FrameLayout ivExchangeFailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeFailHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogExchangeFailedLayoutBinding((LinearLayout) rootView, bannerLayout,
          btnEranMore, ivExchangeFailHeader);
    }
    // id holds the id of the lookup that failed, and that id is turned into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
