/*
 * Groups a list of child layers under one layer. The constructor builds each child from its
 * LayerModel, pairs matted layers with their mattes and links children to parents through an id
 * map. Progress, enable state, drawing and bounds are all passed down to the children held in
 * layers. Progress is first turned into child time, either through the time-remap animation when
 * one exists or by subtracting the start time, and is then divided by the time stretch. Drawing
 * clips each child to this layer's rectangle and may group the children in one offscreen layer so
 * alpha is applied once.
 */
package com.bytedance.adsdk.lottie.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.LongSparseArray;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.component.sdk.annotation.FloatRange;
import com.lanmelor.BaseKeyframeAnimation2;
import com.lanmelor.CanvasUtils;
import com.lanmelor.LottieDrawable2;
import com.lanmelor.TimeRemapping;
import com.lanmelor.Tracer;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer
{

    /**
     * Children in draw order, built from the layer models but without the layers taken as mattes;
     * every loop below walks it from last to first.
     */
    public final List<BaseLayer> layers = new ArrayList<>();
    /**
     * Scratch rectangle, reset for each child in getBounds so no RectF is allocated per call.
     */
    public final RectF         tempRect     = new RectF();
    public final RectF         layerRect    = new RectF();
    /**
     * Used only to carry parentAlpha into the offscreen layer in drawLayer.
     */
    public final Paint              alphaPaint   = new Paint();
    public       BaseKeyframeAnimation2<Float, Float> timeRemapAnimation;
    /**
     * Read only in drawLayer, and only for a layer named "__container"; every other composition
     * layer always clips.
     */
    public       boolean            clipChildren = true;

    public CompositionLayer(LottieDrawable2 lottieDrawable, LayerModel layerModel, List<LayerModel> layerModels, LottieComposition composition,
                             Context context)
    {
        super(lottieDrawable, layerModel);

        TimeRemapping timeRemappingModel = layerModel.getTimeRemapping();
        if (timeRemappingModel != null)
        {
            // The remap animation is registered with this layer, with this layer as its update
            // listener, so setProgress can read its current value.
            timeRemapAnimation = timeRemappingModel.getAnimation();
            addAnimation(timeRemapAnimation);
            timeRemapAnimation.addUpdateListener(this);
        } else
        {
            timeRemapAnimation = null;
        }

        // Keyed by layer id, and the size is only an initial capacity. A later layer with the same
        // id replaces the earlier entry.
        LongSparseArray<BaseLayer> layerMap =
                new LongSparseArray<>(composition.getPrecomps().size());

        // Layers are built back to front; a layer with a matte type takes the next built layer as its matte.
        BaseLayer mattedLayer = null;
        for (int i = layerModels.size() - 1; i >= 0; i--)
        {
            LayerModel lm = layerModels.get(i);
            BaseLayer layer = BaseLayer.create(this, lm, lottieDrawable, composition, context);
            if (layer != null)
            {
                // Every built layer goes into the map, mattes included, so any of them can serve
                // as a parent.
                layerMap.put(layer.getLayerModel().getId(), layer);
                if (mattedLayer != null)
                {
                    mattedLayer.setMatteLayer(layer);
                    mattedLayer = null;
                } else
                {
                    // Inserting at the front while walking backwards keeps layers in the same
                    // order as layerModels.
                    layers.add(0, layer);
                    if (lm != null)
                    {
                        LayerModel.MatteType matteType = lm.getMatteType();
                        if (matteType != null)
                        {
                            // Only ADD and INVERT mark a layer as waiting for a matte; every other
                            // type falls to default.
                            switch (matteType)
                            {

                                case ADD:
                                case INVERT:
                                    mattedLayer = layer;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }

        for (int i = 0; i < layerMap.size(); i++)
        {
            BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
            if (layerView != null)
            {
                // The key read from the child's model is looked up among the built layers; when
                // nothing matches, the child gets no parent.
                BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().prefetchNeighbors());
                if (parentLayer != null)
                {
                    layerView.setParentLayer(parentLayer);
                }
            }
        }
    }

    public void setClipChildren(boolean clipChildren)
    {
        this.clipChildren = clipChildren;
    }

    @Override
    public void setEnabledRecursive(boolean enabled)
    {
        super.setEnabledRecursive(enabled);
        for (BaseLayer baseLayer : this.layers)
        {
            baseLayer.setEnabledRecursive(enabled);
        }
    }

    @Override
    public void setProgress(@FloatRange(from =0f, to =1f) float progress)
    {
        super.setProgress(progress);
        if (timeRemapAnimation != null)
        {
            // Progress comes from the time-remapping curve instead of the parent's progress.
            LottieComposition composition = refreshItemView.getComposition();

            // Example: with 100 duration frames, a remap value of 2, getTimeOffset() of 30 and
            // drawPages() of 10, progress becomes (2*30-10)/100.01, about 0.49995.
            float compStart = (composition.getDurationFrames()) + 0.01f;
            float offset = prefetchNeighbors.getTransform().drawPages();

            progress = (timeRemapAnimation.getValue() * prefetchNeighbors.getTransform().getTimeOffset() - offset) / compStart;
        }

        if (timeRemapAnimation == null)
        {
            progress = progress - prefetchNeighbors.getStartTime();
        }
        // A zero stretch is skipped so there is no division by zero, and the "__container" layer
        // is never stretched; a stretch of 2 turns 0.6 into 0.3.
        if (prefetchNeighbors.getTimeStretch() != 0f && !"__container".equals(prefetchNeighbors.getName()))
        {
            progress /= prefetchNeighbors.getTimeStretch();
        }
        for (int i = layers.size() - 1; i >= 0; i--)
        {
            layers.get(i).setProgress(progress);
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha)
    {
        super.drawLayer(canvas, parentMatrix, parentAlpha);
        Tracer.beginSection("CompositionLayer#draw");
        layerRect.set(0, 0, prefetchNeighbors.getWidth(), prefetchNeighbors.getHeight());

        parentMatrix.mapRect(layerRect);

        // The offscreen layer is used only when the drawable allows it, there are at least two
        // children and the alpha is not 255, so overlapping children blend first and the alpha is
        // applied once.
        boolean isSaving =refreshItemView.shouldSaveLayer() && layers.size() > 1 && parentAlpha != 255;
        if (isSaving)
        {
            alphaPaint.setAlpha(parentAlpha);
            CanvasUtils.saveLayer(canvas, layerRect, alphaPaint);
        } else
        {
            canvas.save();
        }
        // Inside the offscreen layer children draw fully opaque because alphaPaint already carries
        // parentAlpha; otherwise each child gets parentAlpha itself.
        int newAlpha=isSaving? 255 : parentAlpha;
        for (int i = layers.size() - 1; i >= 0; i--)
        {
            boolean nonClippingCompositionLayer =
                    !clipChildren && "__container".equals(prefetchNeighbors.getName());
            // clipRect returns false when the clip becomes empty, so a child is skipped when this
            // layer's rectangle is off the current clip; an empty layerRect draws the child
            // without clipping.
            if (nonClippingCompositionLayer  || layerRect.isEmpty() || canvas.clipRect(layerRect))
            {
                layers.get(i).draw(canvas, parentMatrix, newAlpha);
            }
        }
        // Balances either the saveLayer or the save above.
        canvas.restore();

        Tracer.endSection("CompositionLayer#draw");
    }

    public List<BaseLayer> getLayers()
    {
        return layers;
    }

    @Override
    public void getBounds(RectF curOrientation, Matrix parentMatrix, boolean applyParents)
    {
        super.getBounds(curOrientation, parentMatrix, applyParents);
        // Each child's bounds are measured against this.drawPages with parents applied and then
        // unioned in; a child with empty bounds changes nothing because RectF.union ignores empty
        // rectangles.
        for (int i = layers.size() - 1; i >= 0; i--)
        {
            tempRect.set(0, 0, 0, 0);
            layers.get(i).getBounds(tempRect, this.drawPages, true);
            curOrientation.union(tempRect);
        }
    }
}
