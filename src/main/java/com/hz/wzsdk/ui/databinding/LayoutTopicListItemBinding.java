/*
 * Inflates the topic list item layout and holds typed references to its description text, icon
 * image and name text. Both inflate methods end in bind, and bind is the only caller of the
 * private constructor, so a binding is returned only once all three children have been found. The
 * fields are final and set once, so a binding stays tied to the views of the root it was built
 * from.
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

import com.hz.wzsdk.ui.R;

public final class LayoutTopicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ctvTopicDesc;

  @NonNull
  public final ImageView rivTopicIcon;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Only bind calls this, and only after every child lookup succeeded.
   */
  private LayoutTopicListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ctvTopicDesc, @NonNull ImageView rivTopicIcon,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ctvTopicDesc = ctvTopicDesc;
    this.rivTopicIcon = rivTopicIcon;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the new layout while the parent still
    // supplies layout params; attachment happens by hand below, so attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.layout_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order description, icon, name; with both riv_topic_icon and tv_topic_name
    // missing, only riv_topic_icon is reported.
    missingId: {
      id = R.id.ctv_topic_desc;
      TextView ctvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctvTopicDesc == null) {
        break missingId;
      }

      id = R.id.riv_topic_icon;
      ImageView rivTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivTopicIcon == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new LayoutTopicListItemBinding((RelativeLayout) rootView, ctvTopicDesc, rivTopicIcon,
          tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
