/*
 * Keeps a shape as parsed path-data nodes plus label and order, and rebuilds an android Path from
 * them; copies deep-copy the nodes so edits don't reach the source.
 */
package com.lanmelor;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

abstract public class PathShape extends BaseTracker {


    public int order;

    public String label;
    public PathParser.PathDataNode[] pathSegments = null;

    public int pointCount = 0;
    /** 0: non-zero winding, else even-odd (the renderer's path fill type). */
    public int fillType = 0;

    public boolean isClosed() {
        return false;
    }

    public PathShape() {
        super(null);
    }

    public PathShape(PathShape obj) {
        super(null);
        this.label = obj.label;
        this.order = obj.order;
        this.pathSegments = PathParser.deepCopyNodes(obj.pathSegments);
    }


    public void buildPath(Path path) {
        // Reset first so a reused Path holds only this shape; with no segments it stays empty.
        path.reset();
        if (this.pathSegments != null) {
            PathParser.PathDataNode.nodesToPath(this.pathSegments, path);
        }
    }
}
