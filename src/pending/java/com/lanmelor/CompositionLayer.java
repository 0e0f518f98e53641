/*
 * Lottie-style precomposition layer that builds child layers from a list of layer models and links
 * their mattes and parents. It passes progress, drawing, key-path lookup and bounds on to those
 * children. setProgress maps the incoming progress through optional time remapping, time stretch
 * and the start-frame offset before handing it down. drawLayer clips every child to this layer's
 * mapped size.
 */
package com.lanmelor;

import com.airbnb.lottie.model.KeyPath;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends ContentGroup {

	/**
	 * Child layers in model order; index 0 is drawn last and so ends up on top. A matte layer is
	 * held only by the layer it masks, not in this list.
	 */
	public final List<ContentGroup> layers = new ArrayList<>();
	/**
	 * Scratch rectangle reused by getBounds for each child.
	 */
	public final RectF tmpBounds = new RectF();
	/**
	 * Scratch rectangle holding this layer's size in canvas space during drawLayer.
	 */
	public final RectF clipBounds = new RectF();
	/**
	 * Time-remap animation, or null. When it is set, its value in seconds replaces the incoming
	 * progress.
	 */
	public AnimatableValue<Float, Float> progressAnimation;

	public CompositionLayer(LottieDrawable lottieDrawable, Timeline layerModel, List<Timeline> layerModels,
					 Payload composition) {
		super(lottieDrawable, layerModel);

		AnimatableFloatValue timeRemapping = layerModel.getProgress;
		if (timeRemapping != null) {
			progressAnimation = timeRemapping.createAnimation();
			addAnimation(progressAnimation);
			progressAnimation.listeners.add(this);
		} else {
			progressAnimation = null;
		}

		// Keyed by layer id, so parent ids can be resolved once every child exists.
		LongSparseArray<ContentGroup> layerMap =
				new LongSparseArray<>(composition.layers.size());

		ContentGroup mattedLayer = null;
		// Walking the models from last to first and inserting at index 0 keeps layers in model
		// order: models A, B, C are visited C, B, A and stored as [A, B, C].
		for (int i = layerModels.size() - 1; i >= 0; i--) {
			Timeline lm = layerModels.get(i);
			// Build the child layer matching the model's layer type.
			ContentGroup layer;
			switch (lm.layerType.ordinal()) {
				case 0:
					// A precomp layer recurses with the models of the precomp it references.
					layer = new CompositionLayer(lottieDrawable, lm, composition.precomps.get(lm.refId), composition);
					break;
				case 1:
					layer = new SolidLayer(lottieDrawable, lm);
					break;
				case 2:
					layer = new ImageLayer(lottieDrawable, lm);
					break;
				case 3:
					layer = new NullLayer(lottieDrawable, lm);
					break;
				case 4:
					layer = new ShapeLayer(lottieDrawable, lm);
					break;
				case 5:
					layer = new TextLayer(lottieDrawable, lm);
					break;
				default:
					TraceUtils.warning("Unknown layer type " + lm.layerType);
					layer = null;
					break;
			}
			// Unknown types are skipped and take part in neither matte nor parent linking.
			if (layer == null) {
				continue;
			}
			layerMap.put(layer.layerModel.layerId, layer);

			// A matte is attached to the pending layer instead of being listed, and the slot is
			// then cleared. With models [M, T] where T is matted, T is visited and listed first,
			// then M becomes T's matte.
			if (mattedLayer != null) {
				mattedLayer.matte = layer;
				mattedLayer = null;
			} else {
				layers.add(0, layer);
				// For these matte types the layer handled next becomes this layer's matte.
				int matteOrdinal = lm.matteType.ordinal();
				if (matteOrdinal == 1 || matteOrdinal == 2) {
					mattedLayer = layer;
				}
			}
		}

		// Parents are linked in a second pass because the reverse walk can build a parent after
		// its child.
		for (int i = 0; i < layerMap.size(); i++) {
			if (layerMap.mGarbage) {
				layerMap.gc();
			}
			ContentGroup layer = layerMap.get(layerMap.mKeys[i], null);

			if (layer == null) {
				continue;
			}

			// When no parent with that id exists, parentLayer is left unchanged.
			ContentGroup parentLayer = layerMap.get(layer.layerModel.parentId, null);
			if (parentLayer != null) {
				layer.parentLayer = parentLayer;
			}
		}
	}

	/**
	 * The order of steps matters. The transform and masks get the raw progress, while the matte
	 * and prefetch neighbors get it divided by this layer's stretch. Children get the remapped,
	 * stretched and start-offset value.
	 */
	@Override public void setProgress(float progress) {
		// Advance the transform and mask animations.
		if (transform.opacity != null) {
			transform.opacity.setProgress(progress);
		}
		if (transform.startOpacity != null) {
			transform.startOpacity.setProgress(progress);
		}
		if (transform.endOpacity != null) {
			transform.endOpacity.setProgress(progress);
		}
		if (transform.anchorPoint != null) {
			transform.anchorPoint.setProgress(progress);
		}
		if (transform.position != null) {
			transform.position.setProgress(progress);
		}
		if (transform.scale != null) {
			transform.scale.setProgress(progress);
		}
		if (transform.rotation != null) {
			transform.rotation.setProgress(progress);
		}
		if (transform.skew != null) {
			transform.skew.setProgress(progress);
		}
		if (transform.skewAngle != null) {
			transform.skewAngle.setProgress(progress);
		}
		if (mask != null) {
			for (int i = 0; i < mask.maskAnimations.size(); i++) {
				mask.maskAnimations.get(i).setProgress(progress);
			}
		}
		// Reverse the time stretch.
		float timeStretch = layerModel.timeStretch;
		float stretchedProgress = progress;
		// A zero stretch leaves progress unscaled rather than dividing by zero; a stretch of 2
		// turns 0.6 into 0.3.
		if (timeStretch != 0) {
			stretchedProgress = progress / timeStretch;
		}

		if (matte != null) {
			// The matte's own stretch is applied back. A matte with stretch 1, under this layer's
			// stretch 2 at progress 0.6, receives 0.3.
			matte.setProgress(matte.layerModel.timeStretch * stretchedProgress);
		}

		for (int i = 0; i < prefetchNeighbors.size(); i++) {
			prefetchNeighbors.get(i).setProgress(stretchedProgress);
		}

		// With time remapping the incoming progress is replaced; a value of 1.5 in a 3000 ms
		// composition gives 1500 / 3000 = 0.5.
		if (progressAnimation != null) {
			float duration = lottieDrawable.composition.getDuration();
			// The cast to long truncates to whole milliseconds before dividing, so a remap value
			// of 1.2345 becomes 1234.
			progress =
					(long) (progressAnimation.getValue() * 1000) /
							duration;
		}

		// Reverse the time stretch.
		timeStretch = layerModel.timeStretch;
		if (timeStretch != 0) {
			progress /= timeStretch;
		}
		// The start offset is taken as a fraction of the composition's frame count. A start frame
		// of 30 in 120 frames subtracts 0.25, so with stretch 1 children reach 0 when progress is
		// 0.25.
		progress -= layerModel.startFrame / layerModel.composition.getDurationFrames();

		// Children are updated from last to first, the same order drawLayer uses.
		for (int i = layers.size() - 1; i >= 0; i--) {
			layers.get(i).setProgress(progress);
		}
	}

	@Override
	public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		TraceUtils.beginSection("CompositionLayer#draw");
		canvas.save();
		// The clip is this layer's declared width and height, mapped through the parent matrix
		// into canvas coordinates.
		clipBounds.set(0, 0, layerModel.layerWidth, layerModel.layerHeight);
		parentMatrix.mapRect(clipBounds);
		for (int i = layers.size() - 1; i >= 0; i--) {
			boolean nonEmptyClip = true;
			// An empty mapped rect, such as one for a zero-size layer, skips clipping, so children
			// draw unclipped. A clip that leaves nothing drawable skips that child.
			if (!clipBounds.isEmpty()) {
				nonEmptyClip = canvas.clipRect(clipBounds);
			}
			if (nonEmptyClip) {
				layers.get(i).draw(canvas, parentMatrix, parentAlpha);
			}
		}
		// Restoring removes the clip so it does not carry over to layers drawn afterwards.
		canvas.restore();
		TraceUtils.endSection("CompositionLayer#draw");
	}

	@Override
	public void resolveChildKeyPath(
			KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
		// Every child is searched with the same depth, partial path and shared accumulator.
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
		}
	}

	@Override
	public <T> void addValueCallback(T property, AnimatedValue<T> callback) {
		transform.applyValueCallback(property, callback);
		// For time remap, a null callback drops remapping, so setProgress uses the incoming
		// progress again. A non-null callback replaces the remap animation with one driven by the
		// callback.
		if (property == Properties.TIME_REMAP) {
			if (callback == null) {
				if (progressAnimation != null) progressAnimation = null;
			} else {
				progressAnimation = new ValueCallbackAnimation<>(callback, null);
				addAnimation(progressAnimation);
			}
		}
	}

	@Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
		super.getBounds(outBounds, parentMatrix, applyParents);
		for (int i = layers.size() - 1; i >= 0; i--) {
			// Resetting the scratch rect stops one child's bounds from carrying into the next
			// union.
			tmpBounds.set(0, 0, 0, 0);
			// Each child is measured through boundsMatrix with parents applied, and the result is
			// merged into outBounds.
			layers.get(i).getBounds(tmpBounds, boundsMatrix, true);
			outBounds.union(tmpBounds);
		}
	}
}
