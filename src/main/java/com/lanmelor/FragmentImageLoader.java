/*
 * Declares image loading that is tied to a Fragment, reporting results through an
 * ImageResultListener, plus calls to pause a fragment's requests and clear memory for a context.
 */
package com.lanmelor;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface FragmentImageLoader {
  void loadWithFragment(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull ImageResultListener listener);
  /**
   * Has the same parameter list as loadWithFragment, so implementations tell them apart by name
   * only.
   */
  void loadWithFragmentListener(
      @NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull ImageResultListener listener);
  void pauseFragment(@NonNull Fragment fragment);
  void clearMemory(@NonNull Context context);
}
