/*
 * Gives typed access to the item_djx_history layout: a ConstraintLayout root with a CardView, an
 * ImageView and two TextViews. bind finds the four children by id in turn and builds the object
 * once all are present. inflate is a shortcut that inflates the layout, optionally adds it to a
 * parent and then calls bind.
 */
package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

public final class ItemDjxHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemDjxHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.title = title;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDjxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDjxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_djx_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDjxHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Trace: if cardView is found but image is not, id was last set to R.id.image, so the
    // exception names image and the title and tv_count lookups never run.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; the cast throws ClassCastException for any
      // other root type.
      return new ItemDjxHistoryBinding((ConstraintLayout) rootView, cardView, image, title,
          tvCount);
    }
    // getResourceName returns the package:id/name form of the id, so the message identifies the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
