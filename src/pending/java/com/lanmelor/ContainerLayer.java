/*
 * Layer that draws one content group named "__container", created from its layer model, after what
 * the superclass draws. Font and image provider lookups use the superclass result first and fall
 * back to the composition layer when that result is null.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;

public class ContainerLayer extends com.bytedance.adsdk.lottie.ox.ox.b {
  public final com.bytedance.adsdk.lottie.ox.ox.a compositionLayer;
  public final ContentGroup2 contentGroup;

  public ContainerLayer(
      LottieDrawable2 lottieDrawable,
      com.bytedance.adsdk.lottie.ox.ox.s layerModel,
      com.bytedance.adsdk.lottie.ox.ox.a compositionLayer,
      com.bytedance.adsdk.lottie.a lottieOptions) {
    super(lottieDrawable, layerModel);
    this.compositionLayer = compositionLayer;

    Item group =
        new Item("__container", layerModel.HkcCuĜHkcCuםĜ(), false);
    contentGroup = new ContentGroup2(lottieDrawable, this, group, lottieOptions);
    // Both lists passed here are empty and immutable.
    contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
  }

  @Override
  public FontProvider HfONeĮHfONeၲĮ() {
    FontProvider fontProvider = super.HfONeĮHfONeၲĮ();
    if (fontProvider != null) {
      return fontProvider;
    }
    return compositionLayer.HfONeĮHfONeၲĮ();
  }

  @Override
  public ImageProvider beTN1įbeTN1݁į() {
    ImageProvider imageProvider = super.beTN1įbeTN1݁į();
    if (imageProvider != null) {
      return imageProvider;
    }
    return compositionLayer.beTN1įbeTN1݁į();
  }

  @Override
  public void mjEK13ĈmjEK13ෑĈ(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    super.mjEK13ĈmjEK13ෑĈ(canvas, parentMatrix, parentAlpha);
    // Drawn after the superclass step, with the same matrix and alpha.
    contentGroup.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public void sVtPXoāsVtPXo௩ā(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.sVtPXoāsVtPXo௩ā(outBounds, parentMatrix, applyParents);
    // The superclass fills outBounds first, and the content group then receives the same
    // rectangle.
    contentGroup.getBounds(outBounds, uwmdCĒuwmdCܦĒ, applyParents);
  }
}
