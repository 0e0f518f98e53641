/*
 * Holds the name and mode of a Lottie merge-paths shape. handleEvent turns it into a MergePaths
 * content object only when the drawable has merge paths enabled; otherwise it logs a warning and
 * returns null. toString reports only the mode.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.MergePaths.MergePathsMode;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Logger;

public class MergePathsContent implements EventHandler {
  public final String name;
  public final MergePathsMode mode;

  public MergePathsContent(String name, MergePathsMode mode) {
    this.name = name;
    this.mode = mode;
  }

  @Override
  public Content2 handleEvent(LottieDrawable lottieDrawable, BaseLayer layer) {
    // Callers get null in this case and must cope with having no content.
    if (!lottieDrawable.isMergePathsEnabledForKitKatAndAbove()) {
      Logger.warning("Animation contains merge paths but they are disabled.");
      return null;
    }
    return new MergePaths(this);
  }

  @Override
  public String toString() {
    return "MergePaths{" + "mode=" + mode + '}';
  }
}
