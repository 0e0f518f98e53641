/*
 * Static helpers for android.graphics: trimming a path to a fractional window with an offset and
 * wraparound, building a line or cubic segment, hashing four floats, comparing version triples,
 * closing quietly, caching display density and estimating a matrix's scale. applyTrimPath and
 * getMatrixScale overwrite shared static buffers on every call, so their calls must not overlap.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.L;

import java.io.Closeable;

public abstract class PathUtils {
   /**
    * Reused by every applyTrimPath call instead of allocating per call.
    */
   public static final PathMeasure PATH_MEASURE = new PathMeasure();
   public static final Path TRIM_PATH = new Path();
   public static final Path TRIM_TEMP_PATH = new Path();
   public static final float[] POINTS_BUFFER = new float[4];
   public static final float SQRT_2 = (float)Math.sqrt(2.0D);
   /**
    * -1 means the density has not been read yet.
    */
   public static float displayDensity = -1.0F;

   public static void applyTrimPath(Path path, float start, float end, float offset) {
      L.beginSection("applyTrimPathIfNeeded");
      PathMeasure measure = PATH_MEASURE;
      measure.setPath(path, false);
      float length = measure.getLength();
      // Start 1 with end 0 returns before any change to the path.
      if (start == 1.0F && end == 0.0F) {
         L.endSection("applyTrimPathIfNeeded");
      } else if (length < 1.0F || Math.abs(end - start - 1.0F) < 0.01D) {
         L.endSection("applyTrimPathIfNeeded");
      } else {
         // Example: length 100, start 0.2, end 0.6, offset 0.5 gives min 20, max 60 and window 70
         // to 110. The segment is cut from 70 to the end, and then 0 to 10 is appended below.
         start *= length;
         end *= length;
         float min = Math.min(start, end);
         float max = Math.max(start, end);
         float offsetLength = offset * length;
         float newStart = min + offsetLength;
         float newEnd = max + offsetLength;
         // Only when both ends pass the length are they both wrapped, which keeps a window like 70
         // to 110 in one piece.
         if (newStart >= length && newEnd >= length) {
            newStart = GeometryUtils.floorMod(newStart, length);
            newEnd = GeometryUtils.floorMod(newEnd, length);
         }

         // A negative offset wraps a negative end back into 0 to length.
         if (newStart < 0.0F) {
            newStart = GeometryUtils.floorMod(newStart, length);
         }

         if (newEnd < 0.0F) {
            newEnd = GeometryUtils.floorMod(newEnd, length);
         }

         // A window that shrinks to nothing empties the path.
         if (newStart == newEnd) {
            path.reset();
         } else {
            // Start after end means the window crosses the path's end. Example: 90 and 10 become
            // -10 and 10, so 0 to 10 is cut and 90 to 100 is appended by the branch below.
            if (newStart >= newEnd) {
               newStart -= length;
            }

            Path trimmed = TRIM_PATH;
            trimmed.reset();
            measure.getSegment(newStart, newEnd, trimmed, true);
            // the trimmed range wraps around the path's end, so append the wrapped part
            if (newEnd > length) {
               Path wrapped = TRIM_TEMP_PATH;
               wrapped.reset();
               measure.getSegment(0.0F, newEnd % length, wrapped, true);
               trimmed.addPath(wrapped);
            } else if (newStart < 0.0F) {
               Path wrapped = TRIM_TEMP_PATH;
               wrapped.reset();
               measure.getSegment(newStart + length, length, wrapped, true);
               trimmed.addPath(wrapped);
            }

            // The result replaces the caller's path in place.
            path.set(trimmed);
         }

         L.endSection("applyTrimPathIfNeeded");
      }
   }

   /**
    * Divides the first two values by 100 and the third by 360, so they act as start and end
    * percentages and an offset in degrees.
    */
   public static void applyTrimPathIfNeeded(Path path, ShapeContent3 spec) {
      if (spec != null && !spec.hidden) {
         applyTrimPath(path, spec.opacityAnimation.getValue() / 100.0F, spec.strokeAnimation.getValue() / 100.0F, spec.fillAnimation.getValue() / 360.0F);
      }
   }

   /**
    * Control points are offsets from the start and end points. If either is null, or both have
    * zero length, a straight line is drawn.
    */
   public static Path createCubicPath(PointF startPoint, PointF endPoint, PointF control1, PointF control2) {
      Path path = new Path();
      path.moveTo(startPoint.x, startPoint.y);
      if (control1 != null && control2 != null && (control1.length() != 0.0F || control2.length() != 0.0F)) {
         float startX = startPoint.x;
         float startY = startPoint.y;
         float endX = endPoint.x;
         float endY = endPoint.y;
         path.cubicTo(control1.x + startX, control1.y + startY, endX + control2.x, control2.y + endY, endX, endY);
      } else {
         path.lineTo(endPoint.x, endPoint.y);
      }

      return path;
   }

   /**
    * Zero values are skipped and every other value multiplies the running hash. Example: a=1, b=2
    * gives 527, then 527*31*2 = 32674.
    */
   public static int hashFloats(float a, float b, float c, float d) {
      int hash;
      if (a != 0.0F) {
         hash = (int)(527 * a);
      } else {
         hash = 17;
      }

      if (b != 0.0F) {
         hash = (int)(hash * 31 * b);
      }

      if (c != 0.0F) {
         hash = (int)(hash * 31 * c);
      }

      return d != 0.0F ? (int)(hash * 31 * d) : hash;
   }

   /**
    * Compares the two version triples lexicographically. Example: 2.1.0 against a minimum of 2.0.9
    * is true, because the minor part decides.
    */
   public static boolean isAtOrAfter(int major, int minor, int patch, int minMajor, int minMinor, int minPatch) {
      boolean result = false;
      if (major < minMajor) {
         return false;
      } else if (major > minMajor) {
         return true;
      } else if (minor < minMinor) {
         return false;
      } else if (minor > minMinor) {
         return true;
      } else {
         return patch >= minPatch ? true : result;
      }
   }

   /**
    * Checked exceptions from close are swallowed, but RuntimeExceptions are rethrown.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
         }
      }

   }

   /**
    * System resources are read once; later calls return the cached value.
    */
   public static float getDisplayDensity() {
      if (displayDensity == -1.0F) {
         displayDensity = Resources.getSystem().getDisplayMetrics().density;
      }

      return displayDensity;
   }

   /**
    * Maps the vector from (0,0) to (√2,√2), which has length 2, and halves the mapped length. A
    * uniform scale of 3 maps it to length 6 and returns 3.
    */
   public static float getMatrixScale(Matrix matrix) {
      float[] points = POINTS_BUFFER;
      points[0] = 0.0F;
      points[1] = 0.0F;
      points[3] = SQRT_2;
      points[2] = SQRT_2;
      matrix.mapPoints(points);
      return (float)Math.hypot((double)(points[2] - points[0]), (double)(points[3] - points[1])) / 2.0F;
   }
}
