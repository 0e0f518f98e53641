/*
 * Groups a shape group's child contents for Lottie rendering and applies the group's optional
 * transform to them. The convenience constructor turns item models into children and picks the
 * first transform. The main constructor hooks that transform's animations to the layer and lets
 * trim-path processors walk the child list. Drawing, path building and bounds each combine the
 * transform with the incoming matrix and then visit the children from last to first. The matrix
 * and path fields are scratch state shared by draw, getBounds, getPath and getMatrix, so each call
 * overwrites what an earlier one left there.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup2 implements BaseKeyframeAnimation.AnimationListener, PathContent2, DrawingContent {
    public final Paint layerPaint;
    public final RectF layerBounds;
    /**
     * Scratch matrix reused by draw, getBounds, getPath and getMatrix; without a transform,
     * getMatrix returns this same object, so it changes on the next of those calls.
     */
    public final Matrix matrix;
    public final Path path;
    public final RectF contentBounds;
    public TransformKeyframeAnimation transform;
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final List<Content2> contents;
    public final boolean hidden;

    public List<PathContent2> pathContents;

    public ContentGroup2(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup3 shapeGroup,
                         LottieComposition composition) {
        // Both helpers scan the same item list; items whose model yields no content are dropped,
        // so the child list can be shorter than the items.
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                convertContents(lottieDrawable, composition, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    public ContentGroup2(LottieDrawable lottieDrawable, BaseLayer layer, String name,
                          boolean hidden, List<Content2> contents, AnimatableTransform transform) {
        layerPaint = new LPaint();
        layerBounds = new RectF();
        matrix = new Matrix();
        path = new Path();
        contentBounds = new RectF();
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // Without a AnimatableTransform among the items the transform stays null, and the parent matrix
        // and alpha pass through unchanged.
        if (transform != null) {
            this.transform = transform.createAnimation();
            // Registers the transform's keyframe animations with the layer so they progress with
            // it; the listener added next invalidates the drawable whenever one of them changes
            // value.
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Each trim path collects the contents it applies to, walking back from the end of the list
        List<ElementProcessor> trimPaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content2 content = contents.get(i);
            if (content instanceof ElementProcessor) {
                trimPaths.add((ElementProcessor) content);
            }
        }
        // The first loop stored the processors in reverse, so this reverse loop runs them in list
        // order: for contents [A, T1, B, T2] the list holds [T2, T1], and T1 is processed before
        // T2, each with an iterator starting past the last child.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            ElementProcessor trimPath = trimPaths.get(i);
            trimPath.process(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged()
    {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content2> oldContents, List<Content2> newContents) {
        // Each child, taken from last to first, receives the outer contents plus the siblings
        // already passed, and the siblings that precede it here. For outer [X] and children [A, B,
        // C], C gets ([X], [A, B]), B gets ([X, C], [A]) and A gets ([X, C, B], []).
        List<Content2> myNewContents = new ArrayList<>(oldContents.size() + contents.size());
        myNewContents.addAll(oldContents);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content2 content = contents.get(i);
            content.setContents(myNewContents, contents.subList(0, i));
            myNewContents.add(content);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }

        // preConcat applies the group transform in the group's own space, before the parent
        // matrix.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
            // Opacity is a percentage scaled onto the 0–255 alpha: opacity 50 with parentAlpha 255
            // gives 0.5 × 1 × 255 = 127.5, truncated to 127. A missing opacity keeps parentAlpha
            // unchanged.
            parentAlpha = (int) ((opacity / 100f * parentAlpha / 255f) * 255);
        }

        // A layer is used only when two or more drawing children could overlap and the combined
        // alpha is below fully opaque; a single child can take the alpha directly.
        boolean isApplyOpacityToLayers = (lottieDrawable.isApplyingOpacityToLayersEnabled() && hasMultipleDrawingContents()
                && parentAlpha != 255);

        // Draw the children into an offscreen layer so the group alpha is applied once to all of them
        if (isApplyOpacityToLayers) {
            layerBounds.set(0, 0, 0, 0);
            // getBounds recomputes the matrix field from parentMatrix and the transform, which
            // gives the same value set above, so the children still draw with the right matrix
            // afterwards.
            getBounds(layerBounds, parentMatrix, true);
            layerPaint.setAlpha(parentAlpha);
            Utils.saveLayerCompat(canvas, layerBounds, layerPaint);
        }
        // Inside the layer, children draw fully opaque because the layer paint already carries the
        // alpha.
        int alpha = isApplyOpacityToLayers ? 255 : parentAlpha;
        // Children are drawn from last to first, so the first item in the list ends up on top.
        for (int i = contents.size() -1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, alpha);
            }
        }
        if (isApplyOpacityToLayers) {
            canvas.restore();
        }
    }

    private boolean hasMultipleDrawingContents() {
        int count = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                count++;
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<PathContent2> getPathContents() {
        // Built on the first call and reused afterwards; children are filtered in list order,
        // unlike the reverse walks elsewhere.
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content2 content = contents.get(i);
                if (content instanceof PathContent2) {
                    pathContents.add((PathContent2) content);
                }
            }
        }
        return pathContents;
    }

    public Matrix getMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public Path getPath() {
        // The path is built in the group's local space: only the group transform is applied, never
        // a parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        // A hidden group yields the empty path that was just reset.
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content2 content = contents.get(i);
            if (content instanceof PathContent2) {
                // The returned Path is the shared field, so the next call resets it.
                path.addPath(((PathContent2) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        contentBounds.set(0,0, 0, 0);
        for (int i = contents.size()-1; i >= 0; i--) {
            Content2 content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(contentBounds, matrix, applyParents);
                // outBounds is only grown by union and never cleared here, so callers reset it
                // first, as draw does.
                outBounds.union(contentBounds);
            }
        }
    }

    public static List<Content2> convertContents(LottieDrawable lottieDrawable,
                                                  LottieComposition composition, BaseLayer layer, List<LayerValueFactory> contentModels) {
        List<Content2> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            Content2 content = contentModels.get(i).createValue(lottieDrawable, composition, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Only the first AnimatableTransform counts; returns null when the items have none.
     */
    public static AnimatableTransform findTransform(List<LayerValueFactory> contents) {
        for (int i = 0; i < contents.size(); i++) {
            LayerValueFactory content = contents.get(i);
            if (content instanceof AnimatableTransform) {
                return (AnimatableTransform) content;
            }
        }
        return null;
    }
}
