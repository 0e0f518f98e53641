/*
 * Groups a list of shape contents under one optional transform and acts for them as a single
 * drawable, path source and key-path node. The constructor builds child nodes from the shape
 * models, hooks the transform's animations to the layer and to invalidation, and lets ItemVisitor
 * children walk the list. Drawing, getPath and computeBounds combine the transform with any parent
 * matrix and delegate to children from last to first. The matrix, path and bounds fields are
 * scratch objects that each of those calls overwrites.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroupContent
        implements ContentLayer,
        DrawingContent2,
        ValueAnimation.ValueChangeListener,
        ReadEventListener {
    public final Paint paint = new ContentPaint();
    public final RectF layerBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF contentBounds = new RectF();
    public final String name;
    public final LottieDrawable2 lottieDrawable;
    public final List<ContentNode> contents;
    @Nullable
    public AnimatableTransform transform;
    public final boolean hidden;
    @Nullable
    public List<DrawingContent2> pathContents;

    public ShapeGroupContent(LottieDrawable2 lottieDrawable, com.airbnb.lottie.model.layer.a layer, ShapeGroup3 shapeGroup, Composition composition) {
        this(
                lottieDrawable,
                layer,
                shapeGroup.getName(),
                shapeGroup.isHidden(),
                createContents(lottieDrawable, composition, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    /**
     * Returns the first ShapeTransform in list order, or null when the group has none.
     */
    @Nullable
    public static ShapeTransform findTransform(List<ShapeContent> contents) {
        for (int i = 0; i < contents.size(); i++) {
            ShapeContent content = contents.get(i);
            if (content instanceof ShapeTransform) {
                return (ShapeTransform) content;
            }
        }
        return null;
    }

    /**
     * Keeps model order and drops any model whose createValue returns null.
     */
    public static List<ContentNode> createContents(
            LottieDrawable2 lottieDrawable, Composition composition, com.airbnb.lottie.model.layer.a layer, List<ShapeContent> contentModels) {
        List<ContentNode> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            ShapeContent contentModel = contentModels.get(i);
            ContentNode content = contentModel.createValue(lottieDrawable, composition, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * With a transform, its animations join the layer and this group listens so changes reach
     * onValueChanged. Visitors are gathered last to first and then walked backwards, so they run
     * in list order: for [A, B, C] with A and C as visitors, A runs and then C, each with an
     * iterator starting past the last child.
     */
    public ShapeGroupContent(LottieDrawable2 lottieDrawable, com.airbnb.lottie.model.layer.a layer, String name, boolean hidden, List<ContentNode> contents, @Nullable ShapeTransform transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }
        List<ItemVisitor> itemVisitors = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentNode content = contents.get(i);
            if (content instanceof ItemVisitor) {
                itemVisitors.add((ItemVisitor) content);
            }
        }
        for (int i = itemVisitors.size() - 1; i >= 0; i--) {
            itemVisitors.get(i).visit(contents.listIterator(contents.size()));
        }
    }

    public List<ContentNode> getContents() {
        return contents;
    }

    /**
     * Built once on first call from the DrawingContent2 children in list order; the cached list
     * does not follow later changes to contents.
     */
    public List<DrawingContent2> getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                ContentNode content = contents.get(i);
                if (content instanceof DrawingContent2) {
                    pathContents.add((DrawingContent2) content);
                }
            }
        }
        return pathContents;
    }

    /**
     * Without a transform this resets the shared matrix field to identity and returns it.
     */
    public Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    /**
     * Children are visited last to first. At the time of its call each child gets the outer
     * contents plus every child after it as before, and the children ahead of it as after: for [A,
     * B, C] and outer [X], C gets [X] and [A, B], B gets [X, C] and [A], A gets [X, C, B] and
     * none.
     */
    @Override
    public void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter) {
        List<ContentNode> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentNode content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(
            PropertyGroup keyPath, int depth, List<PropertyGroup> accumulator, PropertyGroup currentPartialKeyPath) {
        // A group named "__container" is passed through: it is never matched or added to the key
        // path itself, yet its children are still searched.
        if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
            return;
        }
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }
        if (keyPath.hasContinuation(getName(), depth)) {
            int newDepth = depth + keyPath.skipDepth(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                ContentNode content = contents.get(i);
                if (content instanceof ReadEventListener) {
                    ((ReadEventListener) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable AnimatedValue2<T> callback) {
        // Only the group transform takes callbacks; children are not reached from here.
        if (transform != null) {
            transform.addValueCallback(property, callback);
        }
    }

    @Override
    public void drawCopies(Canvas canvas, Matrix matrix, int iterations) {
        if (hidden) {
            return;
        }
        this.matrix.set(matrix);
        if (transform != null) {
            this.matrix.preConcat(transform.getMatrix());
            int opacity = transform.getOpacity() == null ? 100 : (Integer) transform.getOpacity().getValue();
            // iterations is used as a 0-255 alpha and scaled by the transform opacity percent,
            // with a missing opacity counting as 100: 255 at opacity 50 gives 127.5, truncated to
            // 127.
            iterations = (int) ((iterations * (opacity / 100f) / 255f) * 255);
        }
        // Draw children into an offscreen layer so the group alpha is applied once.
        boolean isCompositingIfNeeded = lottieDrawable.isApplyingOpacityToLayersEnabled() && hasMultipleDrawableContents() && iterations != 255;
        // An offscreen layer is used only when the drawable enables it, at least two ContentLayer
        // children exist and the alpha is below full.
        if (isCompositingIfNeeded) {
            layerBounds.set(0, 0, 0, 0);
            // Bounds use the incoming matrix because computeBounds reapplies the transform itself;
            // it also rewrites this.matrix to the same combined value used for drawing below.
            computeBounds(layerBounds, matrix, true);
            paint.setAlpha(iterations);
            Timeline2.saveLayer(canvas, layerBounds, paint);
        }
        if (isCompositingIfNeeded) {
            // Inside the layer children draw fully opaque, as the layer paint already carries the
            // group alpha.
            iterations = 0xFF;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof ContentLayer) {
                ((ContentLayer) content).drawCopies(canvas, this.matrix, iterations);
            }
        }
        if (isCompositingIfNeeded) {
            // Pairs with the saveLayer above and composites the children with that alpha.
            canvas.restore();
        }
    }

    /**
     * Returns as soon as a second ContentLayer child is found.
     */
    public final boolean hasMultipleDrawableContents() {
        int count = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof ContentLayer) {
                count++;
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Path getPath() {
        // Only the group transform is applied here, with no parent matrix; a hidden group gives an
        // empty path.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentNode content = contents.get(i);
            if (content instanceof DrawingContent2) {
                path.addPath(((DrawingContent2) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.matrix.set(parentMatrix);
        if (transform != null) {
            this.matrix.preConcat(transform.getMatrix());
        }
        contentBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentNode content = contents.get(i);
            if (content instanceof ContentLayer) {
                ((ContentLayer) content).computeBounds(contentBounds, this.matrix, applyParents);
                outBounds.union(contentBounds);
            }
        }
    }
}
