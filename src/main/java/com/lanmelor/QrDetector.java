/*
 * Finds a code's four corners in a BitMatrix and samples its module grid into a new BitMatrix.
 * detect starts from the four points WhiteRectangleDetector returns and measures black/white
 * transitions along the edges with countTransitions. The corner shared by the two edges with the
 * fewest transitions fixes the orientation. The leftover corner is moved out by one module through
 * estimateAlignmentPoint when the edge counts are near square, or estimateAlignmentPointBySize
 * otherwise, before sampleGrid maps the quadrilateral onto a grid.
 */
package com.lanmelor;

import com.google.zxing.common.detector.WhiteRectangleDetector;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.common.GridSampler;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;

import com.google.zxing.NotFoundException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Locates a two-dimensional code within a BitMatrix image and samples its module grid.
 */
public final class QrDetector {

  public final BitMatrix image;
  public final WhiteRectangleDetector finder;

  /**
   * Building the finder can throw NotFoundException, which propagates, so no detector is created
   * for an image the finder rejects.
   */
  public QrDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    this.finder = new WhiteRectangleDetector(image);
  }

  /**
   * The first sighting of a point stores 1 and each later one adds 1, so a corner shared by two
   * edges ends at 2.
   */
  public static void incrementCount(Map<ResultPoint, Integer> pointCounters, ResultPoint point) {
    Integer count = pointCounters.get(point);
    pointCounters.put(point, count == null ? 1 : count + 1);
  }

  /**
   * Euclidean distance rounded to the nearest whole pixel; points closer than half a pixel give 0,
   * which the estimate methods then divide by.
   */
  public static int distance(ResultPoint a, ResultPoint b) {
    return MathUtils.round(ResultPoint.distance(a, b));
  }

  /**
   * Maps the centers of a dimensionX by dimensionY module grid, offset half a module from each
   * edge, onto the quadrilateral and reads one bit per module. Corners pair in order: (0.5,0.5)
   * with topLeft, (dimensionX-0.5,0.5) with topRight, the far corner with bottomRight, and
   * (0.5,dimensionY-0.5) with bottomLeft; GridSampler can throw NotFoundException when mapped
   * points leave the image.
   */
  public static BitMatrix sampleGrid(BitMatrix image,
                                     ResultPoint topLeft,
                                     ResultPoint bottomLeft,
                                     ResultPoint bottomRight,
                                     ResultPoint topRight,
                                     int dimensionX, int dimensionY) throws NotFoundException {
    GridSampler sampler = GridSampler.getInstance();

    return sampler.sampleGrid(image,
                                 dimensionX,
                                 dimensionY,
                                 0.5f,
                                 0.5f,
                                 dimensionX - 0.5f,
                                 0.5f,
                                 dimensionX - 0.5f,
                                 dimensionY - 0.5f,
                                 0.5f,
                                 dimensionY - 0.5f,
                                 topLeft.getX(),
                                 topLeft.getY(),
                                 topRight.getX(),
                                 topRight.getY(),
                                 bottomRight.getX(),
                                 bottomRight.getY(),
                                 bottomLeft.getX(),
                                 bottomLeft.getY());
  }

  /**
   * x may be 0 but y must be strictly above 0; NaN or infinite coordinates fail every comparison
   * and are rejected.
   */
  public final boolean isInBounds(ResultPoint capstone) {
    float x = capstone.getX();
    float y = capstone.getY();

    return x >= 0 && x < image.getWidth() && y > 0 && y < image.getHeight();
  }

  /**
   * Reads four points from finder.detect(), so a shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  public DetectorResult detect() throws NotFoundException {
    // patternA to patternD are named only by index; their roles are worked out below from
    // transition counts.
    ResultPoint[] patterns = finder.detect();
    ResultPoint patternA = patterns[0];
    ResultPoint patternB = patterns[1];
    ResultPoint patternC = patterns[2];
    ResultPoint patternD = patterns[3];

    // These are the four sides of the quadrilateral A-B-D-C, so A and D share no edge, nor do B
    // and C; the ascending sort puts the quietest edges first.
    List<TransitionPair> pairsBC = new ArrayList<>(4);
    pairsBC.add(countTransitions(patternA, patternB));
    pairsBC.add(countTransitions(patternA, patternC));
    pairsBC.add(countTransitions(patternB, patternD));
    pairsBC.add(countTransitions(patternC, patternD));
    Collections.sort(pairsBC, new TransitionComparator());

    // The two quietest edges are taken as the solid sides meeting at one corner, which is counted
    // twice below while the other two endpoints count once.
    TransitionPair topRightPair = pairsBC.get(0);
    TransitionPair topRightPair1 = pairsBC.get(1);
    Map<ResultPoint, Integer> pointCounters = new HashMap<>();
    incrementCount(pointCounters, topRightPair.getStart());
    incrementCount(pointCounters, topRightPair.getEnd());
    incrementCount(pointCounters, topRightPair1.getStart());
    incrementCount(pointCounters, topRightPair1.getEnd());

    // The count-2 entry becomes bottomLeftPt; of the count-1 entries the first seen becomes
    // topRightPt and a later one topLeftPt, in HashMap order, which the reorder below overrides.
    ResultPoint topRightPt = null;
    ResultPoint topLeftPt = null;
    ResultPoint bottomLeftPt = null;
    for (Map.Entry<ResultPoint, Integer> entry : pointCounters.entrySet()) {
      ResultPoint pt = entry.getKey();
      if (entry.getValue() == 2) {
        bottomLeftPt = pt;
      } else {
        if (topRightPt == null) {
          topRightPt = pt;
        } else {
          topLeftPt = pt;
        }
      }
    }

    // When the two quietest edges are opposite sides, for example AB and CD, all four points count
    // 1, bottomLeftPt stays null and detection fails here.
    if (topRightPt == null || bottomLeftPt == null || topLeftPt == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] orderedPoints = new ResultPoint[] {
        topRightPt,
        bottomLeftPt,
        topLeftPt
    };
    // Reorders the three by their distances so the right-angle corner sits in the middle slot and
    // the outer two follow a fixed turning direction.
    ResultPoint.orderBestPatterns(orderedPoints);
    topRightPt = orderedPoints[0];
    bottomLeftPt = orderedPoints[1];
    topLeftPt = orderedPoints[2];

    // The corner that is not part of the two shortest edges
    ResultPoint topRightAlignmentPt = patternA;
    // Picks A unless A is already counted, then the first of B or C not counted, else D; with
    // three corners counted this is the leftover one.
    if (pointCounters.containsKey(patternA)) {
      if (!pointCounters.containsKey(patternB)) {
        topRightAlignmentPt = patternB;
      } else if (!pointCounters.containsKey(patternC)) {
        topRightAlignmentPt = patternC;
      } else {
        topRightAlignmentPt = patternD;
      }
    }

    // Odd counts are rounded up to even and 2 is added, so 17 becomes 20 and 16 becomes 18; both
    // results are even and at least 2.
    int transitionsLeftRight = countTransitions(topLeftPt, topRightAlignmentPt).getTransitions();
    int transitionsTopBottom = countTransitions(topRightPt, topRightAlignmentPt).getTransitions();
    if ((transitionsLeftRight & 0x01) == 1) {
      transitionsLeftRight += 1;
    }
    transitionsLeftRight += 2;
    if ((transitionsTopBottom & 0x01) == 1) {
      transitionsTopBottom += 1;
    }
    transitionsTopBottom += 2;

    BitMatrix bits;
    // Near-square test: neither count exceeds 1.75 times the other. With 20 and 12, 80 < 84 and 48
    // < 140, so square; with 24 and 12, 96 is not below 84, so the rectangle branch runs.
    if ((transitionsLeftRight << 2) < (transitionsTopBottom * 7) &&
        (transitionsTopBottom << 2) < (transitionsLeftRight * 7)) {
      // The smaller count, at least 2, sets the module size, so that division is never by zero; a
      // null estimate keeps the original corner.
      ResultPoint corrected = estimateAlignmentPoint(bottomLeftPt, topRightPt,
          topLeftPt, topRightAlignmentPt, Math.min(transitionsTopBottom, transitionsLeftRight));
      if (corrected != null) {
        topRightAlignmentPt = corrected;
      }
      int transitions = Math.max(countTransitions(topLeftPt, topRightAlignmentPt).getTransitions(),
                                 countTransitions(topRightPt, topRightAlignmentPt).getTransitions());
      // Transitions plus one, rounded up to even: 17 gives 18, while 18 gives 19 and then 20.
      int dimension = transitions + 1;
      if ((dimension & 0x01) == 1) {
        dimension++;
      }
      // topRightPt fills sampleGrid's bottomRight slot and the leftover corner its topRight slot,
      // so the grid's last column runs from the leftover corner down to topRightPt.
      bits = sampleGrid(this.image, topLeftPt, bottomLeftPt, topRightPt, topRightAlignmentPt,
          dimension, dimension);
    } else {
      // Each edge's own count, at least 2, sets its module size.
      ResultPoint corrected = estimateAlignmentPointBySize(bottomLeftPt, topRightPt,
          topLeftPt, topRightAlignmentPt, transitionsLeftRight, transitionsTopBottom);
      if (corrected != null) {
        topRightAlignmentPt = corrected;
      }

      // Each side keeps its raw count rounded up to even, without the +1 used in the square case:
      // 15 gives 16, 16 stays 16.
      int dimensionTop = countTransitions(topLeftPt, topRightAlignmentPt).getTransitions();
      int dimensionSide = countTransitions(topRightPt, topRightAlignmentPt).getTransitions();
      if ((dimensionTop & 0x01) == 1) {
        dimensionTop++;
      }
      if ((dimensionSide & 0x01) == 1) {
        dimensionSide++;
      }

      bits = sampleGrid(this.image, topLeftPt, bottomLeftPt, topRightPt, topRightAlignmentPt,
          dimensionTop, dimensionSide);
    }

    // Result corners are topLeft, bottomLeft, topRight, then the leftover corner, possibly moved.
    return new DetectorResult(bits, new ResultPoint[]{ topLeftPt, bottomLeftPt, topRightPt, topRightAlignmentPt });
  }

  /**
   * Counts black/white transitions along the line between two points (Bresenham).
   */
  public final TransitionPair countTransitions(ResultPoint from, ResultPoint to) {
    // The int casts truncate toward zero, so a coordinate of 3.9 reads pixel 3.
    int startX = (int) from.getX();
    int startY = (int) from.getY();
    int endX = (int) to.getX();
    int endY = (int) to.getY();
    boolean crossWays = false;

    int dy = Math.abs(endY - startY);
    int dx = Math.abs(endX - startX);

    // Steep lines swap x and y so the loop always steps along the longer axis; crossWays swaps
    // them back at each image.get.
    if (dy > dx) {
      crossWays = true;

      int temp = startX;
      startX = startY;
      startY = temp;

      temp = endX;
      endX = endY;
      endY = temp;
    }

    int deltaX = Math.abs(endX - startX);
    int deltaY = Math.abs(endY - startY);

    // Starting the error at -deltaX/2 makes y step near the midpoint of each run rather than at
    // its start.
    int error = -deltaX / 2;
    int yStep = startY < endY ? 1 : -1;
    int xStep = startX < endX ? 1 : -1;
    int transitions = 0;
    // The start pixel sets the baseline and the end pixel is never read. For black, white, white,
    // black from (0,0) to (3,0), x = 0..2 are read, giving 1; equal endpoints give 0.
    boolean inBlack = image.get(crossWays ? startY : startX, crossWays ? startX : startY);

    for (int x = startX, y = startY; x != endX; x += xStep) {
      boolean isBlack = image.get(crossWays ? y : x, crossWays ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }

      error += deltaY;
      if (error > 0) {
        // Stops the walk before y moves past the end row.
        if (y == endY) {
          break;
        }
        y += yStep;
        error -= deltaX;
      }
    }

    return new TransitionPair(from, to, transitions);
  }

  /**
   * Offers two spots one module past bottomRight: along bottomLeft-to-bottomRight using
   * distance(topLeft, topRight)/transitions, and along topRight-to-bottomRight using
   * distance(topLeft, bottomLeft)/transitions. Out-of-bounds candidates drop out, null meaning
   * neither fits; otherwise the one whose counts from bottomLeft and topRight are closer to equal
   * wins, ties keeping the first.
   */
  public final ResultPoint estimateAlignmentPoint(ResultPoint topLeft, ResultPoint topRight,
                                                  ResultPoint bottomLeft, ResultPoint bottomRight, int transitions) {

    float moduleSizeHrz = (float) distance(topLeft, topRight) / transitions;
    int distToBottomR = distance(bottomLeft, bottomRight);
    float dirHrzX = bottomRight.getX() - bottomLeft.getX();
    // A zero rounded distance makes this direction infinite or NaN, which isInBounds then rejects.
    float dirHrzY = (bottomRight.getY() - bottomLeft.getY()) / distToBottomR;
    float x1 = bottomRight.getX() + dirHrzX / distToBottomR * moduleSizeHrz;
    float y1 = bottomRight.getY() + moduleSizeHrz * dirHrzY;
    ResultPoint estimated1 = new ResultPoint(x1, y1);

    float moduleSizeVrt = (float) distance(topLeft, bottomLeft) / transitions;
    int distToTopR = distance(topRight, bottomRight);
    float dirVrtX = bottomRight.getX() - topRight.getX();
    float dirVrtY = (bottomRight.getY() - topRight.getY()) / distToTopR;
    float x2 = bottomRight.getX() + dirVrtX / distToTopR * moduleSizeVrt;
    float y2 = bottomRight.getY() + moduleSizeVrt * dirVrtY;
    ResultPoint estimated2 = new ResultPoint(x2, y2);

    if (!isInBounds(estimated1)) {
      return isInBounds(estimated2) ? estimated2 : null;
    }
    if (!isInBounds(estimated2)) {
      return estimated1;
    }

    return Math.abs(countTransitions(bottomLeft, estimated1).getTransitions()
                        - countTransitions(topRight, estimated1).getTransitions())
               > Math.abs(countTransitions(bottomLeft, estimated2).getTransitions()
                              - countTransitions(topRight, estimated2).getTransitions()) ? estimated2 : estimated1;
  }

  /**
   * Builds the same two candidates, but sizes the horizontal module from transitionsHrz and the
   * vertical from transitionsVrt.
   */
  public final ResultPoint estimateAlignmentPointBySize(ResultPoint topLeft, ResultPoint topRight,
                                                        ResultPoint bottomLeft, ResultPoint bottomRight,
                                                        int transitionsHrz, int transitionsVrt) {
    float sizeHrz = distance(topLeft, topRight) / (float) transitionsHrz;
    int distBottomR = distance(bottomLeft, bottomRight);
    float dirHrzX = bottomRight.getX() - bottomLeft.getX();
    float dirHrzY = (bottomRight.getY() - bottomLeft.getY()) / distBottomR;
    float x1 = bottomRight.getX() + dirHrzX / distBottomR * sizeHrz;
    float y1 = bottomRight.getY() + sizeHrz * dirHrzY;
    ResultPoint estimated1 = new ResultPoint(x1, y1);

    float sizeVrt = distance(topLeft, bottomLeft) / (float) transitionsVrt;
    int distTopR = distance(topRight, bottomRight);
    float dirVrtX = bottomRight.getX() - topRight.getX();
    float dirVrtY = (bottomRight.getY() - topRight.getY()) / distTopR;
    float x2 = bottomRight.getX() + dirVrtX / distTopR * sizeVrt;
    float y2 = bottomRight.getY() + sizeVrt * dirVrtY;
    ResultPoint estimated2 = new ResultPoint(x2, y2);

    if (!isInBounds(estimated1)) {
      return isInBounds(estimated2) ? estimated2 : null;
    }
    if (!isInBounds(estimated2)) {
      return estimated1;
    }

    // Each score sums how far the counts from bottomLeft and topRight miss transitionsHrz and
    // transitionsVrt; with 20 and 10, counts 19 and 10 score 1 and beat 20 and 13 scoring 3, ties
    // keeping the first.
    int metric1 = Math.abs(transitionsHrz - countTransitions(bottomLeft, estimated1).getTransitions())
                      + Math.abs(transitionsVrt - countTransitions(topRight, estimated1).getTransitions());
    int metric2 = Math.abs(transitionsHrz - countTransitions(bottomLeft, estimated2).getTransitions())
                      + Math.abs(transitionsVrt - countTransitions(topRight, estimated2).getTransitions());

    return metric1 <= metric2 ? estimated1 : estimated2;
  }

  public static final class TransitionComparator implements Comparator<TransitionPair>, Serializable {
    @Override
    public int compare(TransitionPair o1, TransitionPair o2) {
      // Ascending by count; the subtraction cannot overflow because counts are non-negative and
      // bounded by a line's pixel length.
      return o1.getTransitions() - o2.getTransitions();
    }
  }

  /**
   * Immutable record of one measured line: both endpoints and the colour changes countTransitions
   * saw between them.
   */
  public static final class TransitionPair {

    public final ResultPoint start;
    public final ResultPoint end;
    public final int transitions;

    public TransitionPair(ResultPoint from, ResultPoint to, int transitions) {
      this.start = from;
      this.end = to;
      this.transitions = transitions;
    }

    public int getTransitions() {
      return transitions;
    }

    public ResultPoint getStart() {
      return start;
    }

    public ResultPoint getEnd() {
      return end;
    }

    @Override
    public String toString() {
      return start + "/" + end + '/' + transitions;
    }
  }
}
