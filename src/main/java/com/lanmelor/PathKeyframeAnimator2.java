package com.lanmelor;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * Turns shape keyframes into a {@link Path}.
 */
public class PathKeyframeAnimator2 extends AnimatableValue<ShapeData, Path> {
  public Path startPath;
  public Path endPath;
  public List<ValueTransformer> pathModifiers;
  public final ShapeData tempShape = new ShapeData();
  public final Path resultPath = new Path();

  public PathKeyframeAnimator2(List<Source2<ShapeData>> keyframes) {
    super(keyframes);
  }

  /** Sets the modifiers applied, last to first, to the interpolated shape. */
  public void setPathModifiers(@Nullable List<ValueTransformer> pathModifiers) {
    this.pathModifiers = pathModifiers;
  }

  /**
   * Interpolates the shape, applies the path modifiers and returns the resulting path,
   * handed to the value callback when one is set.
   */
  @Override
  public Path getValue(Source2<ShapeData> keyframe, float keyframeProgress) {
    ShapeData startShapeData = keyframe.startValue;
    ShapeData endShapeData = keyframe.endValue;
    // A keyframe with no end value holds its start shape for the whole span, so progress has no
    // effect.
    tempShape.interpolateBetween(
        startShapeData, endShapeData == null ? startShapeData : endShapeData, keyframeProgress);
    ShapeData shapeData = tempShape;
    List<ValueTransformer> pathModifiers = this.pathModifiers;
    if (pathModifiers != null) {
      // Modifiers run from the last in the list to the first, each receiving the previous one's
      // output.
      for (int i = pathModifiers.size() - 1; i >= 0; i--) {
        shapeData = this.pathModifiers.get(i).transform(shapeData);
      }
    }
    // resultPath is reused, so every call returns the same Path instance.
    GeometryUtils.toPath(shapeData, resultPath);

    // Without a callback, the start and end paths are never built.
    if (valueCallback == null) {
      return resultPath;
    }
    // Both paths are created together, the first time a callback needs them.
    if (startPath == null) {
      startPath = new Path();
      endPath = new Path();
    }
    GeometryUtils.toPath(startShapeData, startPath);
    if (endShapeData != null) {
      GeometryUtils.toPath(endShapeData, endPath);
    }

    return valueCallback.evaluate(
      keyframe.startFrame,
      keyframe.endFrame,
      startPath,
      endShapeData == null ? startPath : endPath,
      keyframeProgress,
      getInterpolatedCurrentKeyframeProgress(),
      getProgress());
  }

}
