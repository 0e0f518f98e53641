package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * scratchPoint is one shared static instance. toPath overwrites it on every call, so all callers
 * of toPath share the same point.
 */
public class GeometryUtils {
  public static final PointF scratchPoint = new PointF();

  /**
   * Creates a Path.
   *
   * @param outPath Path to be changed
   */
  public static void toPath(ShapeData s, Path outPath) {
    // Clearing the path first makes the output hold only this shape, whatever it held before.
    outPath.reset();

    PointF initialPoint = s.getInitialPoint();
    outPath.moveTo(initialPoint.x, initialPoint.y);
    scratchPoint.set(initialPoint.x, initialPoint.y);

    // While iterating, scratchPoint holds the end of the previous segment, starting at the initial
    // point.
    for (int i = 0; i < s.getCurves().size(); i++) {
      CubicCurveData curve = s.getCurves().get(i);
      PointF cp1 = curve.getControlPoint1();
      PointF cp2 = curve.getControlPoint2();
      PointF vertex = curve.getVertex();
      // A segment whose first control point equals its start and whose second control point equals
      // its end is drawn as a straight line.
      if (cp1.equals(scratchPoint) && cp2.equals(vertex)) {
        outPath.lineTo(vertex.x, vertex.y); // the curve doesn't do anything, just an optimization
      } else {
        outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y); // the curve is curvy
      }
      scratchPoint.set(vertex.x, vertex.y);
    }

    if (s.isClosed()) {
      outPath.close();
    }
  }

  /**
   * Same as {@link #toPath(ShapeData, Path)} for the plain shape copy, whose curves hold the first
   * control point, the second control point and the vertex, in that order.
   */
  public static void toPath(com.lanmelor.ShapeData s, Path outPath) {
    outPath.reset();
    outPath.moveTo(s.startPoint.x, s.startPoint.y);
    scratchPoint.set(s.startPoint.x, s.startPoint.y);
    for (int i = 0; i < s.curves.size(); i++) {
      PointFGroup curve = s.curves.get(i);
      PointF cp1 = curve.pointA;
      PointF cp2 = curve.pointB;
      PointF vertex = curve.pointC;
      if (cp1.equals(scratchPoint) && cp2.equals(vertex)) {
        outPath.lineTo(vertex.x, vertex.y);
      } else {
        outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      }
      scratchPoint.set(vertex.x, vertex.y);
    }
    if (s.closed) {
      outPath.close();
    }
  }

  /** Add two points together and return the result. */
  public static PointF add(PointF point1, PointF point2) {
    return new PointF(point1.x + point2.x, point1.y + point2.y);
  }

  public static boolean isInRange(float value, float min, float max) {
    return value >= min && value <= max;
  }

  /**
   * Returns an extrapolated value between {@code min} and {@code max} given the progress {@code
   * progress}.
   */
  public static double lerp(double min, double max, @FloatRange(from = 0.0, to = 1.0)
                                                    double progress) {
    // Progress outside 0..1 extrapolates beyond the range. lerp(10, 20, 0.25) = 12.5.
    return min + (progress * (max - min));
  }

  /**
   * Returns an extrapolated value between {@code min} and {@code max} given the progress {@code
   * progress}.
   */
  public static float lerp(float min, float max, @FloatRange(from = 0.0, to = 1.0)
                                                 float progress) {
    return min + (progress * (max - min));
  }

  /**
   * Returns an extrapolated value between {@code min} and {@code max} given the progress {@code
   * progress}.
   */
  public static int lerp(int min, int max, @FloatRange(from = 0.0, to = 1.0) float progress) {
    // The cast truncates toward zero. lerp(0, 5, 0.5) = 2 and lerp(0, -5, 0.5) = -2.
    return (int)(min + (progress * (max - min)));
  }

  /**
   * Returns {@code value} constrained to the range {@code min} and {@code max}.
   */
  public static double clamp(double value, double min, double max) {
    // If min > max, the result is always min.
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Returns {@code value} constrained to the range {@code min} and {@code max}.
   */
  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Returns {@code value} constrained to the range {@code min} and {@code max}.
   */
  public static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  // Java % treats samples as symmetrical around 0, which causes floor(x) and x / FLOOR(x) to not
  // be the same for negative numbers. floorDiv and floorMod are intended to address that.
  public static int floorDiv(int x, int y) {
    // Rounds the quotient toward negative infinity. For -7 / 2, r = -3; the signs differ and mod =
    // -1, so r becomes -4. floorMod(-7, 2) = -7 - 2 * -4 = 1.
    int r = x / y;
    boolean sameSign = (x ^ y) >= 0;
    int mod = x % y;
    if (!sameSign && mod != 0) {
      r--;
    }
    return r;
  }

  public static int floorMod(float x, float y) {
    // Both operands are truncated to int first: floorMod(-1.5f, 2f) = floorMod(-1, 2) = 1.
    return floorMod((int) x, (int) y);
  }

  @SuppressWarnings("SuspiciousNameCombination")
  public static int floorMod(int x, int y) {
    return x - y * floorDiv(x, y);
  }

  public static void addMatchingProperty(
      KeyPath parentPath,
      int parentDepth,
      List<KeyPath> children,
      KeyPath currentPartialKeyPath,
      ReadEventCallbacks propertyCallback) {
    // children gains a key only when the callback's name matches parentPath at parentDepth.
    if (parentPath.matches(propertyCallback.getName(), parentDepth)) {
      KeyPath newKeyPath = currentPartialKeyPath.addKey(propertyCallback.getName());
      newKeyPath = newKeyPath.resolve(propertyCallback);
      children.add(newKeyPath);
    }
  }
}
