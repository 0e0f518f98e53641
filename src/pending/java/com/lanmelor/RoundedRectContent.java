/*
 * Builds an Android Path for an animated rounded rectangle from three animations: center position,
 * size and corner radius. The path is cached and rebuilt only when isPathValid is false, and any
 * animation update or listener call to onValueChanged clears that flag and invalidates the
 * drawable. setContents runs on the preceding content nodes. It gathers simultaneous trim paths
 * into pathBuilder, which is applied to each rebuilt outline, and it takes a shape modifier's
 * offset as a fallback corner radius.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectContent implements ValueAnimation.ValueChangeListener, PropertyItem, PathSource {
    public final String name;
    public final boolean hidden;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final TrimPathGroup pathBuilder = new TrimPathGroup();
    public final ValueAnimation<?, PointF> position;
    public final ValueAnimation<?, PointF> size;
    public final ValueAnimation<?, Float> cornerRadius;
    @Nullable
    public ValueAnimation<Float, Float> cornerRadiusAnimation = null;

    public final CompositionDrawable drawable;
    public boolean isPathValid;

    public RoundedRectContent(final CompositionDrawable drawable, com.airbnb.lottie.model.layer.a layer, RectShapeModel container) {
        this.name = container.getName();
        this.hidden = container.isHidden();
        this.drawable = drawable;

        position = container.getPosition().createAnimation();
        size = container.getSize().createAnimation();
        cornerRadius = container.getCornerRadius().createAnimation();

        layer.A0V0jcĊA0V0jcܕĊ(position);
        layer.A0V0jcĊA0V0jcܕĊ(size);
        layer.A0V0jcĊA0V0jcܕĊ(cornerRadius);

        position.addUpdateListener(this);
        size.addUpdateListener(this);
        cornerRadius.addUpdateListener(this);
    }

    /**
     * Marking the path stale forces the next getPath to rebuild it, and invalidateSelf asks the
     * drawable to redraw.
     */
    private void invalidatePath() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback) {
        // Routes the callback to the matching animation; any other property is ignored.
        if (property == AnimatableProperty.RECTANGLE_SIZE) {
            size.setValueCallback((PropertyValueCallback<PointF>) callback);
        } else if (property == AnimatableProperty.POSITION) {
            position.setValueCallback((PropertyValueCallback<PointF>) callback);
        } else if (property == AnimatableProperty.CORNER_RADIUS) {
            cornerRadius.setValueCallback((PropertyValueCallback<Float>) callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();

        // A hidden shape yields the empty path, still marked valid so it is not rebuilt on each
        // call.
        if (hidden) {
            isPathValid = true;
            return path;
        }

        PointF size = this.size.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // The cornerRadius animation must be a FloatValueAnimation. A zero radius falls back to
        // the modifier offset from setContents, if one was set.
        float radius = cornerRadius == null ? 0f : ((FloatValueAnimation) cornerRadius).getFloatValue();
        if (radius == 0f && cornerRadiusAnimation != null) {
            radius = Math.min(cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
        }
        // The corner radius can never exceed half of the shorter side.
        float minDimen = Math.min(halfWidth, halfHeight);
        if (radius > minDimen) {
            radius = minDimen;
        }

        PointF position = this.position.getValue();
        // The outline starts on the right edge just below the top-right corner and goes down, then
        // left along the bottom, up the left side and right along the top. Each corner arc is
        // skipped when the radius is zero.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            // Each corner arc is drawn inside a square of side twice the radius, set in that
            // corner, with a 90-degree sweep following the outline's direction.
            rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
                    position.x + halfWidth, position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius, position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight, position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // pathBuilder holds the trim paths that setContents added and is applied to the finished
        // outline before the cache is marked valid.
        pathBuilder.applyToPath(path);
        isPathValid = true;

        return path;
    }

    @Override
    public void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter) {
        // Only trim paths of type SIMULTANEOUSLY are collected, and this object registers as their
        // listener. When several modifier contents appear, the last one's offset wins.
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentNode content = contentsBefore.get(i);
            ShapeTrimContent trimPath;
            if (content instanceof ShapeTrimContent
                    && (trimPath = (ShapeTrimContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                pathBuilder.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                cornerRadiusAnimation = ((ShapeModifierContent) content).getOffset();
            }
        }
    }

    @Override
    public void resolveKeyPath(PropertyGroup keyPath, int depth, List<PropertyGroup> accumulator,
                               PropertyGroup currentPartialKeyPath) {
        // Key-path matching is delegated to GeometryUtils with this content as the candidate.
        GeometryUtils.addMatchingProperty(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
