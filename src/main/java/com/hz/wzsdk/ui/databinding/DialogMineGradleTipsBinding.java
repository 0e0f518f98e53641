/*
 * Wraps the dialog_mine_gradle_tips layout, which has a LinearLayout root and one required text
 * view. inflate creates the tree, and bind looks up tv_content. bind then keeps it and the root in
 * final fields, or throws when it is absent.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class DialogMineGradleTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private DialogMineGradleTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineGradleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so nothing is attached and no layout params come
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineGradleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mine_gradle_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineGradleTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogMineGradleTipsBinding((LinearLayout) rootView, tvContent);
    }
    // With a single lookup, id is always tv_content when this line runs, so the message can only
    // name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
