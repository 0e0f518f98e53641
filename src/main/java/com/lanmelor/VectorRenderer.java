/*
 * Draws a tree of vector groups and path shapes onto a canvas, scaling from viewport units to the
 * requested pixel size. drawGroup walks the tree depth-first, composes each group's matrix with
 * its parent's and recurses into child groups. Closed shapes become clips for the later siblings
 * of their group, while open shapes are optionally trimmed and then filled and stroked. The paths,
 * scratch matrix, path measure and both paints are fields reused for every element, so each
 * element overwrites what the previous one set, and one draw must finish before another starts on
 * the same instance.
 */
package com.lanmelor;

import androidx.core.content.res.ComplexColorCompat;

import androidx.collection.ArrayMap;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;

public class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Rebuilt for each path as the group transform followed by the viewport-to-pixel scale.
     */
    public final Matrix scratchMatrix = new Matrix();
    public float strokeAlpha = 0.0f;
    public float fillAlpha = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public int alpha = 255;
    public String key = null;
    public Boolean strokeJoin = null;
    /**
     * Maps keys to renderers; the copy constructor hands it to the copied group and registers the
     * new renderer under its key.
     */
    public final ArrayMap<String, Object> cache = new ArrayMap<>();
    /**
     * Root of the drawn tree; drawGroup is called with this or any subgroup.
     */
    public final VectorGroup group;
    /**
     * Receives each element's raw path in viewport units and, when trimming, the trimmed segments.
     */
    public final Path path;
    /**
     * Holds the transformed path that is actually clipped or drawn.
     */
    public final Path scratchPath;
    /**
     * Created on the first filled element, then reused.
     */
    public Paint fillPaint;
    /**
     * Created on the first trimmed path and reused afterwards.
     */
    public PathMeasure pathMeasure;
    public Paint strokePaint;
    public int strokeWidth;

    public VectorRenderer() {
        group = new VectorGroup();
        path = new Path();
        scratchPath = new Path();
    }

    /**
     * Copies the tree, both paths and the scalar settings; the paints and path measure stay null
     * here and are created again on the first draw.
     */
    public VectorRenderer(VectorRenderer other) {
        // cache is set by its field initializer before this runs, so the copied group gets this
        // renderer's map, not the source's.
        this.group = new VectorGroup(other.group, cache);
        this.path = new Path(other.path);
        this.scratchPath = new Path(other.scratchPath);
        this.strokeAlpha = other.strokeAlpha;
        this.fillAlpha = other.fillAlpha;
        this.viewportWidth = other.viewportWidth;
        this.viewportHeight = other.viewportHeight;
        this.strokeWidth = other.strokeWidth;
        this.alpha = other.alpha;
        this.key = other.key;
        // Only a non-null key is registered, mapping it to this copy.
        if (other.key != null) {
            this.cache.put(other.key, this);
        }
        this.strokeJoin = other.strokeJoin;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Draws group and its descendants; width and height are the target size in pixels, and
     * colorFilter is applied to every fill and stroke.
     */
    public final void drawGroup(
            VectorGroup group,
            Matrix parentMatrix,
            Canvas canvas,
            int width,
            int height,
            ColorFilter colorFilter) {
        // The group's own matrix is applied before the parent's, and the result becomes the parent
        // matrix for child groups, so it has to be set before the loop.
        group.transform.set(parentMatrix);
        group.transform.preConcat(group.stackedMatrix);
        // Clips added by closed children stay in force for the rest of this group's children,
        // nested groups included.
        canvas.save();
        for (int i = 0; i < group.children.size(); i++) {
            BaseTracker child = group.children.get(i);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, group.transform, canvas, width, height, colorFilter);
            } else if (child instanceof PathShape) {
                PathShape vElement = (PathShape) child;
                // The viewport size is the base the drawn width and height scale from. For example,
                // width 200 over a viewport width of 100 gives scaleX 2.
                float scaleX = (float) width / this.viewportWidth;
                float scaleY = (float) height / this.viewportHeight;
                // The smaller of the two scales is used for stroke width below. For example, a 200
                // by 300 target over a 100 by 100 viewport gives 2 and 3, so min is 2.
                float min = Math.min(scaleX, scaleY);
                Matrix fullPathMatrix = group.transform;
                scratchMatrix.set(fullPathMatrix);
                scratchMatrix.postScale(scaleX, scaleY);
                // The two unit vectors are mapped through the group transform to measure how much
                // it scales area.
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                fullPathMatrix.mapVectors(unitVectors);
                float firstLength = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float secondLength = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                // The cross product is the area of the mapped unit square; dividing it by the
                // longer side gives a scale that is 0 for a degenerate matrix. For example, a
                // uniform scale of 2 maps the vectors to (0,2) and (2,0), giving |-4| / 2 = 2.
                float cross = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxLength = Math.max(firstLength, secondLength);
                float matrixScale = maxLength > 0.0f ? Math.abs(cross) / maxLength : 0.0f;
                // A zero scale, as from a collapsed or all-zero transform, skips the element
                // entirely, so nothing is built, clipped or drawn.
                if (matrixScale != 0.0f) {
                    // The path is built in viewport units; scratchMatrix maps it to pixels when it
                    // is added to scratchPath.
                    vElement.buildPath(this.path);
                    Path path = this.path;
                    // The reset is needed because addPath appends to whatever the previous element
                    // left.
                    scratchPath.reset();
                    // A closed shape only narrows the clip and is never filled or stroked.
                    if (vElement.isClosed()) {
                        scratchPath.setFillType(vElement.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        scratchPath.addPath(path, scratchMatrix);
                        canvas.clipPath(scratchPath);
                    } else {
                        // Any shape that is not closed must be a VFullPath, or this cast throws.
                        VFullPath vFullPath = (VFullPath) vElement;
                        float trimPathStart = vFullPath.trimPathStart;
                        // Trimming runs only when trimPathStart is nonzero or trimPathEnd is not 1.
                        // Otherwise the whole path is used.
                        if (trimPathStart != 0.0f || vFullPath.trimPathEnd != 1.0f) {
                            // Start and end fractions are shifted by trimPathOffset and taken
                            // modulo 1. For example, 0.8, 0.3 and offset 0.4 give 0.2 and 0.7.
                            float startFraction = (trimPathStart + vFullPath.trimPathOffset) % 1.0f;
                            float endFraction = (vFullPath.trimPathEnd + vFullPath.trimPathOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            // The measure reads the untrimmed path, so path can then be reset and
                            // refilled with segments.
                            this.pathMeasure.setPath(this.path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = startFraction * length;
                            float endDistance = endFraction * length;
                            path.reset();
                            // When the shifted start passes the end, the trim wraps past the
                            // path's end and is drawn as two segments. For example, fractions 0.9
                            // and 0.1 on a length of 100 give 90 to 100 plus 0 to 10.
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        scratchPath.addPath(path, scratchMatrix);
                        // fillColor uses fillPaint (FILL) and strokeColor uses strokePaint
                        // (STROKE). The filled pass is drawn first, so the stroked pass lands on
                        // top.
                        if (vFullPath.fillColor.willDraw()) {
                            ComplexColorCompat colorSource = vFullPath.fillColor;
                            if (this.fillPaint == null) {
                                // The paint is created once and reused.
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint fillPaint = this.fillPaint;
                            if (colorSource.isGradient()) {
                                Shader shader = colorSource.getShader();
                                // Setting the local matrix to scratchMatrix makes the gradient
                                // follow the same transform and scale as the path.
                                shader.setLocalMatrix(scratchMatrix);
                                fillPaint.setShader(shader);
                                // Gradient alpha comes from fillAlpha. For example, 0.5 gives
                                // round(127.5) = 128.
                                fillPaint.setAlpha(Math.round(vFullPath.fillAlpha * 255.0f));
                            } else {
                                // Solid colors clear any shader left by an earlier element and
                                // fold fillAlpha into the color alpha.
                                fillPaint.setShader(null);
                                fillPaint.setAlpha(255);
                                fillPaint.setColor(ColorUtils.withAlpha(colorSource.getColor(), vFullPath.fillAlpha));
                            }
                            fillPaint.setColorFilter(colorFilter);
                            // fillType 0 selects WINDING and any other value EVEN_ODD.
                            scratchPath.setFillType(vFullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(scratchPath, fillPaint);
                        }
                        // The stroke branch mirrors the fill branch but uses strokeAlpha, its own
                        // paint, and extra join, cap and miter settings.
                        if (vFullPath.strokeColor.willDraw()) {
                            ComplexColorCompat colorSource = vFullPath.strokeColor;
                            if (this.strokePaint == null) {
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                this.strokePaint = paint;
                                paint.setStyle(Paint.Style.STROKE);
                            }
                            Paint strokePaint = this.strokePaint;
                            // A null join or cap leaves whatever the shared paint last had, which
                            // may come from an earlier element.
                            Paint.Join join = vFullPath.strokeJoin;
                            if (join != null) {
                                strokePaint.setStrokeJoin(join);
                            }
                            Paint.Cap cap = vFullPath.strokeCap;
                            if (cap != null) {
                                strokePaint.setStrokeCap(cap);
                            }
                            strokePaint.setStrokeMiter(vFullPath.miterLimit);
                            if (colorSource.isGradient()) {
                                Shader shader = colorSource.getShader();
                                shader.setLocalMatrix(scratchMatrix);
                                strokePaint.setShader(shader);
                                strokePaint.setAlpha(Math.round(vFullPath.strokeAlpha * 255.0f));
                            } else {
                                strokePaint.setShader(null);
                                strokePaint.setAlpha(255);
                                strokePaint.setColor(ColorUtils.withAlpha(colorSource.getColor(), vFullPath.strokeAlpha));
                            }
                            strokePaint.setColorFilter(colorFilter);
                            // Stroke width scales with both the viewport-to-pixel scale and the
                            // group scale. For example, width 1 with min 2 and matrixScale 1.5
                            // gives 3.
                            strokePaint.setStrokeWidth(vFullPath.strokeWidth * (min * matrixScale));
                            canvas.drawPath(scratchPath, strokePaint);
                        }
                    }
                }
            }
        }
        // Restoring drops the clips added by this group's closed children before control returns
        // to the parent group.
        canvas.restore();
    }
}
