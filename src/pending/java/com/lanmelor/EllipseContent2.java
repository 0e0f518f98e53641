/*
 * Builds the outline of an animated ellipse: the size and position animations from the shape data
 * are registered with the layer and listened to, and each change clears the cached path and
 * redraws the drawable. getPath rebuilds four cubic Bezier segments centred on the origin, moves
 * them by the position value, then hands the path to pathItemList, which holds the simultaneous
 * trim paths found in onContentsChanged. pathDirty set to true marks the stored path as current,
 * so getPath reuses it until invalidate clears the flag.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipseContent2 implements BaseKeyframeAnimation2.AnimationListener, PathContent, DrawableContent {

    public final ShapeData3 shapeData;
    public final Path path = new Path();
    public final PathItemList pathItemList = new PathItemList();
    public final LottieDrawable3 drawable;

    public final BaseKeyframeAnimation2<?, PointF> size;
    public final BaseKeyframeAnimation2<?, PointF> position;

    public boolean pathDirty;
    public final String name;

    public EllipseContent2(LottieDrawable3 drawable, com.bytedance.adsdk.lottie.ox.ox.b layer, ShapeData3 shapeData) {
        this.name = shapeData.getName();
        this.drawable = drawable;
        this.position = shapeData.getPosition().createAnimation();
        this.size = shapeData.getSize().createAnimation();
        this.shapeData = shapeData;
        layer.HkcCuĜHkcCuםĜ(this.position);
        layer.HkcCuĜHkcCuםĜ(this.size);
        // Updates of either animation call onChanged, which clears the cached path.
        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);

    }

    /**
     * Clears the flag so the next getPath rebuilds, then asks the drawable to redraw.
     */
    private void invalidate() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onContentsChanged(List<Mergeable> contentsBeforeChange, List<Mergeable> contentsAfterChange) {
        // Only trim paths of type SIMULTANEOUSLY among the earlier contents are kept, and this
        // object listens to them so a trim change also forces a rebuild.
        for (int i = 0; i < contentsBeforeChange.size(); i++) {
            Mergeable content = contentsBeforeChange.get(i);
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content;
                if (trimPath.getType() == com.bytedance.adsdk.lottie.ox.d.gh.dq.SIMULTANEOUSLY) {
                    pathItemList.addItem(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void onChanged() {
        invalidate();
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();

        // A hidden shape gives an empty path, which is cached as current.
        if (shapeData.isHidden()) {
            pathDirty = true;
            return path;
        }

        // The size animation's value is used as the full width and height; for example (100,
        // 60) gives half sizes 50 and 30, and control offsets about 27.6 and 16.6.
        PointF position = this.size.getValue();
        float halfWidth = position.x / 2f;
        float halfHeight = position.y / 2f;

        // Bezier control point factor for approximating a quarter ellipse
        float controlPointWidth = halfWidth * 0.55228F;
        float controlPointHeight = halfHeight * 0.55228F;

        path.reset();
        // Both branches start at the top point; the reversed one runs through left, bottom and
        // right, the other through right, bottom and left, so the winding direction is opposite.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointWidth, -halfHeight, -halfWidth, 0
                    - controlPointHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointHeight, 0 - controlPointWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointWidth, halfHeight, halfWidth, 0 + controlPointHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointHeight, 0 + controlPointWidth, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointWidth, -halfHeight, halfWidth, 0 - controlPointHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointHeight, 0 + controlPointWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointWidth, halfHeight, -halfWidth, 0 + controlPointHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointHeight, 0 - controlPointWidth, -halfHeight, 0, -halfHeight);
        }

        // The position animation's value moves the origin-centred ellipse to its place.
        PointF position2 = this.position.getValue();
        // The offset comes after the curves, so the ellipse is built around the origin and then
        // moved.
        path.offset(position2.x, position2.y);
        path.close();
        // pathItemList gets the path only once it is offset and closed.
        pathItemList.drawItems(path);
        pathDirty = true;
        return path;
    }
}
