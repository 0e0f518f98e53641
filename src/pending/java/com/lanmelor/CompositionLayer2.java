/*
 * Builds and drives a precomposition layer. The constructor turns a list of layer models into
 * child layers, pairs each matte-mode layer with its matte and links children to parents by id.
 * Drawing, bounds, key-path resolution and progress are then passed down to those children.
 * Progress is first applied to this layer's own transform, mask and animations, then adjusted by
 * time stretch, an optional time remap and the start frame before the children receive it. A
 * time-remap value callback can replace the keyframed remap and can later be cleared to restore
 * it.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer2 extends LayerContainer {
    /**
     * Children in model-list order; layers taken as mattes are not in this list.
     */
    public final List<LayerContainer> layers = new ArrayList<>();
    /**
     * Scratch rects reused by drawContents and getBounds on every call instead of new allocations.
     */
    public final RectF newClipRect = new RectF();
    public final RectF rect = new RectF();
    /**
     * Track whose value drives child progress: null, the keyframed remap, or a CallbackValue from
     * addValueCallback.
     */
    public AnimationTrack<Float, Float> timeRemapAnimation;
    // The layer's own keyframed time remap, taken back when a time-remap callback is cleared.
    public final AnimationTrack<Float, Float> keyframedTimeRemap;

    public CompositionLayer2(DrawableHost drawableHost, LayerModel layerModel, List<LayerModel> layerModels,
        CompositionModel compositionModel) {
        super(drawableHost, layerModel);

        // The keyframed remap is registered as an animation so that setProgress advances it, and
        // this layer is added as its listener.
        if (layerModel.timeRemap != null) {
            timeRemapAnimation = layerModel.timeRemap.createAnimation();
            animations.add(timeRemapAnimation);
            timeRemapAnimation.listeners.add(this);
        } else {
            timeRemapAnimation = null;
        }
        keyframedTimeRemap = timeRemapAnimation;

        // Maps each created layer by model id for the parent pass below. Mattes are included, so
        // they can be parents or have parents; the size passed in only sets the initial capacity.
        LongSparseArray<LayerContainer> layerMap = new LongSparseArray<>(compositionModel.layerModels.size());

        // Layers are created in reverse order; a layer with a matte mode takes the next created layer as its matte.
        LayerContainer mattedLayer = null;
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            LayerModel lm = layerModels.get(i);
            LayerContainer layer;
            // Ordinal 0 builds a nested CompositionLayer2 from the precomp list under refId.
            // Unknown types are logged and skipped, and any pending matted layer then takes the
            // next known layer instead.
            switch (lm.layerType.ordinal()) {
                case 0:
                    layer = new CompositionLayer2(drawableHost, lm, compositionModel.precomps.get(lm.refId), compositionModel);
                    break;
                case 1:
                    layer = new ColorLayer(drawableHost, lm);
                    break;
                case 2:
                    layer = new ShapeLayer(drawableHost, lm);
                    break;
                case 3:
                    layer = new ImageLayer(drawableHost, lm);
                    break;
                case 4:
                    layer = new ContainerLayer2(drawableHost, lm);
                    break;
                case 5:
                    layer = new TextLayer(drawableHost, lm);
                    break;
                default:
                    Trace.warning("Unknown layer type " + lm.layerType);
                    layer = null;
                    break;
            }
            if (layer != null) {
                layerMap.put(layer.model.id, layer);
                // Example: for models [A, B] with B in matte mode 1, B (i=1) is added to layers
                // and left pending. A (i=0) then becomes B's matte and is not added, so layers is
                // [B].
                if (mattedLayer != null) {
                    mattedLayer.matteLayer = layer;
                    mattedLayer = null;
                } else {
                    // Inserting at index 0 while walking backwards keeps layers in the models'
                    // original order.
                    layers.add(0, layer);
                    switch (lm.matteMode.ordinal()) {
                        case 1:
                        case 2:
                            mattedLayer = layer;
                            break;
                    }
                }
            }
        }

        // Runs after all layers exist, so a parent later in the list can still be found; a missing
        // parent id leaves parent unchanged.
        for (int i = 0; i < layerMap.size(); i++) {
            long key = layerMap.keyAt(i);
            LayerContainer layerView = layerMap.get(key);
            if (layerView == null) continue;
            LayerContainer parentLayer = layerMap.get(layerView.model.parentId);
            if (parentLayer != null) {
                layerView.parent = parentLayer;
            }
        }
    }

    @Override
    public void drawContents(Canvas canvas, Matrix matrix, int parentAlpha) {
        Trace.beginSection("");
        canvas.save();

        // The clip is this layer's width and height mapped through matrix, which gives its
        // axis-aligned bounds on the canvas.
        newClipRect.set(0, 0, model.width, model.height);
        matrix.mapRect(newClipRect);

        // Children are drawn in reverse order, each clipped to this layer's mapped bounds.
        for (int i = layers.size() - 1; i >= 0; i--) {
            LayerContainer layer = layers.get(i);
            // An empty mapped rect skips clipping and the child is drawn anyway. When clipRect
            // returns false the clip is empty and that child is not drawn. Clips stack until the
            // restore below.
            boolean isClipped = !newClipRect.isEmpty() ? canvas.clipRect(newClipRect) : true;
            if (isClipped) {
                layer.draw(canvas, matrix, parentAlpha);
            }
        }
        canvas.restore();

        Trace.endSection("");
    }

    @Override
    public void resolveChildKeyPaths(ResolvedKeyPath keyPath, int depth, List<ResolvedKeyPath> accumulator,
        ResolvedKeyPath currentPartialKeyPath) {
        for (int i = 0; i < layers.size(); i++) {
            LayerContainer layer = layers.get(i);
            layer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        // preConcat applies this layer's transform before the parent matrix, so children are
        // measured in the parent's space.
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
        rect.set(0, 0, 0, 0);
        // rect receives each child's bounds, which are then unioned into outBounds; an empty
        // outBounds, including the caller's, is simply replaced.
        for (int i = layers.size() - 1; i >= 0; i--) {
            LayerContainer layer = layers.get(i);
            layer.getBounds(rect, boundsMatrix);
            if (outBounds.isEmpty()) {
                outBounds.set(rect);
            } else {
                outBounds.set(
                    Math.min(outBounds.left, rect.left),
                    Math.min(outBounds.top, rect.top),
                    Math.max(outBounds.right, rect.right),
                    Math.max(outBounds.bottom, rect.bottom));
            }
        }
    }

    /**
     * Sets the progress of this composition layer and its contents.
     */
    @Override
    public void setProgress(float progress) {
        // Transform and mask tracks use the unstretched progress; only animations, the matte and
        // the children see time stretch.
        transform.anchorPoint.setProgress(progress);
        transform.position.setProgress(progress);
        transform.scale.setProgress(progress);
        transform.rotation.setProgress(progress);
        transform.opacity.setProgress(progress);
        if (transform.startOpacity != null) {
            transform.startOpacity.setProgress(progress);
        }
        if (transform.endOpacity != null) {
            transform.endOpacity.setProgress(progress);
        }
        if (mask != null) {
            for (int i = 0; i < mask.maskAnimations.size(); i++) {
                mask.maskAnimations.get(i).setProgress(progress);
            }
        }
        // Example: progress 0.5 with timeStretch 2 gives a layerProgress of 0.25, and a matte with
        // timeStretch 2 then gets 0.5. A zero stretch leaves progress as is.
        float layerProgress = model.timeStretch != 0 ? progress / model.timeStretch : progress;
        if (matteLayer != null) {
            matteLayer.setProgress(matteLayer.model.timeStretch * layerProgress);
        }
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(layerProgress);
        }
        // With a time remap, the children follow the remapped value instead of the given progress.
        if (timeRemapAnimation != null) {
            float duration = drawableHost.composition.getDuration();
            // Example: a remap value of 1.5 becomes 1500 after the multiply and cast, and over a
            // duration of 3000 that gives a progress of 0.5.
            long remappedTimeMicros = (long) (timeRemapAnimation.getValue() * 1000);
            progress = remappedTimeMicros / duration;
        }
        // This second division applies to the remapped value, or to the raw progress when there is
        // no remap.
        if (model.timeStretch != 0) {
            progress /= model.timeStretch;
        }
        // Shifts children back by startFrame divided by the composition's frame count.
        progress -= model.startFrame / model.composition.getDurationFrames();

        for (int i = layers.size() - 1; i >= 0; i--) {
            LayerContainer layer = layers.get(i);
            layer.setProgress(progress);
        }
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        // Every property is offered to the transform first; only an identity match against
        // TIME_REMAP changes the remap track.
        transform.applyValueCallback(property, callback);
        if (property == PropertyKeys.TIME_REMAP) {
            if (callback == null) {
                // Clearing removes only a callback track. The keyframed track, which may be null,
                // is restored; it was never removed from animations.
                if (timeRemapAnimation != keyframedTimeRemap) {
                    animations.remove(timeRemapAnimation);
                }
                timeRemapAnimation = keyframedTimeRemap;
            } else {
                // The keyframed track stays in animations while a callback is active, so both are
                // advanced, but only the callback's value drives the children.
                timeRemapAnimation = new CallbackValue<Float, Float>((ValueCallback2<Float>) callback);
                animations.add(timeRemapAnimation);
            }
        }
    }
}
