/*
 * Produces a Path for each animation frame. It interpolates between a keyframe's start and end
 * shapes, passes the result through the optional transform list, and converts the final shape into
 * a path. The interpolated shape and the output Path are fields reused on every call. A Path
 * returned earlier is therefore overwritten by the next getValue or buildPath call.
 */
package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class TransformPathAnimation extends AnimatableValue<ShapeData, Path> {

    public final ShapeData matrix = new ShapeData();
    public final Path path = new Path();
    public List<ValueTransformer> transforms;

    public TransformPathAnimation(List<Source2<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Source2<ShapeData> keyframe, float keyframeProgress) {
        return buildPath(keyframe, keyframeProgress);
    }

    /**
     * Set the contents that should be used to transform the path
     */
    public void setTransforms(List<ValueTransformer> transforms) {
        this.transforms = transforms;
    }

    /**
     * Apply all the transforms to the path
     */
    public Path buildPath(Source2<ShapeData> keyframe, float keyframeProgress) {
        ShapeData shapeData = keyframe.startValue;
        ShapeData endShapeData = keyframe.endValue;

        matrix.interpolateBetween(shapeData, endShapeData, keyframeProgress);
        ShapeData interpolatedShape = matrix;
        if (transforms != null) {
            // Transforms run from the last list entry to the first, and each one takes the result
            // of the previous one.
            for (int i = transforms.size() - 1; i >= 0; i--) {
                interpolatedShape = transforms.get(i).transform(interpolatedShape);
            }
        }

        // The path is filled in place from the final shape rather than newly allocated.
        GeometryUtils.toPath(interpolatedShape, path);
        return path;
    }
}
