package com.lanmelor;

import core.core.lib.anim.common.model.content.model.shape.core.MergeMode;

public class MergePathsContent implements EventHandler {
  public final String name;
  public final MergeMode mode;

  public MergePathsContent(String name, MergeMode mode) {
    this.name = name;
    this.mode = mode;
  }

  @Override
  public Content2 handleEvent(DrawableHost lottieDrawable, LayerContainer layer) {
    // Returns null when merge paths are disabled on the host, so callers must handle a null
    // content.
    if (!lottieDrawable.mergePathsEnabled) {
      Logs.warning("Animation contains merge paths but they are disabled.");
      return null;
    }
    return new MergePaths(this);
  }

  @Override
  public String toString() {
    return "MergePaths{" + "mode=" + mode + '}';
  }
}
