/*
 * Builds and caches an ellipse path for a Lottie shape from two animated values: imageManager
 * supplies the width and height, and sizeAnimation supplies the centre offset. Both animations
 * join the owning group and report back through onValueChanged, which marks the cached path stale
 * and invalidates the drawable, so the next getPath rebuilds it. setContents collects simultaneous
 * trim paths that come before this shape, and getPath applies them through pathTrimmer once the
 * outline is built. setValueCallback lets callers replace the size or position with their own
 * animated value.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.lanmelor.AnimatableValue.AnimationListener;

import android.graphics.Path;
import android.graphics.PointF;

import app.trim.model.TrimPathType;

import java.util.List;

public class EllipseContent implements PathContent2, AnimationListener, ValueCallbackTarget {
    public final ShapePathContent shapeData;
    public final AnimatableValue<?, PointF> imageManager;
    public final AnimatableValue<?, PointF> sizeAnimation;
    public final LottieDrawable drawable;
    public final Path path = new Path();
    public final String name;
    public boolean pathValid;
    public PathTrimmer pathTrimmer = new PathTrimmer();

    public EllipseContent(LottieDrawable host, ProgressAnimator group, ShapePathContent content) {
        name = content.name;
        drawable = host;
        imageManager = content.shape.createAnimation();
        sizeAnimation = content.position.createAnimation();
        shapeData = content;
        group.addAnimation(imageManager);
        group.addAnimation(sizeAnimation);
        imageManager.listeners.add(this);
        sizeAnimation.listeners.add(this);
    }

    @Override
    public <T> void setValueCallback(T request, com.lanmelor.AnimatedValue<T> callback) {
        // ELLIPSE_SIZE goes to imageManager and POSITION to sizeAnimation; any other property is
        // ignored.
        if (request == LottieProperty.ELLIPSE_SIZE) {
            imageManager.setValueCallback((AnimatedValue<PointF>) callback);
        } else if (request == LottieProperty.POSITION) {
            sizeAnimation.setValueCallback((AnimatedValue<PointF>) callback);
        }

    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The cached path is reused until onValueChanged clears pathValid.
        if (pathValid) {
            return path;
        } else {
            path.reset();
            // With shouldExtend set, the path stays empty but is still marked valid, so nothing is
            // drawn until a value changes.
            if (shapeData.shouldExtend) {
                pathValid = true;
                return path;
            } else {
                final PointF size = imageManager.getValue();
                float halfWidth = size.x / 2.0F;
                float halfHeight = size.y / 2.0F;
                // Four cubic Bezier arcs; 0.55228 is the control point ratio for a quarter ellipse
                float controlX = halfWidth * 0.55228F;
                float controlY = 0.55228F * halfHeight;
                path.reset();
                // Both branches start at the top point; this one runs top, left, bottom, right,
                // and the other runs top, right, bottom, left.
                if (shapeData.mVisibility) {
                    path.moveTo(0.0F, -halfHeight);
                    path.cubicTo(0.0F - controlX, -halfHeight, -halfWidth, 0.0F - controlY, -halfWidth, 0.0F);
                    path.cubicTo(-halfWidth, controlY + 0.0F, 0.0F - controlX, halfHeight, 0.0F, halfHeight);
                    path.cubicTo(controlX + 0.0F, halfHeight, halfWidth, controlY + 0.0F, halfWidth, 0.0F);
                    path.cubicTo(halfWidth, 0.0F - controlY, controlX + 0.0F, -halfHeight, 0.0F, -halfHeight);
                } else {
                    path.moveTo(0.0F, -halfHeight);
                    path.cubicTo(controlX + 0.0F, -halfHeight, halfWidth, 0.0F - controlY, halfWidth, 0.0F);
                    path.cubicTo(halfWidth, controlY + 0.0F, controlX + 0.0F, halfHeight, 0.0F, halfHeight);
                    path.cubicTo(0.0F - controlX, halfHeight, -halfWidth, controlY + 0.0F, -halfWidth, 0.0F);
                    path.cubicTo(-halfWidth, 0.0F - controlY, 0.0F - controlX, -halfHeight, 0.0F, -halfHeight);
                }

                final PointF position = sizeAnimation.getValue();
                // The outline is built around the origin and then moved so that its centre sits at
                // the animated position.
                path.offset(position.x, position.y);
                path.close();
                // Trimming runs after the offset and close, so it works on the final placed
                // outline.
                pathTrimmer.apply(path);
                pathValid = true;
                return path;
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        FloatMath.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        int index = 0;

        while(true) {
            while(index < contentsBefore.size()) {
                Content2 content = contentsBefore.get(index);
                if (content instanceof ShapeContent3) {
                    ShapeContent3 trimContent = (ShapeContent3)content;
                    // Only SIMULTANEOUSLY trims are taken, and contentsAfter is never read;
                    // listening to each trim makes its changes rebuild this path.
                    if (trimContent.trimPath == TrimPathType.SIMULTANEOUSLY) {
                        pathTrimmer.trimPaths.add(trimContent);
                        trimContent.listeners.add(this);
                    }
                }

                ++index;
            }

            return;
        }
    }
}
