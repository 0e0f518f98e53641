/*
 * Binds the dialog_cancel_collect layout, a RelativeLayout root with a CheckBox, two TextViews, a
 * ColourTextView and a FrameLayout, to typed public fields. Both inflate overloads inflate without
 * attaching, add the root to parent only on request, and pass it to bind. bind resolves the five
 * ids in order and throws a NullPointerException naming the first one not found.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class DialogCancelCollectBinding implements ViewBinding {
  /**
   * Exposed through getRoot and set from a cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five public fields are assigned once from bind's successful lookups, so none is ever null.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final CheckBox cboxArgee;

  @NonNull
  public final FrameLayout ivExchangeSuccHeader;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final ColourTextView tvCtvPop;

  private DialogCancelCollectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGo,
      @NonNull CheckBox cboxArgee, @NonNull FrameLayout ivExchangeSuccHeader,
      @NonNull TextView tvCollect, @NonNull ColourTextView tvCtvPop) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.cboxArgee = cboxArgee;
    this.ivExchangeSuccHeader = ivExchangeSuccHeader;
    this.tvCollect = tvCollect;
    this.tvCtvPop = tvCtvPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static DialogCancelCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot true with a null parent throws at parent.addView.
   */
  @NonNull
  public static DialogCancelCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.dialog_cancel_collect, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if only tv_ctv_pop is missing, the four earlier lookups pass, id is left at
    // R.id.tv_ctv_pop, and the break skips the constructor and goes to the throw below.
    missingId: {
      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cbox_argee;
      // The lookup result is cast to CheckBox on assignment, so a different widget under
      // cbox_argee throws ClassCastException.
      CheckBox cboxArgee = ViewBindings.findChildViewById(rootView, id);
      if (cboxArgee == null) {
        break missingId;
      }

      id = R.id.iv_exchange_succ_header;
      FrameLayout ivExchangeSuccHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeSuccHeader == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_ctv_pop;
      ColourTextView tvCtvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvCtvPop == null) {
        break missingId;
      }

      return new DialogCancelCollectBinding((RelativeLayout) rootView, btnGo, cboxArgee,
          ivExchangeSuccHeader, tvCollect, tvCtvPop);
    }
    // The message uses the resource name of the id held at the break, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
