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

/**
 * Draws a tree of vector groups and elements onto a canvas. One path pair, one matrix and two
 * lazily created paints are reused across elements.
 */
public class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix scratchMatrix = new Matrix();
    public float strokeAlpha = 0.0f;
    public float fillAlpha = 0.0f;
    public float trimStart = 0.0f;
    public float trimEnd = 0.0f;
    public int alpha = 255;
    public String key = null;
    public Boolean strokeJoin = null;
    public final ArrayMap<String, Object> cache = new ArrayMap<>();
    public final VectorGroup group;
    public final Path path;
    public final Path scratchPath;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public Paint strokePaint;
    public int strokeWidth;

    public VectorRenderer() {
        group = new VectorGroup();
        path = new Path();
        scratchPath = new Path();
    }

    public VectorRenderer(VectorRenderer other) {
        // The group tree is copied with this instance's cache. The cache is still empty here
        // because the key is registered below.
        this.group = new VectorGroup(other.group, cache);
        this.path = new Path(other.path);
        this.scratchPath = new Path(other.scratchPath);
        this.strokeAlpha = other.strokeAlpha;
        this.fillAlpha = other.fillAlpha;
        this.trimStart = other.trimStart;
        this.trimEnd = other.trimEnd;
        this.strokeWidth = other.strokeWidth;
        this.alpha = other.alpha;
        this.key = other.key;
        if (other.key != null) {
            this.cache.put(other.key, this);
        }
        this.strokeJoin = other.strokeJoin;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public final void drawGroup(
            VectorGroup group,
            Matrix parentMatrix,
            Canvas canvas,
            int width,
            int height,
            ColorFilter colorFilter) {
        // A group's transform is the parent matrix followed by its own stackedMatrix, so nesting
        // accumulates. It is overwritten on every draw.
        group.transform.set(parentMatrix);
        group.transform.preConcat(group.stackedMatrix);
        // The save, with the restore at the end, limits clips from closed elements to this group's
        // later drawing.
        canvas.save();
        for (int i = 0; i < group.children.size(); i++) {
            BaseTracker child = group.children.get(i);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, group.transform, canvas, width, height, colorFilter);
            } else if (child instanceof PathShape) {
                PathShape vElement = (PathShape) child;
                // trimStart and trimEnd act as the base width and height. For example, width 200
                // over 100 gives scaleX 2.
                float scaleX = (float) width / this.trimStart;
                float scaleY = (float) height / this.trimEnd;
                float min = Math.min(scaleX, scaleY);
                Matrix fullPathMatrix = group.transform;
                scratchMatrix.set(fullPathMatrix);
                scratchMatrix.postScale(scaleX, scaleY);
                // Maps unit vectors (0,1) and (1,0); |cross product| over the longer result gives
                // a scale factor. For uniform scale 2: (0,2),(2,0), cross -4, 4/2 = 2.
                float[] fArr = {0.0f, 1.0f, 1.0f, 0.0f};
                fullPathMatrix.mapVectors(fArr);
                float fHypot = (float) Math.hypot(fArr[0], fArr[1]);
                float fHypot2 = (float) Math.hypot(fArr[2], fArr[3]);
                float f5 = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float fMax = Math.max(fHypot, fHypot2);
                float fAbs = fMax > 0.0f ? Math.abs(f5) / fMax : 0.0f;
                // A zero factor means the transform collapses the element, so nothing is built or
                // drawn.
                if (fAbs != 0.0f) {
                    vElement.buildPath(this.path);
                    Path path = this.path;
                    scratchPath.reset();
                    // Closed elements draw nothing; they only clip what this group draws after
                    // them.
                    if (vElement.isClosed()) {
                        scratchPath.setFillType(vElement.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        scratchPath.addPath(path, scratchMatrix);
                        canvas.clipPath(scratchPath);
                    } else {
                        // Any element that is not closed must be a VFullPath, or this cast throws.
                        VFullPath vFullPath = (VFullPath) vElement;
                        float strokeMiterLimit = vFullPath.rotation;
                        // Trimming runs only when rotation is nonzero or alpha is not 1. Otherwise
                        // the whole path is used.
                        if (strokeMiterLimit != 0.0f || vFullPath.alpha != 1.0f) {
                            // Start and end fractions are shifted by blurRadius and taken modulo
                            // 1. For example, 0.8, 0.3 and offset 0.4 give 0.2 and 0.7.
                            float f6 = (strokeMiterLimit + vFullPath.blurRadius) % 1.0f;
                            float f7 = (vFullPath.alpha + vFullPath.blurRadius) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(this.path, false);
                            float length = this.pathMeasure.getLength();
                            float f8 = f6 * length;
                            float f9 = f7 * length;
                            path.reset();
                            // When start is past end, the trim wraps. For example, length 100,
                            // start 80 and end 20 keep 80..100 then 0..20.
                            if (f8 > f9) {
                                this.pathMeasure.getSegment(f8, length, path, true);
                                this.pathMeasure.getSegment(0.0f, f9, path, true);
                            } else {
                                this.pathMeasure.getSegment(f8, f9, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        scratchPath.addPath(path, scratchMatrix);
                        // strokeColors use fillPaint (FILL) and fillColors use strokePaint
                        // (STROKE). The filled pass is drawn first, so the stroked pass lands on
                        // top.
                        if (vFullPath.strokeColors.willDraw()) {
                            ComplexColorCompat colorSource = vFullPath.strokeColors;
                            if (this.fillPaint == null) {
                                // Flag 1 is ANTI_ALIAS_FLAG. The paint is created once and reused.
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint2 = this.fillPaint;
                            if (colorSource.isGradient()) {
                                Shader shader = colorSource.getShader();
                                shader.setLocalMatrix(scratchMatrix);
                                paint2.setShader(shader);
                                // Gradient alpha comes from endScale. For example, 0.5 gives
                                // round(127.5) = 128.
                                paint2.setAlpha(Math.round(vFullPath.endScale * 255.0f));
                            } else {
                                // Solid colors clear any shader left by an earlier element and
                                // fold endScale into the color alpha.
                                paint2.setShader(null);
                                paint2.setAlpha(255);
                                paint2.setColor(ColorUtils.withAlpha(colorSource.getColor(), vFullPath.endScale));
                            }
                            paint2.setColorFilter(colorFilter);
                            scratchPath.setFillType(vFullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(scratchPath, paint2);
                        }
                        if (vFullPath.fillColors.willDraw()) {
                            ComplexColorCompat colorSource2 = vFullPath.fillColors;
                            if (this.strokePaint == null) {
                                Paint paint3 = new Paint(1);
                                this.strokePaint = paint3;
                                paint3.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint4 = this.strokePaint;
                            Paint.Join join = vFullPath.strokeJoin;
                            // The paint is shared, so a null join or cap keeps the previous
                            // element's value.
                            if (join != null) {
                                paint4.setStrokeJoin(join);
                            }
                            Paint.Cap cap = vFullPath.strokeCap;
                            if (cap != null) {
                                paint4.setStrokeCap(cap);
                            }
                            paint4.setStrokeMiter(vFullPath.miterLimit);
                            if (colorSource2.isGradient()) {
                                Shader shader2 = colorSource2.getShader();
                                shader2.setLocalMatrix(scratchMatrix);
                                paint4.setShader(shader2);
                                paint4.setAlpha(Math.round(vFullPath.startScale * 255.0f));
                            } else {
                                paint4.setShader(null);
                                paint4.setAlpha(255);
                                paint4.setColor(ColorUtils.withAlpha(colorSource2.getColor(), vFullPath.startScale));
                            }
                            paint4.setColorFilter(colorFilter);
                            // Stroke width scales by the smaller viewport scale times the
                            // transform factor. For example, width 1, min 2 and factor 2 give 4.
                            paint4.setStrokeWidth(vFullPath.strokeWidth * (min * fAbs));
                            canvas.drawPath(scratchPath, paint4);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }
}
