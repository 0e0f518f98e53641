/*
 * Holds the four corners of a region inside a BitMatrix image, plus their integer x and y
 * extremes. A box may be built with one side missing; calculateExtremes then fills that side with
 * points on the image's left or right edge, so every corner is set afterwards. merge joins the
 * left side of one box to the right side of another. extendBox returns a new box whose left or
 * right corners are moved up or down within the image height.
 */
package com.lanmelor;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * 用于表示一个二维码对象在图像中的边界框信息，包括位置和尺寸
 */
public final class BoundingBox {

    /**
     * 边界框四个顶点的坐标
     */
    public ResultPoint topLeft;
    public ResultPoint bottomLeft;
    public ResultPoint topRight;
    public ResultPoint bottomRight;
    /**
     * Supplies the width and height used to place filled-in corners and to clamp extended ones.
     */
    public BitMatrix image;

    /*
     * 边界的极值坐标: 最小x、最大x、最小y、最大y
     */
    public int minX;
    /**
     * Set only by calculateExtremes and truncated to int; assigning a public corner field directly
     * does not refresh them.
     */
    public int maxX;
    public int minY;
    public int maxY;

    public BoundingBox(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                       ResultPoint topRight, ResultPoint bottomRight) throws NotFoundException {
        boolean left = (topLeft == null || bottomLeft == null);
        boolean right = (topRight == null || bottomRight == null);

        // At least one side must have both corners, otherwise no box can be formed.
        if (left && right) {
            throw NotFoundException.getNotFoundInstance();
        }

        // A left side with a top corner but no bottom corner is rejected; a left side with both
        // corners null is filled in later.
        if (left && topLeft != null) {
            throw NotFoundException.getNotFoundInstance();
        }

        if (right && topRight != null) {
            throw NotFoundException.getNotFoundInstance();
        }

        initialize(image, topLeft, bottomLeft, topRight, bottomRight);
    }

    /**
     * 合并左右两个边框，任一为空时返回另一个
     */
    public static BoundingBox merge(BoundingBox leftBox, BoundingBox rightBox) throws NotFoundException {
        if (leftBox == null) {
            return rightBox;
        }
        if (rightBox == null) {
            return leftBox;
        }
        // The image and left corners come from leftBox and the right corners from rightBox; the
        // result goes through the checking constructor.
        return new BoundingBox(leftBox.image, leftBox.topLeft, leftBox.bottomLeft, rightBox.topRight,
                rightBox.bottomRight);
    }

    public final void initialize(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                                 ResultPoint topRight, ResultPoint bottomRight) {
        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        calculateExtremes();
    }

    /**
     * 将左侧或右侧边框向上、向下扩展，生成一个新的边框
     */
    public BoundingBox extendBox(int top, int bottom, boolean left) throws NotFoundException {
        ResultPoint newTopLeft = topLeft;
        ResultPoint newBottomLeft = bottomLeft;
        ResultPoint newTopRight = topRight;
        ResultPoint newBottomRight = bottomRight;
        // 【调整上边界】
        if (top > 0) {
            // 对于左/右边框，分别取左/右顶点
            ResultPoint topPoint = left ? topLeft : topRight;
            // Example: a top corner at y 5 with top 10 gives -5, which is clamped to 0; the y is
            // truncated to int first.
            int newY = (int) topPoint.getY() - top;
            if (newY < 0) {
                newY = 0;
            }
            ResultPoint newTopPoint = new ResultPoint(topPoint.getX(), newY);
            if (left) {
                newTopLeft = newTopPoint;
            } else {
                newTopRight = newTopPoint;
            }
        }
        // 【调整下边界】
        if (bottom > 0) {
            // 对于左/右边框，分别取左/右顶点
            ResultPoint bottomPoint = left ? bottomLeft : bottomRight;
            int newY = (int) bottomPoint.getY() + bottom;
            // Example: in an image 200 rows high, a bottom y of 195 plus 10 gives 205, which is
            // clamped to 199, the last row.
            if (newY >= image.getHeight()) {
                newY = image.getHeight() - 1;
            }
            ResultPoint newBottomPoint = new ResultPoint(bottomPoint.getX(), newY);
            if (left) {
                newBottomLeft = newBottomPoint;
            } else {
                newBottomRight = newBottomPoint;
            }
        }
        // 重新计算当前边框的极值坐标
        calculateExtremes();
        // The moved corners go only into the returned box, which computes its own extremes; this
        // box keeps its corners.
        return new BoundingBox(image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }

    /*
     * 补全缺失一侧的顶点，并计算边框的极值信息
     */
    public final void calculateExtremes() {

        // Through the checking constructor this branch is reached only with a complete right side,
        // so topRight and bottomRight can be read.
        if (topLeft == null) {
            topLeft = new ResultPoint(0, topRight.getY());
            bottomLeft = new ResultPoint(0, bottomRight.getY());
        } else if (topRight == null) {
            topRight = new ResultPoint(image.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(image.getWidth() - 1, bottomLeft.getY());
        }
        minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        minY = (int) Math.min(topLeft.getY(), topRight.getY());
        maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /*
     * 复制另一个边框
     */
    public BoundingBox(BoundingBox box) {
        // Skips the side checks and reuses the other box's image and point references.
        initialize(box.image, box.topLeft, box.bottomLeft, box.topRight, box.bottomRight);
    }

    public ResultPoint getTopLeft() {
        return topLeft;
    }

    public ResultPoint getTopRight() {
        return topRight;
    }

    public ResultPoint getBottomLeft() {
        return bottomLeft;
    }

    public ResultPoint getBottomRight() {
        return bottomRight;
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }
}
