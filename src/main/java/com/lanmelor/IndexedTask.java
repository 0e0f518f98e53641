package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class IndexedTask implements Consumer2 {
  public final LottieDrawable target;
  public final int position;

  public IndexedTask(LottieDrawable target, int position) {
    this.target = target;
    this.position = position;
  }

  /**
   * Ignores the composition and passes the stored position through unchanged.
   */
  @Override public void onEvent(LottieComposition composition) {
    target.setFrame(position);
  }
}
