/*
 * Holds parallel position and color arrays that can be overwritten in place with a blend of two
 * other gradients. Positions are blended linearly, and colors are blended through Lottie's
 * GammaEvaluator.
 */
package com.lanmelor;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

/**
 * A gradient given by colors at positions.
 */
public class Gradient {

  public final float[] positions;
  public final int[] colors;

  public Gradient(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  /** Interpolates between gradients a and b by the interpolant t. */
  public void interpolate(Gradient a, Gradient b, float t) {
    // Only color counts are compared, and this gradient's own arrays must be at least that long or
    // the writes below fail.
    if (a.colors.length != b.colors.length) {
      throw new IllegalArgumentException(
          StringConcat.finish(
              StringConcat.start("Cannot interpolate between gradients. Lengths vary (")
                  .append(a.colors.length)
                  .append(" vs "),
              b.colors.length,
              ")"));
    }
    for (int i = 0; i < a.colors.length; i++) {
      // For example, positions 0.2 and 0.6 at t = 0.25 give 0.2 + 0.25 * 0.4 = 0.3.
      positions[i] = MiscUtils.lerp(a.positions[i], b.positions[i], t);
      colors[i] = GammaEvaluator.evaluate(t, a.colors[i], b.colors[i]);
    }
  }
}
