/*
 * Repeats a group of shape contents several times for Lottie rendering, giving each copy its own
 * transform. process runs once and collects every content listed before this one into shapeGroup,
 * so it must run before getPath, draw, getBounds or setContents. The copies and offset values come
 * from keyframe animations registered on the layer, and any change to them invalidates the
 * drawable. getPath merges all copies into one path. draw paints each copy with an opacity
 * interpolated from the start opacity to the end opacity.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, PathContent2, ElementProcessor, BaseKeyframeAnimation.AnimationListener, KeyPathDelegate {
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final LottieDrawable drawableHost;
    public final String name;
    public final BaseKeyframeAnimation<Float, Float> offset;
    /**
     * Stays null until process has run; every method that renders or measures dereferences it.
     */
    public ContentGroup2 shapeGroup;
    public final TransformKeyframeAnimation transform;
    public final BaseLayer layerContainer;
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();

    /**
     * Each animation is added to the layer so it advances with the layer's progress, and this
     * object listens to it so that value changes trigger a redraw.
     */
    public RepeaterContent(LottieDrawable drawableHost, BaseLayer layerContainer, PairedStreamFactory pairedStreamFactory) {
        this.drawableHost = drawableHost;
        this.layerContainer = layerContainer;
        this.name = pairedStreamFactory.name;
        BaseKeyframeAnimation<Float, Float> createAnimatable = pairedStreamFactory.copies.createAnimation();
        this.copies = createAnimatable;
        layerContainer.addAnimation(createAnimatable);
        createAnimatable.addUpdateListener(this);
        BaseKeyframeAnimation<Float, Float> createAnimatable2 = pairedStreamFactory.offset.createAnimation();
        this.offset = createAnimatable2;
        layerContainer.addAnimation(createAnimatable2);
        createAnimatable2.addUpdateListener(this);
        TransformKeyframeAnimation createTransform = pairedStreamFactory.transform.createAnimation();
        this.transform = createTransform;
        createTransform.addAnimationsToLayer(layerContainer);
        createTransform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        this.drawableHost.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        Path path = this.shapeGroup.getPath();
        // The shared path is cleared on each call, so the returned object is overwritten by the
        // next call.
        this.path.reset();
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        // Fractional counts are truncated: copies 2.7 gives i = 1, 0. Copies at or below zero add
        // nothing, which leaves an empty path. With offset 0.5, the copies use transform amounts
        // 1.5 and 0.5.
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrixForRepeater(i + offset));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }

    @Override
    public <T> void addValueCallback(T t, LottieValueCallback<T> valueCallback) {
        // The transform handles its own properties first. Only REPEATER_COPIES and REPEATER_OFFSET
        // are handled here, and any other property is ignored.
        if (this.transform.applyValueCallback(t, valueCallback)) {
            return;
        }
        if (t == LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((LottieValueCallback<Float>) valueCallback);
        } else {
            if (t != LottieProperty.REPEATER_OFFSET) {
                return;
            }
            this.offset.setValueCallback((LottieValueCallback<Float>) valueCallback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        FloatMath.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        this.shapeGroup.getBounds(rectF, matrix, applyParents);
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        this.shapeGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public void process(ListIterator<Content2> listIterator) {
        // Returning early here keeps the grouping to a single pass, even when the content list is
        // processed again.
        if (this.shapeGroup != null) {
            return;
        }
        // Moves the iterator back to this repeater's own position. If the repeater is absent, the
        // iterator ends at the start and the group is left empty.
        while (true) {
            if (listIterator.hasPrevious()) {
                if (listIterator.previous() == this) {
                    break;
                }
            } else {
                break;
            }
        }
        ArrayList arrayList = new ArrayList();
        // Every earlier content is taken out of the outer list, so the repeater alone now owns and
        // draws them.
        while (listIterator.hasPrevious()) {
            arrayList.add(listIterator.previous());
            listIterator.remove();
        }
        // The backward walk collected the contents in reverse, so reversing the list restores
        // their original drawing order.
        Collections.reverse(arrayList);
        this.shapeGroup = new ContentGroup2(this.drawableHost, this.layerContainer, "Repeater", false, arrayList, null);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        // Opacities are stored as percentages, so they are scaled to the 0 to 1 range.
        float startOpacity = this.transform.getStartOpacity().getValue().floatValue() / 100.0f;
        float endOpacity = this.transform.getEndOpacity().getValue().floatValue() / 100.0f;
        // The loop runs from the highest index down, so copy 0 is painted last and lands on top.
        // Each copy starts again from the parent matrix before its own transform is
        // pre-concatenated.
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.matrix.set(matrix);
            this.matrix.preConcat(this.transform.getMatrixForRepeater(i + offset));
            // Worked example: with copies 4, start 1.0, end 0.5 and i 2, lerp at 0.5 gives 0.75,
            // and times parentAlpha 255 that is 191.25, which truncates to 191.
            this.shapeGroup.draw(canvas, this.matrix, (int) (MiscUtils.lerp(startOpacity, endOpacity, i / copies) * parentAlpha));
        }
    }
}
