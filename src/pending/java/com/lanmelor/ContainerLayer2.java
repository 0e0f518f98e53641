/*
 * Layer whose drawing, bounds and key path lookups all go through one ShapeGroup. The group is
 * built from a model named __container with the layer's name and starts with no contents. Bounds
 * combine the parent matrix with the layer transform, and key path lookups match the group's name
 * before passing deeper keys to its child contents.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class ContainerLayer2 extends LayerContainer {
    public final ShapeGroup container;

    public ContainerLayer2(DrawableHost host, LayerModel layerModel) {
        super(host, layerModel);
        // The __container name marks the group as internal, so key path resolution does not add it
        // as a key of its own.
        ShapeGroupModel shapeModel = new ShapeGroupModel("__container", layerModel.layerName);
        container = new ShapeGroup(host, this, shapeModel);
        // Both lists passed are empty, so the group starts with no contents.
        container.setContents(Collections.<Content2>emptyList(), Collections.<Content2>emptyList());
    }

    @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        container.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public void resolveChildKeyPath(ResolvedKeyPath keyPath,
        int depth,
        List<ResolvedKeyPath> accumulator,
        ResolvedKeyPath currentPartialKeyPath) {
        if (keyPath.matchesKey(container.name, depth)) {
            // The internal __container group is matched but never added to the path, so its
            // children resolve as if they sat directly under the layer.
            if (!"__container".equals(container.name)) {
                currentPartialKeyPath = currentPartialKeyPath.addKey(container.name);
                if (keyPath.keyEndsHere(container.name, depth)) {
                    accumulator.add(currentPartialKeyPath.resolveWith(container));
                }
            }

            if (keyPath.hasDeeperKeys(container.name, depth)) {
                // skipDepth advances depth past the keys this group consumed before its children
                // are searched.
                depth += keyPath.skipDepth(container.name, depth);
                for (int i = 0; i < container.contents.size(); i++) {
                    Content2 child = container.contents.get(i);
                    if (child instanceof KeyPathDelegate) {
                        ((KeyPathDelegate) child)
                            .resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
                    }
                }
            }
        }
    }

    @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
        // boundsMatrix is reused: reset to the parent matrix, then preConcat makes the layer
        // transform apply first, so the group's bounds come out in the parent's space.
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
        container.getBounds(outBounds, boundsMatrix);
    }
}
