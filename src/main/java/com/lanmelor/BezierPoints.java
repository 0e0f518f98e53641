package com.lanmelor;

import android.graphics.PointF;

public class BezierPoints {

  /**
   * The point coordinates of a Bezier cubic line, with a control point for both sides of the main
   * vertex point
   */
  public BezierPoints() {
    // Each point gets its own PointF at (0,0), so moving one never moves another.
    this(new PointF(), new PointF(), new PointF());
  }

  /**
   * @param controlIn Coordinate of the first control point
   * @param controlOut Coordinate of the second control point
   * @param vertex Coordinate of the main vertex point
   */
  public BezierPoints(PointF controlIn, PointF controlOut, PointF vertex) {
    this.controlIn = controlIn;
    this.controlOut = controlOut;
    this.vertex = vertex;
  }

  /**
   * The references are final but the points stay mutable; callers sharing a PointF see each
   * other's changes.
   */
  public final PointF controlIn;
  public final PointF controlOut;
  public final PointF vertex;
}
