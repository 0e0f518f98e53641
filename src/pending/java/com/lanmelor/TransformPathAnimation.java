package com.lanmelor;

import android.graphics.Path;

import java.util.List;

public class TransformPathAnimation extends BaseKeyframeAnimation2<ShapeData2, Path> {

    /**
     * Both objects are reused on every call, so the returned Path is overwritten by the next
     * getValue.
     */
    public final ShapeData2 matrix = new ShapeData2();
    public final Path path = new Path();
    public List<PathContent> transforms;

    public TransformPathAnimation(List<Keyframe3<ShapeData2>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe3<ShapeData2> keyframe, float keyframeProgress) {
        return buildPath(keyframe, keyframeProgress);
    }

    /**
     * Set the contents that should be used to transform the path
     */
    public void setTransforms(List<PathContent> transforms) {
        this.transforms = transforms;
    }

    /**
     * Apply all the transforms to the path
     */
    public Path buildPath(Keyframe3<ShapeData2> keyframe, float keyframeProgress) {
        ShapeData2 shapeData = keyframe.startValue;
        ShapeData2 endShapeData = keyframe.endValue;

        matrix.interpolate(shapeData, endShapeData, keyframeProgress);
        ShapeData2 interpolatedShape = matrix;
        if (transforms != null) {
            // Transforms run from last to first, and each one takes the previous result as its
            // input.
            for (int i = transforms.size() - 1; i >= 0; i--) {
                interpolatedShape = transforms.get(i).transform(interpolatedShape);
            }
        }

        FloatInterpolator.toPath(interpolatedShape, path);
        return path;
    }
}
